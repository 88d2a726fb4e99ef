/* Stand-in for the missing matti library: hears buttons; each listener implements the callbacks it needs. */
package matti.gui.controls;

import java.util.EventListener;

public interface ButtonListener extends EventListener {
	default void buttonPressed(Button button) {
	}

	default void buttonReleased(Button button) {
	}

	default void buttonPressed(ToggleButton button) {
	}
}
