/*
 * Runs an applet game with two parts: a control panel on the left that is drawn into an off-screen
 * buffer, and a Grid component on the right that shows the grid, Monty and the splash. Mouse
 * presses on the panel's rectangles toggle options, start a round or open help. Any press also
 * starts a Repeater that keeps calling doRepeat to step the up and down counters until mouseUp
 * stops it. Starting a round with a nonzero delay starts a Timer, whose single doTimer call hides
 * the grid and starts Monty. While gameOn, typed digits build a number that Enter hands to the
 * grid, and stopGame swaps the panel for the splash until Start is pressed.
 */
import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AudioClip;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Rectangle;
import java.net.MalformedURLException;
import java.net.URL;

public class MontyApp extends Applet 
	{

	/**
	 * Off-screen 600 by 427 image that paint composes the whole panel into before copying it to
	 * the screen in one drawImage call.
	 */
	private Image		iBuffer;
	private Graphics	gBuffer;

	private Image		skin;
	private Image		splash;
	private Image		tick;
	/**
	 * Sixteen Monty images in the fixed order init loads them, passed to Grid by reference.
	 */
	private Image 		monty[] = new Image[16];
	/**
	 * Digit images indexed by digit value 0 to 9: drawInputNumber uses inputDigit, drawValueNumber
	 * uses valueDigit, and gridDigit goes to Grid.
	 */
	private Image		inputDigit[] = new Image [10];
	private Image		valueDigit[] = new Image [10];
	private Image		gridDigit[] = new Image [10];

	private AudioClip	hurrah;
	private AudioClip	cool;
	private AudioClip	bogus;

	/**
	 * Hit areas and repaint areas in applet pixels, set in init; all of them lie left of x 177,
	 * where the grid component starts.
	 */
	private Rectangle	rUserInput;
	private Rectangle	rShowMonty;
	private Rectangle	rShowGrid;
	private Rectangle	rGridNumber;
	private Rectangle	rGridUp;
	private Rectangle	rGridDown;
	private Rectangle	rTimerDelay;
	private Rectangle	rTimerUp;
	private Rectangle	rTimerDown;
	private Rectangle	rSound;
	private Rectangle	rStart;
	private Rectangle	rHelp;

	/**
	 * readNext makes the next typed digit replace userInput rather than append to it; gameOn
	 * enables keys and the typed-number display; gameOver draws the splash and leaves Start as the
	 * only live button.
	 */
	private boolean		readNext;
	private boolean		gameOn;
	private boolean		gameOver;

	/**
	 * Number being typed, held at no more than three digits by keyDown.
	 */
	private int			userInput;
	private MontHelp	montyHelp;
	private Repeater	repeater;
	private Timer		timer;
	private int			gridNumber;
	private int 		timerDelay;
	/**
	 * Position of the last mouseDown, read by doRepeat on every repeater tick to find which
	 * counter button is held.
	 */
	private int			x;
	private int			y;
	private boolean		showMonty;
	private boolean		showGrid;
	/**
	 * Sound switch: drawn as a tick on rSound, forwarded to grid.playHurrah and checked before
	 * hurrah plays.
	 */
	private boolean		annoyEveryone;

	private Grid		grid;

	/**
	 * Set at the end of init and cleared by the first paint.
	 */
	private boolean		horribleHack;





	/**
	 * Only the grid is stopped here; the timer and repeater keep running until destroy.
	 */
	public void stop	()
		{
		if	(grid != null)
			grid.stop();
		}

	/**
	 * Ends the countdown and the repeater, so a late doTimer cannot start Monty once the applet
	 * is gone.
	 */
	public void destroy	()
		{
		if	(timer != null)
			timer.stop ();
		if	(repeater != null)
			repeater.stop ();
		}


	/**
	 * Right-aligns number in three 12-pixel cells by moving x past the unused cells: for 7, x
	 * moves (3 - 1) * 12 = 24 before the single digit is drawn. Each character is parsed back to
	 * an int to index valueDigit. It draws only into gBuffer, so it must run inside paint before
	 * the buffer is copied.
	 */
	public void drawValueNumber (int number, int x, int y)
		{
		int		w = 12, h = 30, pad = 3;
		Integer	value  = new Integer (number);
		String	digits = value.toString ();

		x += (pad - digits.length ()) * w;
		for	(int i = 0; i < digits.length (); i++)
			{
			String	digit = digits.substring (i, i + 1);
			Integer	digitValue = new Integer (digit);
			Image	image = valueDigit[digitValue.intValue ()];

			gBuffer.drawImage (image, x, y, this);
			x += w;
			}
		}


	/**
	 * Called once from the Timer's own thread after the countdown, so startMonty runs off the
	 * event thread.
	 */
	public	void	doTimer	()
		{
		startMonty ();
		}


	/**
	 * Keeps gridNumber at 1 or more and repaints only the counter area; a held button repeats this
	 * through doRepeat.
	 */
	private void gridDown ()
		{
		if	(gridNumber > 1)
			{
			gridNumber--;
			repaint (
				rGridNumber.x, rGridNumber.y, 
				rGridNumber.width, rGridNumber.height);
			}
		}

	private void toggleGrid ()
		{
		showGrid = !showGrid;
		grid.showGrid (showGrid);
		repaint (
			rShowGrid.x, rShowGrid.y, rShowGrid.width, rShowGrid.height);
		}

	/**
	 * Builds a grid for gridNumber and resets to viewing: grid shown, Monty hidden, no keyboard
	 * input. Any running countdown is stopped and replaced, so two Start presses never leave two
	 * timers calling doTimer; with timerDelay 0 no timer is started.
	 */
	private void startGrid ()
		{
		grid.generateGrid (gridNumber);
		grid.generateMonty (7);
		gameOn  = false;
		gameOver = false;
		showGrid = true;
		showMonty = false;
		grid.showGrid (showGrid);
		grid.showMonty (showMonty);
		grid.showSplash (false);
		repaint ();
		if	(timer != null)
			{
			timer.stop();
			timer = null;
			}
		if	(timerDelay > 0)
			{
			timer = new Timer (timerDelay, this);
			timer.start ();
			}
		}

	/**
	 * Composes the panel in gBuffer, then copies it to g. When gameOver is set, the splash covers
	 * everything. Otherwise it draws the skin first, then ticks for the three toggles, both
	 * counters and, during a game, the typed number, so each later image sits on top of the skin.
	 */
	public void paint (Graphics g)
		{
		// first paint draws every image once so they all start loading
		if	(horribleHack)
			{
			g.drawImage (splash, 0, 0, this);

			g.drawImage (skin, 0, 0, this);
			g.drawImage (tick, 0, 0, this);
			int	i;
			for	(i = 0; i < 10; i++)
				g.drawImage (inputDigit[i], 0, 0, this);
			for	(i = 0; i < 10; i++)
				g.drawImage (valueDigit[i], 0, 0, this);
			for	(i = 0; i < 10; i++)
				g.drawImage (gridDigit[i], 0, 0, this);
			for	(i = 0; i < 16; i++)
				g.drawImage (monty[i], 0, 0, this);
			horribleHack = false;
			}

		if	(gameOver)
			gBuffer.drawImage (splash, 0, 0, this);
		else
			{
			gBuffer.drawImage (skin, 0, 0, this);

			if	(showMonty)
	  			gBuffer.drawImage (tick, rShowMonty.x, rShowMonty.y, this);
			if	(showGrid)
	  			gBuffer.drawImage (tick, rShowGrid.x, rShowGrid.y, this);
			if	(annoyEveryone)
	  			gBuffer.drawImage (tick, rSound.x, rSound.y, this);

			// The +20 and -3 offsets place the digits inside the counter rectangles.
			drawValueNumber (
				gridNumber, rGridNumber.x+20, rGridNumber.y-3);
			drawValueNumber (
				timerDelay, rTimerDelay.x+20, rTimerDelay.y-3);
			if	(gameOn)
				drawInputNumber (
					userInput, rUserInput.x + 30, rUserInput.y - 12);
			}

		// The whole buffer is copied each time, which is what lets update skip clearing the
		// screen.
		g.drawImage (iBuffer, 0, 0, this);
		}

	/**
	 * Runs on the repeater thread with the stored press position and steps whichever counter
	 * button contains it; presses elsewhere change nothing here. The delay drops 5 ms per tick
	 * until it reaches 10, so holding a button speeds up: starting from 200 it takes 38 ticks.
	 */
	public	void	doRepeat	()
		{
		if	(rGridUp.inside (x, y))
			gridUp ();
		else
		if	(rGridDown.inside (x, y))
			gridDown ();
		else
		if	(rTimerUp.inside (x, y))
			timerUp ();
		else
		if	(rTimerDown.inside (x, y))
			timerDown();

		if	(repeater.delay > 10)
			repeater.delay -= 5;
		}

	/**
	 * Ends the repeat begun in mouseDown, wherever the button is released.
	 */
	public boolean mouseUp	(Event e, int x, int y)
		{
		repeater.stop ();
		return true;
		}




	/**
	 * Opens help.html relative to the page in a named browser window, so later presses reuse that
	 * window; a malformed URL is only printed.
	 */
	private void help ()
		{
		try
			{
	        AppletContext context = getAppletContext ();
 		    URL url = new URL (getDocumentBase (), "help.html");
			context.showDocument (url, "bectamontyhelpversion1");
			}
		catch (MalformedURLException e)
			{
			System.out.println	(e.getMessage ());
			}
		}


	/**
	 * Stops at 0, which startGrid treats as no countdown.
	 */
	private void timerDown ()
		{
		if	(timerDelay > 0)
			{
			timerDelay--;
			repaint (
				rTimerDelay.x, rTimerDelay.y, 
				rTimerDelay.width, rTimerDelay.height);
			}
		}


	/**
	 * Skips the default background clear; paint always redraws the full buffer, so nothing
	 * flickers.
	 */
	public void update (Graphics g)
		{
		paint (g);
		}


	/**
	 * While gameOver, only Start responds, and it hides the splash by setting grid.splashVisible
	 * directly. Otherwise a toggle or Start is handled first. Every press except Help then stores
	 * its position and starts the repeater at 200 ms. Because run calls doRepeat before its first
	 * sleep, a click on a counter steps it at once.
	 */
	public boolean mouseDown (Event e, int x, int y)
		{
		if	(gameOver)
			{
			if	(rStart.inside (x, y))
				{
				gameOver = false;
				grid.splashVisible = false;
				grid.repaint ();
				repaint ();
				}
			}
		else
			{
			if	(rShowMonty.inside (x, y))
				toggleMonty ();
			else
			if	(rShowGrid.inside (x, y))
				toggleGrid ();
			else
			if	(rSound.inside (x, y))
				toggleSound ();
			else
			if	(rStart.inside (x, y))
				startGrid ();

			if	(rHelp.inside (x, y))
				help ();
			else
				{
				this.x = x;
				this.y = y;
				repeater.delay = 200;
				repeater.start ();
				}
			}
		return true;
		}


	/**
	 * Switches from viewing to answering: hides the grid, shows Monty, clears the typed number and
	 * enables keys. A pending countdown is stopped first so doTimer cannot fire during input.
	 */
	public void startGame ()
		{
		if	(timer != null)
			{
			System.out.println ("stop timer");
			timer.stop ();
			timer = null;
			}
		showGrid = false;
		showMonty = true;
		grid.showGrid (showGrid);
		grid.showMonty (showMonty);
 
		userInput = 0; 
		gameOn  = true;
		readNext = true;
		repaint ();
		}

	/**
	 * Same right-aligned layout as drawValueNumber with 24-pixel cells: for 42, x moves (3 - 2) *
	 * 24 = 24.
	 */
	public void drawInputNumber (int number, int x, int y)
		{
		int		w = 24, h = 49, pad = 3;
		Integer	value  = new Integer (number);
		String	digits = value.toString ();

		x += (pad - digits.length ()) * w;
		for	(int i = 0; i < digits.length (); i++)
			{
			String	digit = digits.substring (i, i + 1);
			Integer	digitValue = new Integer (digit);
			Image	image = inputDigit[digitValue.intValue ()];

			gBuffer.drawImage (image, x, y, this);
			x += w;
			}
		}

	/**
	 * Ends a game: it turns off input, hides grid and Monty, and asks the grid for its splash,
	 * while gameOver makes paint draw the panel splash too.
	 */
	public	void	stopGame	()
		{
		gameOver = true;
		gameOn  = false;
		showGrid = false;
		showMonty = false;
		grid.showGrid (showGrid);
		grid.showMonty (showMonty);
 		grid.showSplash (true);
		repaint ();
		if	(annoyEveryone)
			hurrah.play ();
		}


	/**
	 * Repaints a 300-pixel-tall strip starting at the Monty tick, which also covers the grid tick
	 * at y 136, before grid.startMonty runs.
	 */
	public void startMonty ()
		{
		showGrid = false;
		showMonty = true;
		grid.showGrid (showGrid);
		grid.showMonty (showMonty);

		repaint (rShowMonty.x, rShowMonty.y, rShowMonty.width, 300);
		grid.startMonty ();
		}


	private void toggleMonty ()
		{
		showMonty = !showMonty;
		grid.showMonty (showMonty);
		repaint (
			rShowMonty.x, rShowMonty.y, rShowMonty.width, rShowMonty.height);
		}

	/**
	 * Creates the buffer, loads every image and clip, fixes the panel layout and builds the Grid.
	 * A null layout lets reshape place the grid at x 177 as a 420-pixel square beside the panel.
	 * getImage returns before loading finishes, and the flag set at the end makes the first paint
	 * touch every image.
	 */
	public void init ()
		{
		iBuffer = this.createImage (600, 427);
		gBuffer = iBuffer.getGraphics ();
		this.setLayout (null);


		skin = getImage (getDocumentBase (), "skin.gif");
		splash = getImage (getDocumentBase (), "splash.gif");
		tick = getImage (getDocumentBase (), "tick.gif");
		hurrah = getAudioClip (getDocumentBase (), "hurrah.au");
		cool = getAudioClip (getDocumentBase (), "cool.au");
		bogus = getAudioClip (getDocumentBase (), "bogus.au");

  		inputDigit[0] = getImage (getDocumentBase (), "input0.gif");
  		inputDigit[1] = getImage (getDocumentBase (), "input1.gif");
 		inputDigit[2] = getImage (getDocumentBase (), "input2.gif");
 		inputDigit[3] = getImage (getDocumentBase (), "input3.gif");
 		inputDigit[4] = getImage (getDocumentBase (), "input4.gif");
 		inputDigit[5] = getImage (getDocumentBase (), "input5.gif");
 		inputDigit[6] = getImage (getDocumentBase (), "input6.gif");
 		inputDigit[7] = getImage (getDocumentBase (), "input7.gif");
 		inputDigit[8] = getImage (getDocumentBase (), "input8.gif");
 		inputDigit[9] = getImage (getDocumentBase (), "input9.gif");

 		valueDigit[0] = getImage (getDocumentBase (), "value0.gif");
 		valueDigit[1] = getImage (getDocumentBase (), "value1.gif");
 		valueDigit[2] = getImage (getDocumentBase (), "value2.gif");
 		valueDigit[3] = getImage (getDocumentBase (), "value3.gif");
 		valueDigit[4] = getImage (getDocumentBase (), "value4.gif");
 		valueDigit[5] = getImage (getDocumentBase (), "value5.gif");
 		valueDigit[6] = getImage (getDocumentBase (), "value6.gif");
 		valueDigit[7] = getImage (getDocumentBase (), "value7.gif");
 		valueDigit[8] = getImage (getDocumentBase (), "value8.gif");
 		valueDigit[9] = getImage (getDocumentBase (), "value9.gif");

 		gridDigit[0] = getImage (getDocumentBase (), "grid0.gif");
 		gridDigit[1] = getImage (getDocumentBase (), "grid1.gif");
 		gridDigit[2] = getImage (getDocumentBase (), "grid2.gif");
 		gridDigit[3] = getImage (getDocumentBase (), "grid3.gif");
 		gridDigit[4] = getImage (getDocumentBase (), "grid4.gif");
 		gridDigit[5] = getImage (getDocumentBase (), "grid5.gif");
 		gridDigit[6] = getImage (getDocumentBase (), "grid6.gif");
 		gridDigit[7] = getImage (getDocumentBase (), "grid7.gif");
 		gridDigit[8] = getImage (getDocumentBase (), "grid8.gif");
 		gridDigit[9] = getImage (getDocumentBase (), "grid9.gif");

  		monty[0] = getImage (getDocumentBase (), "headUp.gif");
  		monty[1] = getImage (getDocumentBase (), "headDown.gif");
  		monty[2] = getImage (getDocumentBase (), "headLeft.gif");
  		monty[3] = getImage (getDocumentBase (), "headRigh.gif");
  		monty[4] = getImage (getDocumentBase (), "bUpDown.gif");
  		monty[5] = getImage (getDocumentBase (), "bDownUp.gif");
  		monty[6] = getImage (getDocumentBase (), "bodyLR.gif");
  		monty[7] = getImage (getDocumentBase (), "bodyRL.gif");
  		monty[8] = getImage (getDocumentBase (), "bUpLeft.gif");
  		monty[9] = getImage (getDocumentBase (), "bUpRight.gif");
  		monty[10] = getImage (getDocumentBase (), "bdowleft.gif");
  		monty[11] = getImage (getDocumentBase (), "bdowright.gif");
  		monty[12] = getImage (getDocumentBase (), "tailUp.gif");
  		monty[13] = getImage (getDocumentBase (), "tailDown.gif");
  		monty[14] = getImage (getDocumentBase (), "tailLeft.gif");
  		monty[15] = getImage (getDocumentBase (), "tailRigh.gif");

		rUserInput = new Rectangle (30, 23, 109, 38);
		rShowMonty = new Rectangle (110, 100, 30, 27);
		rShowGrid = new Rectangle (110, 136, 30, 27);
		rGridNumber = new Rectangle (36, 171, 64, 23);
		rGridUp = new Rectangle	(113, 163, 23, 18);
		rGridDown = new Rectangle (113, 184, 23, 18);
		rTimerDelay = new Rectangle (36, 242, 64, 23);
		rTimerUp = new Rectangle (113, 234, 23, 18);
		rTimerDown = new Rectangle (113, 255, 23, 18);
		rSound = new Rectangle (110, 285, 30, 275);
		rStart = new Rectangle (26, 322, 83, 39);
		rHelp = new Rectangle (32, 390, 72, 29);

		// Created once here and restarted for every press.
		repeater = new Repeater (200, this);
		showMonty = false;
		showGrid = false;
		// Grid number starts at 1 within 1 to 9; the countdown starts at 10 seconds within 0 to
		// 200.
		gridNumber = 1;
		timerDelay = 10;

		gameOn = false;
		annoyEveryone = false;
		grid = new Grid (
			gridDigit, monty, splash, skin, cool, bogus, this);
		this.add (grid);

		grid.reshape (177, 2, 420, 420);
		grid.generateMonty (7);

		horribleHack = true;
		}


	private void toggleSound ()
		{
		annoyEveryone = !annoyEveryone;
		grid.playHurrah (annoyEveryone);
		repaint (rSound.x, rSound.y, rSound.width, rSound.height);
		}


	/**
	 * Caps gridNumber at 9.
	 */
	private void gridUp ()
		{
		if	(gridNumber < 9)
			{
			gridNumber++;
			repaint (
				rGridNumber.x, rGridNumber.y, 
				rGridNumber.width, rGridNumber.height);
			}
		}


	/**
	 * Caps the countdown at 200 seconds.
	 */
	private void timerUp()
		{
		if	(timerDelay < 200)
			{
			timerDelay++;
			repaint (
				rTimerDelay.x, rTimerDelay.y, 
				rTimerDelay.width, rTimerDelay.height);
			}
		}


	/**
	 * Keys count only while gameOn. Enter submits the number, Delete drops the last
	 * digit, and digits append.
	 */
	public boolean keyDown(Event e, int key)
		{
		if	(gameOn && e.id == Event.KEY_PRESS)
			{
	   		if (key == Event.ENTER)
				{
	   			// After Enter, the next digit starts a new number instead of extending the
	   			// submitted one.
	   			readNext = true;	
			   	grid.showNumber (userInput);
				}
 	 		else 
	  		if (key == Event.DELETE)	
				userInput /= 10;
			else
	  		if (key >= '0' && key <= '9')
				{
				// key becomes the digit's value. Appending only while userInput is below 100 caps
				// it at three digits: 99 then 5 gives 995, and further digits are ignored.
				// Delete's division by 10 drops the last digit, so 123 becomes 12.
				key -= '0';
	   			if (readNext)
					{
	    			userInput = key;
	    			readNext = false;
	   				}
	  			else	
					if (userInput < 100)
						{
	    				userInput *= 10;
	    				userInput += key;
						}
	  			}
			// Any key press during a game repaints the input area and is consumed.
			repaint (
				rUserInput.x, rUserInput.y, 
				rUserInput.width, rUserInput.height);
			return true;
			}
	 	else
			return false;
		}
}
