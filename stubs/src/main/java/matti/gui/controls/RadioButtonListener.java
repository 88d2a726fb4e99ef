/* Stand-in for the missing matti library: hears radio buttons being pressed. */
package matti.gui.controls;

import java.util.EventListener;

public interface RadioButtonListener extends EventListener {
	void onButtonPressed(RadioButton button);
}
