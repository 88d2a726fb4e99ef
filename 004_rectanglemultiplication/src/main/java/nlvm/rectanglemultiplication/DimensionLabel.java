/*
 * Draws two numbers stacked around a horizontal bar: rows is centered above a three-pixel line
 * through the component's vertical middle, and cols is centered below it. The setters only store
 * values and colors, and draw reads them at paint time, so a change appears at the next repaint.
 * Both constructors set the same defaults and differ only in the parent they pass to
 * DrawingComponent.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.DrawingComponent;
import matti.gui.GuiColor;
import matti.gui.GuiComponent;
import matti.gui.GuiFont;
import matti.gui.GuiGraphics;
import matti.gui.MApplet;

public class DimensionLabel extends DrawingComponent {
	GuiFont labelFont = new GuiFont("TimesRoman", 0, 12);
	int rows;
	int cols;
	GuiColor topColor;
	GuiColor sideColor;

	/**
	 * Passes the current fields to drawLabels, so whatever the setters stored last is what gets
	 * painted.
	 */
	public void draw(GuiGraphics graphics) {
		this.drawLabels(graphics, this.rows, this.cols);
	}

	public int getCols() {
		return this.cols;
	}

	public int getRows() {
		return this.rows;
	}

	public void setCols(int cols) {
		this.cols = cols;
	}

	public void setSideColor(GuiColor sideColor) {
		this.sideColor = sideColor;
	}

	public void setRows(int rows) {
		this.rows = rows;
	}

	public void setTopColor(GuiColor topColor) {
		this.topColor = topColor;
	}

	// draws a horizontal line three pixels thick from start to endX
	protected void drawThreeLines(GuiGraphics graphics, Point start, int endX) {
		graphics.setColor(this.topColor);
		graphics.drawLine(new Point(start.x, start.y + 1), new Point(endX, start.y + 1));
		graphics.drawLine(new Point(start.x, start.y), new Point(endX, start.y));
		graphics.drawLine(new Point(start.x, start.y - 1),
				   new Point(endX, start.y - 1));
	}

	/**
	 * Centers each number by subtracting half its measured width from the component's middle x.
	 * For example, with bounds height 40, ascent 12 and descent 3, rows sits on baseline 9, the
	 * bar covers y 19 to 21, and cols sits on baseline 20 + 12 - 3 = 29. The drawn values are the
	 * rows and cols arguments, not the fields.
	 */
	protected void drawLabels(GuiGraphics graphics, int rows, int cols) {
		byte topMargin = 0;
		Rect bounds = this.getBounds();
		int centerX = bounds.width / 2;
		int centerY = bounds.height / 2;
		// topMargin is zero, so the top number's baseline is its ascent less 3, which lifts it 3
		// pixels above where a full ascent would place it.
		int topBaseline = graphics.getAscent() - topMargin - 3;
		int bottomBaseline = bounds.height / 2 + graphics.getAscent() - graphics.getDescent();
		graphics.setColor(this.topColor);
		String text = (new StringBuffer("")).append(rows).toString();
		int halfWidth = graphics.stringWidth(text) / 2;
		graphics.drawString(text, new Point(centerX - halfWidth, topBaseline));
		graphics.setColor(GuiColor.FOREGROUND);
		this.drawThreeLines(graphics, new Point(0, centerY), bounds.width);
		graphics.setColor(this.sideColor);
		text = (new StringBuffer("")).append(cols).toString();
		halfWidth = graphics.stringWidth(text) / 2;
		graphics.drawString(text, new Point(centerX - halfWidth, bottomBaseline));
	}

	public DimensionLabel(MApplet applet, int rows, int cols) {
		super(applet);
		// Both label colors start as the foreground color; setTopColor and setSideColor replace
		// them.
		this.topColor = GuiColor.FOREGROUND;
		this.sideColor = GuiColor.FOREGROUND;
		this.rows = rows;
		this.cols = cols;
		this.setFont(this.labelFont);
	}

	public DimensionLabel(GuiComponent parent, int rows, int cols) {
		super(parent);
		this.topColor = GuiColor.FOREGROUND;
		this.sideColor = GuiColor.FOREGROUND;
		this.rows = rows;
		this.cols = cols;
		this.setFont(this.labelFont);
	}
}
