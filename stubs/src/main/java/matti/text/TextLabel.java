/* Stand-in for the missing matti library: the caption under its other name. */
package matti.text;

import java.awt.Container;

import matti.geom.Point;

public class TextLabel extends Label {
	public TextLabel(Container owner) {
		super(owner);
	}

	public void setTextOffset(Point offset) {
		setMargin(offset);
	}
}
