package abacus;

import graphT.Timer;
import graphT.TimerListener;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.Toolkit;
import java.util.StringTokenizer;

/**
 *  Canvas used for drawing problem text: equation and 
 *  current sums and sub-sums. There is really no interactivity
 *  here, so no mousePressed listener is used.
 */

class AbacusTextCanvas extends Canvas implements TimerListener {
    
    private Card vTensPlaceCard = null;     // Card representing tens,
    private Card vOnesPlaceCard = null;     // and ones (if any) place values

    private boolean showSums;		// true if showing current sums
    private int firstValue;		// no first (positive) addend in equation
    private int secondValue;		// no second "
    private int currentTotal;		// current total
    private int currentPosition;	// current 1s place of current total
    private boolean carryRequired = false;	// true if carry required
    private Point placeValueBegin;	// point where V cards data starts
    private Font eqnFont = null;
    private Font msgFont = null;
    private Font sumFont = null;
    private Font supFont = null;

    private Workspace work = null;

    private String instructionText;	// text instr displayed at top

    private int eqnBegin;		// y where equation text begins

    private Equation equation = null; 	// equation for this "room"

    private boolean showCards;		// show current V card "pile" data

    private boolean atStart;        // at beginning of process
    private boolean waitingToBegin = false;	// first pause before cards move
    private Rectangle imageBounds = new Rectangle();
    private Point position = new Point();
    private Point endPoint = new Point();
    private int increment = 2;
    private int lastIncrement;
    private Image buffer;
    private Graphics bufferGraphics;
    private Timer timer;

    /**
     *  Constructor: builds canvas. We create two cards,
     *  which are used throughout, representing the tens and ones place values
     *  of the current "V card" data.
     */
    
    AbacusTextCanvas(Dimension dim, Color col) {
        
	setSize(dim);
        setBackground(col);

	// first allocate some fonts (gots to in beginning for equation)

	eqnFont = new Font("sansserif", Font.PLAIN, 36);
        msgFont = new Font("sansserif", Font.PLAIN, 12);	// for directions
	sumFont = new Font("sansserif", Font.PLAIN, 18);
        supFont = new Font("sansserif", Font.PLAIN, 10);

	// Find relative location of eqn to instructions (heads)

	eqnBegin = 3 * (Toolkit.getDefaultToolkit().getFontMetrics(msgFont)).getHeight() + 4;

	// initially no cards are showing

	showCards = false;
        showSums = false;

	// initialize instr; no equation yet so needn't set it up either

	instructionText = "";

	// initialize the "V cards" to be used

	   Point vTensPlaceOrigin = new Point(10, eqnBegin);

	vTensPlaceCard = new Card(10, 0, vTensPlaceOrigin, Color.white, true);

	vOnesPlaceCard = new Card(1, 0, new Point(0,0), Color.white, false);

 	// now set begin point for drawing 'vcards' pile text

	Rectangle tensRect = vTensPlaceCard.getBounds();
	Rectangle onesRect = vOnesPlaceCard.getBounds();

	// Places the ones card right-aligned with the tens card and 2 px below it; e.g. tens at x 10
	// and width 60, ones width 40, gives x 30.
	Point vCardsTextOrigin = 
	    new Point(tensRect.x + (tensRect.width - onesRect.width), 
		      tensRect.y + (tensRect.height + 2));

	vOnesPlaceCard.setPosition(vCardsTextOrigin);

	// position begin point for drawing text about data in vcard pile

	placeValueBegin = new Point(tensRect.x + (tensRect.width + 10), 
				    tensRect.y + tensRect.height); 


	// buffer is created on first paint

	bufferGraphics = null;
        atStart = true;

    }           /*** end of constructor ***/


    /**
     *  Called from paint: draws current state of sum.
     */
    
    private void drawSums(Graphics g) {
        
        // some values to use initially to establish origin

        g.setFont(supFont);
        FontMetrics metrics = g.getFontMetrics();
        int supSize = metrics.getAscent();
        // Leaves a row above the first addend for the small carry digit.
        int firstOrigin = eqnBegin + supSize + 3;

        // switch to the font for the sum digits

        g.setFont(sumFont);
        metrics = g.getFontMetrics();

        // compute/store coords to use in drawing current digits

        int x = 43;
        // Digits start after the width of a "+ " prefix, so the sign drawn at x + 2 fits to their
        // left.
        int xOrigin = x + 2 + metrics.stringWidth("+ ");
        int vGap = 2;
 	int y1 = firstOrigin + metrics.getAscent() + vGap;
        int y2 = y1 + metrics.getAscent() + vGap;
        // The rule sits just vGap below the second addend's baseline; the total follows one ascent
        // further down.
        int y3 = y2 + vGap;
        int y4 = y3 + metrics.getAscent() + vGap;
        
	// this is string wide for last position

	int wid4 = 4 + metrics.stringWidth("+ 9999");
	
        // Zero values are not drawn, so a cleared addend leaves its row blank.
        if (firstValue > 0)
            drawValue(g, metrics, xOrigin, y1, firstValue);
        if (secondValue > 0) {
            drawValue(g, metrics, xOrigin, y2, secondValue);
            g.drawLine(x, y3, x + wid4, y3);
            g.drawString("+ ", x + 2, y2);
        }

        // Total should be drawn based on what its value is, not which
        // column were working with.
        
        if (currentTotal > 0 || currentPosition > 0) {
            // Drawn once any column has been worked, even while the total is still 0, so padded
            // zeros show.
            drawTotal(g, metrics, xOrigin, y4);
        }

        // finally draw the carry digit, if one is required

	if (carryRequired) {
	    // Only the carry row at firstOrigin is used, in the small font.
	    drawCarry(g, metrics.stringWidth("9"), xOrigin, firstOrigin);
	}
        
        
    }

    private void drawCarry(Graphics g, int digitWidth, int origin, int y) {


        g.setFont(supFont);
        FontMetrics metrics = g.getFontMetrics();

        // place carry digit centered over the current column

        String carry = "1";

        // Measured from the left of the four-digit field: with digit width 10 and currentPosition
        // 1, the carry is centred at origin + 25.
        g.drawString(carry, origin + (3-currentPosition) * digitWidth + digitWidth/2
		     - metrics.stringWidth(carry)/2, y);
    }

    private void drawTotal(Graphics g, FontMetrics metrics, int origin, int y) {
        
        String pTotal = String.valueOf(currentTotal);
        // currentPosition is the minimum digit count: total 7 at position 3 pads to "007".
        int nChars = pTotal.length();
        
        // pad with zeroes if needed

        for (int i = 0; i < currentPosition - nChars; i++)
            pTotal = "0" + pTotal;

        // Right-aligned against the width of "9999"; longer values run left past origin.
        int xBegin = origin + metrics.stringWidth("9999") 
	    - metrics.stringWidth(pTotal);
        g.drawString(pTotal, xBegin, y);

   }

    private void drawValue(Graphics g, FontMetrics metrics, int origin, int y, int value) {
        
        String data = String.valueOf(value);
        int xBegin = origin + metrics.stringWidth("9999") 
	    - metrics.stringWidth(data);
        g.drawString(data, xBegin, y);
    }


    /**
     *  Draw current data in V card "pile": (n)-ten data then ones 
     *  data, if the latter exists.
     */

    private void drawVCardData(Graphics g) {

	int tensData = vTensPlaceCard.getValue();
	int onesData = vOnesPlaceCard.getValue();

	if (eqnFont == null)
	    eqnFont = new Font("sansserif", Font.PLAIN, 36);
	g.setFont(eqnFont);
	int charHgt = g.getFontMetrics().getHeight();

	String data = "";
	// Tens are drawn for any nonzero value, ones only for a positive value.
	if (tensData != 0) {
	    vTensPlaceCard.draw(g);
	    data = data + String.valueOf(tensData) + "-ten ";
	}
	if (onesData > 0) {
	    vOnesPlaceCard.draw(g);
	    data = data + String.valueOf(onesData);
	}

	// draw string to right of "pile" of cards

	g.drawString(data, placeValueBegin.x, placeValueBegin.y);
    }

    /**
     *  Called from paint. Draws instruction text at top left, 
     *  wrapped to the canvas width.
     */

    private void drawInstructions(Graphics g) {

	g.setFont(msgFont);
	FontMetrics metrics = g.getFontMetrics();
	int hgt = metrics.getHeight();

	Dimension dim = getSize();
	StringTokenizer st = new StringTokenizer(instructionText, " ");

	// beginning segment to write

	String sTemp = "";
	// full current line (often +- one token)
	String sTemp2 = "";             

	// line number (starts at 1)

	int line = 1;     	
	while (st.hasMoreTokens()) {
	    String token = st.nextToken() + " ";
	    sTemp = sTemp + token;
	    // Lines wrap 10 px short of each edge; on overflow the previous line is drawn and the new
	    // line starts with the token that did not fit.
	    if (metrics.stringWidth(sTemp) > dim.width - 20) {
		// Baselines fall at whole multiples of the line height, the first one line down.
		g.drawString(sTemp2, 10, line * hgt);
		sTemp = token;
		line++;
	    }
	    sTemp2 = sTemp;
	}
	if (sTemp2.length() >  0)
	    g.drawString(sTemp2, 10, line * hgt);

	// finally draw a line below directions

	Rectangle dims = getBounds();
	// Divider just above the equation area.
	g.drawLine(dims.x, eqnBegin - 1, dims.width, eqnBegin - 1);

    }
    
    /**
     *  Timer interrupt request: determine action based on whether 
     *  a move is done or is ongoing.
     */

    public void handleTimer(boolean done) {
	
	// Timer calls are ignored until cards are shown and the first setVCards call has passed.
	if (!showCards || atStart)
	    return;

	// in a cycle. This isn't done yet.

	if (waitingToBegin) {

	    // set up for card movement

	    if (done) {

		waitingToBegin = false;

		// set start, end points (in coords relative to the buffer)
		// NOTE This is hardwired for the ones place of the V cards.
	
		position.x = vOnesPlaceCard.getPosition().x;
		position.y = vOnesPlaceCard.getPosition().y;

		// Buffer coordinates: its origin is the top-left of the combined card bounds.
		position.x = position.x - imageBounds.x;
		position.y = position.y - imageBounds.y;

		// The ones card travels up to the buffer origin.
		endPoint.x = 0;
		endPoint.y = 0;

		// E.g. a 47 px rise with increment 2 gives 24 ticks and a final step of 47 - 46 = 1; an
		// exact 48 gives 25 ticks and a last step of 2.
		int nIncrements = (position.y - endPoint.y)/increment + 1;
		lastIncrement = position.y - endPoint.y - (nIncrements - 1) * increment;
		if (lastIncrement == 0)
		    lastIncrement = increment;

      		// create timer that will handle movement
		// note we don't need a real index to use timer - it's
		// easy to know what's happening now

		timer = new Timer(1.0, nIncrements);
		timer.addTimerListener(this);

		// locks out input

		work.setBlock(true);
	    }
	} else {
	    if (done) {

		// Final tick moves by all remaining distance, so the card lands exactly at y 0 regardless
		// of rounding.
		redrawCards(getGraphics(), position.y);

		// Pairs with setBlock(true) when the move began, returning input to the user.
		work.setBlock(false);

	    } else {

		// just redraw

		redrawCards(getGraphics(), increment);
	    }
	}

    }

    /**
     *  Note we override paint rather than update. Draws the
     *  instructions, then the cards, the sums or the equation.
     */
    
    public void paint(Graphics g) {
	
	
	// first time image will be null; we need to 
	// create graphics for it then

	if (bufferGraphics == null) {
	    // The buffer is made once, from the union of both card bounds, at first paint; createImage
	    // needs a displayable component.
	    imageBounds.x = vOnesPlaceCard.getBounds().x;
	    imageBounds.y = vOnesPlaceCard.getBounds().y;
	    imageBounds.width = vOnesPlaceCard.getBounds().width;
	    imageBounds.height = vOnesPlaceCard.getBounds().height;

	    // note union takes union with *current* value of bounds
	    imageBounds.add(vTensPlaceCard.getBounds());

	    // compensates for 0 origin
	    imageBounds.width++;
	    imageBounds.height++;

	    buffer = createImage(imageBounds.width, imageBounds.height);

	    bufferGraphics = buffer.getGraphics();
	}

	drawInstructions(g);

	// Only one of these is shown, in this priority: cards, sums, equation.
	if (showCards) {
	    drawVCardData(g);
	} else    if (showSums) {
            drawSums(g);
        } else if (equation != null)  {

	    equation.draw(g, 10, eqnBegin, eqnFont);
	}
    }

    /**
     *  Clears room, then redraws cards 
     */

    private void redrawCards(Graphics g, int increment) {
	
	// Clears the whole buffer so the card's old position leaves no trail.
	bufferGraphics.setColor(getBackground());
	
	Rectangle bounds = 
	    new Rectangle(0, 0, imageBounds.width, imageBounds.height);
	bufferGraphics.fillRect(bounds.x, bounds.y, 
				bounds.width, bounds.height);

	bufferGraphics.setColor(g.getColor());

	// first change position of second card, then redraw

	position.y -= increment;

	// The tens card stays at the buffer origin on every frame; only the ones card moves.
	if (vTensPlaceCard.getValue() > 0 )
	    vTensPlaceCard.draw(bufferGraphics, endPoint);
	if (vOnesPlaceCard.getValue() > 0)
	    vOnesPlaceCard.draw(bufferGraphics, position);

	// should be place where this image is drawn, or we get flicker

	g.drawImage(buffer, imageBounds.x, imageBounds.y, null);
	// Each caller passes a fresh getGraphics(), released here.
	g.dispose();
    }

    /**
     *  Set sum value of first addend for drawing, then repaint 
     *  canvas.
     */

    public void setSum1(int value) {
        
        this.firstValue = value;
        
        repaint();
    }
    
    /**
     *  Set sum for second addend for drawing, then repaint
     *  canvas.
     */
    
    public void setSum2(int value) {
        
        this.secondValue = value;
        repaint();
    }

     /**
     *  Set current total, position and carry state for drawing. 
     *  Sums are drawn directly if at least one digit is present,
     *  otherwise the canvas is repainted.
     */

    public synchronized void setCurrentTotal(int total, int position, boolean carryNeeded) {

        currentTotal = total;
        currentPosition = position;
        carryRequired = carryNeeded;
        
        // only draw if at least one digit

        if (currentPosition > 0) {
            // Drawn straight onto the screen without clearing, so digits already shown remain.
            Graphics g = getGraphics();
            drawSums(g);
            g.dispose();
	} else {
            repaint();
	}
    }

    /**
     *  Sets current state of V cards, then repaints canvas.
     *  If state is not being restored, also sets up a Timer
     *  to control animation.
     */

    public void setVCards(int newValue) {
        
	   // E.g. 37 gives tens 3 and ones 7.
	   vTensPlaceCard.setValue(10, newValue/10);
	   vOnesPlaceCard.setValue(1, newValue % 10);

	// The first call only clears atStart; later calls start a 1.5 second single-tick wait unless
	// the ones digit is 0, stopping any wait still pending.
	if (atStart)
	    atStart = false;
	else if (newValue % 10 != 0) {    

	    // starting a new cycle - stop current timer if any

	    if (waitingToBegin)
		timer.stop();

	    // just waiting at first for a bit

	    timer = new Timer(1.5, 1);
	    timer.addTimerListener(this);
	    waitingToBegin = true;
	}

        repaint();
    }

    /** Sets current instruction text to string, then repaints canvas.
     */

    public void setInstructionText(String text) {

        instructionText = text;
	repaint();
    }

    public void setStart(boolean start) {
	atStart = start;
    }

    public void setWorkspace(Workspace space) {
        work = space;
    }

    /**
     *  Set new value of equation.
     */

    public void setEquation(Equation eqn) {

	equation = eqn;
    }

    /**
     *  Sets y value at which equation begins, based on number of 
     *  message lines.
     */

    public void setEquationBegin(int nLines) {
	// getGraphics needs the canvas to be displayable at this point.
	int charHgt = getGraphics().getFontMetrics(msgFont).getHeight();
	eqnBegin = nLines * charHgt + 4;
    }

    /**
     *  Sets (and clears) variable whether the so-called V cards are 
     *  showing.
     */

    public void setShowCards(boolean show) {

	showCards = show; 

    }
    
    /** 
     *  Sets binary value whether showing current sums. Note we clear
     *  all previous places.
     */
    
    public void setShowSums(boolean show) {
        
        // Switching sums on or off both clear every stored digit and the carry.
        showSums = show;
	firstValue = 0;
	secondValue = 0;
	currentTotal = 0;
	currentPosition = 0;
	carryRequired = false;
    }
}
