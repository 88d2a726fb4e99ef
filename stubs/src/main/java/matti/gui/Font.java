/* Stand-in for the missing matti library: a font by name, style (0 plain, 1 bold) and point size. */
package matti.gui;

public class Font extends java.awt.Font {
	public Font(String name, int style, int size) {
		super(name, style, size);
	}
}
