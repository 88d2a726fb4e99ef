/*
 * Keeps the text shown to the student: one array per activity, indexed by the activity's step,
 * plus single error messages. Entries containing REPLACEMENT_CHAR carry a marker that is paired
 * with a number at the call site, as FiveActivity passes 5 with WRONG_BEAD_COUNT_ERROR.
 */
package abacus;

interface Instructions
{
	String REPLACEMENT_CHAR = "%";


	/**
	 * The fields are constant, but the array elements are not. ElectronicAbacus overwrites them in
	 * order from applet parameters split on line breaks and bars, and it fills no more entries
	 * than each array already has.
	 */
	String[] ENTER_TEXT =
	{
		"Click on a bead to add (or subtract) a number from the sum. Complete each row before adding beads in the next row."
	};

	String[] TEN_TEXT =
	{
		"Enter 5 to 9 beads on the first row.",
		"Enter from " + REPLACEMENT_CHAR + " to 9 beads on the second row.",
		"Press COMPLETE to Complete the TEN.",
		"Press Complete the Ten to do this again, or choose another operation."
	};

	String[] FIVE_TEXT =
	{
		"Enter from 5 to 9 beads on the first row.",
		"Enter from 5 to 9 beads on the second row.",
		"Press SPLIT to see the Two Fives.",
		"Press Two Fives to repeat, or choose another operation."
	};

	String[] TRADE_TEXT =
            {
		"Each place uses 2 columns. Enter a number from 1 to 5000. Press PLUS.",
		"Enter another number from 1 to " + REPLACEMENT_CHAR + ". Then press ADD.",
		"Press 4-Digit Addition to repeat, or choose another operation.",
		"Press Bead Trading to repeat, or choose another operation."
	};

	String WRONG_BEAD_COUNT_ERROR = "You must move from " + REPLACEMENT_CHAR + " to 9 beads";
	String WRONG_BEAD_COUNT_GO_ERROR = WRONG_BEAD_COUNT_ERROR + " to continue. "+
                                       "Please do so now and press GO";
	String TOO_MANY_BEADS_ERROR = "You cannot add more than 9 beads in the " + REPLACEMENT_CHAR + "'s place.";
	String TOO_MANY_BEADS_1000_ERROR = "You cannot add more than 5 beads from the 1000's place.";
	String CANT_SUBTRACT = "You can't reduce the original number.";
        String CANT_ADD = "You can't have more than 9 beads in the " + REPLACEMENT_CHAR + "'s place.";
        String TOO_BIG = "Number entered is greater than " + REPLACEMENT_CHAR;
}
