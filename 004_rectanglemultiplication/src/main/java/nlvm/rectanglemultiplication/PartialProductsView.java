/*
 * Draws the partial-products breakdown of firstFactor × secondFactor, splitting the multiplier
 * into tens and ones. It shows the split as a two-line distributive equation and as a written
 * column multiplication, with arrows to captions that name each row. setFactors stores new values
 * and repaints. draw rebuilds every string from the two fields and places the pieces side by side
 * by passing each drawLabel end point on as the next start point.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Rect;
import matti.gui.MApplet;
import matti.gui.Font;
import matti.gui.Color;
import matti.gui.Panel;
import matti.gui.Graphics;

public class PartialProductsView extends Panel {

	
	Font labelFont = new Font("TimesRoman",1,20);
	String sumText;
	
	int secondFactor=3;
	int firstFactor=6;
	public PartialProductsView(MApplet theApplet) {
		super(theApplet);
		// Caption for the total row of the column form, taken from the applet's "sum" message.
		sumText = theApplet.getMessage("sum");
	}
	
	protected void draw(Graphics g) {
		super.draw(g);
		
		String times="\u00D7";
		Rect bounds=getBounds();
		bounds.getLocation().translate(getBounds().x,0);
		
		// For example, 6 and 23 give "6 × 23  = 6 × (20 + 3)". The second line starts at y 120
		// under the "=", reading "= 6 × 20 + 6 × 3", with the tens term in HIGHLIGHT and the ones
		// term in ALT_HIGHLIGHT.
		matti.geom.Point locationRelativeToParent = drawLabel(g,firstFactor+" "+times+" "+secondFactor+"  ",Color.FOREGROUND,labelFont,new matti.geom.Point(1,80));
		drawLabel(g,"=  "+firstFactor+" "+times+" ("+(secondFactor-(secondFactor%10))+" + "+secondFactor%10+")",Color.FOREGROUND,labelFont,locationRelativeToParent);

		locationRelativeToParent = drawLabel(g,"=  ",Color.HIGHLIGHT,labelFont,new matti.geom.Point(locationRelativeToParent.x,120));
		locationRelativeToParent = drawLabel(g,""+firstFactor+" "+times+" "+((secondFactor/10)*10),Color.HIGHLIGHT,labelFont,locationRelativeToParent);
		locationRelativeToParent = drawLabel(g," + ",Color.FOREGROUND,labelFont,locationRelativeToParent);
		locationRelativeToParent = drawLabel(g,""+firstFactor+" "+times+" "+(secondFactor%10),Color.ALT_HIGHLIGHT,labelFont,locationRelativeToParent);

		// Written column form, right-aligned to the end of the multiplier row
		locationRelativeToParent = drawLabel(g,times+"  "+secondFactor,Color.FOREGROUND,labelFont,new matti.geom.Point(20,225));
		
		int bothTensWidth = g.stringWidth(""+(firstFactor)); 
		drawLabel(g,""+firstFactor,Color.FOREGROUND,labelFont,new matti.geom.Point(locationRelativeToParent.x-bothTensWidth,200));
		g.drawLine(10,234,65,234);
		g.drawLine(10,235,65,235);
		
		// With 6 and 23, the ones partial 18 is drawn at y 255 and the tens partial 120 at y 280.
		// Each is shifted left by its own width so its digits end at that edge.
		String topText = ""+firstFactor*(secondFactor%10);
		int textWidth = g.stringWidth(topText);
		drawLabel(g, topText,Color.ALT_HIGHLIGHT,labelFont,new matti.geom.Point(locationRelativeToParent.x-textWidth,255));
		String bottomText = ""+firstFactor*((secondFactor/10)*10);
		textWidth = g.stringWidth(bottomText);
		drawLabel(g,bottomText,Color.HIGHLIGHT,labelFont,new matti.geom.Point(locationRelativeToParent.x-textWidth,280));
		// drawLabel leaves the last label color set, so foreground is restored for the rules. The
		// arrows after each caption keep that caption's color.
		g.setColor(Color.FOREGROUND);
		g.drawLine(10,289,65,289);
		g.drawLine(10,290,65,290);
		
		int productWidth = g.stringWidth(""+(firstFactor*secondFactor)); 
		drawLabel(g,""+(firstFactor*secondFactor),Color.FOREGROUND,labelFont,new matti.geom.Point(locationRelativeToParent.x-productWidth,310));
		drawLabel(g,""+(secondFactor%10)+" "+times+" "+(firstFactor),Color.ALT_HIGHLIGHT,labelFont,new matti.geom.Point(100,255));
		g.drawArrow(95,250,65,250);
		drawLabel(g,""+((secondFactor/10)*10)+" "+times+" "+(firstFactor),Color.HIGHLIGHT,labelFont,new matti.geom.Point(100,280));
		g.drawArrow(95,275,65,275);
		drawLabel(g,sumText,Color.FOREGROUND,labelFont,new matti.geom.Point(100,310));
		g.drawArrow(95,305,65,305);
		
	}
	
	// Draws the text and returns the point just after it
	private final matti.geom.Point drawLabel(Graphics g, String text, Color theColor, Font font, matti.geom.Point location ) {
		g.setColor(theColor);
		g.setFont(font);

		g.drawString(text,location);
		
		return location.offset(g.stringWidth(text),0);
	}

	/**
	 * The second factor comes first in the parameter list.
	 */
	public void setFactors(int factor2Value, int factor1Value) {
		secondFactor = factor2Value;
		firstFactor = factor1Value;
		repaint();
	} 
}
