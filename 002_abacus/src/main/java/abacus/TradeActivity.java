/*
 * Guides a two-number addition on an abacus whose places are each held by two rows. The user
 * clicks beads to set a first addend, presses the button, adds a second addend onto the same beads
 * and presses again. Then the code resolves carries one place at a time. A place is the sum of its
 * two rows, so it can hold more than nine until it carries. The step counter sends clicks through
 * the range checks in moveRequested and button presses through actionPerformed, while reportValue
 * records both sums. The carry pass runs through determineMovesRequired and resumes through
 * timerDone once Workspace reports that the watched row has finished.
 */
package abacus;

import java.awt.Point;
import java.awt.event.ActionEvent;

import utils.TimeDelay;

class TradeActivity extends Activity {

    Equation eqn;
    /**
     * The total after step 0. Step 1 reads its digits for the per-place checks and shows 9999
     * minus it as the limit.
     */
    private int firstSum;
    /**
     * The amount added in step 1, taken as the current total minus firstSum.
     */
    private int secondSum;

    /**
     * The place the carry pass handles next (1, 10, 100, 1000). processStep1 sets it to 1, and
     * each case advances it before acting.
     */
    private int currentPlace;

    /**
     * The left row of the place that just carried. Only a timer report for this row continues the
     * pass.
     */
    int rowToWatch = 0;

    /**
     * Constructor
     */
    TradeActivity(Workspace workspace) {
        super(workspace);
    }

    public void initialize() {
        super.initialize();
        eqn = new Equation();
        // Vertical orientation takes rows 2 and 7 out of play, leaving only the paired rows.
        if (work.getOrientation() == AbacusCanvas.HORIZONTAL) {
            work.setOrientation(AbacusCanvas.VERTICAL);
        }
        work.setEquationBegin(1);
        work.setInstructions(Instructions.TRADE_TEXT[0]
        );
        work.setEquation(null);
        work.setGoLabel("     PLUS     ");
        work.setGo(false);
        work.setShowSums(true);
        work.setShowCards(false);
        // Resetting step makes a re-entered activity start again at the first addend.
        firstSum = secondSum = step = 0;
    }

    /**
     * Presses move step from 0 to 1 to 2, and a press in step 2 does nothing. In steps 0 and 1 a
     * press is ignored while the abacus reads zero.
     */
    public void actionPerformed(ActionEvent evt) {
        super.actionPerformed(evt);
        if (step == 0) {
            if (getValue() == 0) {
                return;
            }
            processStep0();
        } else if (step == 1) {
            if (getValue() == 0) {
                return;
            }
            processStep1();
        }
    }

    /**
     * Each place adds its two rows (ones are rows 8 and 9), so it may exceed 9 before carrying.
     * Rows 2 and 7 are never counted.
     */
    private int getOnesPlace() {
        return (work.getValue(8) + work.getValue(9));
    }

    private int getTensPlace() {
        return (work.getValue(5) + work.getValue(6));
    }

    private int getHundredsPlace() {
        return (work.getValue(3) + work.getValue(4));
    }

    private int getThousandsPlace() {
        return (work.getValue(0) + work.getValue(1));
    }

    /**
     * Rows 0 and 1 map to thousands, 3 and 4 to hundreds, 5 and 6 to tens, and every other row
     * falls through to ones.
     */
    private int getPlace(int row) {
        if (row < 2) {
            return 1000;
        }
        if ((row == 3) || (row == 4)) {
            return 100;
        }
        if ((row == 5) || (row == 6)) {
            return 10;
        }
        return 1;
    }

    /**
     * Extracts one digit, for example value 1234 and place 10 give 123 % 10 = 3.
     */
    private int getPlaceValue(int value, int place) {
        return ((value / place) % 10);
    }

    /**
     * Gives the pair's value after a click on beadIdx. A left row (0, 3, 5, 8) gives 19 -
     * 2*beadIdx and a right row gives 20 - 2*beadIdx, so bead 7 gives 5 on the left and 6 on the
     * right.
     */
    private int getRowsValue(int row, int beadIdx) {
        if ((row == 0) || (row == 3) || (row == 5) || (row == 8)) {
            return 19 - 2 * beadIdx;
        }
        return 20 - 2 * beadIdx;
    }

    /**
     * Predicts the whole total if the click were applied. The other three places are kept as they
     * are, and the clicked place takes the getRowsValue formula. For example, with ones at 4 and
     * the rest zero, clicking row 6 bead 8 gives 10*4 + 4 = 44.
     */
    private int getTentativeValue(int row, int beadIdx) {
        int value = 0;
        switch (getPlace(row)) {
            case 1000:
                value = 100 * getHundredsPlace() + 10 * getTensPlace() + getOnesPlace();
                if (row == 0) {
                    value += (10 - beadIdx + (10 - beadIdx - 1)) * 1000;
                } else {
                    value += (2 * (10 - beadIdx)) * 1000;
                }
                break;
            case 100:
                value = 1000 * getThousandsPlace() + 10 * getTensPlace() + getOnesPlace();
                if (row == 3) {
                    value += (10 - beadIdx + (10 - beadIdx - 1)) * 100;
                } else {
                    value += (2 * (10 - beadIdx)) * 100;
                }
                break;
            case 10:
                value = 1000 * getThousandsPlace() + 100 * getHundredsPlace() + getOnesPlace();
                if (row == 5) {
                    value += (10 - beadIdx + (10 - beadIdx - 1)) * 10;
                } else
                    value += (2 * (10 - beadIdx)) * 10;
                break;
            case 1:
                value = 1000 * getThousandsPlace() + 100 * getHundredsPlace() + 10 * getTensPlace();
                if (row == 8) {
                    value += (10 - beadIdx + (10 - beadIdx - 1));
                } else {
                    value += 2 * (10 - beadIdx);
                }
                break;
        }
        return value;
    }

    /**
     * Uses positional weights, so a place above 9 spills into the next digit: tens 12 and ones 3
     * give 123.
     */
    private int getValue() {
        return (1000 * getThousandsPlace()
                + 100 * getHundredsPlace()
                + 10 * getTensPlace()
                + getOnesPlace());
    }

    /**
     * Only rows 0, 1, 3, 4, 5, 6, 8 and 9 move beads. The button is enabled only for a positive
     * total, matching the zero check in actionPerformed.
     */
    private void moveBeads(int row, Point loc) {
        try {
            if (row == 8) {
                moveLeftRow(8, work.getBeadIdx(8, loc));
            } else if (row == 9) {
                moveRightRow(9, work.getBeadIdx(9, loc));
            }
            if (row == 5) {
                moveLeftRow(5, work.getBeadIdx(5, loc));
            } else if (row == 6) {
                moveRightRow(6, work.getBeadIdx(6, loc));
            }
            if (row == 3) {
                moveLeftRow(3, work.getBeadIdx(3, loc));
            } else if (row == 4) {
                moveRightRow(4, work.getBeadIdx(4, loc));
            }
            if (row == 0) {
                moveLeftRow(0, work.getBeadIdx(0, loc));
            } else if (row == 1) {
                moveRightRow(1, work.getBeadIdx(1, loc));
            }
            if (getValue() > 0) {
                work.setGo(true);
            } else {
                work.setGo(false);
            }

        } catch (IndexOutOfBoundsException e) {
        }
    }

    /**
     * A left-row bead moves together with a bead in row+1. If the bead is on the picked side, the
     * right bead at the same index follows when it is picked too. Otherwise the right bead one
     * index further follows when it exists and is not picked. That offset is why left rows yield
     * odd values in getRowsValue.
     */
    private void moveLeftRow(int row, int beadIdx) {
        if (work.isPicked(row, beadIdx)) {
            work.shiftBeads(row, beadIdx);
            if (work.isPicked(row + 1, beadIdx)) {
                work.shiftBeads(row + 1, beadIdx);
            }
        } else {
            work.shiftBeads(row, beadIdx);
            if ((beadIdx < work.getBeadCount() - 1) && !work.isPicked(row + 1, beadIdx + 1)) {
                work.shiftBeads(row + 1, beadIdx + 1);
            }
        }
    }

    /**
     * This mirrors moveRightRow in reverse. Returning a bead pairs it with left bead beadIdx-1,
     * and picking pairs it with left bead beadIdx.
     */
    private void moveRightRow(int row, int beadIdx) {
        if (work.isPicked(row, beadIdx)) {
            work.shiftBeads(row, beadIdx);
            if ((beadIdx > 0) && work.isPicked(row - 1, beadIdx - 1)) {
                work.shiftBeads(row - 1, beadIdx - 1);
            }
        } else {
            work.shiftBeads(row, beadIdx);
            if (!work.isPicked(row - 1, beadIdx)) {
                work.shiftBeads(row - 1, beadIdx);
            }
        }
    }

    synchronized void moveRequested(Point loc) {
        int row = work.getRow(loc);
        if (row < 0) {
            return;
        }
        int beadIdx = work.getBeadIdx(row, loc);
        if (step == 0) {
            int place = getPlace(row);
            work.setInstructions(Instructions.TRADE_TEXT[0]);
            // The step 0 thresholds follow from getRowsValue. Left rows below bead 5 would give 11
            // or more and right rows below bead 6 would give 10 or more. Row 1 needs bead 8 or
            // higher (at most 4) and row 0 bead 7 or higher (at most 5).
            if ((row == 8 || row == 5 || row == 3) && beadIdx <= 4) {
                reportError(place);
                return;
            }
            if ((row == 9 || row == 6 || row == 4) && beadIdx <= 5) {
                reportError(place);
                return;
            }
            if (row == 1 && beadIdx <= 7) {
                reportError(place);
                return;
            }
            if (row == 0 && beadIdx <= 6) {
                reportError(place);
                return;
            } else if (getTentativeValue(row, beadIdx) > 5000) {
                work.setInstructions(completeMessage
                        (Instructions.TOO_BIG, "5000")
                );
                return;
            }
            moveBeads(row, loc);
            reportValue();
        } else if (step == 1) {
            int place = getPlace(row);
            int placeValue = getPlaceValue(firstSum, place);
            int rowsValue = getRowsValue(row, beadIdx);
            // Gives how much the click adds at this place. With firstSum 1234, row 5 bead 4 gives
            // 11 - 3 = 8, so it is accepted and tens becomes 11 for later carrying. Bead 3 gives
            // 13 - 3 = 10 and is rejected below.
            int value = rowsValue - placeValue;
            String limit = String.valueOf(9999 - firstSum);
            work.setInstructions(completeMessage(Instructions.TRADE_TEXT[1], limit));
            // Zero or less means the pair would not rise above the first addend's digit, so beads
            // would be taken away.
            if (value <= 0) {
                work.setInstructions(Instructions.CANT_SUBTRACT);
                return;
            }
            // For thousands, the whole pair is checked rather than the added amount, because the
            // carry pass never carries out of thousands.
            if (place == 1000 && rowsValue > 9) {
                work.setInstructions(completeMessage(Instructions.CANT_ADD,
                        "1000")
                );
                return;
            }
            if ((place < 1000) && (value > 9)) {
                work.setInstructions(completeMessage(Instructions.TOO_MANY_BEADS_ERROR,
                        String.valueOf(place))
                );
                return;
            }
            if (getTentativeValue(row, beadIdx) > 9999) {
                work.setInstructions(completeMessage(Instructions.TOO_BIG, limit));
                return;
            }
            moveBeads(row, loc);
            reportValue();
        }
    }

    private void determineMovesRequired() {
        int value;
        int totalSum = firstSum + secondSum;

        /*
         * Three conditions:
         * 	1.  Ten beads are present on one side
         * 	2.  Some beads are on each side: freeze their position
         * 	3.  The new sum is less than 10; i.e., less than the 10
         * 	    beads in a row.
         */
        switch (currentPlace) {
            case 1:
                value = getOnesPlace();
                currentPlace = 10;
                if (value >= 10) {
                    // Splits what remains after giving up ten, with the odd bead going left. For
                    // ones at 13, the remainder is 1, row 8 gets 2 and row 9 gets 1. The carried
                    // bead goes to row 5 when tens is even and to row 6 when it is odd.
                    int remainder = (value - 10) / 2;
                    work.moveBeads(8, value - 10 - remainder);
                    work.moveBeads(9, remainder);
                    if ((getTensPlace() % 2) == 0) {
                        work.moveBeads(5, work.getValue(5) + 1);
                    } else {
                        work.moveBeads(6, work.getValue(6) + 1);
                    }
                    work.setCurrentTotal(value - 10, 1, true);
                    rowToWatch = 8;
                } else {
                    work.setCurrentTotal(value, 1, false);
                    // Without a carry, the pass continues at once, after a pause, only if the sum
                    // reaches the next place. Otherwise it finishes.
                    if (totalSum >= 10) {
                        TimeDelay.pause(1500);
                        determineMovesRequired();
                        return;
                    } else {
                        endActivity();
                        return;
                    }
                }
                break;
            case 10:
                // A sum with no tens digit finishes here.
                if (totalSum < 10) {
                    endActivity();
                    return;
                }
                value = getTensPlace();
                currentPlace = 100;
                if (value >= 10) {
                    int remainder = (value - 10) / 2;
                    work.moveBeads(5, value - 10 - remainder);
                    work.moveBeads(6, remainder);
                    if ((getHundredsPlace() % 2) == 0) {
                        work.moveBeads(3, work.getValue(3) + 1);
                    } else {
                        work.moveBeads(4, work.getValue(4) + 1);
                    }
                    work.setCurrentTotal(10 * (value - 10) + getOnesPlace(), 2, true);
                    rowToWatch = 5;
                } else {
                    work.setCurrentTotal(10 * value + getOnesPlace(), 2, false);
                    if (totalSum >= 100) {
                        TimeDelay.pause(1500);
                        determineMovesRequired();
                        return;
                    } else {
                        endActivity();
                        return;
                    }
                }
                break;
            case 100:
                if (totalSum < 100) {
                    endActivity();
                    return;
                }
                value = getHundredsPlace();
                currentPlace = 1000;
                if (value >= 10) {
                    int remainder = (value - 10) / 2;
                    work.moveBeads(3, value - 10 - remainder);
                    work.moveBeads(4, remainder);
                    if ((getThousandsPlace() % 2) == 0) {
                        work.moveBeads(0, work.getValue(0) + 1);
                    } else {
                        work.moveBeads(1, work.getValue(1) + 1);
                    }
                    work.setCurrentTotal(100 * (value - 10) + 10 * getTensPlace() + getOnesPlace(), 3, true);
                    rowToWatch = 3;
                } else {
                    work.setCurrentTotal(100 * value + 10 * getTensPlace() + getOnesPlace(), 3, false);
                    // With no hundreds carry, the pass always chains into case 1000, which
                    // finishes.
                    TimeDelay.pause(500);
                    determineMovesRequired();
                    return;
                }
                break;
            case 1000:
                endActivity();
                return;
        }
        // Reached only through a break after a carry, so that Workspace forwards timer completions
        // to timerDone; a place that chains on leaves the registration to the inner call.
        work.setTimerDoneRequestor(this);
    }

    /**
     * Clearing the requestor stops later timer reports from reaching this activity. Column 0 shows
     * the whole value.
     */
    private void endActivity() {
        work.setTimerDoneRequestor(null);
        work.setCurrentTotal(getValue(), 0, false);
        work.setInstructions(Instructions.TRADE_TEXT[2]);
    }

    private void processStep0() {
        // firstSum is fixed from here on. For firstSum 1234 the limit shown is 8765.
        String limit = String.valueOf(9999 - firstSum);
        work.setInstructions(completeMessage(Instructions.TRADE_TEXT[1], limit));
        work.setGoLabel("     ADD      ");
        work.setGo(false);
        step = 1;
    }

    private void processStep1() {
        // Step 2 makes clicks and presses inert while the carry pass starts at ones.
        step = 2;
        work.setGo(false);
        currentPlace = 1;
        work.setCurrentTotal(0, 0, false);
        determineMovesRequired();
    }

    private void reportError(int place) {
        if (place == 1000) {
            work.setInstructions(Instructions.TOO_MANY_BEADS_1000_ERROR);
        } else {
            work.setInstructions(completeMessage(Instructions.TOO_MANY_BEADS_ERROR,
                    String.valueOf(place))
            );
        }
    }

    /**
     * Runs after every accepted click, so each sum tracks the beads as they stand.
     */
    private void reportValue() {
        if (step == 0) {
            firstSum = getValue();
            work.setSum1(firstSum);
        } else if (step == 1) {
            secondSum = getValue() - firstSum;
            work.setSum2(secondSum);
        }
    }

    /**
     * Shares the lock with moveRequested, so clicks wait while the next place is processed,
     * including its pause.
     */
    synchronized void timerDone(int row) {
        if (row == rowToWatch) {
            rowToWatch = -1;
            TimeDelay.pause(1500);
            determineMovesRequired();
        }
    }
}
