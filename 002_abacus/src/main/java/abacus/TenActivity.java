package abacus;

import java.awt.Point;
import java.awt.event.ActionEvent;

/************************************************************************
 * This class provides the capability for making a change from a ten.
 ************************************************************************/

class TenActivity extends Activity {

	Equation eqn = new Equation();

	/************************************************************************
	 * This constructor creates an instance of the TenActivity class.
	 ************************************************************************/

	TenActivity(Workspace w) {
		super(w);
	}

	/************************************************************************
	 * This method initialize the class and shows present instructions
	 ************************************************************************/

	public void initialize() {
		super.initialize();
		// Vertical is replaced by horizontal; any other orientation is kept.
		if (work.getOrientation() == AbacusCanvas.VERTICAL) {
			work.setOrientation(AbacusCanvas.HORIZONTAL);
		}
		work.setEquationBegin(3);
		work.setInstructions(Instructions.TEN_TEXT[0]);
		work.setEquation(null);
		work.setGoLabel("COMPLETE");
		work.setShowCards(false);
		work.setShowSums(false);
		// Step 0 waits for 5 to 9 beads on row 0, step 1 for enough beads on row 1 to complete
		// ten, and step 2 for the COMPLETE press.
		step = 0;
	}

	/************************************************************************
	 * This method performs the specific actions required when the user
	 * presses the complete/reset button.
	 ************************************************************************/

	public void actionPerformed(ActionEvent ae) {
		super.actionPerformed(ae);
		// Nothing happens while interaction is blocked.
		if(blockInteraction) {
			return;
		} else if (step == 1) {
			// The minimum for row 1 is what row 0 lacks of ten. A full row 1 is refused too, which
			// is why the message reads "to 9".
			int first = 10 - work.getValue(0);
			int second = work.getValue(1);
			if (second < first || second == 10) {
				work.setInstructions(
					completeMessage(Instructions.WRONG_BEAD_COUNT_ERROR,
					String.valueOf(first)));
			} else {
				work.setInstructions(
					completeMessage(Instructions.TEN_TEXT[1],
					String.valueOf(10 - second)));
			}
		} else if (step == 2) {
			// second is what is left on row 1 after completing the ten. Row 0 at 7 and row 1 at 8
			// give first 3 and second 5, so the rows end at 10 and 5.
			int first = 10 - work.getValue(0);
			int second = work.getValue(1) - first;
			work.moveBeads(1, second);
			work.moveBeads(0, 10);
			eqn.setSecondValues(10, second);
			work.setEquation(eqn);
			work.setInstructions(Instructions.TEN_TEXT[3]);
			work.setGo(false);
		}
		return;
	}

	/************************************************************************
	 * This method performs the modeling actions required when the user
	 * moves one or more beads.
	 ************************************************************************/

	public void moveRequested(Point p) {
		int rn = work.getRow(p);

		if (step == 0) {
			// In this step only clicks on row 0 are acted on.
			if (rn == 0) {
				work.shiftBeads(p);
				int first = work.getValue(0);
				if (first < 5 || first == 10) {
					work.setInstructions(
						completeMessage(Instructions.WRONG_BEAD_COUNT_ERROR,
						String.valueOf(5)));
				} else {
					work.setInstructions(
						completeMessage(Instructions.TEN_TEXT[1],
						String.valueOf(10 - first)));
					step = 1;
				}
			}
		} else if (step == 1) {
			if (rn == 1) {
				work.shiftBeads(p);
				int second, first;
				second = work.getValue(1);
				first = work.getValue(0);
				int minimum = 10 - first;
				if (second < minimum || second == 10) {
					work.setInstructions(
						completeMessage(Instructions.WRONG_BEAD_COUNT_ERROR,
						String.valueOf(minimum)));
				} else {
					eqn.setFirstValues(first, second);
					work.setEquation(eqn);
					work.setInstructions(Instructions.TEN_TEXT[2]);
					work.setGo(true);
					step = 2;
				}
			}
		}
	}
}
