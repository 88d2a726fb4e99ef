/* Stand-in for the missing matti library: a push button with a text label, under its other name. */
package matti.gui.control;

import java.awt.Container;

public class LabelButton extends Button {
	public LabelButton(Container owner, String label) {
		super(owner, label);
	}
}
