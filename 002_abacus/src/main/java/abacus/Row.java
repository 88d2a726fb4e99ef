package abacus;

import graphT.Timer;
import graphT.TimerListener;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.Vector;

/************************************************************************
 * This class defines a single row of beads.
 ************************************************************************/

class Row implements BeadContainer, TimerListener {

	private Vector beads;
	private RowContainer owner;
	private int rowNumber;
	private Point start;
	private Point end;
	private int beadRadius;
	private boolean separateFives;
	private Point offset;
	private Point nullOffset = new Point(0,0);
	private Point halfPoint;
	private int pickedCount;
	int startIdx, endIdx;
	private Point position = new Point();
	private Point increment = new Point();
	private Point lastIncrement = new Point();
	private Point endPoint = new Point();
	Image buffer;
	Graphics bufferGraphics;
	Point animateBeadOffset = new Point();
	private int chosenIdx;
	private Timer timer = null;

	/************************************************************************
	 * Constructor.
	 ************************************************************************/

	Row(RowContainer r, int rn, Point s, Point e, int rad, boolean rev) {
		owner = r;
		rowNumber = rn;
		start = s;
		end = e;
		beadRadius = rad;
		beads = new Vector(owner.getBeadCount());

		// create beads

		Point np = getFirstBeadPosition();
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			Color nc = Color.yellow;
			// count/2 beads, rounded down, are blue: the low indices when rev is set, the high
			// ones otherwise. With 9 beads, 4 are blue.
			if (rev) {
				if (i < owner.getBeadCount()/2) {
					nc = Color.blue;
				}
			} else {
				if (i >= owner.getBeadCount()/2) {
					nc = Color.blue;
				}
			}
			beads.addElement(new Bead(this, np, nc));
			np = getNextBeadPosition(np, 1);
			// A null value tells draw() to create the off-screen buffer.
			bufferGraphics = null;
		}

		// set half point, separate fives flag and offset variables

		halfPoint = new Point((start.x + end.x)/2, (start.y + end.y)/2);
		separateFives = false;
		offset = new Point(2*beadRadius, 0);
		pickedCount = 0;
	}

	/************************************************************************
	 * This method returns true if the point supplied is on this row.
	 ************************************************************************/

	boolean contains(Point p) {
		// A point is on the row only when it hits a bead; the wire alone does not count.
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			if (((Bead) beads.elementAt(i)).isChosen(p)) {
				return true;
			}
		}
		return false;
	}

	/************************************************************************
	 * This method draws the row and all its beads.
	 ************************************************************************/

	public void draw(Graphics g) {
		// A null bufferGraphics means the buffer must be built at the size of the row bounds.
		if (bufferGraphics == null) {
			Rectangle r = getBounds();
			buffer = owner.createImage(r.width, r.height);
			bufferGraphics = buffer.getGraphics();
			if (start.x == end.x) {
				// This offset is used when beads are painted into the buffer, which is drawn at
				// the corner of the bounds rather than at the panel origin.
				animateBeadOffset.x = owner.getRadius() - start.x + 1;
				animateBeadOffset.y = -2*owner.getRadius() - 4;
			} else {
				animateBeadOffset.x = -owner.getRadius() + 4;
				animateBeadOffset.y = owner.getRadius() - start.y + 1;
			}
		}
		Color cc = g.getColor();
		g.setColor(owner.getWireColor());
		g.drawLine(start.x, start.y, end.x, end.y);
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			Bead b = (Bead) beads.elementAt(i);
			b.draw(g, getOffset(i));
		}
		g.setColor(cc);
	}

	/************************************************************************
	 * This method returns the index of the bead a given point is on.
	 ************************************************************************/

	int getBeadIdx(Point p) {
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			Bead b = (Bead) beads.elementAt(i);
			if (b.isChosen(p)) {
				return i;
			}
		}
		// Returns -1 when no bead is hit.
		return -1;
	}

	/************************************************************************
	 * This method returns the bounds of this row.
	 ************************************************************************/

	synchronized Rectangle getBounds() {
		Rectangle r = new Rectangle();
		// Equal x at both ends marks a vertical row; anything else is treated as horizontal. With
		// radius 10 a vertical row is 23 pixels wide.
		if (start.x == end.x) {
			r.x = start.x - beadRadius - 1;
			r.width = 2*beadRadius + 3;
			r.y = Math.min(start.y, end.y);
			r.height = Math.abs(end.y - start.y);
		} else {
			r.y = start.y - beadRadius - 1;
			r.height = 2*beadRadius + 2;
			r.x = Math.min(start.x, end.x);
			r.width = Math.abs(end.x - start.x);
		}
		return r;
	}

	/************************************************************************
	 * This method returns the starting position for drawing the first bead.
	 ************************************************************************/

	private Point getFirstBeadPosition() {
		if (start.x == end.x) {
			return new Point(start.x, start.y - (beadRadius + 1));
		} else {
			return new Point(start.x - (beadRadius + 1), start.y);
		}
	}

	/************************************************************************
	 * This method returns the starting position for drawing the last bead.
	 ************************************************************************/

	private Point getLastBeadPosition() {
		if (start.x == end.x) {
			return new Point(end.x, end.y + (beadRadius + 1));
		} else {
			return new Point(end.x + (beadRadius + 1), start.y);
		}
	}

	/************************************************************************
	 * This method returns the starting position for the next bead.
	 ************************************************************************/

	private Point getNextBeadPosition(Point p, int n) {
		// Changes p in place and returns it. Beads are spaced 2*radius+1 apart toward smaller
		// coordinates, so with radius 10 each bead sits 21 pixels before the previous one; a
		// negative n steps back toward start.
		if (start.x == end.x) {
			p.y -= n*(2*beadRadius + 1);
		} else {
			p.x -= n*(2*beadRadius + 1);
		}
		return p;
	}

	/************************************************************************
	 * This method returns the offset for the bead indicated.
	 ************************************************************************/

	private Point getOffset(int n) {
		// Only indices below 5 can be set aside, and only while they are on the picked side and
		// the flag is on. The offset is 2*radius in x whatever the orientation.
		if (separateFives && n < 5 && onPickedSide(n)) {
			return offset;
		} else {
			return nullOffset;
		}
	}

	/************************************************************************
	 * This method returns the bead radius.
	 ************************************************************************/

	public synchronized int getRadius() {
		return beadRadius;
	}

	/************************************************************************
	 * This method returns the value of this row.
	 ************************************************************************/

	public int getValue() {
		// slideBeads updates this count when an animation starts, not when it ends.
		return pickedCount;
	}

	/************************************************************************
	 * This method performs the animation timer actions.
	 ************************************************************************/

	public synchronized void handleTimer(boolean done) {

		// we are either moving, or finished it all

		if (done) {

			// put beads into final position

			redraw(owner.getGraphics(), lastIncrement);
			// On the last tick the final partial step is drawn, then positions are set exactly:
			// the chosen bead goes to endPoint and the others are packed one slot apart from it.
			Bead b = (Bead) beads.elementAt(chosenIdx);
			b.setPosition(endPoint);
			// startIdx equals the chosen bead for slides toward the picked end (and when only one
			// bead moves), so the other movers lie after it; otherwise they lie before it. Each
			// bead is placed from its already placed neighbour, so both loops must run outward
			// from the chosen bead.
			if (startIdx == chosenIdx) {
				for (int i = startIdx; i < endIdx; ++i) {
					Bead bb = (Bead) beads.elementAt(i);
					Point p = bb.getPosition();
					// A copy is needed because getNextBeadPosition changes its argument in place.
					Point np = new Point(p.x, p.y);
					bb = (Bead) beads.elementAt(i+1);
					bb.setPosition(getNextBeadPosition(np, 1));
				}
			} else {
				for (int i = endIdx; i > startIdx; --i) {
					Bead bb = (Bead) beads.elementAt(i);
					Point p = bb.getPosition();
					Point np = new Point(p.x, p.y);
					bb = (Bead) beads.elementAt(i-1);
					bb.setPosition(getNextBeadPosition(np, -1));
				}
			}
			// A zero increment repaints the final positions without moving them.
			redraw(owner.getGraphics(), new Point(0,0));
			owner.notifyTimerDoneRequestor(rowNumber);
			if (timer != null) {
				timer = null;
			}
			// Interaction is released only after the final positions are set and the owner has
			// been notified.
			owner.setBlock(false);

		// we are still moving

		} else {
			redraw(owner.getGraphics(), increment);
		}
	}

	/************************************************************************
	 * This method moves beads in the row.  If the row changes from one
	 * side to all the other side then all the beads will move.
	 ************************************************************************/

	void moveBeads(int val) {
		// val is the wanted picked count, and picked beads sit at the high-index end. With too
		// many picked, the bead at count-val-1 slides back and takes the lower picked ones with
		// it; with too few, the bead at count-val slides across; with val picked nothing moves.
		// With 10 beads, 7 picked and val 3, slideBeads(6, 1) leaves beads 7 to 9 picked.
		if (pickedCount - val > 0) {
			slideBeads(owner.getBeadCount() - val - 1, 1);
		} else if (pickedCount - val < 0) {
			slideBeads(owner.getBeadCount() - val, -1);
		}
	}

	/************************************************************************
	 * This method returns true if the specified bead is picked.
	 ************************************************************************/

	boolean onPickedSide(int n) {
		Bead b = (Bead) beads.elementAt(n);
		Point p = b.getPosition();
		// A bead is picked when its position is before the row midpoint. Along a row one
		// coordinate always equals the midpoint's, so only the other coordinate decides.
		return (p.x < halfPoint.x || p.y < halfPoint.y);
	}

	/************************************************************************
	 * This method redraws the row.
	 ************************************************************************/

	private void redraw(Graphics g, Point inc) {
		// This needs the buffer made by draw(). Each frame is composed off-screen and copied with
		// one drawImage, clipped to the row bounds.
		Graphics bg = bufferGraphics;
		Rectangle r = getBounds();
		synchronized (bg) {
			bg.setColor(owner.getBackground());
			bg.fillRect(0, 0, r.width, r.height);
			bg.setColor(owner.getWireColor());
			bg.drawLine(start.x - r.x, start.y - r.y, end.x - r.x,
					end.y - r.y);
			int max = owner.getBeadCount();
			for (int i = 0; i < max; ++i) {
				Bead b = (Bead) beads.elementAt(i);
				// Only beads in startIdx..endIdx advance; the others are repainted where they are.
				if (i >= startIdx && i <= endIdx) {
					b.updatePosition(inc);
				}
				b.draw(bg, animateBeadOffset);
			}
		}
		synchronized (g) {
			g.setClip(r);
			g.drawImage(buffer, r.x, r.y, r.width, r.height, null);
		}
		// Each caller passes a fresh getGraphics(), released here.
		g.dispose();
	}

	/************************************************************************
	 * This method reorients a row.
	 ************************************************************************/

	void reorientRow(Point s, Point e, int rad, boolean rev) {
		start = s;
		end = e;
		beadRadius = rad;
		Point np = getFirstBeadPosition();
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			Color nc = Color.yellow;
			Bead b = (Bead) beads.elementAt(i);
			if (rev) {
				if (i < owner.getBeadCount()/2) {
					nc = Color.blue;
				}
			} else {
				if (i >= owner.getBeadCount()/2) {
					nc = Color.blue;
				}
			}
			b.setPosition(np);
			b.setColor(nc);
			np = getNextBeadPosition(np, 1);
		}
		halfPoint = new Point((start.x + end.x)/2, (start.y + end.y)/2);
		separateFives = false;
		offset = new Point(2*beadRadius, 0);
		// The buffer is dropped so the next draw() rebuilds it for the new bounds. Before the
		// first draw() there is no buffer to drop.
		if (bufferGraphics == null)
			return;
		bufferGraphics.dispose();
		bufferGraphics = null;
		buffer.flush();
	}

	/************************************************************************
	 * This method resets the beads.
	 ************************************************************************/

	public void resetBeads() {
		Point p = getFirstBeadPosition();
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			Bead b = (Bead) beads.elementAt(i);
			b.setPosition(p);
			p = getNextBeadPosition(p, 1);
		}
		pickedCount = 0;
	}

	/************************************************************************
	 * This method sets all the beads in the row to be in play or out of play
	 ************************************************************************/

	void setOutOfPlay(boolean outOfPlay) {
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			Bead b = (Bead) beads.elementAt(i);
			b.setOutOfPlay(outOfPlay);
		}
	}

	/************************************************************************
	 * This method sets the separate fives flag.
	 ************************************************************************/

	void setSeparateFives(boolean sf) {
		separateFives = sf;
	}

	/************************************************************************
	 * This method causes the beads to be moved.  The parameter specifies
	 * which bead was selected.
	 ************************************************************************/

	public boolean shiftBeads(int n) {
		Bead b = (Bead) beads.elementAt(n);
		return shiftBeads(b.getPosition());
	}

	/************************************************************************
	 * This method causes the beads to be moved.  The parameter specifies
	 * any point on the row.
	 ************************************************************************/

	public boolean shiftBeads(Point p) {
		for (int i = 0; i < owner.getBeadCount(); ++i) {
			Bead b = (Bead) beads.elementAt(i);
			if (b.isChosen(p)) {
				// A hit on the half with the larger coordinate slides toward the picked side; any
				// other hit slides back.
				if (start.x == end.x && p.y > (start.y + end.y)/2) {
					slideBeads(i, -1);
				} else if (start.y == end.y && p.x > (start.x + end.x)/2) {
					slideBeads(i, -1);
				} else {
					slideBeads(i, 1);
				}
				return true;
			}
		}
		// Returns false when p hits no bead, and nothing moves.
		return false;
	}

	/************************************************************************
	 * This method slides beads to the left or right, up or down.
	 ************************************************************************/

	private void slideBeads(int whichBead, int side) {
		// Starts one slide animation. With side < 1, bead whichBead and every unpicked bead after
		// it move toward the picked end; otherwise bead whichBead and every picked bead before it
		// move back toward start. pickedCount changes here, before any frame is drawn, so getValue
		// already reports the target.
		Bead b = (Bead) beads.elementAt(whichBead);

		// if we are sliding to the bottom

		if (side < 1) {
			int n = owner.getBeadCount();
			endPoint = getLastBeadPosition();
			// endIdx ends as the highest unpicked index at or after whichBead, and pickedCount
			// grows by one for each unpicked bead.
			endIdx = 0;
			while (n > whichBead) {
				if (!onPickedSide(n - 1)) {
					if (n - 1 > endIdx) {
						endIdx = n - 1;
					}
					++pickedCount;
				}
				--n;
			}
			startIdx = whichBead;
			position.x = b.getPosition().x;
			position.y = b.getPosition().y;
			if (start.x == end.x) {
				// After the loop n equals whichBead, so the chosen bead stops (count - whichBead -
				// 1) slots back from the last position, leaving room for the beads after it. With
				// 10 beads, whichBead 6 and radius 10 that is 3*21 = 63 pixels.
				endPoint.y += ((owner.getBeadCount() - n - 1)*
						(2*beadRadius + 1));
				increment.x = 0;
				increment.y = -5;
			} else {
				endPoint.x += ((owner.getBeadCount() - n - 1)*
						(2*beadRadius + 1));
				increment.y = 0;
				increment.x = -5;
			}

		// we are sliding to the top

		} else {
			int n = 0;
			endPoint = getFirstBeadPosition();
			// Starts past the last index, so if no bead up to whichBead is picked then startIdx >
			// endIdx and redraw advances no bead.
			startIdx = owner.getBeadCount();
			while (n <= whichBead) {
				if (onPickedSide(n)) {
					if (n < startIdx) {
						startIdx = n;
					}
					--pickedCount;
				}
				++n;
			}
			endIdx = whichBead;
			position.x = b.getPosition().x;
			position.y = b.getPosition().y;
			if (start.x == end.x) {
				// The chosen bead lands in slot whichBead counted from the first position.
				endPoint.y -= (whichBead)*(2*beadRadius + 1);
				increment.x = 0;
				increment.y = 5;
			} else {
				endPoint.x -= (whichBead)*(2*beadRadius + 1);
				increment.y = 0;
				increment.x = 5;
			}
		}

		// block interaction and start animation timer

		owner.setBlock(true);
		int loops; 
		if (start.x == end.x) {
			// Whole steps of 5 pixels plus a remainder for the final frame. Integer division
			// truncates toward zero, so a distance of 63 gives 12 loops and a last step of 3, and
			// -63 with step -5 gives 12 and -3.
			loops = (endPoint.y - position.y)/increment.y;
			lastIncrement.x = 0;
			lastIncrement.y = endPoint.y - position.y - loops*increment.y;
			if (lastIncrement.y == 0) {
				lastIncrement.y = increment.y;
			}
		} else {
			loops = (endPoint.x - position.x)/increment.x;
			lastIncrement.x = endPoint.x - position.x - loops*increment.x;
			lastIncrement.y = 0;
		}
		// This tells handleTimer which bead to set to endPoint.
		chosenIdx = whichBead;
		timer = new Timer(0.4, loops);
		timer.addTimerListener(this);
	}
}
