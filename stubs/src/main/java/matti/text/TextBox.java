/* Stand-in for the missing matti library: the caption under a third name, its background filled or not. */
package matti.text;

import java.awt.Container;

import matti.geom.Point;
import matti.gui.MColor;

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

	/** The colour of the text on the filled box. */
	public void setColorScheme(MColor scheme) {
		setForeground(scheme);
	}

	/** An unfilled box writes its text in its own colour. */
	public java.awt.Color getForeground() {
		return opaque ? super.getForeground() : getBackground();
	}
}
