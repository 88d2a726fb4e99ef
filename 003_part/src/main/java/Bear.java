import java.applet.Applet;
import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Label;
import java.awt.MediaTracker;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.image.FilteredImageSource;

/* Bear is the main applet that controls the program.
   It creates the GUI and allows the user to drag the bear's
   outfits to his body to make different combinations of outfits,
   which are drawn as thumbnails in the background. 
*/

public class Bear extends Applet 
    implements MouseListener, MouseMotionListener, ItemListener {

  // images, for bear, shirts and pants
  private Image bearPic, origShirt, origPants, pickedPants, pickedShirt;
  private Image bearShirt, bearPants;
  private Image[] shirts, pants;

  // two-dimensional array for storing outfits ("combinations") of the bear,
  // using each shirt in combination with each pair of pants
  private Image[][] outfits;

  // arrays of colors used for changing the shirts and pants
  private Color[] shirtColors = {Color.yellow,Color.green,Color.pink
		  		,Color.cyan,Color.red.brighter()};
  /**
   * Each color array needs at least as many entries as maxShirts or maxPants, because the loops in
   * initComponents index them up to that count.
   */
  private Color[] pantsColors = {Color.blue,Color.red.darker(),
	  			Color.orange,Color.green.darker(),Color.yellow};
  
  private Color lightBrownColor, darkBrownColor; // background colors
  private Color goldColor; // door knob color
  private Font font; // font for labels and buttons

  // graphics objects used in double-buffering
  private Graphics offscr, shrkng, bg;
  // images used in double-buffering and for animation
  private Image offScreen, shrinking, bgImage;

  private Checkbox soundBox; // checkbox for turning sound on/off
  // button for reseting program
  private Button resetButton; 
  // button for opening frame with choices for customizing the program
  private Button customizeButton;
  
  private boolean selected; // used for indicating whether a shirt or pants is being dragged
  private boolean doorOpen; // used for opening/closing door
  private int dragX, dragY; // position where the dragged shirt or pants is drawn

  // x and y coordinates of the bear image
  private int bearX, bearY;
  
  /**
   * Indexed [shirt][pants]. A true entry means that combination has already been counted in
   * madeCombs.
   */
  private boolean[][] pickedCombs; // array of outfits that have been made
  private int numCombs; // total number of possible combinations
  private int madeCombs; // number of outfits made so far
  private int whichShirt, whichPants; // the shirt and pants currently on the bear
  private int oldWhichShirt, oldWhichPants;
  
  // the maximum number of shirts/pants allowed
  private int maxShirts, maxPants; 
  
  // the number of shirts and pants that will be available to the user when the
  // program is run
  private int numShirts, numPants;

  private double sh, sw, ph, pw;
  private double ratio; // bear picture width to height ratio
  private int bw, bh; // outfit width and height
  private int iw, ih; // thumbnail image width and height

  // the first and second shirts/pants picked, used to decide whether the
  // outfit thumbnails are laid out by shirts or by pants
  private int shirt1, shirt2, pants1, pants2;
  /**
   * Starts true on each reset and can only turn false, in shrinkOutfit. It is never set back to
   * true until the next reset.
   */
  private boolean shirtsFirst; // layout order of the outfit thumbnails

  // sounds played before/during program
  private AudioClip introClip, newOutfitClip, oldOutfitClip;
  private AudioClip finishedClip, halfDressedClip, makeGuessClip;
  private AudioClip correctGuessClip, goodGuessClip, badGuessClip;

  // MediaTracker to make sure all images are loaded before drawing begins
  private MediaTracker tracker;
  private CustomizeFrame customFrame; // frame for CustomizeFrame
  private Bear myself; // used to pass bear to CustomizeFrame 

  private Button guessButton; // for making guesses (number of outfits)
  private Label guessLabel, numOutfitsLabel; // for displaying information
											// about the guesses
  private GuessFrame guessFrame; // frame for entering a guess
  private int guess; // the user's guess

  public void init() {
    try {
      initComponents();
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void initComponents() throws Exception {
	  //set initial size and location of the applet
	this.setLocation(new java.awt.Point(0, 0));
	this.setSize(new Dimension(600, 450));
	this.setLayout(null);

	// get sound files
	introClip = getAudioClip(getCodeBase(), getParameter("intro"));
	newOutfitClip = getAudioClip(getCodeBase(), getParameter("newoutfit"));
	oldOutfitClip = getAudioClip(getCodeBase(), getParameter("oldoutfit"));
	finishedClip = getAudioClip(getCodeBase(), getParameter("finished"));
	halfDressedClip = getAudioClip(getCodeBase(), getParameter("halfdressed"));
	makeGuessClip = getAudioClip(getCodeBase(), getParameter("makeguess"));
	correctGuessClip = getAudioClip(getCodeBase(), getParameter("correctguess"));
	goodGuessClip = getAudioClip(getCodeBase(), getParameter("goodguess"));
	badGuessClip = getAudioClip(getCodeBase(), getParameter("badguess"));

	// get images
	bearPic = getImage(getCodeBase(), getParameter("bear"));
	origShirt = getImage(getCodeBase(), getParameter("shirt"));
	origPants = getImage(getCodeBase(), getParameter("pants"));
      
      //Use a MediaTracker to make sure the images are finished loading
      tracker = new MediaTracker(this);
      // Tracker IDs are 0 to 2 for the source images, then the shirts, then the pants. With
      // maxShirts 5, shirts use 3 to 7 and pants use 8 and up.
      tracker.addImage(bearPic, 0);
      tracker.addImage(origShirt, 1);
      tracker.addImage(origPants, 2);

      // use the image offScreen for double-buffering and bgImage for 
      // storing the background image when the bear is drawn to the screen
      offScreen = createImage(600, 450);
      offscr = offScreen.getGraphics();
      bgImage = createImage(600, 450);
      bg = bgImage.getGraphics();
      
      // make colors for drawing
      lightBrownColor = new Color(245, 222, 179);
      darkBrownColor = new Color(205, 135, 63);
      goldColor = new Color(255, 215, 0);
      font = new Font("SansSerif", Font.BOLD, 14);

      // initialize the user's guess
      guess = 0;
      
      // create a checkbox for turning sound on/off
      soundBox = new Checkbox("Sound", true);
      soundBox.setBounds(250, 2, 70, 20);
      soundBox.setBackground(lightBrownColor);
      soundBox.setFont(font);
      soundBox.addItemListener(this);
      this.add(soundBox);
      
      // create a button that allows the user to reset the program
      resetButton = new Button("Start Over");
      resetButton.setBounds(335, 2, 90, 20);
      resetButton.setBackground(darkBrownColor);
      resetButton.setFont(font);
      // reset the program when the button is clicked and redisplay the outfits
      // that can be made with the current number of shirts/pants allowed
      resetButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          reset(numShirts, numPants);
        }
      });
      this.add(resetButton);
      
      // create a button for the Customize frame
      customizeButton = new Button("Customize");
      customizeButton.setBounds(440, 2, 90, 20);
      customizeButton.setBackground(darkBrownColor);
      customizeButton.setFont(font);
      customizeButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          customFrame = new CustomizeFrame(
		  			myself, numShirts, numPants, maxShirts, maxPants);
          customFrame.setVisible(true);
        }
      });
      // Only display the button if the correct parameter is being passed to
      // the applet
      String customize = getParameter("customize");
      // The Customize button is added only when the "customize" parameter is exactly three
      // characters long.
      if (customize != null && customize.length() == 3)
	      this.add(customizeButton);
      
      // create labels for telling the user his/her guess (number of outfits)
      guessLabel = new Label("Your Guess: " + guess);
      guessLabel.setFont(font);
      guessLabel.setBounds(440, 400, 150, 25);
      guessLabel.setBackground(lightBrownColor);
      this.add(guessLabel);
      guessButton = new Button("Make A Guess");
      guessButton.setBackground(darkBrownColor);
      guessButton.setFont(font);
      guessButton.setBounds(250, 400, 170, 25);
      
      //Clicking the button opens the GuessFrame
      guessButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
	  if (soundBox.getState()) makeGuessClip.play();
          guessFrame.setVisible(true);
        }
      });
      this.add(guessButton);
      // display the number of outfits made by the user
      numOutfitsLabel = new Label("Number of Outfits Made: " + madeCombs);
      numOutfitsLabel.setBounds(10, 400, 235, 30);
      numOutfitsLabel.setBackground(lightBrownColor);
      numOutfitsLabel.setFont(font);
      this.add(numOutfitsLabel);
      guessFrame = new GuessFrame(this);
      
      // add listeners to the applet
      this.addMouseListener(this);
      this.addMouseMotionListener(this);

      // create a variable referring to the applet (for CustomizeFrame)
      myself = this;

      // initial x and y coordinates of bear image
      bearX = 20;
      bearY = 10;

      // initial number of shirts/pants offered to the user
      numShirts = 2;
      numPants = 2;
      // maximum number of shirts/pants allowed
      maxShirts = 5;
      maxPants = 4;
      shirts = new Image[maxShirts];
      pants = new Image[maxPants];

      // create the arrays of shirts and pants, using a filter with the
      // colors being used
      for (int i = 0; i < maxShirts; i++) {
	  shirts[i] = createImage(new FilteredImageSource(
	    origShirt.getSource(), new ColorFilter(shirtColors[i])));
          tracker.addImage(shirts[i], 3+i);
      }
      for (int i = 0; i < maxPants; i++) {
	  pants[i] = createImage(new FilteredImageSource(
	    origPants.getSource(), new ColorFilter(pantsColors[i])));
          tracker.addImage(pants[i], 3+i+maxShirts);
      }
      
      // the applet "waits" until all of the images are loaded before
      // doing anything else.
      try {
        this.showStatus("Loading Images...");
        // Must finish before reset, which reads bearPic's width and height to size the thumbnails.
        tracker.waitForAll();
      }
      catch (InterruptedException e) {
        System.out.println("Error: Exception waiting for images to load");
      }
	
      // intitialize the variables - start by allowing the user to mix
      // and match 2 each of the shirts and pants
      reset(numShirts,numPants);
      drawBackground();

      // play the introduction sound, if it is selected
      if (soundBox.getState()) introClip.play();
  }

    // paint method:
    // the paint method only draws the shirt and pants on the doll to the screen
    // (the rest of the program is drawn in the drawBackground method)
    public void paint(Graphics g) {
	// Redraws the stored background first, then the current clothes at fixed offsets from the
	// bear. Those offsets must match shrinkOutfit.
	offscr.drawImage(bgImage, 0, 0, this);

	// draw the shirt and pants on the doll
	offscr.drawImage(bearShirt, bearX+22, bearY+68, this);
	offscr.drawImage(bearPants, bearX+28, bearY+69, this);

	// draw the picked item next to the user's mouse
	if (selected && pickedPants != null) {
	  // mousePressed sets only one of pickedPants and pickedShirt, and mouseReleased clears both,
	  // so at most one is drawn.
	  offscr.drawImage(pickedPants, dragX, dragY, this);
        }
	if (selected && pickedShirt != null) {
	  offscr.drawImage(pickedShirt, dragX, dragY, this);
        }

	g.drawImage(offScreen, 0, 0, this);
    }

    // all of the drawing that makes up the background of the 
    // display is done in the drawBackground method:
    // the shirts and pants on the door, the door itself, 
    // the doll and thumbnails of the outfit made so far
    private void drawBackground() {
	bg.setColor(lightBrownColor);
	bg.fillRect(0, 0, 600, 450);

	// Vertical offset applied to the whole closet drawing.
	int yOffset = 5;

	// draw the closet door
	bg.setColor(darkBrownColor);
	bg.fillRect(250, 20+yOffset, 250, 360);
	if (doorOpen) {
	  bg.fillRect(490, 30+yOffset, 90, 350);
	  bg.fillRect(580, 10+yOffset, 10, 380);

	  bg.setColor(Color.lightGray);
	  bg.fillRect(260, 30+yOffset, 230, 350);
        }

	bg.setColor(Color.black);
	bg.drawRect(250, 20+yOffset, 250, 360);

	bg.drawRect(260, 30+yOffset, 230, 350);

	if (doorOpen) {
	  bg.drawLine(490, 30+yOffset, 580, 10+yOffset);
	  bg.drawLine(490, 380+yOffset, 580, 390+yOffset);
	  bg.drawLine(580, 10+yOffset, 590, 10+yOffset);
	  bg.drawLine(580, 390+yOffset, 590, 390+yOffset);
	  bg.drawLine(580, 10+yOffset, 580, 390+yOffset);
	  bg.drawLine(590, 10+yOffset, 590, 390+yOffset);

	  bg.setColor(darkBrownColor);
	  bg.drawLine(500, 28+yOffset, 500, 380+yOffset);
	  for (int j = 0; j < 20; j++)
            bg.drawLine(491, 31+j+yOffset, 579, 11+j+yOffset);
	  for (int j = 0; j < 20; j++)
            bg.drawLine(491, 379-j+yOffset, 579, 389-j+yOffset);
        }

	// draw the doorknob
	if (doorOpen) {
	  bg.setColor(goldColor);
	  bg.fillOval(560, 200+yOffset, 15, 15);
	  bg.setColor(Color.black);
	  bg.drawOval(560, 200+yOffset, 15, 15);
        } 
        else {
	  bg.setColor(goldColor);
	  bg.fillOval(270, 200+yOffset, 15, 15);
	  bg.setColor(Color.black);
	  bg.drawOval(270, 200+yOffset, 15, 15);
        }
	
	// draw the doll
	bg.drawImage(bearPic, bearX, bearY, this);

	// display the choices of shirts and pants on the door
	if (doorOpen) {
	  // Slots are 330/numShirts pixels apart, starting at y 40. With 2 shirts the slots are at 40
	  // and 205.
	  for (int j = 0; j < numShirts; j++) {
		// Scales each item to 100 pixels wide and keeps its aspect ratio for the height.
		bg.drawImage(shirts[j], 270, (40 + (330/numShirts)*j), 
		370, ((40 + (330/numShirts)*j) 
		+ (int)(((double)origShirt.getHeight(this)
		/(double)origShirt.getWidth(this))*100)), 
		0 ,0, origShirt.getWidth(this), origShirt.getHeight(this), this);
	  }
	  for (int j = 0; j < numPants; j++) {
		bg.drawImage(pants[j], 380, (40 + (330/numPants)*j), 
		480, ((40 + (330/numPants)*j)
		+ (int)(((double)origPants.getHeight(this)
		/(double)origPants.getWidth(this))*100)), 
		0 ,0, origPants.getWidth(this), origPants.getHeight(this), this);
	  }
        }
	
        // draw images of the outfits that have been made so far 
	// below the doll
	if (iw * numShirts > 200) {
	  // Keeps the thumbnail row within 200 pixels. With 5 shirts, iw becomes 40.
	  iw = 200 / numShirts;
	  ih = (int) (iw * ratio);
        }

	// When shirtsFirst is true, the first index runs over pants and the second over shirts,
	// matching the storage order in shrinkOutfit.
	for (int j = 0; j < (shirtsFirst ? numPants : numShirts); j++) {
	  for (int k = 0; k < (shirtsFirst ? numShirts : numPants); k++) {
	    if (outfits[j][k] != null) {

	      bg.drawImage(
	        outfits[j][k], iw*j, 200 + ih*k, iw*j + iw, 200 + ih*k + ih, 
			0, 0, bw, bh, this);
            }
          }
        }

	repaint();
    }

    // update method: simply calls the paint method (because paint is all that
    // is needed for this program)
    public void update(Graphics g) {
        // Skips AWT's default clear of the background, because paint covers the whole area from
        // the off-screen image anyway.
        paint(g);
    }

    // pause method: takes the number of milliseconds to pause
    // as an argument
    public void pause(int delayms) {
        try {
          Thread.sleep(delayms);
	}
	catch (Exception e) {
          System.out.println(e);
	}
    }

    // reset method: reinitializes all of the variables in the program
    // with the given numbers of shirts and pants (used when the program
    // is first started, when "Start Over" is clicked or after customizing)
    public void reset(int s, int p) {
      numShirts = s;
      numPants = p;

      bearShirt = origShirt;
      bearPants = origPants;	

      madeCombs = 0;
      // The outfit count is shirts times pants. For example, 2 shirts and 2 pants give 4.
      numCombs = numShirts * numPants;

      // -1 means nothing is picked. The first-two-picks trackers go back to -1 too, so the layout
      // decision starts fresh.
      oldWhichPants = -1;
      oldWhichShirt = -1;
      whichPants = -1;
      whichShirt = -1;
      pants2 = -1;
      pants1 = -1;
      shirt2 = -1;
      shirt1 = -1;
      // Both arrays are square with side max(maxShirts, maxPants) because the thumbnail layout can
      // index by pants first or by shirts first. Either order stays in bounds.
      outfits = new Image[maxShirts > maxPants ? maxShirts : maxPants]
				[maxShirts > maxPants ? maxShirts : maxPants];
      pickedCombs = new boolean[maxShirts > maxPants ? maxShirts : maxPants]
				[maxShirts > maxPants ? maxShirts : maxPants];

      // Reopens the closet, because finishing every outfit closes it and mousePressed ignores
      // clicks while it is shut.
      doorOpen = true;

      selected = false;

      shirtsFirst = true;

      guess = 0;
      guessButton.setLabel("Make A Guess");
      guessLabel.setText("Your Guess: " + guess);
      numOutfitsLabel.setText("Number of Outfits Made: " + madeCombs);
        
      ratio = (double)bearPic.getWidth(this) / (double)bearPic.getHeight(this);
      bw = bearPic.getWidth(this);
      bh = bearPic.getHeight(this);

      // Thumbnail height splits 190 pixels among the pants. With 2 pants, ih is 95, and iw follows
      // from the bear's width-to-height ratio.
      ih = 190 / numPants;
      iw = (int)(ih * ratio);

      drawBackground();
    }

    // shrinkOutfit method: used by the makeOutfit method to copy the doll
    // with its current outfit into an image that is drawn as a small
    // thumbnail, the outfits are laid out either by shirts or by pants
    private void shrinkOutfit() {
      shrinking = createImage(bearPic.getWidth(this), bearPic.getHeight(this));
      shrkng = shrinking.getGraphics();
      shrkng.setColor(lightBrownColor);
      shrkng.fillRect(0, 0, bearPic.getWidth(this), bearPic.getHeight(this));
      shrkng.drawImage(bearPic, 0, 0, this);
      // These offsets must stay the same as the ones in paint, or the thumbnail will not match
      // what the bear wore.
      shrkng.drawImage(bearShirt, 22, 68, this);
      shrkng.drawImage(bearPants, 28, 69, this);

      // if the first two pants picked were the same, lay the outfits
      // out by shirts instead
      if (shirt2 >= 0 && pants2 >= 0 && pants1 == pants2) {
          shirtsFirst = false;
      }

      // store outfits laid out by either the shirts or pants
      if (shirtsFirst) {
          // madeCombs has already been incremented by makeOutfit, so madeCombs-1 is this outfit's
          // 0-based order. With 2 pants, the third outfit (index 2) goes to [0][1]. Thumbnails are
          // placed in the order they were made, not by which shirt or pants they use.
          outfits[(madeCombs-1) % numPants][(madeCombs-1) / numPants] = 
								shrinking; 
      } 
      else {
          outfits[(madeCombs-1) % numShirts][(madeCombs-1) / numShirts] = 
								shrinking;
      }

      drawBackground();
    }

    // makeOutfit method: called when the "applet" mouse is "released".
    // adds to the total number of outfits made if the outfit is a new one,
    // closes the door if there are no more new outfits possible
    private void makeOutfit() {
      // check to see if an outfit has already been made
      if (pickedCombs[whichShirt][whichPants]) {
        // A repeated combination only plays a sound. It does not add to the count or make a new
        // thumbnail.
        if (soundBox.getState()) oldOutfitClip.play();
      } else {
          // mark this combination as made
          pickedCombs[whichShirt][whichPants] = true;
          madeCombs++;
          // The new-outfit sound is skipped for the last combination so the finished sound can
          // play instead.
          if (soundBox.getState() && madeCombs < numCombs) 
            newOutfitClip.play();

          numOutfitsLabel.setText("Number of Outfits Made: " + madeCombs);
          
          shrinkOutfit();
      }

      // Both choices are cleared, so the next outfit needs a fresh shirt and fresh pants.
      oldWhichShirt = -1;
      whichShirt = -1;
      oldWhichPants = -1;
      whichPants = -1;

      // Closing the door blocks further picks until Start Over or Customize calls reset.
      if (numCombs == madeCombs) {
        if (soundBox.getState()) finishedClip.play();
        doorOpen = false;
      }
      
      // Paints the outfit on the bear now: no queued repaint runs while the event thread waits.
      Graphics g = getGraphics();
      paint(g);
      g.dispose();
      // Waits half a second before the bear's clothes go back to plain.
      pause(500);

      // reset bear to plain shirt and pants
      bearShirt = origShirt;
      bearPants = origPants;

      drawBackground();
      
      //if the player has completed all of the possible outfits
      //and has made a guess about number of outfits,
      //play a sound depending on the accuracy of the guess
      if (numCombs == madeCombs && guess > 0) {
	// The 5-second wait and the guess sounds happen only when sound is on.
	if (soundBox.getState()) {
	  // Shows the plain bear, the closed door and the last thumbnail before the wait.
	  g = getGraphics();
	  paint(g);
	  g.dispose();
	  // 5000 ms. will allow the sound from finishedClip to finish playing
	  try { Thread.sleep(5000); }
	
	  catch (InterruptedException e) {}

	  // A guess within 2 of the answer counts as good. With 6 outfits, guesses from 4 to 8 are
	  // good and only 6 is correct.
	  if (guess == numCombs) correctGuessClip.play();
	  // "good guess" is anywhere from 2 below to 2 above the
	  // actual number correct
	  else if (guess >= (numCombs - 2) && guess <= (numCombs + 2)) 
						goodGuessClip.play();
	  else badGuessClip.play();
        }
      }
    }

    // mousePressed method: listener event for "applet" when mouse is clicked
    public void mousePressed(MouseEvent evt) {
	// Items can only be picked while the closet door is open.
	if (!doorOpen) return;

	// for clicks to the left
	if (evt.getX() > 265 && evt.getX() < 375) {
      // The x ranges 265 to 375 and 375 to 485 cover the shirt column and the pants column. A
      // click at exactly x 375 picks nothing. The loop stops at the first slot hit.
      for (int i = 0; i < numShirts && !selected; i++)
      if (evt.getY() > (35 + (330/numShirts)*i)
        && evt.getY() < ((35 + (330/numShirts)*i)
	 	+ origShirt.getHeight(this)+5)) {
       // The hit area starts 5 pixels above the slot's drawn top and reaches 5 pixels past the
       // source shirt height.
       selected = true;
       pickedShirt = createImage(new FilteredImageSource(
            origShirt.getSource(),new ColorFilter(shirtColors[i])));
       // Centers the dragged item on the cursor. For a shirt 100 pixels wide, dragX is the mouse x
       // minus 50.
       dragX = evt.getX() - origShirt.getWidth(this) / 2;
       dragY = evt.getY() - origShirt.getHeight(this) / 2;

       // The previous choice is kept so it can be restored if the item is dropped away from the
       // bear.
       oldWhichShirt = whichShirt;
       whichShirt = i;

       // Only the first two shirt picks are recorded. shrinkOutfit uses them to choose the
       // thumbnail layout.
       if (shirt1 < 0) shirt1 = i;
       else if (shirt2 < 0) shirt2 = i;
      }
	} else if (evt.getX() > 375 && evt.getX() < 485) {
	  // for clicks to the right
	  for (int i = 0; i < numPants && !selected; i++)
	   if (evt.getY() > (35 + (330/numPants)*i)
	    && evt.getY() < ((35 + (330/numPants)*i) 
			+ origPants.getHeight(this)+5)) {
            selected = true;
            pickedPants = createImage(new FilteredImageSource(
                origPants.getSource(),new ColorFilter(pantsColors[i])));
            dragX = evt.getX() - origPants.getWidth(this) / 2;
            dragY = evt.getY() - origPants.getHeight(this) / 2;

            oldWhichPants = whichPants;
            whichPants = i;

            if (pants1 < 0) pants1 = i;
            else if (pants2 < 0) pants2 = i;
           }
	}

       repaint();
    }

    // mouseReleased method: listener event for "applet" when mouse is released
    public void mouseReleased(MouseEvent evt) {
	if (selected) {
	  // The drop counts only inside the rectangle 150 wide and 220 tall measured from the bear's
	  // corner.
	  if (evt.getX() < (bearX+150) && evt.getY() < (bearY+220)) {
	      if (pickedShirt != null) {
		// The half-dressed sound plays only when this replaces a shirt that was already chosen.
		if (oldWhichShirt > -1 && soundBox.getState())
		  halfDressedClip.play();

		bearShirt = pickedShirt;
              }
	      
              if (pickedPants != null) {
		if (oldWhichPants > -1 && soundBox.getState())
		  halfDressedClip.play();

		bearPants = pickedPants;
              }
          }
	  else {
              if (pickedShirt != null) {
		// A drop outside the bear undoes the choice made in mousePressed.
		whichShirt = oldWhichShirt;
              }
	      if (pickedPants != null) {
		whichPants = oldWhichPants;
              }
          }
	  pickedPants = null;
	  pickedShirt = null;
	  selected = false;
	  // makeOutfit runs only once both a shirt and pants are on the bear.
	  repaint(100);

	  //make an outfit (also checks to see if the current outfit was
	  // made earlier)
	  if (whichShirt >= 0 && whichPants >= 0) 
            makeOutfit();
        }
    }

    // mouseDragged method: listener event for "applet" when mouse is dragged
    public void mouseDragged(MouseEvent evt) {
	if (pickedShirt != null) {
	    dragX = evt.getX() - origShirt.getWidth(this) / 2;
	    dragY = evt.getY() - origShirt.getHeight(this) / 2;
        }
	
	else if (pickedPants != null) {
	    dragX = evt.getX() - origPants.getWidth(this) / 2;
	    dragY = evt.getY() - origPants.getHeight(this) / 2;
        }

	repaint();
    }

    // Empty mouse listener methods:
    // all mouse events are realized with the the mousePressed, 
    // mouseDragged and mouseReleased methods
    public void mouseMoved(MouseEvent e) {}
    public void mouseExited(MouseEvent e) {}
    public void mouseClicked(MouseEvent e) {}
    public void mouseEntered(MouseEvent e) {}
 
    // the only listener methods that is used for the checkbox is
    // "itemStateChanged" - just repaint the applet to show its new state
    public void itemStateChanged(ItemEvent e) {
        repaint();
    }

    public void setGuess(int guess) {
      this.guess = guess;
      guessLabel.setText("Your Guess: " + guess);
      // A guess of 0 leaves the button reading "Make A Guess".
      if (guess > 0) guessButton.setLabel("Change Your Guess");
    }
}
