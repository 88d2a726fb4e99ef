/* Stand-in for the missing matti library: the point under its other package name. */
package matti.geometry;

public class Point extends matti.geom.Point {
	public Point(int x, int y) {
		super(x, y);
	}

	public Point translate(int dx, int dy) {
		return new Point(x + dx, y + dy);
	}
}
