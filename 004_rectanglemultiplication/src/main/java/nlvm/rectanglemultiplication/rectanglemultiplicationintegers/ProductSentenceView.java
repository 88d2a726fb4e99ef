/*
 * Draws how two integer factors commute: an equation line inside productBounds reading B × A = A ×
 * B = product, one sentence above it with a downward arrow, and, when the factors differ, the
 * swapped sentence below it with an upward arrow. setFactors stores the pair and repaints, and
 * draw reads the pair on every paint. Each number is coloured by its sign: above zero in
 * positiveColor, zero or below in the negative number colour.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.gui.MPanel;

public class ProductSentenceView extends MPanel {
    protected Rect productBounds = new Rect( 15, 205, 270, 40 );
    protected MFont titleFont = new MFont("TimesRoman", 1, 22);
    protected MFont smallFont = new MFont("TimesRoman", 0, 18);
    protected Rect factorABounds = new Rect( 0, 150, 170, 30 );
    protected Rect factorBBounds = new Rect( 55, 260, 150, 30 );
    private MColor positiveColor = MColor.NUMBER_POSITIVE;
    private MColor zeroColor = MColor.NUMBER_NEGATIVE;
    private int factorA = 3;
    private int factorB = 6;
    private String productPrefix;
    private String productJoiner;

    /**
     * Lays out prefix, j, joiner, i from left to right, each piece moved along by its measured
     * width plus a 6 pixel gap. The baseline is the box top plus the font ascent, so the text sits
     * inside the box.
     */
    private final void drawFactorSentence(MGraphics gi_, int i, int j, Rect screenrect) {
		int gap = 6;
		int x = screenrect.x;
		gi_.setFont(smallFont);
		int y = screenrect.y + gi_.getAscent();
		gi_.setColor(MColor.BLACK);
		gi_.drawString(productPrefix, x, y);
		x += gi_.stringWidth(productPrefix) + gap;
		if (j > 0) {
			gi_.setColor(positiveColor);
		} else {
			gi_.setColor(MColor.NUMBER_NEGATIVE);
		}
		gi_.drawString((new StringBuffer()).append(j).toString(), x, y);
		x += gi_.stringWidth((new StringBuffer()).append(j).toString()) + gap;
		gi_.setColor(MColor.BLACK);
		gi_.drawString(productJoiner, x, y);
		x += gi_.stringWidth(productJoiner) + gap;
		if (i > 0) {
			gi_.setColor(positiveColor);
		} else {
			gi_.setColor(MColor.NUMBER_NEGATIVE);
		}
		gi_.drawString((new StringBuffer()).append(i).toString(), x, y);
    }

    /**
     * Builds the equation piece by piece in the bold font. With the defaults factorA = 3 and
     * factorB = 6 it reads 6 × 3 = 3 × 6 = 18.
     */
    private final void drawEquation(MGraphics gi_) {
		String times = "\u00D7";
		String equals = "=";
		int gap = 6;
		gi_.setFont(titleFont);
		int x = productBounds.x;
		int y = productBounds.y + gi_.getAscent();
		if (factorB > 0) {
                        gi_.setColor(positiveColor);
		} else {
                        gi_.setColor(zeroColor);
                }
		gi_.drawString((new StringBuffer()).append(factorB).toString(), x, y);
		x += gi_.stringWidth((new StringBuffer()).append(factorB).toString()) + gap;
		gi_.setColor(MColor.BLACK);
		gi_.drawString(times, x, y);
		x += gi_.stringWidth(times) + gap;
		if (factorA > 0) {
                        gi_.setColor(positiveColor);
		} else {
			gi_.setColor(zeroColor);
		}
		gi_.drawString((new StringBuffer()).append(factorA).toString(), x, y);
		x += gi_.stringWidth((new StringBuffer()).append(factorA).toString()) + gap;
		gi_.setColor(MColor.BLACK);
		gi_.drawString(equals, x, y);
		x += gi_.stringWidth(equals) + gap;
		if (factorA > 0) {
                        gi_.setColor(positiveColor);
		} else {
			gi_.setColor(zeroColor);
		}
		gi_.drawString((new StringBuffer()).append(factorA).toString(), x, y);
		x += gi_.stringWidth((new StringBuffer()).append(factorA).toString()) + gap;
		gi_.setColor(MColor.BLACK);
		gi_.drawString(times, x, y);
		x += gi_.stringWidth(times) + gap;
		if (factorB > 0) {
                        gi_.setColor(positiveColor);
		} else {
			gi_.setColor(zeroColor);
		}
		gi_.drawString((new StringBuffer()).append(factorB).toString(), x, y);
		x += gi_.stringWidth((new StringBuffer()).append(factorB).toString()) + gap;
		gi_.setColor(MColor.BLACK);
		gi_.drawString(equals, x, y);
		x += gi_.stringWidth(equals) + gap;
		// The product is coloured by its own sign, so factors −2 and −3 are drawn in zeroColor
		// while their product 6 takes positiveColor.
		if (factorB*factorA > 0) {
                        gi_.setColor(positiveColor);
		} else {
			gi_.setColor(zeroColor);
		}
		gi_.drawString((new StringBuffer()).append(factorB*factorA).toString(), x, y);
    }
    /**
     * The first sentence puts factorB first, and its arrow runs from 4 pixels below its box (y
     * 184) down to 2 pixels above the equation (y 203).
     */
    protected void draw(MGraphics gi_) {
		super.draw(gi_);
		drawEquation(gi_);
		drawFactorSentence(gi_, factorA, factorB, factorABounds);
		gi_.setColor(MColor.BLACK);
		gi_.drawArrow(factorABounds.x + 20, factorABounds.y + factorABounds.height + 4, factorABounds.x + 20, productBounds.y - 2);
		// Equal factors would repeat the same sentence, so the swapped one is drawn only when they
		// differ; its arrow points up from y 264 to the equation's bottom edge at y 245.
		if (factorA != factorB) {
			drawFactorSentence(gi_, factorB, factorA, factorBBounds);
			gi_.setColor(MColor.BLACK);
			gi_.drawArrow(factorBBounds.x + 40, factorBBounds.y + 4, factorBBounds.x + 40, productBounds.y + productBounds.height);
		}
    }
    public ProductSentenceView
    (MApplet baseapplet) {
		super(baseapplet);
                productPrefix = baseapplet.getString("The product of");
                productJoiner = baseapplet.getString("and");
    }
    /**
     * Repaints only while the panel is on screen; otherwise the new values show on the next paint.
     */
    public void setFactors(int i, int j) {
		factorA = i;
		factorB = j;
		if (isShowing()) {
			repaint();
		}
    }
    protected void setupComponent() {
                setFactors( factorA, factorB );
    }

}
