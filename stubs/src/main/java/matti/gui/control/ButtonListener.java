/* Stand-in for the missing matti library: hears a button being pressed and released, under its other package name. */
package matti.gui.control;

import java.util.EventListener;

public interface ButtonListener extends EventListener {
	void buttonPressed(Button button);

	void buttonReleased(Button button);
}
