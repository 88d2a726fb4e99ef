/* Stand-in for the missing matti library: the font under its other name. */
package matti.gui;

public class GuiFont extends Font {
	public GuiFont(String name, int style, int size) {
		super(name, style, size);
	}
}
