/* Stand-in for the missing matti library: the caption under a third name, its background filled or not. */
package matti.text;

import java.awt.Container;

import matti.geom.Point;

public class TextBox extends Label {
	public TextBox(Container owner) {
		super(owner);
	}

	public void setFilled(boolean filled) {
		opaque = filled;
		repaint();
	}

	public void setTextPosition(Point position) {
		setMargin(position);
	}
}
