/* Stand-in for the missing matti library: the button under its other name, the base of toggle buttons. */
package matti.gui.controls;

import java.awt.Container;

public class ButtonBase extends Button {
	public ButtonBase(Container owner, String label) {
		super(owner, label);
	}
}
