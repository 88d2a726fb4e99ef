/* Stand-in for the missing matti library: a rectangle with public x, y, width and height. */
package matti.geom;

public class Rect extends java.awt.Rectangle {
	public Rect(int x, int y, int width, int height) {
		super(x, y, width, height);
	}

	public Point getCenter() {
		return new Point(x + width / 2, y + height / 2);
	}
}
