package abacus;

import java.applet.Applet;
import java.awt.Color;
import java.awt.Cursor;
import java.awt.Dimension;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Image;
import java.awt.Insets;
import java.awt.Panel;
import java.util.StringTokenizer;

import nctm.nctm_2;

/**
 * The Electronic Abacus is an applet that shows an abacus whose beads
 * move as the student clicks on them.
 * The user selects an Activity and then does the assigned
 * workspace-based activity.  The activities are
 *     Entering Numbers
 *     Completing the Ten
 *     Two Fives
 *     4-Digit Addition
 */
public class ElectronicAbacus extends Applet
{
	/**
	 * These values match ControllerPanel's action constants.
	 */
	static final int OPTION_ENTERING = 0;
	static final int OPTION_TEN = 1;
	static final int OPTION_FIVE = 2;
	static final int OPTION_TRADE = 3;

	private ControllerPanel controller;
	private Workspace work;
	private AbacusTextCanvas textArea;
	private boolean horizontal = true;   // the default orientation	
    private int rowCount = 10;
	private int beadCount = 10;

	private nctm_2 logo;

	// method to ensure we get non-null
	public String getParameter(String key, String def)
	{
		// Returns def when the applet parameter is absent.
		return (getParameter(key) != null ? getParameter(key) : def);
	}
	// no parameter descriptions are given
	public String[][] getParameterInfo()
	{
		return null;
	}
	public String getAppletInfo()
	{
	  return  "The Electronic Abacus provides a simulation and activities associated with the AL Abacus";
	}
	// initialization of the applet
	public void init()
	{

		Panel p = new Panel();

		logo = new nctm_2(this, true);
				
		// A missing or unloadable logo image is ignored, and the applet runs without it.
		try 
		{
		  Image image = getImage( getCodeBase(), "logo.gif" );
    		logo.setLogo(image);
  		}   
  		catch  (Exception e) { } 
		
		// Places the logo 10 px in from the applet's bottom-right corner.
		logo.setLocation( getSize().width - logo.getSize().width - 10, 
			getSize().height - logo.getSize().height - 10 );
		logo.setCursor( Cursor.getPredefinedCursor( Cursor.HAND_CURSOR ));

		GridBagLayout gb;
		GridBagConstraints c;
		
		gb = new GridBagLayout();
		c = new GridBagConstraints();	
	  
	  
		// local initial presets
		setBackground(Color.yellow);
		setLayout(gb);
		setLocation( 0, 0 );

		// determine the orientation in use for the abacus
		horizontal = getParameter("orientation", "H").equals("H") ;
		// A value that is not a number makes Integer.parseInt throw, and init fails.
		rowCount = Integer.parseInt(getParameter("rows", String.valueOf(rowCount)));
		beadCount = Integer.parseInt(getParameter("beads", String.valueOf(beadCount)));
		



		// These parameters overwrite the shared static arrays in Instructions in place, so the
		// change is seen by everything using them.
		updateInstructions(Instructions.ENTER_TEXT, getParameter("Entering Numbers", ""));
		updateInstructions(Instructions.TEN_TEXT, getParameter("Completing the Ten", ""));
		updateInstructions(Instructions.FIVE_TEXT, getParameter("Two 5s", ""));
		updateInstructions(Instructions.TRADE_TEXT, getParameter("Bead Trading", ""));

		// place the AbacusCanvas on the screen
		AbacusCanvas aCanvas = new AbacusCanvas( new Dimension( 480, horizontal ? 300 : 380 ), 
													rowCount, beadCount, horizontal );
		c.anchor = GridBagConstraints.CENTER;
		gb.setConstraints( aCanvas, c);
		add( aCanvas );

		textArea = new AbacusTextCanvas( new Dimension( 480, horizontal ? 180 : 100 ), Color.lightGray );
		c.gridx = 0;
		c.gridy = 1;
		c.gridheight = 1;
		// Leaves a 10 px gap above the text area. setConstraints stores a copy, so later changes
		// to c do not move this component.
		c.insets = new Insets(10,0,0,0);
		gb.setConstraints(textArea, c);
		add(textArea);

		// place the controller panel on the screen
		controller = new ControllerPanel();

		// set the workspace in both the canvas, the instructions, and the glue the controller
		work = new Workspace( this, aCanvas,  textArea, controller );	

		c.gridx = 1;
		c.gridy = 0;
		c.gridheight = 2;
		c.gridwidth = 1;
		c.insets.left = 10;
		c.insets.top = 0;
		gb.setConstraints(controller, c);
		add(controller);	

		c.gridx = 2;
		c.gridy = 2;
		c.gridheight = 1;
		c.gridwidth = 1;
		// The negative inset pulls the logo left by its own width plus 10 px, over the
		// neighbouring column.
		c.insets.left = -logo.getSize().width - 10;
		c.fill = GridBagConstraints.BOTH;
		gb.setConstraints( logo, c);
		add( logo );				
	}

	/**
	 * Splits newText on newline, CR or '|', and writes tokens into text from index 0. Extra tokens
	 * are dropped, and unfilled entries keep their defaults. Empty text changes nothing.
	 */
	private void updateInstructions(String[] text, String newText)
	{
		if (newText.length() == 0)
			return;

		StringTokenizer tok = new StringTokenizer(newText, "\n\r|");
		int i = 0;
		while(tok.hasMoreTokens() && i < text.length) {
			String t = tok.nextToken();
			if (t.length() >0) {
				text[i++] = t;
			}
		}
	}
	public void start()
	{
	}

	public void stop()
	{
	}
	// This method is called to shut down the applet
	public void destroy()
	{
	}
}
