/* Stand-in for the missing matti library: the colour under its other name, with its own named colours. */
package matti.gui;

public class GuiColor extends Color {
	public static final GuiColor FOREGROUND = new GuiColor(Color.FOREGROUND);
	public static final GuiColor APPLET_BACKGROUND = new GuiColor(new Color(0xEEEEEE));
	public static final GuiColor FIRST_ACCENT = new GuiColor(Color.PRIMARY);
	public static final GuiColor SECOND_ACCENT = new GuiColor(Color.SECONDARY);
	public static final GuiColor THIRD_ACCENT = new GuiColor(Color.TERTIARY);
	public static final GuiColor FOURTH_ACCENT = new GuiColor(Color.QUATERNARY);

	public GuiColor(java.awt.Color color) {
		super(color.getRGB());
	}
}
