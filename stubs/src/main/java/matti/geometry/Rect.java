/* Stand-in for the missing matti library: the rectangle under its other package name. */
package matti.geometry;

public class Rect extends matti.geom.Rect {
	public Rect(int x, int y, int width, int height) {
		super(x, y, width, height);
	}
}
