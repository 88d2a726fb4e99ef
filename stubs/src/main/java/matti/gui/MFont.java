/* Stand-in for the missing matti library: the font under a third name. */
package matti.gui;

public class MFont extends GuiFont {
	public MFont(String name, int style, int size) {
		super(name, style, size);
	}
}
