/*
 * Builds the activity selector: a column of four ChoiceCanvas tiles above a Go button. A tile
 * click comes back through updateChoices, which highlights the tile, stores its action code in
 * currentChoice, asks the Workspace for the matching activity, and shows Go for every choice
 * except Entering Numbers. setWorkspace must be called before the first click. While
 * setBlock(true) is in effect, clicks do nothing.
 */
package abacus;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.event.ActionListener;

class ControllerPanel extends Panel
{
	static final int ENTER_ACTION = 0;
	static final int TEN_ACTION = 1;
	static final int FIVE_ACTION = 2;
	static final int TRADE_ACTION = 3;

	Panel choicePanel;
	ChoiceCanvas chEnter, chTen, chFive, chCard, chTrade;
	Button btnGo;
	/**
	 * Holds one of the four action codes. It starts as ENTER_ACTION and is read back through
	 * getOption.
	 */
	int currentChoice;

	Workspace work = null;   // The current workspace
	
	// when true, clicks on the choices are ignored
	boolean blockInteraction = false;

	/*
	 *  Constructor, place the UI elements on the screen in a single column
	 *  layout.
	 */
	ControllerPanel()
	{
		GridBagLayout gb = new GridBagLayout();;
		GridBagConstraints c = new GridBagConstraints();
			
		setLayout( gb );
		choicePanel = buildChoicePanel();
		c.gridx = 0;
		c.gridy = 0;
		// The tiles take grid rows 0 to 4 and the Go panel takes rows 5 and 6, all in the same
		// column.
		c.gridheight = 5;
		gb.setConstraints( choicePanel, c );
		add( choicePanel );

		Panel goPanel = buildGoPanel();
		c.gridy = 5;
		c.gridheight = 2;
		gb.setConstraints( goPanel, c);
		add( goPanel );

		setGoVisible( false );

		currentChoice = ENTER_ACTION;
	}

	void addActionListener(ActionListener al )
	{
		btnGo.addActionListener( al );
	}

	private Panel buildChoicePanel()
	{
		Panel p = new Panel();
		p.setLayout( new GridLayout( 4, 1, 3, 3) );

		chEnter = new ChoiceCanvas( this, "Entering", "Numbers", ENTER_ACTION ); 
		chTen = new ChoiceCanvas( this, "Completing", "the Ten", TEN_ACTION);
		chFive = new ChoiceCanvas( this, "Two", "Fives", FIVE_ACTION);
		chTrade = new ChoiceCanvas( this, "4-Digit", "Addition", TRADE_ACTION);

		// make the panels the same width;
		evenOutChoices();

		setChoice( ENTER_ACTION );

		p.add( chEnter );
		p.add( chTen );
		p.add( chFive );
		p.add( chTrade );

		return p;
	}

	private Panel buildGoPanel()
	{
		Panel p = new Panel();

		// Only two of the six rows are filled, and the blank label puts an empty row above the
		// button.
		p.setLayout( new GridLayout( 6, 0) );
		p.add( new Label("") );
		// The run of spaces gives the button its width until setGoLabel gives it a real label. The
		// button starts disabled, and the constructor also hides it.
		btnGo = new Button("                     ");
		btnGo.setFont( new Font( "sansserif", Font.PLAIN, 18 ) );
		btnGo.setEnabled(false);
		p.add( btnGo );		

		return p;
	}

	private void evenOutChoices()
	{
		Dimension evenSize, tileSize;
		// getSize returns a copy, so widening evenSize does not resize chEnter until setSize is
		// called. Every tile ends up with the widest width and chEnter's height.
		evenSize = chEnter.getSize();

		tileSize = chTen.getSize();
		if (tileSize.width > evenSize.width )
			evenSize.width = tileSize.width;

		tileSize = chFive.getSize();
		if (tileSize.width > evenSize.width )
			evenSize.width = tileSize.width;

		tileSize = chTrade.getSize();
		if (tileSize.width > evenSize.width )
			evenSize.width = tileSize.width;


		chEnter.setSize(evenSize);                 
		chTen.setSize(evenSize);
		chFive.setSize(evenSize);
		chTrade.setSize(evenSize);
	}

	int getOption()
	{
		return currentChoice;
	}

	void removeActionListener(ActionListener al )
	{
		btnGo.removeActionListener( al );
	}
	void setBlock(boolean b)
	{
	   blockInteraction = b;
	}

	// highlight the chosen option
	void setChoice( int choice )
	{
		// Exactly one tile turns cyan and the others turn white. A code outside the four leaves
		// the colours as they were, but it is still stored below.
		switch (choice)
		{
			case ENTER_ACTION:
				chEnter.setBackground( Color.cyan );
				chTen.setBackground( Color.white );
				chFive.setBackground( Color.white );
				chTrade.setBackground( Color.white );
   				break;

   			case TEN_ACTION:
			   chTen.setBackground( Color.cyan );
				chEnter.setBackground( Color.white );
				chFive.setBackground( Color.white );
				chTrade.setBackground( Color.white );
				break;

   			case FIVE_ACTION:
				chFive.setBackground( Color.cyan );
			 	chEnter.setBackground( Color.white );
				chTen.setBackground( Color.white );
				chTrade.setBackground( Color.white );
				break;

   			case TRADE_ACTION:
			 	chTrade.setBackground( Color.cyan);
			 	chEnter.setBackground( Color.white );
				chTen.setBackground( Color.white );
				chFive.setBackground( Color.white );
  				break;
			   }

			// store the current choice
			currentChoice = choice;
	}

	void setGo( boolean tf )
	{
	   btnGo.setEnabled( tf );
	}
	
	void setGoLabel( String label )
	{
   	btnGo.setLabel(label);
	}

	void setGoVisible( boolean tf )
	{
		btnGo.setVisible(tf);
	}

	void setWorkspace(Workspace w ) 
	{
	  this.work = w;
	}
	
	/*
	 * Activates events etc on user clicking an operation
	 */
	 
	 void updateChoices( int action )
	 {
               // While blocked, a click changes neither the highlight nor the activity, and the Go
               // button's visibility stays as it was.
               if ( blockInteraction ) return;
		setChoice( action );
		// setBackground only records the colour, so each tile is repainted to show the new
		// highlight.
		chEnter.repaint();
		chTen.repaint();
		chFive.repaint();
		chTrade.repaint();				

		// work stays null until setWorkspace is called, so a click before then throws here.
		work.setActivity( work.getActivity( action ) );
		if ( currentChoice == ENTER_ACTION )
			btnGo.setVisible(false);
		else
			btnGo.setVisible(true);
     }
}
