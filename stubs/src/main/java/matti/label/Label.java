/* Stand-in for the missing matti library: the caption under a fifth name, which may read its text as HTML. */
package matti.label;

import java.awt.Container;

public class Label extends matti.text.Label {
	public Label(Container owner) {
		super(owner);
	}

	public void setHtmlEnabled(boolean enabled) {
		html = enabled;
		repaint();
	}

	public void setOpaque(boolean opaque) {
		this.opaque = opaque;
		repaint();
	}
}
