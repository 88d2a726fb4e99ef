/* Stand-in for the missing matti library: the colour under a third name, with its own named colours. */
package matti.gui;

public class MColor extends GuiColor {
	public static final MColor BLACK = new MColor(Color.BLACK);
	public static final MColor WHITE = new MColor(Color.WHITE);
	public static final MColor LIGHT_GRAY = new MColor(Color.GRID);
	public static final MColor TEXT = BLACK;
	public static final MColor OUTLINE = BLACK;
	public static final MColor APPLET_BACKGROUND = new MColor(GuiColor.APPLET_BACKGROUND);
	public static final MColor GRID_LINE = new MColor(Color.GRAY);
	/** Positive and negative areas and numbers, and the other two partial products. */
	public static final MColor AREA_POSITIVE = new MColor(Color.PRIMARY);
	public static final MColor AREA_NEGATIVE = new MColor(Color.RED);
	public static final MColor AREA_THIRD = new MColor(Color.TERTIARY);
	public static final MColor AREA_FOURTH = new MColor(Color.QUATERNARY);
	public static final MColor NUMBER_POSITIVE = AREA_POSITIVE;
	public static final MColor NUMBER_NEGATIVE = AREA_NEGATIVE;
	/** Fractions: the column band, the row band and their overlap, the product. */
	public static final MColor COLUMN_FILL = new MColor(new Color(0xA8C4F0));
	public static final MColor ROW_FILL = new MColor(new Color(0xF5D98A));
	public static final MColor PRODUCT_FILL = new MColor(new Color(0x8CCB7E));
	public static final MColor OVERLAP_FILL = PRODUCT_FILL;
	public static final MColor COLUMN_COLOR = new MColor(new Color(0x2050B0));
	public static final MColor ROW_COLOR = new MColor(new Color(0xB07810));
	public static final MColor COLUMN_LABEL = COLUMN_COLOR;
	public static final MColor ROW_LABEL = ROW_COLOR;
	public static final MColor BUTTON = new MColor(new Color(0xD8D8D8));

	public MColor(java.awt.Color color) {
		super(color);
	}
}
