/*
 * Renders the product of partA and partB in two ways. The first is four centered text lines: the
 * question, each factor split into tens plus units, the four partial products in accent colors,
 * and the total. Below them is a 2x2 lattice whose cell digits and diagonal sums reach the same
 * total. setFactors stores the factors, derives the tens and units fields the text lines use and
 * repaints, and draw then reads those fields. drawText returns the point after each string, so the
 * colored partial products can be chained along one line.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.DrawingComponent;
import matti.gui.GuiColor;
import matti.gui.GuiFont;
import matti.gui.GuiGraphics;
import matti.gui.MApplet;

public class ProductDiagram extends DrawingComponent {
	GuiFont textFont = new GuiFont("TimesRoman", 1, 20);
	int partA = 11;
	int partB = 23;
	/**
	 * tensA and tensB hold the tens part already multiplied by ten (20 for 23), not the tens
	 * digit; unitsA and unitsB hold the last digit. They hold real values only after setFactors
	 * has run.
	 */
	int tensA;
	int tensB;
	int unitsA;
	int unitsB;

	protected void draw(GuiGraphics graphics) {
		super.draw(graphics);
		char timesSign = 215;
		// The offset removes the component's own x from the bounds center, giving a horizontal
		// center in local coordinates that every text line is centered on.
		Point center = this.getBounds().getCenter().offset(-this.getBounds().x, 0);
		// Line one, at y 40, shows partB, the sign in timesSign, partA and =; for the defaults it
		// reads 23, sign, 11, =.
		String question = (new StringBuffer()).append("").append(this.partB).append(" ").append(timesSign).append(" ").append(this.partA).append(" =").toString();
		int questionWidth = graphics.stringWidth(question);
		this.drawText(graphics, question, GuiColor.FOREGROUND, this.textFont, new Point(center.x - questionWidth / 2, 40));
		// Line two, at y 80, writes each factor as tens plus units, for example (20 + 3) and (10 +
		// 1) for the defaults.
		String split = (new StringBuffer()).append("(").append(this.tensB).append(" + ").append(this.unitsB).append(") ").append(timesSign).append(" (").append(this.tensA).append(" + ").append(this.unitsA).append(") =").toString();
		int splitWidth = graphics.stringWidth(split);
		this.drawText(graphics, split, GuiColor.FOREGROUND, this.textFont, new Point(center.x - splitWidth / 2, 80));
		// expanded is built only to measure the third line, so the separately colored pieces drawn
		// afterwards start at a left edge that centers the whole line.
		String expanded = (new StringBuffer()).append("").append(this.tensB).append(" ").append(timesSign).append(" ").append(this.tensA).append(" + ").append(this.tensB).append(" ").append(timesSign).append(" ").append(this.unitsA).append(" + ").append(this.unitsB).append(" ").append(timesSign).append(" ").append(this.tensA).append(" + ").append(this.unitsB).append(" \u00ef\u00bf\u00bd ").append(this.unitsA).toString();
		String expandedLine = (new StringBuffer()).append(expanded).append(" =").toString();
		int expandedWidth = graphics.stringWidth(expandedLine);
		// Each partial product gets its own accent color, and the lattice reuses that color for
		// the cell with the matching digit pair. For example, tensB by tensA is FIRST_ACCENT here
		// and also in the lattice's top-left cell.
		Point afterTensTens = this.drawText(graphics, (new StringBuffer()).append("").append(this.tensB).append(" ").append(timesSign).append(" ").append(this.tensA).toString(), GuiColor.FIRST_ACCENT, this.textFont, new Point(center.x - expandedWidth / 2, 120));
		Point afterFirstPlus = this.drawText(graphics, " + ", GuiColor.FOREGROUND, this.textFont, afterTensTens);
		Point afterUnitsTens = this.drawText(graphics, (new StringBuffer()).append("").append(this.unitsB).append(" ").append(timesSign).append(" ").append(this.tensA).toString(), GuiColor.SECOND_ACCENT, this.textFont, afterFirstPlus);
		Point afterSecondPlus = this.drawText(graphics, " + ", GuiColor.FOREGROUND, this.textFont, afterUnitsTens);
		Point afterTensUnits = this.drawText(graphics, (new StringBuffer()).append("").append(this.tensB).append(" ").append(timesSign).append(" ").append(this.unitsA).toString(), GuiColor.THIRD_ACCENT, this.textFont, afterSecondPlus);
		Point afterThirdPlus = this.drawText(graphics, " + ", GuiColor.FOREGROUND, this.textFont, afterTensUnits);
		Point afterUnitsUnits = this.drawText(graphics, (new StringBuffer()).append("").append(this.unitsB).append(" ").append(timesSign).append(" ").append(this.unitsA).toString(), GuiColor.FOURTH_ACCENT, this.textFont, afterThirdPlus);
		this.drawText(graphics, " =", GuiColor.FOREGROUND, this.textFont, afterUnitsUnits);
		// Line four, at y 160, is the product computed directly (253 for the defaults),
		// independent of the lattice arithmetic below.
		int productWidth = graphics.stringWidth((new StringBuffer("")).append(this.partA * this.partB).toString());
		this.drawText(graphics, (new StringBuffer("")).append(this.partA * this.partB).toString(), GuiColor.FOREGROUND, this.textFont, new Point(center.x - productWidth / 2, 160));
		// lattice: a 2x2 grid of cells, each split by a diagonal
		Rect lattice = new Rect(center.x - 60, 210, 120, 110);
		// The box is 120 wide and 110 tall, centered on center.x and starting at y 210. The two
		// inner segments split it into cells. The four diagonals each run from a cell's
		// upper-right corner to its lower-left corner, dividing the cell into an upper-left and a
		// lower-right triangle.
		graphics.setColor(GuiColor.FOREGROUND);
		graphics.drawRect(lattice);
		graphics.drawSegment(lattice.x, lattice.getCenter().y, lattice.x + lattice.width, lattice.getCenter().y);
		graphics.drawSegment(lattice.getCenter().x, lattice.y, lattice.getCenter().x, lattice.y + lattice.height);
		graphics.drawSegment(lattice.getCenter().x, lattice.y, lattice.x, lattice.getCenter().y);
		graphics.drawSegment(lattice.x + lattice.width, lattice.y, lattice.getCenter().x, lattice.getCenter().y);
		graphics.drawSegment(lattice.getCenter().x, lattice.getCenter().y, lattice.x, lattice.y + lattice.height);
		graphics.drawSegment(lattice.x + lattice.width, lattice.getCenter().y, lattice.getCenter().x, lattice.y + lattice.height);
		// Columns take partA's tens and units digits and rows take partB's, so for 11 and 23 the
		// top reads 1 1 and the side reads 2 3.
		int topTens = this.partA / 10;
		int topUnits = this.partA % 10;
		int sideTens = this.partB / 10;
		int sideUnits = this.partB % 10;
		// Each cell product is split into a high digit, drawn in the upper-left triangle, and a
		// low digit, drawn in the lower-right. With the defaults the four cell products are 2, 2,
		// 3 and 3, so every high digit is 0.
		int tensTensHigh = topTens * sideTens / 10;
		int tensTensLow = topTens * sideTens % 10;
		int unitsTensHigh = topUnits * sideTens / 10;
		int unitsTensLow = topUnits * sideTens % 10;
		int tensUnitsHigh = topTens * sideUnits / 10;
		int tensUnitsLow = topTens * sideUnits % 10;
		int unitsUnitsHigh = topUnits * sideUnits / 10;
		int unitsUnitsLow = topUnits * sideUnits % 10;
		// sum the lattice diagonals from right to left, carrying into the next one
		int noCarry = 0;
		// The ones diagonal holds only the bottom-right cell's low digit, which is 3 for the
		// defaults.
		int onesDigit = unitsUnitsLow;
		int onesCarry = noCarry;
		if(onesDigit > 9) {
			onesCarry = onesDigit / 10;
			onesDigit %= 10;
		}

		// The tens diagonal adds the low digits of the top-right and bottom-left cells, the
		// bottom-right cell's high digit and the carry. The defaults give 2 + 0 + 3 + 0 = 5 with
		// no carry; a sum such as 17 would keep 7 and carry 1.
		int tensDigit = unitsTensLow + unitsUnitsHigh + tensUnitsLow + onesCarry;
		int tensCarry = 0;
		if(tensDigit > 9) {
			tensCarry = tensDigit / 10;
			tensDigit %= 10;
		}

		// The hundreds diagonal adds the top-left low digit, the high digits of the top-right and
		// bottom-left cells, and the carry. The defaults give 0 + 2 + 0 + 0 = 2, so the lattice
		// result reads 253.
		int hundredsDigit = unitsTensHigh + tensTensLow + tensUnitsHigh + tensCarry;
		int hundredsCarry = 0;
		if(hundredsDigit > 9) {
			hundredsCarry = hundredsDigit / 10;
			hundredsDigit %= 10;
		}

		// Thousands is the top-left high digit plus any carry and is not reduced to a single
		// digit.
		int thousandsDigit = tensTensHigh + hundredsCarry;
		// A zero tens digit on a factor is left unwritten, so a one-digit factor labels only its
		// units column or row.
		if(topTens > 0) {
			this.drawText(graphics, (new StringBuffer("")).append(topTens).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x + lattice.width / 4 - 5, lattice.y - 5));
		}

		this.drawText(graphics, (new StringBuffer("")).append(topUnits).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x + 3 * lattice.width / 4 - 5, lattice.y - 5));
		if(sideTens > 0) {
			this.drawText(graphics, (new StringBuffer("")).append(sideTens).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x + lattice.width + 5, lattice.y + lattice.height / 4 + 5));
		}

		this.drawText(graphics, (new StringBuffer("")).append(sideUnits).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x + lattice.width + 5, lattice.y + 3 * lattice.height / 4 + 5));
		// High digits are placed one digit width plus 4 pixels left of a cell's vertical center
		// line near its top. Low digits start 2 pixels right of that line near its bottom, so each
		// digit lands inside its triangle.
		int ascent = graphics.getAscent();
		int digitWidth = graphics.stringWidth("0") + 2;
		// Zero high digits are skipped, while low digits are always drawn, even when they are
		// zero.
		if(tensTensHigh > 0) {
			this.drawText(graphics, (new StringBuffer("")).append(tensTensHigh).toString(), GuiColor.FIRST_ACCENT, this.textFont, new Point(lattice.x + lattice.width / 4 - digitWidth - 4, lattice.y + ascent));
		}

		this.drawText(graphics, (new StringBuffer("")).append(tensTensLow).toString(), GuiColor.FIRST_ACCENT, this.textFont, new Point(lattice.x + lattice.width / 4 + 2, lattice.y + lattice.height / 2 - 2));
		if(unitsTensHigh > 0) {
			this.drawText(graphics, (new StringBuffer("")).append(unitsTensHigh).toString(), GuiColor.THIRD_ACCENT, this.textFont, new Point(lattice.x + 3 * lattice.width / 4 - digitWidth - 4, lattice.y + ascent));
		}

		this.drawText(graphics, (new StringBuffer("")).append(unitsTensLow).toString(), GuiColor.THIRD_ACCENT, this.textFont, new Point(lattice.x + 3 * lattice.width / 4 + 2, lattice.y + lattice.height / 2 - 2));
		if(tensUnitsHigh > 0) {
			this.drawText(graphics, (new StringBuffer("")).append(tensUnitsHigh).toString(), GuiColor.SECOND_ACCENT, this.textFont, new Point(lattice.x + lattice.width / 4 - digitWidth - 4, lattice.y + lattice.height / 2 + ascent));
		}

		this.drawText(graphics, (new StringBuffer("")).append(tensUnitsLow).toString(), GuiColor.SECOND_ACCENT, this.textFont, new Point(lattice.x + lattice.width / 4 + 2, lattice.y + lattice.height - 2));
		if(unitsUnitsHigh > 0) {
			this.drawText(graphics, (new StringBuffer("")).append(unitsUnitsHigh).toString(), GuiColor.FOURTH_ACCENT, this.textFont, new Point(lattice.x + 3 * lattice.width / 4 - digitWidth - 4, lattice.y + lattice.height / 2 + ascent));
		}

		this.drawText(graphics, (new StringBuffer("")).append(unitsUnitsLow).toString(), GuiColor.FOURTH_ACCENT, this.textFont, new Point(lattice.x + 3 * lattice.width / 4 + 2, lattice.y + lattice.height - 2));
		// Thousands, hundreds and tens are drawn only when they or a higher digit are nonzero, so
		// leading zeros are dropped while inner zeros stay; the ones digit always appears.
		// Thousands and hundreds sit left of the top and bottom rows, and tens and ones sit below
		// the left and right columns.
		if(thousandsDigit > 0) {
			this.drawText(graphics, (new StringBuffer("")).append(thousandsDigit).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x - digitWidth - 2, lattice.y + lattice.height / 4));
		}

		if(hundredsDigit != 0 || thousandsDigit != 0) {
			this.drawText(graphics, (new StringBuffer("")).append(hundredsDigit).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x - digitWidth - 2, lattice.y + 3 * lattice.height / 4));
		}

		if(tensDigit != 0 || hundredsDigit != 0 || thousandsDigit != 0) {
			this.drawText(graphics, (new StringBuffer("")).append(tensDigit).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x + lattice.width / 4 - 5, lattice.y + lattice.height + ascent));
		}

		this.drawText(graphics, (new StringBuffer("")).append(onesDigit).toString(), GuiColor.FOREGROUND, this.textFont, new Point(lattice.x + 3 * lattice.width / 4 - 5, lattice.y + lattice.height + ascent));
	}

	// draws the text and returns the point right after it
	private final Point drawText(GuiGraphics graphics, String text, GuiColor color, GuiFont font, Point position) {
		// Color and font are set on graphics before drawing, so the returned offset is measured in
		// the given font; graphics keeps this color and font after the call.
		graphics.setColor(color);
		graphics.setFont(font);
		graphics.drawString(text, position);
		return position.translate(graphics.stringWidth(text), 0);
	}

	/**
	 * Runs setFactors on the defaults 11 and 23 so the tens and units fields are filled before the
	 * first paint.
	 */
	protected void setupComponent() {
		this.setFactors(this.partA, this.partB);
	}

	/**
	 * For example, 47 and 5 give tensA 40, unitsA 7, tensB 0 and unitsB 5, after which the
	 * component repaints.
	 */
	public void setFactors(int partA, int partB) {
		this.partA = partA;
		this.partB = partB;
		this.tensA = partA / 10 * 10;
		this.tensB = partB / 10 * 10;
		this.unitsA = partA % 10;
		this.unitsB = partB % 10;
		this.repaint();
	}

	public ProductDiagram(MApplet applet) {
		super(applet);
	}
}
