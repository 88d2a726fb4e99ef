package abacus;

import java.awt.Point;

class EnteringActivity extends Activity
{
	EnteringActivity( Workspace w )
	{
		super( w );
	}
	public void initialize()
	{
		super.initialize();
        work.setStart( true );
		work.setInstructions( Instructions.ENTER_TEXT[0]);
		work.setVCards( 0 );
		work.setEquationBegin( 3 );
		work.setGoLabel("                   ");
		work.setShowCards( true );
		work.setShowSums(false);
		if ( work.getOrientation() == AbacusCanvas.VERTICAL )
			work.setOrientation(AbacusCanvas.HORIZONTAL);
	}

	/**
	 * Beads go in row by row: v/10 is the row being filled and v%10 the beads in it. At 23 only
	 * row 2 may move; at 30 row 3 or row 2 may.
	 */
	void moveRequested( Point p )
	{
	  // which row was selected?
		int row = work.getRow( p );

		// current value of entry
		int v = work.getValue();

		// the current row is partly filled
		if ((v % 10) > 0 ) 
		{
			// only allow moves along that row
			if ( row == (v/10))
			{
				work.shiftBeads( p );
			}
		} 		

	    else	
        {   		
			// only allow moves in the next row or the last full one
			if  ( (row == (v / 10)) || ( row == ((v / 10) - 1)) )
			{
		  		work.shiftBeads( p );
			}
		}

		// signify the new value
		int value = work.getValue();
		// The cards refresh after every click, including clicks that were ignored.
		work.setVCards( value );
	}
}
