/*
 * Draws the dividend as unit cells on a square grid of ten, twenty or thirty cells a side, with a
 * vertical slider for the divisor. setProblem and onSliderChanged set groups to the dividend
 * divided by the divisor, capped at the column count, and set remainder to what is left. draw
 * fills groups columns of divisor cells from the bottom left and places the remainder cells beside
 * or above them. The size buttons and setGridSize change the cell size and re-run setProblem,
 * which also fits the slider range to the grid, and the applet reads the results back through the
 * getters.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.gui.MApplet;
import matti.gui.slider.SliderLabel;
import matti.gui.Font;
import matti.gui.button.RadioButton;
import matti.gui.button.ButtonListener;
import matti.gui.button.ButtonGroup;
import matti.gui.Color;
import matti.gui.Panel;
import matti.gui.Painter;

public class GridPanel extends Panel implements matti.gui.slider.SliderListener, ButtonListener {
	private RectangleDivisionApplet applet;
	/**
	 * groups * divisor + remainder equals total after each setProblem or slider change.
	 */
	private int total = 10;
	private int remainder = 0;
	private int groups = 2;
	private int divisor = 5;
	/**
	 * This is the posed divisor, kept apart from divisor, which the slider and the column cap can
	 * change.
	 */
	private int problemDivisor = 5;
	private int columns = 10;
	private int rows = 10;
	private int unusedCount = 3;
	private int unusedCount2 = 6;
	private int sliderMin = 1;
	private int sliderMax = 1;
	private Color gridColor = Color.GRID_DEFAULT;
	private Color groupColor = Color.GROUP_FILL;
	private Color remainderColor = Color.REMAINDER_FILL;
	private Font labelFont = new Font("TimesRoman", 1, 16);
	private matti.label.Label titleLabel;
	private matti.gui.slider.VerticalSlider slider;
	private SliderLabel unusedLabel;
	private RadioButton button10;
	private RadioButton button20;
	private RadioButton button30;
	private ButtonGroup buttonGroup;
	private boolean running = false;
	private int margin = 55;
	/**
	 * Grid area inside the margin; setColumns and setRows divide its size into cellWidth and
	 * cellHeight.
	 */
	private matti.geom.Rect gridBounds;
	private double cellWidth;
	private double cellHeight;
public void onSliderAdjusting(matti.gui.slider.Slider slider) {
}

public void draw(Painter graphics) {
	graphics.setColor(Color.GRID_BACKGROUND);
	graphics.fillRect(gridBounds);
	drawRemainderCells(graphics, groups, divisor);
	drawGridLines(graphics, groups, divisor);
	int dY = graphics.getFontHeight();
	graphics.setColor(Color.TEXT);
	graphics.setFont(labelFont);
	// groups is written under the grid at the right edge of the filled columns, and divisor is
	// written left of the grid at the height of their top.
	graphics.drawString("" + groups, new matti.geom.Point(matti.util.MathUtil.toInt(gridBounds.x + (groups * cellWidth)), gridBounds.y + gridBounds.height + dY));
	graphics.drawString("" + divisor, new matti.geom.Point(gridBounds.x - 20, matti.util.MathUtil.toInt(gridBounds.y + gridBounds.height - (divisor * cellHeight))));
}

/**
 * Here columns is the group count and rows the divisor, while this.columns and this.rows are the
 * grid size. For 43 with divisor 9 on a 10 grid, the block covers 4 columns of 9 cells, and the 7
 * leftover cells fit in the fifth column since 7 < 9 and 4 < 10.
 */
private final void drawRemainderCells(Painter g, int columns, int rows) {
	matti.geom.Rect groupRect = new matti.geom.Rect(gridBounds.x, matti.util.MathUtil.toInt(gridBounds.y + ((this.rows - rows) * cellHeight + 1.0d)), matti.util.MathUtil.toInt(columns * cellWidth), matti.util.MathUtil.toInt(rows * cellHeight));
	g.setColor(groupColor);
	g.fillRect(groupRect);
	remainder = total - (columns * rows);
	if (columns * rows < total) {
		// Leftover cells go in the next column when they fit, otherwise in the row above
		matti.geom.Rect remainderRect;
		if (remainder < rows && columns < this.columns) {
			remainderRect = new matti.geom.Rect(matti.util.MathUtil.toInt(gridBounds.x + (columns * cellWidth) + 1.0d), matti.util.MathUtil.toInt(gridBounds.y + ((this.rows - remainder) * cellHeight + 1.0d)), matti.util.MathUtil.toInt(cellWidth), matti.util.MathUtil.toInt(remainder * cellHeight));
		} else {
			// A strip one cell high and remainder cells wide, in the row just above the groups
			// block.
			remainderRect = new matti.geom.Rect(gridBounds.x, matti.util.MathUtil.toInt(gridBounds.y + (this.rows - (rows + 1.0d)) * cellHeight + 1.0d), matti.util.MathUtil.toInt(remainder * cellWidth), matti.util.MathUtil.toInt(cellHeight));
		}
		g.setColor(remainderColor);
		g.fillRect(remainderRect);
	}
}

/**
 * Draws a thin line at each cell boundary, then the outline, then a line in the text color every
 * ten cells, drawing each ten-cell horizontal twice, one pixel apart. On a 30 grid those verticals
 * fall at cells 0, 10 and 20, and the outline supplies the far edges.
 */
public void drawGridLines(Painter g, int columns, int rows) {
	int right = gridBounds.x + gridBounds.width;
	int bottom = gridBounds.y + gridBounds.height;
	g.setColor(Color.GRID_LINE);
	for (int x = 0; x < this.columns; x++) {
		g.drawLine(matti.util.MathUtil.toInt(gridBounds.x + (x * cellWidth)), gridBounds.y, matti.util.MathUtil.toInt(gridBounds.x + (x * cellWidth)), bottom);
	}
	for (int y = 0; y < this.rows; y++) {
		g.drawLine(gridBounds.x, matti.util.MathUtil.toInt(gridBounds.y + (y * cellHeight)), right, matti.util.MathUtil.toInt(gridBounds.y + (y * cellHeight)));
	}
	g.setColor(Color.TEXT);
	g.drawRect(gridBounds);
	for (int x = 0; x < this.columns / 10; x++) {
		g.drawLine(matti.util.MathUtil.toInt(gridBounds.x + ((x * cellWidth) * 10.0d)), gridBounds.y, matti.util.MathUtil.toInt(gridBounds.x + ((x * cellWidth) * 10.0d)), bottom);
	}
	for (int y = 0; y < this.rows / 10; y++) {
		g.drawLine(gridBounds.x, matti.util.MathUtil.toInt(gridBounds.y + ((y * cellHeight) * 10.0d)), right, matti.util.MathUtil.toInt(gridBounds.y + ((y * cellHeight) * 10.0d)));
		g.drawLine(gridBounds.x, matti.util.MathUtil.toInt(gridBounds.y + ((y * cellHeight) * 10.0d) + 1.0d), right, matti.util.MathUtil.toInt(gridBounds.y + ((y * cellHeight) * 10.0d) + 1.0d));
	}
}

public void onSliderReleased(matti.gui.slider.Slider slider) {
}

public int getDividend() {
	return this.total;
}

public int getDivisor() {
	return this.divisor;
}

public int getGroups() {
	return this.groups;
}

public int getRemainder() {
	return remainder;
}

public int getProblemDivisor() {
	return problemDivisor;
}

/**
 * Switches to 10, 20 or 30 cells a side, clearing the other two buttons by hand. If the remainder,
 * divisor or group count exceeds the new column count, the divisor restarts at the square root of
 * the total; setProblem then recomputes groups and the slider range, and the applet refreshes its
 * side panel.
 */
public void onButtonPressed(RadioButton button) {
	if (button == button10 && button10.isSelected()) {
		columns = 10;
		rows = 10;
		button20.setSelected(false);
		button30.setSelected(false);
	} else if (button == button20 && button20.isSelected()) {
		columns = 20;
		rows = 20;
		button10.setSelected(false);
		button30.setSelected(false);
	} else if (button == button30 && button30.isSelected()) {
		columns = 30;
		rows = 30;
		button10.setSelected(false);
		button20.setSelected(false);
	}
	setColumns(columns);
	setRows(rows);
	if (remainder > columns || divisor > columns || groups > columns) {
		divisor = matti.util.MathUtil.toInt(Math.sqrt(total));
	}
	setProblem(total, divisor, problemDivisor);
	applet.updateDisplays();
	repaint();
}

/**
 * Keeps gridBounds inset by margin on every side, so a 399 by 369 panel gets a 289 by 259 grid at
 * (55, 55); this must run before setColumns or setRows.
 */
public void setBounds(int x, int y, int width, int height) {
	super.setBounds(x, y, width, height);
	gridBounds = new matti.geom.Rect(margin, margin, width - (margin * 2), height - (margin * 2));
}

/**
 * The applet calls this after setting the problem, so setProblem runs again with the new column
 * count.
 */
public void setGridSize(int gridSize) {
	columns = gridSize;
	rows = gridSize;
	setColumns(columns);
	setRows(rows);
	cellWidth = ((double) gridBounds.width) / columns;
	cellHeight = ((double) gridBounds.height) / rows;
	if (gridSize == 10) {
		button10.setSelected(true);
		button20.setSelected(false);
		button30.setSelected(false);
	} else if (gridSize == 20) {
		button10.setSelected(false);
		button20.setSelected(true);
		button30.setSelected(false);
	} else if (gridSize == 30) {
		button10.setSelected(false);
		button20.setSelected(false);
		button30.setSelected(true);
	}
	setProblem(total, divisor, problemDivisor);
}

public void setColumns(int columns) {
	this.columns = columns;
	cellWidth = ((double) gridBounds.width) / this.columns;
}

public void setRunning(boolean running) {
	this.running = running;
}

public void setupComponent() {
	String times = "\u00d7"; 
	matti.geom.Rect bounds = getBounds();
	titleLabel = new matti.label.Label(this);
	titleLabel.setBounds(2, 0, bounds.width-4, 35);
	titleLabel.setHtmlEnabled(true);
	titleLabel.setFont(new Font("TimesRoman", 1, 24));
	titleLabel.setBackgroundColor(getBackgroundColor());
	titleLabel.setStyle(matti.gui.Style.PLAIN);
	titleLabel.setOpaque(false);
	titleLabel.setText("Division");
	slider = new matti.gui.slider.VerticalSlider(this);
	slider.setBounds(5, 2*margin, 20, bounds.height-4*margin);
	slider.setRange(sliderMin, sliderMax);
	slider.setColor(Color.TEXT);
	slider.setValue(divisor);
	slider.addSliderListener(this);
	// The applet listens too, so its onSliderChanged can read the recomputed values through the
	// getters.
	slider.addSliderListener(applet);
	slider.setBackgroundColor(getBackgroundColor());
	int height = 25;
	Font font = new Font("TimesRoman", 0, 14);
	int y = bounds.height - height;
	int width = 80;
	int h = 20;
	button10 = new RadioButton(this, "10 \u00d7 10");
	button10.setBounds(margin + 15, y, width, h);
	button10.setSelected(true);
	button10.addButtonListener(this);
	button10.setFont(font);
	button20 = new RadioButton(this, "20 \u00d7 20");
	button20.setBounds(margin + 110, y, width, h);
	button20.setSelected(false);
	button20.addButtonListener(this);
	button20.setFont(font);
	button30 = new RadioButton(this, "30 \u00d7 30");
	button30.setBounds(margin + 205, y, width, h);
	button30.setSelected(false);
	button30.addButtonListener(this);
	button30.setFont(font);
	buttonGroup = new ButtonGroup();
	buttonGroup.add(button10);
	buttonGroup.add(button20);
	buttonGroup.add(button30);
	setProblem(total, divisor, problemDivisor);
}

public void setRows(int rows) {
	this.rows = rows;
	cellHeight = ((double) gridBounds.height) / this.rows;
}

/**
 * Both branches set groups to total / divisor, and when neither applies groups already equals it.
 * With total 43, groups 4 and a new divisor 5, 25 <= 43 gives 8 groups and remainder 3. More
 * groups than columns are cut to the column count, and the divisor grows to total / groups.
 */
public void onSliderChanged(matti.gui.slider.Slider slider) {
	divisor = matti.util.MathUtil.toInt(this.slider.getValue());
	if (groups == 0) {
		groups = 1;
		divisor = total / groups;
	}
	if (groups * divisor > total) {
		groups = total / divisor;
	} else if ((groups + 1) * divisor <= total) {
		groups = total / divisor;
	}
	if (groups > columns) {
		groups -= groups - columns;
		divisor = total / groups;
	}
	remainder = total - (groups * divisor);
	repaint();
}

/**
 * Groups are capped at the column count and the divisor rises to fit. Total 43 with divisor 2 on a
 * 10 grid gives 21 groups, cut to 10, with divisor 4 and remainder 3.
 */
public void setProblem(int total, int divisor, int problemDivisor) {
	this.total = total;
	this.divisor = divisor;
	this.problemDivisor = problemDivisor;
	groups = this.total / this.divisor;
	if (groups > columns) {
		groups -= groups - columns;
		this.divisor = this.total / groups;
	}
	remainder = this.total - (groups * this.divisor);
	if (slider != null) {
		// Keep the slider range so that the groups fit on the grid
		sliderMin = matti.util.MathUtil.toInt(((double) this.total) / rows);
		if (sliderMin > this.divisor) {
			sliderMin = this.divisor;
		}
		if (sliderMin < 2) {
			sliderMin = 2;
		}
		if (this.total / sliderMin > columns) {
			sliderMin++;
		}
		// Starts at the column count, capped at the total, and lowered by one when total /
		// sliderMax exceeds the row count. For total 43 on a 10 grid it stays 10.
		sliderMax = columns;
		if (sliderMax > this.total) {
			sliderMax = this.total;
		}
		if (rows < ((double) this.total) / sliderMax) {
			sliderMax--;
		}
		slider.setRange(sliderMin, sliderMax);
		slider.setValue(this.divisor);
		repaint();
	}
}

public GridPanel(MApplet applet) {
	super(applet);
	// The host comes from getApplet and is cast, so this panel works only inside a
	// RectangleDivisionApplet.
	this.applet = (RectangleDivisionApplet) getApplet();
	margin = 55;
	gridColor = Color.GRID;
}
}
