/* Stand-in for the missing matti library: the base of text fields. */
package matti.text;

import java.awt.Container;

import matti.gui.MComponent;

public class TextField extends MComponent {
	public TextField(Container owner) {
		super(owner);
	}
}
