/* Stand-in for the missing matti library: hears radio buttons being pressed, under its other package name. */
package matti.gui.button;

import java.util.EventListener;

public interface ButtonListener extends EventListener {
	void onButtonPressed(RadioButton button);
}
