package abacus;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;

/**
 * A card showing value times place, right-justified in a box whose width is fixed by the widest
 * number its place can show.
 */
class Card {
	private int value; 	          // the value 
	private int place;            // the place of this value (1,10,100,1000)
	private Point position;       // the upper left of the card
	private Color color;	      // the color of the card
	private Font smallFont;       // font for small card
	private Font largeFont;       //   "    " large card
	private Font cardFont = null;	   //    the current card font

	private Rectangle bounds; 

// The constructor for an abacus card
	private String dummy;
	/**
	 * The box is sized from dummy, the widest label for the place; any place other than 1, 10 or
	 * 100 gets four nines. With leadingOne one more digit is allowed, so place 100 sizes for
	 * "1999".
	 */
	Card( int place, int value, Point position, Color color, boolean leadingOne ) {
		this.place = place;
		this.value = value;
		bounds = new Rectangle();
		bounds.x = position.x;
		bounds.y = position.y;
		this.color = color;
		if ( place == 1 ) {
			dummy = "9";
		} else if ( place == 10 ) {
			dummy = "99";
		} else if ( place == 100 ) {
			dummy = "999";
		} else {
			dummy = "9999";
		}
		if (leadingOne) {
			dummy = "1" + dummy;
		}
		
	   // load the two sizes of font used to display the card value
	   largeFont = new Font( "sansserif", Font.BOLD, 36 );
	   smallFont = new Font( "sansserif", Font.BOLD, 24 );
	   cardFont = largeFont;
	   // Passing false selects largeFont; true selects smallFont.
	   setFontSize(false);
	}

	public void draw( java.awt.Graphics g ) {
	   draw(g, getPosition());
	}

// draws the card value within the bounds of the card
	public void draw( java.awt.Graphics g, Point position ) {
		g.setFont( cardFont );
		// For example, value 3 in the 100s place gives "300".
		String value_string = String.valueOf( value * place );

		// change the label if the card is zero
		if ( value == 0 ) {
			if ( place == 10 ) {
				value_string = "00";
			} else if ( place == 100 ) {
				value_string = "000";
			} else if ( place == 1000 ) {
				value_string = "0000";
			}
		}

		// find the starting position to be right justified
		FontMetrics fm = g.getFontMetrics();


		int x_pos = fm.stringWidth( value_string );
		
		// draw the border of the card
		g.drawRect( position.x, position.y, bounds.width, bounds.height );

		// fill it with color
    		java.awt.Color stdColor = g.getColor();
		g.setColor( color );
		g.fillRect( position.x + 1, position.y + 1, bounds.width - 2, bounds.height - 2 );

		g.setColor( Color.blue.darker() );
		// Drawn at the box's right edge minus the text width, so the digits are right-justified.
		g.drawString( value_string, position.x + (bounds.width - x_pos), position.y + bounds.height - 2 );
	
		g.setColor(stdColor);
	}

	public java.awt.Rectangle getBounds() {
		return bounds;
	}

// returns the upper left and bounds corner of the card
	public Point getPosition() {
		// Returns a new Point, so changing it does not move the card.
		return new Point(bounds.x, bounds.y);
	}

	public int getValue() {
		return value;
	}

	public void setColor( Color color ) {
		this.color = color;
	}

	public void setFontSize(boolean bSmallFont)
	{
		if (bSmallFont)
		  cardFont = smallFont;
		else
		  cardFont = largeFont;

		// resize the card
		java.awt.FontMetrics metrics = Toolkit.getDefaultToolkit().getFontMetrics(cardFont);
		// Height is the font ascent plus one; the baseline is drawn at height - 2.
		bounds.height = metrics.getAscent()+1;
		bounds.width = metrics.stringWidth( dummy ) + 2;
	}


	public void setPosition( Point position ) {
		this.bounds.x = position.x;
		this.bounds.y = position.y;
	}

	/**
	 * The box is not resized, so its width still comes from the place given to the constructor.
	 */
	public void setValue( int place, int value ) {
		this.place = place;
		this.value = value;
	}
}
