/*
 * Draws a division fact as an equation on one baseline, and points two HTML labels at its numbers.
 * setupComponent creates the quotient label above the baseline and the remainder label below it,
 * then calls setValues. setValues stores the four numbers, rebuilds the label text once both
 * labels exist, and asks for a repaint. draw lays the equation out piece by piece with drawText,
 * each piece starting where the previous one ended, then draws an arrow from each label to its
 * number.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.geom.Rect;
import matti.label.html.HtmlLabel;
import matti.gui.MApplet;
import matti.gui.Font;
import matti.gui.Color;
import matti.gui.Panel;
import matti.gui.Painter;

/**
 * Shows the division as a multiplication equation "dividend = divisor × groups + remainder".
 * Labels above and below point at the matching numbers.
 */
public class EquationPanel extends Panel {
	private MApplet applet;
	HtmlLabel quotientLabel;
	HtmlLabel remainderLabel;
	Color quotientColor = Color.HIGHLIGHT;
	Color remainderColor = Color.SECONDARY_HIGHLIGHT;
	Font boldFont = new Font("TimesRoman", 1, 22);
	Font plainFont = new Font("TimesRoman", 0, 22);
	Font smallBoldFont = new Font("TimesRoman", 1, 18);
	int dividend = 1;
	int groups = 1;
	int divisor = 1;
	int remainder = 1;
protected void draw(Painter graphics) {
	super.draw(graphics);
	String times = "\u00d7"; 
	// Baseline start of the equation, between the quotient label at y 80 and the remainder label
	// at y 215.
	matti.geom.Point location = new matti.geom.Point(30, 180);
	matti.geom.Point afterDividend = drawText(graphics, "" + dividend, Color.TEXT, boldFont, location);
	matti.geom.Point afterEquals = drawText(graphics, "  =  ", Color.TEXT, plainFont, afterDividend);
	matti.geom.Point afterDivisor = drawText(graphics, "" + divisor, Color.TEXT, boldFont, afterEquals);
	// groupsLocation is where the groups number begins, just after the times sign, so the quotient
	// arrow can end above it.
	matti.geom.Point groupsLocation = drawText(graphics, " \u00d7 ", Color.TEXT, plainFont, afterDivisor);
	matti.geom.Point afterGroups = drawText(graphics, "" + groups, Color.HIGHLIGHT, boldFont, groupsLocation);
	matti.geom.Point remainderLocation = drawText(graphics, "  +  ", Color.TEXT, plainFont, afterGroups);
	drawText(graphics, "" + remainder, remainderColor, boldFont, remainderLocation);
	// This is the height of the bold font that drawText set last; subtracting it from the baseline
	// aims the quotient arrow at the top of the groups number.
	int dY = graphics.getFontHeight();
	// Connect each label to its number in the equation
	Rect q_bounds = quotientLabel.getBounds();
	graphics.setColor(Color.TEXT);
	graphics.drawArrow(q_bounds.x + (q_bounds.width / 2)-1, q_bounds.y + q_bounds.height-1, groupsLocation.x, groupsLocation.y-dY);
	Rect r_bounds = remainderLabel.getBounds();
	graphics.setColor(Color.TEXT);
	graphics.drawArrow(r_bounds.x + (r_bounds.width / 2)-1, r_bounds.y + q_bounds.height-dY, remainderLocation.x, remainderLocation.y+2);
}

/**
 * Returns location moved right by the width of s, so consecutive calls chain the pieces left to
 * right; the font is set first so the width is measured in that font.
 */
private final matti.geom.Point drawText(Painter g, String s, Color c, Font font, matti.geom.Point location) {
	g.setColor(c);
	g.setFont(font);
	g.drawString(s, location);
	return location.translate(g.stringWidth(s), 0);
}

/**
 * Joins the red, green and blue components with commas, so pure red gives 255,0,0.
 */
private final String colorToHtml(Color c) {
	return c.getRed() + "," + c.getGreen() + "," + c.getBlue();
}

private final void styleLabel(matti.label.Label label, Font font, Color color, boolean isHtml) {
	label.setFont(font);
	label.setOpaque(false);
	label.setStyle(matti.gui.Style.PLAIN);
	label.setBackgroundColor(getBackgroundColor());
	label.setTextColor(color);
	label.setHtmlEnabled(isHtml);
}

public void setValues(int dividend, int divisor, int groups, int remainder) {
	this.dividend = dividend;
	this.divisor = divisor;
	this.groups = groups;
	this.remainder = remainder;
	// The labels exist only after setupComponent, so earlier calls just store the numbers, and
	// setupComponent calls this again to fill the text.
	if (quotientLabel != null && remainderLabel != null) {
		String text = "<font face='TimesRoman' size='18' color='" + colorToHtml(quotientColor) + "'>";
		text = text + "<font face='TimesRoman' size='18'>";
		// The arguments fill the pattern in order: groups first, then divisor.
		text = text + applet.formatText("Quotient: <b>{p0}</b> groups of {p1}", groups, divisor);
		text = text + "</font></font>";
		quotientLabel.setHtml(text);
		text = "<font face='TimesRoman' size='18'>";
		text = text + "<font face='TimesRoman' size='18' color='" + colorToHtml(remainderColor) + "'>";
		text = text + applet.formatText("Remainder: <b>{p0}</b> left over", remainder);
		text = text + "</font></font>";
		remainderLabel.setHtml(text);
	}
	repaint();
}

protected void setupComponent() {
	Rect bounds = getBounds();
	quotientLabel = new HtmlLabel(this);
	quotientLabel.setBounds(1, 80, bounds.width-2, 40);
	quotientLabel.setStyle(matti.gui.Style.PLAIN);
	quotientLabel.setBorderVisible(false);
	quotientLabel.setBackgroundColor(getBackgroundColor());
	remainderLabel = new HtmlLabel(this);
	remainderLabel.setBounds(1, 215, bounds.width-2, 30);
	remainderLabel.setStyle(matti.gui.Style.PLAIN);
	remainderLabel.setBorderVisible(false);
	remainderLabel.setBackgroundColor(getBackgroundColor());
	setValues(dividend, divisor, groups, remainder);
}

public EquationPanel(MApplet applet) {
	super(applet);
	this.applet = applet;
}
}
