/*
 * Draws an area model of multiplication on a cell grid sized from the panel bounds, with a
 * horizontal and a vertical slider choosing the two factors. setBounds must run first to set
 * gridRect and the cell sizes, then setupComponent builds the title and sliders, then setAlgorithm
 * picks the mode, grid size, slider ranges and placement. Each paint reads both sliders, fills the
 * factor rectangles for the mode and draws the grid over them. Slider changes reach onChange,
 * which repaints, and also the applet, registered as a second listener.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import matti.geom.Rect;
import matti.gui.Alignment;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.gui.MPanel;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;
import matti.label.TextLabel;
import matti.util.MathUtil;

public class RectangleMultiplicationView extends MPanel
implements SliderListener {

    /**
     * Lowest factor outside signed mode; it also shortens both sliders by this many cells.
     */
    private int rangeMin = 0;
    private boolean labelsVisible = false;
    private boolean interactive = false;
    private MColor positiveColor = MColor.AREA_POSITIVE;
    private MColor negativeColor = MColor.AREA_NEGATIVE;
    private MColor firstColor = MColor.AREA_POSITIVE;
    private MColor thirdColor = MColor.AREA_THIRD;
    private MColor secondColor = MColor.AREA_NEGATIVE;
    private MColor fourthColor = MColor.AREA_FOURTH;
    private int margin = 10;
    private int titleHeight = 40;
    private Rect gridRect;
    private int columns = 10;
    private int rows = 10;
    private int firstValue = 3;
    private int secondValue = 6;
    private int unusedFirst;
    private int unusedSecond;
    /**
     * Pixel size of one cell: setBounds divides by 2*columns, while setColumns and setRows divide
     * by 2*columns+1.
     */
    private double cellWidth;
    private double cellHeight;
    private int mode;
    public static final int MODE_SIGNED = 0;
    public static final int MODE_DECOMPOSED = 1;
    public static final int MODE_PARTIAL = 2;
    private HorizontalSlider firstPicker;
    private VerticalSlider secondPicker;
    private TextLabel titleLabel;

    /**
     * draw reads both sliders itself, so a repaint is all a change needs.
     */
    public void onChange
    (Slider slider) {
	if (slider == firstPicker) {
		MathUtil.round(firstPicker.getValue());
	} else {
		MathUtil.round(secondPicker.getValue());
	}
	repaint();
    }
    /**
     * Splits only j into tens and units: an i by tens*10 block in firstColor and an i by units
     * block stacked above it in secondColor, both rising from row offset rows. For i = 11, j = 23
     * that is 220 + 33 = 253 cells.
     */
    public void drawPartialRects( MGraphics gi_, int i, int j ) {
		int tens = j / 10;
		int units = j % 10;
		Rect screenrect1 = new Rect(gridRect.x, MathUtil.round(gridRect.y + (rows-tens*10)*cellHeight + 1), MathUtil.round(i * cellWidth), MathUtil.round((tens*10) * cellHeight));
		gi_.setColor(firstColor);
		gi_.fillRect(screenrect1);
		Rect screenrect2 = new Rect(gridRect.x, MathUtil.round(gridRect.y + (rows-j)*cellHeight + 1), MathUtil.round(i * cellWidth), MathUtil.round(units * cellHeight));
		gi_.setColor(secondColor);
		gi_.fillRect(screenrect2);
    }
    /**
     * Draws light lines one cell apart from the grid's top-left corner, then the black outline.
     */
    public void drawGrid(MGraphics gi_, int i, int j) {
		int rightX = gridRect.x + gridRect.width;
		int bottomY = gridRect.y + gridRect.height;
		gi_.setColor(MColor.LIGHT_GRAY);
		for (int column = 0; column < columns * 2 + 1; column++) {
			gi_.drawLine(MathUtil.round(gridRect.x + column * cellWidth), gridRect.y, MathUtil.round(gridRect.x + column * cellWidth), bottomY);
		}
		for (int row = 0; row < rows * 2 + 1; row++) {
			gi_.drawLine(gridRect.x, MathUtil.round(gridRect.y + row * cellHeight), rightX, MathUtil.round(gridRect.y + row * cellHeight));
		}
		gi_.setColor(MColor.BLACK);
		gi_.drawRect(gridRect);
		// These lines are drawn twice, one pixel apart, to make them thicker
		double columnOffsets[] = {
			0, 10 * cellWidth, 11 * cellWidth, 21 * cellWidth
		};
		// The offsets mark the left edge, both sides of the one-cell band after cell 10, and cell
		// 21, which is the right edge of a 10-column grid.
		for (int line = 0; line < 4; line++) {
			gi_.drawLine(MathUtil.round(gridRect.x + columnOffsets[line]), gridRect.y, MathUtil.round(gridRect.x + columnOffsets[line]), bottomY);
			gi_.drawLine(MathUtil.round(gridRect.x + columnOffsets[line] + 1), gridRect.y, MathUtil.round(gridRect.x + columnOffsets[line] + 1), bottomY);
		}
		double rowOffsets[] = {
			0, 10 * cellHeight, 11 * cellHeight, 21 * cellHeight
		};
		for (int line = 0; line < 4; line++) {
			gi_.drawLine(gridRect.x, MathUtil.round(gridRect.y + rowOffsets[line]), rightX, MathUtil.round(gridRect.y + rowOffsets[line]));
			gi_.drawLine(gridRect.x, MathUtil.round(gridRect.y + rowOffsets[line] + 1), rightX, MathUtil.round(gridRect.y + rowOffsets[line] + 1));
		}
    }
    /**
     * Splits both factors and fills four blocks rising from row offset rows: tens×tens, tens×units
     * above it, units×tens to its right, and units×units in the corner. For i = 11, j = 23 that is
     * 200 + 30 + 20 + 3 = 253 cells.
     */
    public void drawDecomposedRects( MGraphics gi_, int i, int j ) {
		int firstTens = i / 10;
		int secondTens = j / 10;
		int firstUnits = i % 10;
		int secondUnits = j % 10;
		Rect screenrect1 = new Rect(gridRect.x, MathUtil.round(gridRect.y + (rows-secondTens*10)*cellHeight + 1), MathUtil.round(firstTens*10 * cellWidth), MathUtil.round(secondTens*10 * cellHeight));
		gi_.setColor(firstColor);
		gi_.fillRect(screenrect1);
		Rect screenrect2 = new Rect(gridRect.x, MathUtil.round(gridRect.y + (rows-j)*cellHeight + 1), MathUtil.round(firstTens*10 * cellWidth), MathUtil.round(secondUnits * cellHeight));
		gi_.setColor(secondColor);
		gi_.fillRect(screenrect2);
		Rect screenrect3 = new Rect(MathUtil.round(gridRect.x + firstTens*10 * cellWidth), MathUtil.round(gridRect.y + (rows-secondTens*10)*cellHeight + 1), MathUtil.round(firstUnits * cellWidth), MathUtil.round(secondTens*10 * cellHeight));
		gi_.setColor(thirdColor);
		gi_.fillRect(screenrect3);
		Rect screenrect4 = new Rect(MathUtil.round(gridRect.x + firstTens*10 * cellWidth), MathUtil.round(gridRect.y + (rows-j)*cellHeight + 1), MathUtil.round(firstUnits * cellWidth), MathUtil.round(secondUnits * cellHeight));
		gi_.setColor(fourthColor);
		gi_.fillRect(screenrect4);
    }
    /**
     * Picks the quadrant by the signs: positive i starts right of the one-cell middle band,
     * negative i ends at its left side, positive j rises above it, negative j drops below.
     * Matching signs fill positiveColor, mixed signs negativeColor. For i = −3, j = 6 the block
     * covers the 3 cells left of offset 10 and the 6 above it.
     */
    public void drawSignedRect( MGraphics gi_, int i, int j ) {
		Rect screenrect;
		if (i > 0 && j > 0) {
			screenrect = new Rect((int)(gridRect.x + (rows + 1) * cellWidth + 1), MathUtil.round(gridRect.y + (rows - j) * cellHeight + 1), MathUtil.round(i * cellWidth), MathUtil.round(j * cellHeight));
			gi_.setColor(positiveColor);
		} else if (i < 0 && j > 0) {
			screenrect = new Rect((int)(gridRect.x + (columns + i) * cellWidth), MathUtil.round(gridRect.y + (rows - j) * cellHeight + 1), MathUtil.round(-i * cellWidth), MathUtil.round(j * cellHeight));
			gi_.setColor(negativeColor);
		} else if (i > 0 && j < 0) {
			screenrect = new Rect((int)(gridRect.x + (rows + 1) * cellWidth + 1), MathUtil.round(gridRect.y + (rows +1) * cellHeight + 1), MathUtil.round(i * cellWidth), MathUtil.round(-j * cellHeight));
			gi_.setColor(negativeColor);
		} else if (i < 0 && j < 0) {
			screenrect = new Rect((int)(gridRect.x + (columns + i) * cellWidth), MathUtil.round(gridRect.y + (rows+1) * cellHeight + 1), MathUtil.round(-i * cellWidth), MathUtil.round(-j * cellHeight));
			gi_.setColor(positiveColor);
		} else {
			screenrect = new Rect(0, 0, 0, 0);
		}
		gi_.fillRect(screenrect);
    }
    /**
     * The fill comes before drawGrid so the lines stay visible, and drawChildren comes last so the
     * sliders and title sit on top.
     */
    public void draw
    (MGraphics gi_) {
		int i = MathUtil.round(firstPicker.getValue());
		int j = MathUtil.round(secondPicker.getValue());
		gi_.setColor(MColor.WHITE);
		gi_.fillRect(gridRect);
		if (mode == MODE_SIGNED) {
			drawSignedRect(gi_, i, j);
		} else if (mode == MODE_DECOMPOSED) {
			drawDecomposedRects(gi_, i, j);
		} else {
			drawPartialRects(gi_, i, j);
		}
		drawGrid(gi_, i, j);
		gi_.setColor(MColor.BLACK);
		gi_.getAscent();
		int k = gi_.stringWidth("00") + 2;
		drawChildren(gi_);
    }
    public RectangleMultiplicationView
    (MApplet applet) {
		super(applet);
		setFont(new MFont("TimesRoman", 1, 14));
    }
    public int getColumns() {
		return columns;
    }
    /**
     * Returns 1 until setupComponent has created the slider.
     */
    public int getFirstValue() {
		if (firstPicker != null) {
			return MathUtil.round(firstPicker.getValue());
		} else {
			return 1;
		}
    }
    public int getRows() {
		return rows;
    }
    public int getSecondValue() {
		if (secondPicker != null) {
			return MathUtil.round(secondPicker.getValue());
		} else {
			return 1;
		}
    }
    /**
     * Restores the default values chosen by the last setAlgorithm call.
     */
    public void resetPickers() {
		if (firstPicker != null) {
			firstPicker.setValue(firstValue);
		}
		if (secondPicker != null) {
			secondPicker.setValue(secondValue);
		}
    }
    /**
     * Places gridRect inside a 10 pixel margin below the 40 pixel title band; drawing, setColumns
     * and setRows all read it.
     */
    public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		gridRect = new Rect(margin, margin + titleHeight, width - 2 * margin, height - (2 * margin + titleHeight));
		cellWidth = gridRect.width / (columns * 2.0);
		cellHeight = gridRect.height / (rows * 2.0);
    }
    /**
     * Needs setupComponent to have created the sliders first; the slider calls below dereference
     * them.
     */
    public void setAlgorithm(int algorithm) {
		switch (algorithm) {
		case MODE_SIGNED:
			// Signed mode uses a 10-cell quadrant with sliders reaching from −10 to 10; every
			// other mode uses 30 cells starting at 11, with defaults 11 and 23.
			setColumns(10);
			setRows(10);
			rangeMin = 0;
			firstValue = 3;
			secondValue = 6;
			break;

		default:
			setColumns(30);
			setRows(30);
			rangeMin = 11;
			firstValue = 11;
			secondValue = 23;
			break;
		}
		mode = algorithm;
		Rect screenrect = getBounds();
		// Repeated after the switch so the ranges set inside setColumns and setRows use the new
		// defaults; the setRange calls below then replace those ranges.
		setColumns(columns);
		setRows(rows);
		// The horizontal slider sits just below half the panel height, starting rangeMin cells in;
		// the vertical one sits one cell left of the horizontal centre.
		firstPicker.setBounds((int)(margin + rangeMin * cellWidth) + 2, margin + screenrect.height / 2 + 4, (gridRect.width - (int)(rangeMin * cellWidth)) - 2, (int)cellHeight - 1);
		firstPicker.setRange( mode == MODE_SIGNED ? -columns : rangeMin, columns);
		secondPicker.setBounds((int)((margin + screenrect.width / 2) - cellWidth + 1), margin + titleHeight + 2, (int)cellWidth - 1, (gridRect.height - (int)(rangeMin * cellHeight)) - 2);
		secondPicker.setRange( mode == MODE_SIGNED ? -rows : rangeMin, rows);
    }
    /**
     * Needs gridRect from setBounds; once the slider exists its range becomes firstValue to i.
     */
    public void setColumns(int i) {
		columns = i;
		cellWidth = gridRect.width / (columns * 2.0 + 1);
		if (firstPicker != null) {
			firstPicker.setRange(firstValue, i);
		}
    }
    public void setThirdColor(MColor m) {
		thirdColor = m;
    }
    public void setFirstValue(int i) {
		if (firstPicker != null) {
			firstPicker.setValue(i);
		}
    }
    public void setFirstColor(MColor m) {
		firstColor = m;
    }
    public void setRows(int i) {
		rows = i;
		cellHeight = gridRect.height / (rows * 2.0 + 1);
		if (secondPicker != null) {
			secondPicker.setRange(secondValue, rows);
		}
    }
    public void setSecondValue(int i) {
		if (secondPicker != null) {
			secondPicker.setValue(i);
		}
    }
    public void setInteractive
    (boolean interactive) {
		this.interactive = interactive;
    }
    public void setLabelsVisible
    (boolean labelsVisible) {
		this.labelsVisible = labelsVisible;
		repaint();
    }
    /**
     * The cast needs this panel's applet to be a RectangleMultiplicationIntegersApplet. The
     * sliders start at rangeMin to columns and rangeMin to rows, so negative values appear only
     * after setAlgorithm.
     */
    public void setupComponent() {
		RectangleMultiplicationIntegersApplet applet = (RectangleMultiplicationIntegersApplet)getApplet();
		getBounds();
		titleLabel = new TextLabel(this);
		titleLabel.setFont(new MFont("TimesRoman", 1, 24));
		titleLabel.setBounds(gridRect.x, 2, gridRect.width, 40);
		titleLabel.setBackground(getBackground());
		titleLabel.setTextColor(MColor.BLACK);
		titleLabel.setAlignment(Alignment.CENTER);
		titleLabel.setTransparent(true);
		titleLabel.setBordered(false);
		titleLabel.setText("Multiplication");
		firstPicker = new HorizontalSlider(this);
		firstPicker.setColor(MColor.BLACK);
		firstPicker.addListener(this);
		firstPicker.addListener(applet);
		firstPicker.setBackground(getBackground());
		firstPicker.setRange(rangeMin, columns);
		firstPicker.setValue(firstValue);
		secondPicker = new VerticalSlider(this);
		secondPicker.setColor(MColor.BLACK);
		secondPicker.addListener(this);
		secondPicker.addListener(applet);
		secondPicker.setBackground(getBackground());
		secondPicker.setRange(rangeMin, rows);
		secondPicker.setValue(secondValue);
    }

    public void onPress(Slider slider) {}
    public void onRelease(Slider slider) {}
}
