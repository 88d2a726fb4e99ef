/*
 * Stand-in for the missing matti library: the drawing context handed to a component's draw hook.
 * It draws on an AWT Graphics in the component's own coordinates, in the colour and font last set.
 */
package matti.gui;

import java.awt.FontMetrics;

import matti.geom.Point;
import matti.geom.Rect;

public class Graphics {
	final java.awt.Graphics g;

	public Graphics(java.awt.Graphics g) {
		this.g = g;
	}

	public void setColor(java.awt.Color color) {
		g.setColor(color);
	}

	public void setFont(java.awt.Font font) {
		g.setFont(font);
	}

	private FontMetrics metrics() {
		return g.getFontMetrics();
	}

	/** Width of the text in the current font. */
	public int stringWidth(String text) {
		return metrics().stringWidth(text);
	}

	public int getAscent() {
		return metrics().getAscent();
	}

	public int getDescent() {
		return metrics().getDescent();
	}

	public int getFontDescent() {
		return getDescent();
	}

	/** Ascent plus descent of the current font. */
	public int getFontHeight() {
		return getAscent() + getDescent();
	}

	/** Draws the text with its baseline at y. */
	public void drawString(String text, int x, int y) {
		g.drawString(text, x, y);
	}

	public void drawString(String text, Point baseline) {
		drawString(text, baseline.x, baseline.y);
	}

	/** Draws the text with its top-left corner at the point. */
	public void drawLabel(String text, Point topLeft) {
		drawString(text, topLeft.x, topLeft.y + getAscent());
	}

	public void drawLine(int x1, int y1, int x2, int y2) {
		g.drawLine(x1, y1, x2, y2);
	}

	public void drawLine(Point from, Point to) {
		drawLine(from.x, from.y, to.x, to.y);
	}

	public void drawSegment(int x1, int y1, int x2, int y2) {
		drawLine(x1, y1, x2, y2);
	}

	/** Draws a line with an arrowhead at (x2, y2). */
	public void drawArrow(int x1, int y1, int x2, int y2) {
		drawLine(x1, y1, x2, y2);
		double angle = Math.atan2(y2 - y1, x2 - x1);
		for (int side = -1; side <= 1; side += 2) {
			double wing = angle + Math.PI + side * Math.PI / 7;
			drawLine(x2, y2, x2 + (int) Math.round(8 * Math.cos(wing)), y2 + (int) Math.round(8 * Math.sin(wing)));
		}
	}

	public void drawRect(Rect r) {
		g.drawRect(r.x, r.y, r.width, r.height);
	}

	public void fillRect(Rect r) {
		g.fillRect(r.x, r.y, r.width, r.height);
	}

	/**
	 * Draws a stacked fraction: the numerator's baseline at p.y, a bar just below it and the
	 * denominator one font height lower, both centred over the bar.
	 */
	public void drawFraction(Point p, String numerator, String denominator) {
		int width = Math.max(stringWidth(numerator), stringWidth(denominator));
		drawString(numerator, p.x + (width - stringWidth(numerator)) / 2, p.y);
		drawLine(p.x, p.y + 3, p.x + width, p.y + 3);
		drawString(denominator, p.x + (width - stringWidth(denominator)) / 2, p.y + getFontHeight());
	}
}
