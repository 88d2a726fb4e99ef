/* Stand-in for the missing matti library: a button that acts when pressed and released. */
package matti.gui.controls;

import java.awt.Container;

public class PushButton extends Button {
	public PushButton(Container owner, String label) {
		super(owner, label);
	}
}
