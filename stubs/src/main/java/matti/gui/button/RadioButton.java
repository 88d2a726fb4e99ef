/* Stand-in for the missing matti library: the radio button under its other package name. */
package matti.gui.button;

import java.awt.Container;
import java.util.EventListener;

public class RadioButton extends matti.gui.controls.RadioButton {
	public RadioButton(Container owner, String label) {
		super(owner, label);
	}

	protected void notify(EventListener listener, boolean pressed) {
		if (pressed && listener instanceof ButtonListener) {
			((ButtonListener) listener).onButtonPressed(this);
		}
	}
}
