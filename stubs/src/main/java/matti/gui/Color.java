/* Stand-in for the missing matti library: a colour, with the named colours of the applets' pictures. */
package matti.gui;

public class Color extends java.awt.Color {
	public static final Color BLACK = new Color(0x000000);
	public static final Color WHITE = new Color(0xFFFFFF);
	public static final Color RED = new Color(0xD02020);
	public static final Color GREEN = new Color(0x208020);
	public static final Color BLUE = new Color(0x2040D0);
	public static final Color GRAY = new Color(0x808080);
	public static final Color FOREGROUND = BLACK;
	public static final Color TEXT = BLACK;
	public static final Color BACKGROUND = WHITE;
	public static final Color GRID_BACKGROUND = WHITE;
	public static final Color GRID = new Color(0xB0B0B0);
	public static final Color GRID_DEFAULT = GRID;
	public static final Color GRID_LINE = GRID;
	/** The four partial products: tens by tens, then tens by ones, ones by tens, ones by ones. */
	public static final Color PRIMARY = new Color(0x4A78D8);
	public static final Color SECONDARY = new Color(0xE8892A);
	public static final Color TERTIARY = new Color(0x3DA84A);
	public static final Color QUATERNARY = new Color(0xC04AA8);
	public static final Color HIGHLIGHT = PRIMARY;
	public static final Color ALT_HIGHLIGHT = SECONDARY;
	public static final Color GROUP_FILL = PRIMARY;
	public static final Color REMAINDER_FILL = SECONDARY;
	public static final Color SECONDARY_HIGHLIGHT = SECONDARY;

	public Color(int rgb) {
		super(rgb);
	}
}
