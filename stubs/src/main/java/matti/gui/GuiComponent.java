/* Stand-in for the missing matti library: the component base under its other name, for panels and drawings. */
package matti.gui;

import java.awt.Container;

public class GuiComponent extends MComponent {
	public GuiComponent(Container owner) {
		super(owner);
	}
}
