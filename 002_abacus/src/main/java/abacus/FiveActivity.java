package abacus;

import java.awt.Point;
import java.awt.event.ActionEvent;

/**
 * Steps: 0 enters 5-9 beads on row 0, 1 does the same on row 1, 2 waits for SPLIT, 3 is done.
 */
class FiveActivity extends Activity
{
	Equation eqn = new Equation();
	FiveActivity( Workspace w )
	{
		super( w);
	}
	public void initialize()
	{
		super.initialize();
		if ( work.getOrientation() == AbacusCanvas.VERTICAL )
			work.setOrientation(AbacusCanvas.HORIZONTAL);
		work.setEquationBegin( 3 );
		work.setInstructions( Instructions.FIVE_TEXT[0] );
   		work.setEquation( null );
		work.setGoLabel( "SPLIT" );		// change the go button
		work.setShowCards( false );
		work.setShowSums(false);

		step = 0;
	}

	public void actionPerformed(ActionEvent e)
	{
		int first,second;
		
		super.actionPerformed(e);
		if (blockInteraction) return;

		// on selection of go perform the move
		if ( step == 2 )
		{
			// get the values of the first and second rows
			first = work.getValue(0);
			second = work.getValue(1);

			// The remainder after making ten: 7 and 8 give 8 - 10 + 7 = 5, shown as "10 + 5".
			second -= 10;
			second += first;

			// The values are read before the rows are separated.
			work.separateFives(0);
			work.separateFives( 1 );

			eqn.setSecondValues(10, second);
			work.setInstructions( Instructions.FIVE_TEXT[3]);
			work.setGo(false);			
			step = 3;	// done
		}

	}	

	public void moveRequested( Point p )
	{
	  // find the row
		int row = work.getRow(p);

		// Clicks on other rows, or at other steps, are ignored.
		if ( step == 0 && row == 0)
		{
			// make the move
			work.shiftBeads( p );
		
			// what is value of this row?
			int value = work.getValue(0);
		
			// Ten is rejected as well as fewer than five, so the row holds 5 to 9.
			if (value < 5 || value == 10 ) {
			  work.setInstructions( completeMessage(Instructions.WRONG_BEAD_COUNT_ERROR, String.valueOf(5) ));
			} else {
			  work.setInstructions( Instructions.FIVE_TEXT[1]);
			  step = 1;
			}
		} 
		else if ( step == 1 && row == 1)
		{
		  // make move
			work.shiftBeads( p );
	
			// what is value of second row?
			int value = work.getValue(row);

			// Same 5 to 9 rule as the first row; a failure clears the equation shown.
			if ( value >= 5 && value != 10)
			{
			    work.setInstructions( Instructions.FIVE_TEXT[2] );

				eqn.setFirstValues( work.getValue(0), value );
				work.setEquation( eqn );

				work.setGo(true);
				step = 2;
			}  else {
			  work.setInstructions( completeMessage(Instructions.WRONG_BEAD_COUNT_ERROR, String.valueOf(5) ));
			  work.setEquation( null );
			}
		}
	}
}
