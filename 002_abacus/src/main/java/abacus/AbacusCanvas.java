package abacus;

import java.awt.Canvas;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Point;
import java.util.Vector;

/**
 *  Subclass of AWT Canvas used for drawing abacus.
 */

class AbacusCanvas extends Canvas implements BeadContainer, RowContainer {

    /**
     * Matches getOrientation(): false for horizontal yields 0 (VERTICAL), true yields 1
     * (HORIZONTAL).
     */
    public final static int VERTICAL = 0;
    public final static int HORIZONTAL = 1;

    /**
     * Pixels kept free per gap when radialGap is computed in setAbacusSizes, so beads are sized
     * below the bare row spacing.
     */
    private final static int MIN_GAP = 4;	// minimum gap between beads

    private int radius;		// size of beads
    private int beadCount;
    private int rowCount;
    private boolean horizontal;		// orientation of abacus (vertical
    // means horizontal rows, vertical "wires")

    private Color wireColor = Color.black;
    private Color frameColor = Color.gray;
    private Color vFrameColor = Color.orange;

    private Font headerFont;
    private int frameLeft, frameRight, frameTop, frameBottom;
    private int initGap, gap;

    /**
     * Must be set through setWorkspace before addRows, paint or reorientRows run; they call it
     * unchecked.
     */
    private Workspace work = null;  // our owner

    /**
     *  Constructor: builds a canvas 
     */

    AbacusCanvas(Dimension size,
		 int rowCount, int beadCount, boolean horizontal) {

	this.rowCount = rowCount;
	this.beadCount = beadCount;
	this.horizontal = horizontal;

	setBackground(Color.white);
	headerFont = new Font("sansserif", Font.PLAIN, 16);

	// Sizes come from the passed size here; setOrientation later recomputes them from getSize().
	setSize(size);

	setAbacusSizes(size);

    }

    /**
     *  Add rows to abacus. It sets the endpoints for each row and 
     *  creates the row. Note it depends on values (of radius, e.g.) 
     *  set in 'setAbacusSizes'.
     */

    void addRows() {

	Dimension dim = getSize();

	// Get initial starting and ending points

	Point start = getFirstStart(dim, horizontal);
	Point end = getFirstEnd(dim, horizontal);
	
	// loop through rows, creating a new row and updating point 
	// locations

	for (int i = 0; i < rowCount; i++) {
	    // rows in the first half get false, rows in the second half true

	    work.addRow(new Row(this, i, start, end, radius, i >= rowCount/2));

	    // Step both endpoints one gap across the wires; the other coordinate stays pinned to the
	    // frame edge.
	    start = getNextStart(start, dim, horizontal);
	    end = getNextEnd(end, dim, horizontal);
	}
    }

    /**
     *  Separately draws headers. This is rather specific. 
     *  We draw headers for a vertical abacus only, with the
     *  place values 1000, 100, 10, 1.
     */

    private void drawHeadings(Graphics g) {

	// Two bead diameters plus one gap; e.g. radius 10, gap 50 gives 2 * 21 + 50 = 92.
	int labelW = 2 * (2 * radius + 1) + gap;  // wid of label to draw

	g.setFont(headerFont);
	FontMetrics fm = g.getFontMetrics();
	Color stdColor = g.getColor();

	// Draw headers in order: 1000, 100, 10, 1

	drawLabel(g, fm, labelW, initGap - radius, "1000");

	// Labels start 0, 3, 5 and 8 gaps past initGap, each less one radius.
	drawLabel(g, fm, labelW, initGap + 3 * gap - radius, "100");

	drawLabel(g, fm, labelW, initGap + 5 * gap - radius, "10");

	drawLabel(g, fm, labelW, initGap + 8 * gap - radius, "1");

	g.setColor(stdColor);
    }

    /** 
     *  Helper method to draw one central number (of the four
     *  used in drawing headings).
     */

    private void drawLabel(Graphics g, FontMetrics fm, 
			   int wid, int xStart, String label) {

	// size of label to write

	int labW = fm.stringWidth(label);

	// erase any previous string

	g.setColor(Color.white);
	// Clears the band from y = 1 to just above the frame so a redrawn label does not overlap the
	// old one.
	g.fillRect(xStart, 1, wid, frameTop - 2);

	// top line drawn above top of frame

	g.setColor(Color.black);
	// Centred in wid, with its baseline 3 px above the white window so it sits in the frame band.
	g.drawString(label, xStart + (wid - labW)/2, frameTop - 3);
       
    }
    
    public int getBeadCount() {return beadCount;}

    /**
     *  Get the first starting point for rows.
     */

    private Point getFirstStart(Dimension dim, boolean horizontal) {

	Point p = new Point();

	if (horizontal) {
	    p.x = dim.width - frameRight;
	    p.y = frameTop + initGap;
	} else {
	    p.x = frameLeft + initGap;
	    p.y = dim.height -frameBottom;
	}

	return p;
    }

     /**
     *  Get the first ending point for rows. Note the row top is 
     *  at 'initGap' (= gap, essentially) if the "frame" is visible.
     */

    private Point getFirstEnd(Dimension dim, boolean horizontal) {

	Point p = new Point();

	if (horizontal) {
	    p.x = frameLeft;
	    p.y = frameTop + initGap;
	} else {
	    p.x = frameLeft + initGap;
	    p.y = frameTop;
	}

	return p;
    }
    /**
     *  Get the next ending point for rows, based on the 
     *  orientation of the abacus and the 'previous' point.
     */

     private Point getNextEnd(Point prev, Dimension dim, boolean horizontal) {

	Point p = new Point();

	if (horizontal) {
	    p.x = frameLeft;
	    p.y = prev.y + gap;
	} else {
	    p.x = prev.x + gap;
	    p.y = frameTop;
	}

	return p;
    }
    
    /**
     *  Get the next starting point for rows.
     */

   private Point getNextStart(Point prev, Dimension dim, boolean horizontal) {

	Point p = new Point();

	if (horizontal) {
	    p.x = dim.width - frameRight;
	    p.y = prev.y + gap ;
	} else {
	    p.x = prev.x + gap;
	    p.y = dim.height - frameBottom;
	}

	return p;
    }

    /**
     *  Returns abacus orientation: 1 == horizontal, 0 == vertical,
     */

    int getOrientation() {
	return horizontal? HORIZONTAL : VERTICAL;
    }

    public int getRadius() {return radius;}

    public Color getWireColor() {return wireColor;}

    public synchronized void notifyTimerDoneRequestor(int row) {

	work.notifyTimerDoneRequestor(row);
    }

    /**
     *  Draw abacus and add headers if vertical.
     */

    public void paint(Graphics g) {

	Dimension frameSize = getSize();

	Color stdColor = g.getColor();

	// Draw outer frame (background around 'window' we actually draw)

	if (horizontal)
	    g.setColor(frameColor);
	else
	    g.setColor(vFrameColor);	// orange for now!
	// The whole canvas is filled with frame colour first; the white window painted next leaves
	// only the margins in that colour.
	g.fillRect(0, 0, frameSize.width, frameSize.height);

	// Set actual 'window' on top, and then draw beads and rows

	g.setColor(Color.white);
	g.fillRect(frameLeft, frameTop, 
		   frameSize.width - frameLeft - frameRight, 
		   frameSize.height - frameTop - frameBottom);

	// Get the rows and print them in order

	Vector v = work.getRows();

	// Assumes the workspace holds at least rowCount Row objects, in order.
	for (int i = 0; i < rowCount; i++) {
	    ((Row)v.elementAt(i)).draw(g);
	}
	
	g.setColor(stdColor);

	if (!horizontal)
	    drawHeadings(g);
    }

    /**
     *  Two-step process: first, compute new starting and ending
     *  points of rows, based on a new orientation. Only call
     *  on new orientation, so gap, etc, are properly computed.
     *  Then, reorient each row.
     */

    private void reorientRows() {

	Dimension dim = getSize();

	Point start = getFirstStart(dim, horizontal);
	Point end = getFirstEnd(dim, horizontal);
	
	// loop through rows, reorienting each row and updating point 
	// locations

	for (int i = 0; i < rowCount; i++) {
	    // Same split as addRows: with rowCount 5, integer 5/2 is 2, so rows 2, 3 and 4 get true.
	    work.reorientRow(i, start, end, radius, i >= rowCount/2);

	    start = getNextStart(start, dim, horizontal);
	    end = getNextEnd(end, dim, horizontal);
	}
    }

    /**
     *  Set various values for drawing abacus based on
     *  width, height, orientation, etc. Note values will
     *  then apply to each row for drawing.
     *
     *  particular values to set are:
     *   1. _radius (size of beads);
     *   2. _gap (gap between beads);
     *   3. _initGap (gap between side of canvas and first beads).
     */

    private void setAbacusSizes(Dimension dim) {

	// set frame sizes

	int margin = Math.min(dim.height, dim.width)/40;
	// One fortieth of the smaller side; e.g. 400 x 600 gives a 10 px margin on all sides.
	frameRight = margin;
	frameTop = margin;
	frameBottom = margin;
	frameLeft = margin;

	if (horizontal) {

	    // so hgt, wid include frame

	    int hgt = dim.height - frameTop - frameBottom;
	    int wid = dim.width - frameLeft - frameRight;

	    // Length left after (rowCount + 1) minimum gaps, shared among beadCount + 1 slots.
	    int radialGap = (hgt - (rowCount + 1) * MIN_GAP) / (beadCount + 1);

	    // E.g. hgt 380 with 4 rows gives 380 / 5 = 76.
	    gap = hgt/(rowCount + 1);        // gap between rows

	    // Adds half the integer-division remainder: hgt 383, 4 rows gives gap 76, remainder 3,
	    // initGap 77.
	    initGap = gap + (hgt - (rowCount + 1)*gap)/2;  // to top of row 1
	    // Halved, so a bead's diameter is at most the smaller of the two limits.
	    radius = Math.min(radialGap, wid/(2 * beadCount + 1))/2;
	} else {

	    // vertical rows: beads side to side

	    // allow extra room at top for headers

	    frameTop = 20;

	    // so hgt, wid include frame

	    int hgt = dim.height - frameTop - frameBottom;
	    int wid = dim.width - frameLeft - frameRight;

	    int radialGap = (wid - (rowCount + 1) * MIN_GAP) / (beadCount + 1);

	    gap = wid/(rowCount + 1);        // gap between rows

	    initGap = gap + (wid - (rowCount + 1)*gap)/2;  // to first row

	    // radius is smaller of radial gap and half of available
	    // area divided by 2n+1 (since we want gap between bead
	    // and next one (if any)

	    radius = Math.min(radialGap, hgt/(2 * beadCount + 1))/2;
	}
    }

    public synchronized void setBlock(boolean block) {
	work.setBlock(block);
    }

    /**
     *  Reset orienation of abacus, thus requiring abacus sizes 
     *  to be reset accordingly. Note this should only be called 
     *  when there are currently no beads picked.
     */

    void setOrientation(int newOrient) {

	// Any value other than HORIZONTAL selects vertical.
	horizontal = newOrient == HORIZONTAL;

	Dimension dim = getSize();

	// Sizes must be recomputed before reorientRows, whose start and end points read the frame, gap
	// and initGap.
	setAbacusSizes(dim);

	// and now we need to reorient rows

	reorientRows();

    }

    /**
     *  Set workspace that owns this canvas.
     */

    void setWorkspace(Workspace space) {

	work = space;
    }
}
