/*
 * Shows one multiplication fact as two captions and an equation. updateText stores the group size
 * and count, writes "N groups of M" into the top caption and the swapped reading into the bottom
 * caption, and builds the equation for the product label. setupComponent must run before
 * updateText, because updateText writes into the three labels that setupComponent creates. draw
 * then points arrows from the captions toward the equation area.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Rect;
import matti.gui.BorderStyle;
import matti.gui.MApplet;
import matti.gui.Font;
import matti.gui.Color;
import matti.gui.Panel;
import matti.gui.Graphics;
import matti.text.TextLabel;

public class GroupLabelPanel extends Panel {

	/**
	 * Fixed place of the equation label: topLabel sits 55 pixels above it, and the two arrows in
	 * draw end just above its top edge and at its bottom edge.
	 */
	protected Rect equationArea = new Rect(5,205,270,40);
	protected TextLabel topLabel;
	protected TextLabel bottomLabel;
	protected TextLabel productLabel;
	
	private MApplet applet;
	
	private Color headingColor=Color.PRIMARY;
	private Color captionColor = Color.SECONDARY;
	/**
	 * With these defaults, the first updateText call gives "3 groups of 6" on top, "6 groups of 3"
	 * below and "3 × 6 = 6 × 3 = 18" as the product.
	 */
	private int group1Count=3;
	private int group1Size=6;
	
	public GroupLabelPanel(MApplet theApplet) {
		super(theApplet);
		this.applet=theApplet;
	}
	
	protected void draw(Graphics g) {
		super.draw(g);
		
		int kRowVerticalSpace=6;
		Rect topBounds = topLabel.getBounds();
		Rect productBounds = productLabel.getBounds();
		g.setColor(Color.FOREGROUND);
		// Arrows from the group captions to the equation
		g.drawArrow(topBounds.x+20,topBounds.y+topBounds.height,topBounds.x+20,equationArea.y-2);
		// Same test as in updateText: when size equals count the bottom caption is blank, so it
		// gets no arrow either.
		if (group1Size!=group1Count) {
			Rect bottomBounds = bottomLabel.getBounds();
			g.setColor(Color.FOREGROUND);
			g.drawArrow(bottomBounds.x+40,bottomBounds.y+bottomBounds.height-2,bottomBounds.x+40,equationArea.y+equationArea.height);
		}
		
	}
	
	protected void setupComponent() {

		productLabel = new TextLabel(this);
		productLabel.setBounds(equationArea.x,equationArea.y,equationArea.width,equationArea.height);
		productLabel.setFont(new Font("TimesRoman",1,22));
		productLabel.setBackground(getBackground()); 
		productLabel.setTextColor(Color.HIGHLIGHT);
		productLabel.setTextOffset(new matti.geom.Point(0,20));
		productLabel.setEditable(false);
		productLabel.setBorderStyle(BorderStyle.NONE);
		
		topLabel = new TextLabel(this);
		topLabel.setBounds(equationArea.x,equationArea.y-55,170,30);
		topLabel.setFont(new Font("TimesRoman",0,18));
		topLabel.setBackground(getBackground()); 
		topLabel.setTextColor(Color.FOREGROUND);
		topLabel.setTextOffset(new matti.geom.Point(1,20));
		topLabel.setEditable(false);
		topLabel.setBorderStyle(BorderStyle.NONE);
		
		bottomLabel = new TextLabel(this);
		bottomLabel.setBounds(60,260,150,30);
		bottomLabel.setFont(new Font("TimesRoman",0,18));
		bottomLabel.setBackground(getBackground()); 
		bottomLabel.setTextColor(Color.FOREGROUND);
		bottomLabel.setEditable(false);
		bottomLabel.setBorderStyle(BorderStyle.NONE);
		
		updateText(group1Size,group1Count);
	}
	
	public void updateText(int groupSize, int groupCount) {
		String times="\u00D7";
		group1Size = groupSize;
		group1Count = groupCount;
		String productText = "";
		// A count of 1 takes the singular wording through setFormattedText; larger counts go
		// through the applet's formatMessage with count and size as its two parameters.
		if (group1Count == 1) {
			topLabel.setFormattedText("1 group of {p0}",group1Size);
		}
		else {
			String topText = applet.formatMessage("{p0} groups of {p1}",group1Count, group1Size);
			topLabel.setText(topText);
		}
		productText=productText+group1Count+" "+times+" "+group1Size+" = "; 
		// The swapped reading is only worth showing when the factors differ; for example size 4
		// and count 4 give just "4 × 4 = 16" and an empty bottom caption.
		if (group1Size != group1Count) {
			if (group1Size == 1) {
				bottomLabel.setFormattedText("1 group of {p0}",group1Count);
			}
			else {
				String bottomText = applet.formatMessage("{p0} groups of {p1}",group1Size, group1Count);
				bottomLabel.setText(bottomText);
			}
			// Appends the commuted form, so count 3 and size 6 give "3 × 6 = 6 × 3 = " before the
			// product.
			productText += ""+group1Size+" "+times+" "+group1Count+" = ";
		}
		else
			bottomLabel.setText("");
		productText += ""+group1Size*group1Count;
		productLabel.setText(productText);
		// updateText can run during setupComponent, before the panel is on screen, so it repaints
		// only once the panel is showing.
		if (isShowing())
			repaint();
	}
}
