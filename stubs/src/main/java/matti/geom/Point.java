/* Stand-in for the missing matti library: a point with public coordinates. */
package matti.geom;

public class Point {
	public int x;
	public int y;

	public Point(int x, int y) {
		this.x = x;
		this.y = y;
	}

	/** Returns a new point moved by (dx, dy). */
	public Point translate(int dx, int dy) {
		return new Point(x + dx, y + dy);
	}

	public Point offset(int dx, int dy) {
		return translate(dx, dy);
	}
}
