package abacus;

import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionListener;

/**
 *  Superclass for all activities in the program. Activities can 
 *  be any of three things:
 *  <ul>
 *    <li>buttons associated with a chooser to pick an equation
 *    <li>a mouse (and button) press associated with a bead
 *    <li>mouse events including mouseDown and mouseUp
 *  </ul>
 */

class Activity extends MouseAdapter implements ActionListener,
MouseMotionListener {
    
    Workspace work;
    
    /* Set >> current state or step number << important in behavior */

    int step;
    
    
    /**
     * The press point, not a bead index; set when the press hits a bead, and null after a press
     * that hits none.
     */
    Point beadChosen = null;

    boolean inDrag = false;
    
    // this blocks interaction with program. It is needed while
    // the computer is moving beads in computing solution; we
    // just ignore input until user is told to do something again
    
    boolean blockInteraction = false;
    
    /**
     * Constructor: sets workspace so activity can interact with it.
     */
    
    Activity(Workspace space) { 
        
        work = space;
	step = 0;
    }
    
    /** 
     *  Handles actionevents - might start something off as
     *  buttons pressed, for instance.  
     */
    
    public void actionPerformed(ActionEvent event) {
               
    }

    
    /**
     *  Checks whether the chosen bead was dragged in the direction
     *  it is allowed to move.
     */
    
    private boolean checkMove(Point p) {
        
        int rowNumber = work.getRow(beadChosen);
        int beadNumber = work.getBeadIdx(beadChosen);
        
	// A negative index means no bead was found at the point, so no move.
	if (rowNumber < 0 || beadNumber < 0)
	    return false;

        int orient = work.getOrientation();
        int delta;
        
        // drag distance along the wire
        
        if (orient == AbacusCanvas.VERTICAL)
            delta = p.y - beadChosen.y;
        else
            delta = p.x - beadChosen.x;
        
        // A picked bead may only be dragged in the positive direction, an unpicked one only in the
        // negative.
        if (work.isPicked(rowNumber, beadNumber) && delta > 0)
	    return true;
	else if (!work.isPicked(rowNumber, beadNumber) && delta < 0)
	    return true;
	else 
	    return false;
    }
       
    /**
     *  Context-specific method to complete message string before printing.
     */
    
    String completeMessage(String message, String arg) {
        
        // Only the first "%" is replaced: "Move % beads" with "3" gives "Move 3 beads"; no "%"
        // returns the message unchanged.
        int argPos = message.indexOf(Instructions.REPLACEMENT_CHAR);
        if (argPos < 0)
            return message;
        
        String prefix = message.substring(0, argPos);
        String suffix = message.substring(argPos + 1);
        
        return prefix + arg + suffix;
    }
    
    /** 
     *  Initializes activity; certainly resets beads and instructions.
     */
    
    public void initialize() {
        
	work.resetBeads();
        work.setInstructions("");
    }
    
    /**
     *  Handles mouse press on bead: marks bead as selected. 
     */
    
    public void mousePressed(MouseEvent event) {
        
        Point pointClicked = event.getPoint();
        
        // Presses are recorded even while interaction is blocked.
        if (work.wasBeadClicked(pointClicked)) 
            beadChosen = pointClicked;
        else
            beadChosen = null;
    }
    
   /**
        *  Requests a move of the dragged bead, or of the bead
        *  at the release point.
        */
       
       public void mouseReleased(MouseEvent event) {
           
           // Returns before inDrag is reset, so a drag flag set earlier survives a blocked
           // release.
           if (blockInteraction)
               return;
           
           if (inDrag) {
           // beadChosen specifies bead being clicked
               
               boolean okToMove = checkMove(event.getPoint());
               
               if (okToMove)
                   moveRequested(beadChosen);
               
            } else {
                // A plain click requests a move at the release point.
                moveRequested(event.getPoint());
            }
            inDrag = false;
   }
       
   /**
        *  This informs the activity that a drag is in progress. 
        */
       
       public void mouseDragged(MouseEvent event) {
           
           if (blockInteraction) 
               return;

           // ensure begun with mousePressed on a bead
           
           if (beadChosen != null)
               inDrag = true;
   }
   
   /**
      *  This is called when something wants to move a bead to
      *  an abacus, based on event point. Many activities won't
      *  have to do anything.
      */
     
     void moveRequested(Point p) {
     }
     
     public void mouseMoved(MouseEvent event) {    
   
     }

    /**
     *  This blocks interaction with the program while the program
     *  itself is moving beads.
     */
    
    public void setBlock(boolean value) {
        blockInteraction = value;
    }
    
    /** 
     * Tells the activity that beads have finished being moved.
     */
    
    void timerDone(int row) {           
    }
}
