/*
 * Draws a rounded, two-line choice tile whose size is fixed from font metrics when it is built. A
 * mouse release reports the tile's action code to its owning ControllerPanel, and then the tile
 * repaints itself. The background colour is kept in the tile's own field, where the owner sets it
 * to mark the chosen tile and paint reads it back.
 */
package abacus;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class ChoiceCanvas extends Canvas
{
  String line1, line2;
  int action;
  Font idFont = null;
  ControllerPanel owner;
  Color background;
  
 ChoiceCanvas( ControllerPanel owner, String line1, String line2, int action )
 {
   super();
   this.owner = owner;
   this.line1 = line1;
   this.line2 = line2;
   this.action = action;
  
   idFont = new Font( "sansserif", Font.PLAIN, 24 );
		java.awt.FontMetrics metrics =
			Toolkit.getDefaultToolkit().getFontMetrics( idFont );
  	// Two text lines plus 12 pixels of padding: with a line height of 28 the tile is 68 pixels
  	// tall, and its width is the wider line plus 8.
  	int height = 12 + 2*metrics.getHeight();
	
   this.setSize( 8 + Math.max( metrics.stringWidth(line1), metrics.stringWidth(line2) ), height ); 
	 addMouseListener( 
		 new MouseAdapter() {
			public void mouseReleased(MouseEvent e ) 
			{
				ChoiceCanvas.this.owner.updateChoices(ChoiceCanvas.this.action);
				ChoiceCanvas.this.repaint();
			}
		  }
	 );
	
 }
 
 public void setBackground( Color color )
 {
 	background = color;
 }
 
 public Color getBackground()
 {
   return background;
 }
 
 boolean isChosen(Point point )
 {
   return getBounds().contains( point );
 }
 
 int getAction()
 {
 	return action;
 }
 
 public void paint( Graphics g )
 {
   Rectangle bounds = getBounds();
   
   
    // The corners outside the rounded shape take the owner's background, so the tile blends into
    // the panel.
    java.awt.Color stdColor = g.getColor();
    g.setColor(owner.getBackground());
    g.fillRect( 0, 0, bounds.width, bounds.height );
    
    // fill the rounded rect in the back ground color
    g.setColor(  background );
    g.fillRoundRect( 0, 0, bounds.width-1, bounds.height-1, 25, 25 );

    g.setColor(Color.black);
	g.drawRoundRect( 0, 0, bounds.width-1, bounds.height-1, 25, 25 );

    g.setColor(stdColor);

	g.setFont( idFont );
	FontMetrics fm = g.getFontMetrics();
	int h = fm.getHeight();
	// The baselines fall one line height down and then a further line height plus 4, and each line
	// is centred on its own width.
	int y = h;
	int x = (bounds.width - fm.stringWidth(line1))/2;
	g.drawString(line1, x, y);
	y+=h+4;
	x = (bounds.width - fm.stringWidth(line2))/2;
	g.drawString(line2, x, y);
 }
}
