/* Stand-in for the missing matti library: the caption under a fourth name, with or without its background. */
package matti.label;

import java.awt.Container;

public class TextLabel extends matti.text.Label {
	public TextLabel(Container owner) {
		super(owner);
	}

	public void setTransparent(boolean transparent) {
		opaque = !transparent;
		repaint();
	}
}
