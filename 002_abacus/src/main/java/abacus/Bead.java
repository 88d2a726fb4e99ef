package abacus;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;

/**
 *  Bead has position, drawing color and "drawn" value for box
 *  to which it belongs. Assume each bead belongs to a unique box
 *  (e.g., there is no copying of beads, their state, etc). 
 *  <p>
 *  The radius is taken from the owning container.
 */

class Bead {
    
    private Color color;
    
    // NOTE position is center point; we need this to be able to 
    // move beads around!

    private Point position;
    
    private BeadContainer owner;  // need to know (for radius of bead)

    // used to indicate intrinsic change in value of bead (e.g., when
    // moved to "other side" of the cross bar). The "out of play" bead 
    // is drawn in a gray tint.
    
    private boolean outOfPlay;  // if drawn 'out of play' (above cross bar)
    
 /**
  * Shared zero offset so the plain draw allocates nothing.
  */
 private Point nullOffset = new Point(0, 0);
 private Point offset = new Point();
    
    /** Constructor: container owning this bead passed to get radial size. 
     *  Bead will be drawn at the given point. Note we copy the position,
     *  so we can move it around later.
     */
    
    Bead(BeadContainer owner, Point position, Color color) {
        
        this.owner = owner;
        // Copied so later moves do not change the caller's Point.
        this.position = new Point(position.x, position.y);
        this.color = color;
        outOfPlay = false;
    }
    
    /**
     *  Draws bead without offset.
     */
    
public synchronized void draw(Graphics g) {
        draw(g, nullOffset);
    }
    
    /**
     *  Draw abacus bead, with optional offset supplied.
     */
    
    public void draw(Graphics g, Point ptOffset) {
        
        int radius = owner.getRadius();
        Color stdColor = g.getColor();

	// First fill with the bead color, then draw the circle edge
	// in the current graphics color.
        
        g.setColor(getBeadColor());
        // Fill is inset by one pixel and one narrower, leaving the outline visible; radius 5 fills
        // 9 px inside an 11 px outline.
        g.fillOval(position.x + ptOffset.x - radius + 1,
            position.y + ptOffset.y - radius + 1, 2 * radius - 1, 2 * radius - 1);
	// The outline uses the caller's colour, which is also restored here.
	g.setColor(stdColor);
        g.drawOval(position.x + ptOffset.x - radius,
            position.y + ptOffset.y - radius, 2 * radius, 2 * radius);        
    }

    /**
     *  Get color in which to draw bead. There is now a special case
     *  to handle out of play beads.
     */

    private Color getBeadColor() {

	// in play beads use their own color
	
	if (!outOfPlay)
	    return color;

	// out of play blue beads are gray

	if (color == Color.blue)
	    return Color.gray;

	// other beads are light gray if out of play

	return (Color.lightGray);

    }
    
    /**
     *  Get bounding (square) rectangle encompassing this bead.
     */
    
    public Rectangle getBounds() {
        
        int radius = owner.getRadius();
        
        // The extra pixel matches drawOval, which covers width + 1 pixels.
        return new Rectangle(position.x - radius, position.y - radius, 
            2 * radius + 1, 2 * radius + 1);
    }
    
    /**
     *  Get position of this bead (center point).
     */
    
    public synchronized Point getPosition() {
        // Returns the live Point; changing it moves the bead.
        return position;
    }
    
    /**
     *  This determines whether user is clicking inside the bead
     *  (as keyed off the point provided). Note beads out 
     *  of play (from opposite of cross bar) can't be moved.
     */
    
    public boolean isChosen(Point p) {
        
	// Beads out of play never respond to clicks.
	if (outOfPlay)
	    return false;

        int deltaX = p.x - position.x;
        int deltaY = p.y - position.y;
        
        int radius = owner.getRadius();
        
        // Strict test: with radius 5, a point exactly 5 px from the centre is not chosen.
        return (deltaX * deltaX + deltaY * deltaY < radius * radius);
        
    }
    
   /**
    *  Sets bead color.
    */
    
   public void setColor(Color color) {
       this.color = color;
   }
  
   public void setOutOfPlay(boolean oop) {
       outOfPlay = oop;
   }

   /**
    *  Sets new position, overwriting previous value (h, v).
    */
   
   public synchronized void setPosition(Point p) {
       
       // Copies the values, keeping this bead's own Point so references from getPosition stay
       // current.
       position.x = p.x;
       position.y = p.y;
   }
   
   /**
    *  This updates position relative to current point by ptIncrement (dh, dv).
    *  Dh or dv may (of course!) be negative.
    */
   
   synchronized void updatePosition(Point ptIncrement) {
       
       position.x += ptIncrement.x;
       position.y += ptIncrement.y;       
   }
   
   
}
