/* Stand-in for the missing matti library: keeps at most one of its buttons selected. */
package matti.gui.controls;

import java.util.ArrayList;
import java.util.List;

public class ButtonGroup {
	final List<Button> buttons = new ArrayList<>();

	public void add(ToggleButton button) {
		buttons.add(button);
		button.group = this;
	}
}
