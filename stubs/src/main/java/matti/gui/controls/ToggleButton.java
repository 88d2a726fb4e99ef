/* Stand-in for the missing matti library: a button that stays selected once pressed. */
package matti.gui.controls;

import java.awt.Container;
import java.util.EventListener;

public class ToggleButton extends ButtonBase {
	public ToggleButton(Container owner, String label) {
		super(owner, label);
		toggle = true;
	}

	protected void notify(EventListener listener, boolean pressed) {
		if (pressed && listener instanceof ButtonListener) {
			((ButtonListener) listener).buttonPressed(this);
		}
	}
}
