package abacus;

import java.awt.Container;
import java.awt.Dimension;
import java.awt.Point;
import java.util.Vector;

/**
 * <code>Workspace</code> provides a means for the activities to
 * switch the abacus rows, control panel, and text areas.
 */
class Workspace {

    /*
     * The rows contain the beads.
     */
    Vector rows;

    /*
     * The activities possible in the workspace draw from the abacus rows,
     * text areas, and control panels in the workspace.  The activities
     * use the GUI components as resources to which they can add mouse
     * listeners and update contents.
     */
    private EnteringActivity enterActivity;
    private TenActivity tenActivity;
    private FiveActivity fiveActivity;
    private TradeActivity tradeActivity;
    /**
     * Receives timerDone calls; when null, notifications are dropped.
     */
    private Activity timerDoneRequestor;

    /*
     * The activity manages the abacus, text area, and controller panel.
     */
    private AbacusCanvas abacus;
    private AbacusTextCanvas textArea;
    private ControllerPanel controller;

    /*
     * This container is laid out again when the abacus rises or descends.
     */
    private Container owner;

    /*
     * The activity currently in use.
     */
    private Activity activity = null;
    private int rowCount;
    private int beadCount;
    private boolean blocked;

    /*
     * Change in pixels when orientation changes
     */
    private static final int ORIENTATION_INCREMENT = 80;

    /**
     * Constructor.
     */
    Workspace(Container owner, AbacusCanvas abacus, AbacusTextCanvas textArea, ControllerPanel controller) {
        this.owner = owner;
        this.abacus = abacus;
        this.textArea = textArea;
        this.controller = controller;
        rows = new Vector();
        enterActivity = new EnteringActivity(this);
        tenActivity = new TenActivity(this);
        fiveActivity = new FiveActivity(this);
        tradeActivity = new TradeActivity(this);
        abacus.setWorkspace(this);
        this.textArea.setWorkspace(this);
        this.controller.setWorkspace(this);
        // Rows are added before setActivity because initialize may read them. TradeActivity's
        // orientation change touches rows 2 and 7.
        abacus.addRows();
        setActivity(enterActivity);
        blocked = false;
        timerDoneRequestor = null;
    }

    void addRow(Row row) {
        rows.addElement(row);
    }

    /**
     * Selects 0 entering, 1 ten, 2 five, 3 trade; any other value returns null.
     */
    Activity getActivity(int select) {
        switch (select) {
            case ControllerPanel.TRADE_ACTION:
                return tradeActivity;
            case ControllerPanel.ENTER_ACTION:
                return enterActivity;
            case ControllerPanel.TEN_ACTION:
                return tenActivity;
            case ControllerPanel.FIVE_ACTION:
                return fiveActivity;
        }
        return null;
    }

    int getBeadCount() {
        return (abacus.getBeadCount());
    }

    /**
     * A negative row throws instead of reading. A row at or past the size also throws from
     * Vector.elementAt. Both are IndexOutOfBoundsException, which TradeActivity.moveBeads catches.
     */
    int getBeadIdx(int row, Point loc) throws IndexOutOfBoundsException {
        if (row < 0) {
            throw new IndexOutOfBoundsException();
        }
        return (((Row) rows.elementAt(row)).getBeadIdx(loc));
    }

    /**
     * Returns the bead index from the first row that reports a hit, without saying which row; -1
     * when none does.
     */
    int getBeadIdx(Point loc) {
        Row row;
        int idx;
        int len = rows.size();

        for (int i = 0; i < len; i++) {
            row = (Row) rows.elementAt(i);
            if ((idx = row.getBeadIdx(loc)) >= 0) {
                return (idx);
            }
        }
        return (-1);
    }

    int getOrientation() {
        return abacus.getOrientation();
    }

    /**
     * Index of the first row containing the point, or -1.
     */
    int getRow(Point loc) {
        Row row;
        int len = rows.size();

        for (int i = 0; i < len; i++) {
            row = (Row) rows.elementAt(i);
            if (row.contains(loc)) {
                return i;
            }
        }
        return (-1);
    }

    /**
     * The live vector, not a copy; changes made through it affect the workspace.
     */
    Vector getRows() {
        return rows;
    }

    /**
     * Get the sum of the bead values of all rows.
     *
     * @return int value of beads in all rows
     */
    public int getValue() {
        int sum = 0;
        for (int i = 0; i < rows.size(); i++) {
            sum += ((Row) rows.elementAt(i)).getValue();
        }
        return sum;
    }

    /**
     * Get the value of the beads in the specified row.
     *
     * @return int value of beads in specified row
     */
    public int getValue(int row) {
        return ((Row) rows.elementAt(row)).getValue();
    }

    boolean isPicked(int row, int beadIdx) {
        return (((Row) rows.elementAt(row)).onPickedSide(beadIdx));
    }

    /**
     * Repaints after every move.
     */
    void moveBeads(int row, int value) {
        ((Row) rows.elementAt(row)).moveBeads(value);
        abacus.repaint();
    }

    void notifyTimerDoneRequestor(int row) {
        if (timerDoneRequestor != null) {
            timerDoneRequestor.timerDone(row);
        }
    }

    void reorientRow(int row, Point start, Point end,
                     int radius, boolean rev) {
        ((Row) rows.elementAt(row)).reorientRow(start, end,
                radius, rev);
    }

    /**
     * Also clears the five-separation on every row.
     */
    void resetBeads() {
        Row row;
        for (int i = 0; i < rows.size(); i++) {
            row = (Row) rows.elementAt(i);
            row.resetBeads();
            row.setSeparateFives(false);
        }
        abacus.repaint();
    }

    void separateFives(int i) {
        ((Row) rows.elementAt(i)).setSeparateFives(true);
        abacus.repaint();
    }

    /**
     * Set the local activity variable and make adjustments to the
     * components in the workspace.
     */
    void setActivity(Activity activity) {
        // The previous activity is detached so that only one activity receives mouse and
        // controller events.
        if (this.activity != null) {
            abacus.removeMouseListener(this.activity);
            abacus.removeMouseMotionListener(this.activity);
            controller.removeActionListener(this.activity);
        }
        this.activity = activity;
        abacus.addMouseListener(this.activity);
        abacus.addMouseMotionListener(this.activity);
        controller.addActionListener(this.activity);
        // Initialize runs after the listeners are attached. A null activity fails here.
        this.activity.initialize();
        textArea.repaint();
    }

    void setBlock(boolean newBlock) {
        // An unchanged state is not propagated again.
        if (blocked == newBlock) {
            return;
        }
        if (activity != null) {
            activity.setBlock(newBlock);
        }
        if (controller != null) {
            controller.setBlock(newBlock);
        }
        blocked = newBlock;
    }

    void setCurrentTotal(int value, int numColumn, boolean carry) {
        textArea.setCurrentTotal(value, numColumn, carry);
    }

    void setEquation(Equation eqn) {
        textArea.setEquation(eqn);
        textArea.repaint();
    }

    void setEquationBegin(int nLines) {
        textArea.setEquationBegin(nLines);
    }

    void setGo(boolean state) {
        controller.setGo(state);
    }

    void setGoLabel(String label) {
        controller.setGoLabel(label);
    }

    void setInstructions(String instruction) {
        textArea.setInstructionText(instruction);
    }

    void setOrientation(int newOrientation) {
        int oldOrientation = abacus.getOrientation();
        if (oldOrientation == newOrientation) {
            return;
        }
        // Leaving horizontal grows the abacus by 80 pixels and shrinks the text area by the
        // same amount; the other way reverses both, so the combined height is unchanged.
        int increment = (oldOrientation == AbacusCanvas.HORIZONTAL) ?
                ORIENTATION_INCREMENT : -ORIENTATION_INCREMENT;
        Dimension oldSize = abacus.getSize();
        abacus.setSize(oldSize.width, oldSize.height + increment);
        oldSize = textArea.getSize();
        textArea.setSize(oldSize.width, oldSize.height - increment);
        // Layout runs after both sizes change.
        owner.layout();
        // Rows 2 and 7 are out of play when vertical and in play otherwise, which requires at
        // least eight rows.
        abacus.setOrientation(newOrientation);
        ((Row) rows.elementAt(2)).setOutOfPlay(newOrientation == AbacusCanvas.VERTICAL);
        ((Row) rows.elementAt(7)).setOutOfPlay(newOrientation == AbacusCanvas.VERTICAL);
        abacus.repaint();
        textArea.repaint();
    }

    void setShowCards(boolean show) {
        textArea.setShowCards(show);
    }

    void setStart(boolean start) {
        textArea.setStart(start);
    }

    void setShowSums(boolean show) {
        textArea.setShowSums(show);
    }

    void setSum1(int sum) {
        textArea.setSum1(sum);
    }

    void setSum2(int sum) {
        textArea.setSum2(sum);
    }

    void setTimerDoneRequestor(Activity requestor) {
        timerDoneRequestor = requestor;
    }

    void setVCards(int newValue) {
        textArea.setVCards(newValue);
    }

    /**
     * Unlike moveBeads, no repaint is requested here.
     */
    void shiftBeads(int row, int beadIdx) {
        ((Row) rows.elementAt(row)).shiftBeads(beadIdx);
    }

    /**
     * Stops at the first row that accepts the shift.
     */
    void shiftBeads(Point loc) {
        Row row;
        int len = rows.size();
        for (int i = 0; i < len; i++) {
            row = (Row) rows.elementAt(i);
            if (row.shiftBeads(loc)) return;
        }
    }

    /**
     * Same test as getRow returning 0 or more.
     */
    boolean wasBeadClicked(Point loc) {
        Row row;
        int len = rows.size();
        for (int i = 0; i < len; i++) {
            row = (Row) rows.elementAt(i);
            if (row.contains(loc)) {
                return (true);
            }
        }
        return (false);
    }

}
