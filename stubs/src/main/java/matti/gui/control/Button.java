/* Stand-in for the missing matti library: the button under its other package name. */
package matti.gui.control;

import java.awt.Container;
import java.util.EventListener;

public class Button extends matti.gui.controls.Button {
	public Button(Container owner, String label) {
		super(owner, label);
	}

	protected void notify(EventListener listener, boolean pressed) {
		if (listener instanceof ButtonListener) {
			if (pressed) {
				((ButtonListener) listener).buttonPressed(this);
			} else {
				((ButtonListener) listener).buttonReleased(this);
			}
		}
	}
}
