import java.applet.AudioClip;
import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Event;
import java.awt.Graphics;
import java.awt.Image;
import java.awt.Point;
import java.awt.image.CropImageFilter;
import java.awt.image.FilteredImageSource;
import java.util.Date;
import java.util.Random;

/**
 * Ten by ten board of 42-pixel cells; grid holds each cell's number and numberVisible whether it
 * is uncovered, both indexed [along][up].
 */
class Grid extends Canvas {
	private static final int UP = 1;
	private static final int DOWN = 2;
	private static final int LEFT = 3;
	private static final int RIGHT = 4;
	private static final int MIDDLE1 = 5;
	private static final int MIDDLE2 = 6;
	private static final int WIDTH = 42;
	private static final int HEIGHT = 42;
	private static final int OFFSET = 0;

	private Image iBuffer;
	private Graphics gBuffer;
	private MontyApp parent;
	private boolean annoyEveryone;
	private AudioClip cool;
	private AudioClip bogus;
	private Image[] digit;
	private Image[] monty;
	private Image skin;
	private Image splash;
	private Random random = new Random();
	public boolean splashVisible;
	public boolean gameOn;

	private boolean gridVisible;
	private int[][] grid = new int[10][10];
	private boolean[][] numberVisible = new boolean[10][10];
	private boolean boogieWoogie;
	private boolean montyVisible;
	private Point[] montyPoint;
	private int[] montyDirec;
	private int montyLength;
	private int newDirec;
	private Animator animator;

	public void stop() {
		if (animator != null) {
			animator.stop();
			animator = null;
		}
	}
	public void showNumber(int number) {
		boolean done = true;
		boolean fail = true;

		// Every cell holding the number is uncovered, so a repeated value reveals several cells at
		// once.
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				if (grid[x][y] == number) {
					if (!numberVisible[x][y]) {
						numberVisible[x][y] = true;
						// Only this cell is redrawn; its pixel box starts at x*42, y*42.
						repaint(x * WIDTH, y * HEIGHT, WIDTH, HEIGHT);
						// play a tune if global parameter is set
						if (annoyEveryone) {
							// if number is on monty path then super fun tune, otherwise a wrong answer
							fail = true;
							for (int i = 0; i < montyLength && fail; i++) {
								if (montyPoint[i].x == x && montyPoint[i].y == y)
									fail = false;
							}
							if (fail)
								bogus.play();
							else
								cool.play();
						}
					}
				}
			}
		}
		if (montyVisible) {
			int i = 0;
			// The game ends only when every path cell is uncovered; the board is painted at once,
			// then the calling thread is held for 3000 ms before parent.stopGame.
			while (i < montyLength && done) {
				if (!numberVisible[montyPoint[i].x][montyPoint[i].y])
					done = false;
				i++;
			}
			if (done) {
				paint(getGraphics());
				// sit for three seconds
				Date date = new Date();
				long now = date.getTime();
				long later = now + 3000;
				// Busy wait on the clock; nothing repaints or handles input during these three
				// seconds.
				while (now < later) {
					date = new Date();
					now = date.getTime();
				}
				parent.stopGame();
			}
		}
	}
	public void drawNumber(int n, int x, int y) {
		int width = 10;
		int height = 25;
		int pad = 3;	// space for three digits, change if f'ing bigger
					//  allows integration of f'ing monster numbers without messing it up
		Integer v = new Integer(n);
		String s = v.toString();
		Integer d;
		String c;
		Image image;

		// Right-aligns in three 10-pixel slots: 7 starts 20 px right of x, 123 at x, and four
		// digits start 10 px left of x.
		x = x + (pad - s.length()) * width;
		for (int i = 0; i < s.length(); i++) {
			c = s.substring(i, i + 1);
			// Each character is parsed as a digit and indexes digit, so digit needs entries 0 to
			// 9.
			d = new Integer(c);
			image = digit[d.intValue()];
			gBuffer.drawImage(image, x, y, this);
			x = x + width;
		}
	}
	private void grid9() {	// tens from along, units from up
		int number;

		for (int along = 1; along <= 10; along++) {
			for (int up = 1; up <= 10; up++) {
				// Example: along 3, up 7 gives 37; values run 11 to 110.
				number = along * 10 + up;
				grid[along - 1][up - 1] = number;
			}
		}
	}
	private void grid1() {
		int alongFrom;
		int alongTo;
		int alongStep;
		int upFrom;
		int upTo;
		int upStep;
		int direc;
		int along;
		int up;
		int x;
		int y;

		// from random choose which index along and up outer loops start and stop
		alongFrom = rnd(2);
		// rnd(2) is 1 or 2, so each axis is walked forward or backward, and direc transposes the
		// result.
		if (alongFrom == 1) {
			alongFrom = 1; alongTo = 11; alongStep = 1;
		} else {
			alongFrom = 10; alongTo = 0;  alongStep = -1;
		}
		upFrom = rnd(2);
		if (upFrom == 1) {
			upFrom = 1; upTo = 11;  upStep = 1;
		} else {
			upFrom = 10; upTo = 0;  upStep = -1;
		}

		// from random choose whether grid is laid out vertically or horizontally
		direc = rnd(2);
		// x and y are integers within their range 1..10
		// along and up are integers within their range 1..10 or 10..1
		along = alongFrom; x = 1;
		while (along != alongTo) {
			up = upFrom; y = 1;
			while (up != upTo) {
				// x counts outer steps and y inner steps from 1, so values stay 1 to 100 whatever
				// the walk direction; x 2, y 5 gives 15.
				if (direc == 1)
					grid[along - 1][up - 1] = (x - 1) * 10 + y;
				else
					grid[up - 1][along - 1] = (x - 1) * 10 + y;
				up = up + upStep; y++;
			}
			along = along + alongStep; x++;
		}
	}	// grid1
	public void doAnimate() {
		// Runs on the animator thread each tick; once the head is boxed in, Monty stops and the
		// game starts.
		if (boogieWoogie) {
			if (!moveMonty()) {
				System.out.println("start animate");
				startGame();
				stopMonty();
				System.out.println("stop animate");
			}
		}
	}
	public void showGrid(boolean visible) {
		gridVisible = visible;
		repaint();
	}
	public void playHurrah(boolean annoyEveryone) {
		this.annoyEveryone = annoyEveryone;
	}
	public Grid(Image[] digit, Image[] monty, Image splash,
		Image skin, AudioClip cool, AudioClip bogus, MontyApp parent) {
		// paint draws into this buffer and copies it to the screen in one step.
		iBuffer = parent.createImage(470, 427);		// no 3d, only show blanks and answer at start
		gBuffer = iBuffer.getGraphics();
		this.digit = digit;
		this.monty = monty;

		// crop original gif to eliminate 3d edges
		CropImageFilter crop = new CropImageFilter(177, 2, 420, 420);
		// change 'this' to parent??
		this.parent = parent;
		// Both images are cut to the 420 by 420 board starting at pixel 177,2, matching ten
		// 42-pixel cells.
		this.splash = parent.createImage(new FilteredImageSource(splash.getSource(), crop));
		this.skin = parent.createImage(new FilteredImageSource(skin.getSource(), crop));
		this.cool = cool;
		this.bogus = bogus;
		// when applet starts user sees only the skin
		gridVisible = false;
		montyVisible = false;
		splashVisible = false;
		gameOn = false;
		montyLength = 0;
		
		// show blank grid for option to start
		generateGrid(1);
	}
	/**
	 * Clears all uncovered cells first; a type outside 1 to 9 keeps the previous numbers.
	 */
	public void generateGrid(int iType) {
		// initialize all squares to blank squares
		for (int x = 0; x < 10; x++) {
			for (int y = 0; y < 10; y++) {
				numberVisible[x][y] = false;
			}
		}
		// create grid of proper type
		switch (iType) {
			case 1:
				grid1();
				break;
			case 2:
				grid2();
				break;
			case 3:
				grid3();
				break;
			case 4:
				grid4();
				break;
			case 5:
				grid5();
				break;
			case 6:
				grid6();
				break;
			case 7:
				grid7();
				break;
			case 8:
				grid8();
				break;
			case 9:
				grid9();
				break;
			default:
				break;
		}
		repaint();
	}
	public void paint(Graphics g) {
		Image img;
		Point pt;
		Point ahead;
		Point segment;
		Point behind;

		// if splash on then use cropped graphic without embossed border
		if (splashVisible) {
			gBuffer.drawImage(splash, 0, 0, this);
		} else {
			gBuffer.drawImage(skin, 0, 0, this);
			// if option on then show all squares
			if (gridVisible) {
				for (int along = 0; along < 10; along++) {
					for (int up = 0; up < 10; up++) {
						// Numbers sit 5 px right and 8 px down inside their cell.
						drawNumber(grid[along][up], along * WIDTH + OFFSET + 5, up * HEIGHT + OFFSET + 8);
					}
				}
			}
			// if monty path on then show monty
			if (montyVisible) {
				// Head image comes from monty[0..5] by direction, body pieces from monty[4..11] by
				// their two neighbours, tail from monty[12..17], so monty needs 18 images.
				if (montyLength > 0) {
					img = monty[0];
					pt = montyPoint[0];
					switch (montyDirec[0]) {
						case UP:
							img = monty[0];
							break;
						case DOWN:
							img = monty[1];
							break;
						case LEFT:
							img = monty[2];
							break;
						case RIGHT:
							img = monty[3];
							break;
						case MIDDLE1:
							img = monty[4];
							break;
						case MIDDLE2:
							img = monty[5];
							break;
						default:
							break;
					}
					gBuffer.drawImage(img, pt.x * WIDTH, pt.y * HEIGHT, this);
					// Only interior segments are drawn here; length 2 gives head and tail only.
					for (int i = 1; i < montyLength - 1; i++) {
						ahead = montyPoint[i - 1];
						segment = montyPoint[i];
						behind = montyPoint[i + 1];
						if (segment.x == ahead.x) {
							if (segment.y > ahead.y) {
								if (segment.x == behind.x)
									img = monty[4];
								else if (segment.x > behind.x)
									img = monty[10];
								else if (segment.x < behind.x)
									img = monty[11];
							} else if (segment.y < ahead.y) {
								if (segment.x == behind.x)
									img = monty[5];
								else if (segment.x > behind.x)
									img = monty[8];
								else if (segment.x < behind.x)
									img = monty[9];
							}
						} else if (segment.x > ahead.x) {
							if (segment.y == behind.y)
								img = monty[7];
							else if (segment.y > behind.y)
								img = monty[10];
							else if (segment.y < behind.y)
								img = monty[8];
						} else if (segment.x < ahead.x) {
							if (segment.y == behind.y)
								img = monty[6];
							else if (segment.y > behind.y)
								img = monty[11];
							else if (segment.y < behind.y)
								img = monty[9];
						}
						gBuffer.drawImage(img, segment.x * WIDTH, segment.y * HEIGHT, this);
					}
					pt = montyPoint[montyLength-1];
					// Reads montyDirec[montyLength - 2], so a path needs length 2 or more.
					switch (montyDirec[montyLength - 2]) {
						case UP:
							img = monty[12];
							break;
						case DOWN:
							img = monty[13];
							break;
						case LEFT:
							img = monty[14];
							break;
						case RIGHT:
							img = monty[15];
							break;
						case MIDDLE1:
							img = monty[16];
							break;
						case MIDDLE2:
							img = monty[17];
							break;
						default:
							break;
					}
					gBuffer.drawImage(img, pt.x * WIDTH, pt.y * HEIGHT, this);
				}			
			}
			// display squares uncovered by user
			if (!gridVisible) {
				// With the whole grid shown the uncovered numbers are already drawn, so they are
				// not drawn twice.
				for (int along = 0; along < 10; along++) {
					for (int up = 0; up < 10; up++) {
						if (numberVisible[along][up]) {
							drawNumber(grid[along][up], along * WIDTH + OFFSET + 5, up * HEIGHT + OFFSET + 8);
						}
					}
				}
			}
		}	// not splash
		// get the goodies on the screen
		g.drawImage(iBuffer, 0, 0, this);
	}	// paint
	private void grid5() {	// fill in sequentially along diagonals
		int nr;
		int x;
		int y;
		int sx;
		
		nr = 1; x = 10; y = 1; sx = 10;
		while (true) {
			// Diagonals start at column sx and run down-right; off-board cells use no number, so 1
			// to 100 go in order: 1 at [9][0], 2 at [8][0], 3 at [9][1].
			if (x > 0 && x < 11 && y > 0 && y < 11) {
				grid[x - 1][y - 1] = nr;
				nr++;
			}
			x++; if (++y > 10) {
				y = 1; sx--; x = sx;
				// By the pass at sx -10 every diagonal touching the board has been filled.
				if (sx < -10)
					break;
			}
		}
	}
	private void grid7() {
		int x;
		int y;
		int salong;
		int sup;
		int along;
		int up;
		int nextx;
		int nexty;
		int direc;
		int inc;
		int num;			// the number to put in each square
		int leg;
		int cell;			// marking how many cells are filled
		int rep;			// repeats for determining number of cells in each leg

		// from random choose where the spiral center is
		rep = 0;
		// The centre lands at 4 to 6 on each axis, near the middle.
		salong = rnd(3) + 3;	// skip the first few by random
		sup = rnd(3) + 3;		// skip the first few by random
		x = salong; y = sup;	// within bounds
		nextx = 1; nexty = 1;	// indicates which direction to start.
		// from random choose whether grid is laid out vertically or horizontally
		direc = rnd(2);
		// from random choose whether increment of number is one or three
		inc = rnd(2); if (inc == 2) inc = 3;
		// from random choose starting number
		num = rnd(10);
		cell = 0;
		// put first number in grid
		if (direc == 1)
			grid[salong - 1][sup - 1] = num;
		else
			grid[sup - 1][salong - 1] = num;
		// increment the number
		num = num + inc;
		// num starts at 1 to 10 and steps by inc, 1 or 3; start 4 with step 3 gives 4, 7, 10 along
		// the spiral.
		along = x; up = y;
		// The centre is not counted, so the loop ends once the other 99 cells are filled.
		do {
			// Legs grow 1, 1, 2, 2, 3, 3; squares off the board are skipped but still consume a
			// number.
			rep++;
			for (leg = 1; leg <= rep; leg++) {
				y = y + nexty; up = y;
				if (direc == 2) { along = y; up = x; }
				if (along < 11 && along > 0 && up < 11 && up > 0) {
					grid[along - 1][up - 1] = num;
					cell++;
				}
				num = num + inc;
			}
			// flip direction
			nexty = -nexty;
			for (leg = 1; leg <= rep; leg++) {
				x = x + nextx; along = x;
				if (direc == 2) { along = y; up = x; }
				if (along < 11 && along > 0 && up < 11 && up > 0) {
					grid[along - 1][up - 1] = num;
					cell++;
				}
				num = num + inc;
			}
			// flip left/right
			nextx = -nextx;
		} while (cell != 99);
	}
	public void showSplash(boolean visible) {
		splashVisible = visible;
		repaint();
	}
	private void grid3() {	// random multiples of 10
		int alongFrom;
		int alongTo;
		int alongStep;
		int upFrom;
		int upTo;
		int upStep;
		int direc;
		int astart;
		int upstart;
		int along;
		int up;
		int x;
		int y;

		// from random choose which index along and up outer loops start and stop
		alongFrom = rnd(2);
		if (alongFrom == 1) {
			alongFrom = 1; alongTo = 11; alongStep = 1;
		} else {
			alongFrom = 10; alongTo = 0;  alongStep = -1;
		}
		upFrom = rnd(2);
		if (upFrom == 1) {
			upFrom = 1; upTo = 11;  upStep = 1;
		} else {
			upFrom = 10; upTo = 0;  upStep = -1;
		}

		// from random choose whether grid is laid out vertically or horizontally
		direc = rnd(2);
		// starting seed
		astart = rnd(10);
		// astart and upstart are 1 to 10; x 1, y 1, astart 2, upstart 3 gives 34, and y + upstart
		// can pass 9, so rows overlap in tens.
		upstart = rnd(10);
		// x and y are integers within their range 1..10
		// along and up are integers within their range 1..10 or 10..1
		along = alongFrom; x = 1;
		while (along != alongTo) {
			up = upFrom; y = 1;
			while (up != upTo) {
				if (direc == 1)
					grid[along - 1][up - 1] = (x + astart) * 10 + y + upstart;
				else
					grid[up - 1][along - 1] = (x + astart) * 10 + y + upstart;
				up = up + upStep; y++;
			}
			along = along + alongStep; x++;
		}
	}
	public Point nextPoint(int oldx, int oldy) {
		int direc = 0;
		int newx = oldx;
		int newy = oldy;
		boolean legal = false;
		
		// Keeps drawing directions until one is free; with no free neighbour it never returns, so
		// moveMonty checks first.
		while (!legal) {
			newx = oldx;
			newy = oldy;
			// rnd(4) yields 1 to 4, exactly UP to RIGHT.
			direc = rnd(4);
			switch (direc) {
				case UP:
					newy = newy - 1;
					break;
				case DOWN:
					newy = newy + 1;
					break;
				case LEFT:
					newx = newx - 1;
					break;
				case RIGHT:
					newx = newx + 1;
					break;
				default:
					break;
			}
			legal = isLegal(newx, newy);
		}
		newDirec = direc;
		return new Point(newx, newy);
	}
	/**
	 * Calling paint directly skips the usual background clear, which would flash between frames.
	 */
	public void update(Graphics g) {
		// turn off background refresh on to buffer
		// it is reclaimed by Windows or whatever
		paint(g);
	}
	private int rnd(int i) {
		int result;

		// Result is 1 to i: the remainder lies in -(i-1)..i-1, its absolute value in 0..i-1.
		result = random.nextInt() % i;
		if (result < 0)
			result = -result;
		return result + 1;
	}
	private void grid4() {	// product of along and up
		int alongFrom;
		int alongTo;
		int alongStep;
		int upFrom;
		int upTo;
		int upStep;
		int direc;
		int astart;
		int upstart;
		int along;
		int up;
		int x;
		int y;

		// from random choose which index along and up outer loops start and stop
		alongFrom = rnd(2);
		if (alongFrom == 1) {
			alongFrom = 1; alongTo = 11; alongStep = 1;
		} else {
			alongFrom = 10; alongTo = 0;  alongStep = -1;
		}
		upFrom = rnd(2);
		if (upFrom == 1) {
			upFrom = 1; upTo = 11;  upStep = 1;
		} else {
			upFrom = 10; upTo = 0;  upStep = -1;
		}

		// from random choose whether grid is laid out vertically or horizontally
		direc = rnd(2);
		// starting seed
		astart = rnd(10);
		upstart = rnd(10);
		// x and y are integers within their range 1..10
		// along and up are integers within their range 1..10 or 10..1
		along = alongFrom; x = 1;
		while (along != alongTo) {
			up = upFrom; y = 1;
			while (up != upTo) {
				// Values use along and up, not x and y, so walk direction does not change them;
				// along 2, up 3, astart 1, upstart 1 gives 12.
				if (direc == 1)
					grid[along - 1][up - 1] = (along + astart) * (up + upstart);
				else
					grid[up - 1][along - 1] = (along + astart) * (up + upstart);
				up = up + upStep; y++;
			}
			along = along + alongStep; x++;
		}
	}
	private void grid8() {	// linear combination of along up left to right down
		int number;

		for (int along = 1; along <= 10; along++) {
			for (int up = 1; up <= 10; up++) {
				// Values repeat: along 1, up 3 and along 4, up 1 both give 11, and showNumber
				// uncovers both.
				number = along * 2 + up * 3;
				grid[along - 1][up - 1] = number;
			}
		}
	}
	public Dimension getPreferredSize() {
		return new Dimension(410, 420);
	}
	public void showMonty(boolean visible) {
		montyVisible = visible;
		repaint();
	}
	public Dimension getMinimumSize() {
		return getPreferredSize();
	}
	public void startGame() {
		System.out.println("start the game");
		if (montyVisible) {
			// Uncovers the fourth path cell as a hint, so montyLength must be at least 4.
			numberVisible[montyPoint[3].x][montyPoint[3].y] = true;
			boolean done = true;
			int i = 0;
			while (i < montyLength && done) {
				if (!numberVisible[montyPoint[i].x][montyPoint[i].y])
					done = false;
				i++;
			}
			// If the hint already completes the path, no game is started.
			if (!done) {
				parent.startGame();
				gameOn = true;
			}
		} else { // no reveal of answer, even if number on Monty is skipped over
			parent.startGame();
			gameOn = true;
		}
		repaint();
	}
	/**
	 * A click while Monty moves stops him and starts the game; before a game it asks the parent to
	 * start Monty.
	 */
	public boolean mouseDown(Event e, int x, int y) {
		// if Monty moving then stop
		if (boogieWoogie) {
			stopMonty();
			startGame();
		} else {
			// if game not started then chance to start monty
			if (!gameOn)
				parent.startMonty();
		}
		return true;
	}
	public void startMonty() {
		System.out.println("start monty");
		gameOn = false;
		boogieWoogie = true;
		if (animator != null) {
			animator.stop();
			animator = null;
		}
		// Monty steps every 500 ms.
		animator = new Animator(500, this);
		animator.start();
	}
	public void generateMonty(int length) {
		int direc;

		direc = rnd(6);

		// rnd(6) picks one of the six start layouts, UP to MIDDLE2.
		montyLength = length;
		montyPoint = new Point[montyLength];
		montyDirec = new int[montyLength];
		for (int i = 0; i < length; i++) {
			switch (direc) {
				case UP:
					// Rows grow from 2, so a length above 8 runs off the board.
					montyPoint[i] = new Point(9, 2 + i);
					montyDirec[i] = UP;
					newDirec = UP;
					break;
				case DOWN:
					montyPoint[i] = new Point(0, 7 -i);
					montyDirec[i] = DOWN;
					newDirec = DOWN;
					break;
				case LEFT:
					montyPoint[i] = new Point(2 + i, 0);
					montyDirec[i] = LEFT;
					newDirec = LEFT;
					break;
				case RIGHT:
					montyPoint[i] = new Point(7 -i, 9);
					montyDirec[i] = RIGHT;
					newDirec = RIGHT;
					break;
				case MIDDLE1:
					montyPoint[i] = new Point(7 -i, 3);
					montyDirec[i] = LEFT;
					newDirec = LEFT;
					break;
				case MIDDLE2:
					// Rows grow from 3, so a length above 7 runs off the board.
					montyPoint[i] = new Point(5, 3 + i);
					montyDirec[i] = UP;
					newDirec = UP;
					break;
				default:
					break;
			}
		}
		repaint();
		// Leaves Monty parked with no animator until startMonty.
		gameOn = false;
		boogieWoogie = false;
		if (animator != null) {
			animator.stop();
			animator = null;
		}
	}
	public boolean moveMonty() {
		Point oldEnd;
		int oldx;
		int oldy;

		oldEnd = new Point(montyPoint[montyLength - 1].x, montyPoint[montyLength - 1].y);
		// The head is checked before shifting, since nextPoint never returns when all four
		// neighbours are blocked.
		oldx = montyPoint[0].x;
		oldy = montyPoint[0].y;
		// bail if there are no free spaces around head square
		if (!isLegal(oldx + 1, oldy) && !isLegal(oldx - 1, oldy) && 
			!isLegal(oldx, oldy + 1) && !isLegal(oldx, oldy - 1))
			return false;
		// Body shifts back one cell, dropping the old tail, before the new head is placed.
		for (int i = montyLength - 1; i > 0; i--) {
			montyPoint[i] = montyPoint[i - 1];
			montyDirec[i] = montyDirec[i - 1];
		}
		montyPoint[0] = nextPoint(montyPoint[0].x, montyPoint[0].y);
		montyDirec[0] = newDirec;
		// must do following to clear trailing end of Monty
		for (int i=0; i < montyLength; i++) {
			repaint(montyPoint[i].x * WIDTH, montyPoint[i].y * HEIGHT, WIDTH, HEIGHT);
		}
		// The vacated tail cell is no longer in montyPoint, so it is repainted separately to erase
		// it.
		repaint(oldEnd.x * WIDTH, oldEnd.y * HEIGHT, WIDTH, HEIGHT);
		return true;
	}
	public boolean isLegal(int newx, int newy) {
		boolean legal = false;

		if (newx >= 0 && newx <= 9 && newy >= 0 && newy <= 9) {
			legal = true;
			// The current tail counts as occupied even though it moves away on this step.
			for (int i = 0; i < montyLength && legal; i++) {
				if (montyPoint[i].x == newx && montyPoint[i].y == newy)
					legal = false;
			}
		}
		return legal;
	}
	public void stopMonty() {
		System.out.println("stop monty");
		boogieWoogie = false;
		// Marks a game as running, so a later click does not restart Monty.
		gameOn = true;
		if (animator != null) {
			animator.stop();
			animator = null;
		}
	}
	private void grid6() {	// parabola
		int alongFrom;
		int alongTo;
		int alongStep;
		int upFrom;
		int upTo;
		int upStep;
		int astart;
		int upstart;
		int along;
		int up;
		int x;
		int x1;
		int y;
		int y1;

		// from random choose which index along and up outer loops start and stop
		alongFrom = rnd(2);
		if (alongFrom == 1) {
			alongFrom = 1; alongTo = 11; alongStep = 1;
		} else {
			alongFrom = 10; alongTo = 0;  alongStep = -1;
		}
		upFrom = rnd(2);
		if (upFrom == 1) {
			upFrom = 1; upTo = 11;  upStep = 1;
		} else {
			upFrom = 10; upTo = 0;  upStep = -1;
		}

		// starting seed
		astart = rnd(10);
		upstart = rnd(10);
		// x and y are integers within their range 1..10
		// along and up are integers within their range 1..10 or 10..1
		along = alongFrom; x = 1;
		while (along != alongTo) {
			up = upFrom; y = 1;
			while (up != upTo) {
				x1 = x + astart; y1 = y + upstart;
				// Each division truncates separately: x1 2, y1 2 gives 1 + 2 - 3 + 4 - 1 + 2 = 5.
				// There is no direc, so never transposed.
				grid[along - 1][up - 1] = 1 + x1*x1 / 2 - 3*x1 / 2 + x1*y1 - y1 / 2 + y1*y1 / 2;
				up = up + upStep; y++;
			}
			along = along + alongStep; x++;
		}
	}
	private void grid2() {	// multiplication grid
		int alongFrom;
		int alongTo;
		int alongStep;
		int upFrom;
		int upTo;
		int upStep;
		int direc;
		int along;
		int up;
		int x;
		int y;

		// from random choose which index along and up outer loops start and stop
		alongFrom = rnd(2);
		if (alongFrom == 1) {
			alongFrom = 1; alongTo = 11; alongStep = 1;
		} else {
			alongFrom = 10; alongTo = 0;  alongStep = -1;
		}
		upFrom = rnd(2);
		if (upFrom == 1) {
			upFrom = 1; upTo = 11;  upStep = 1;
		} else {
			upFrom = 10; upTo = 0;  upStep = -1;
		}

		// from random choose whether grid is laid out vertically or horizontally
		direc = rnd(2);
		// x and y are integers within their range 1..10
		// along and up are integers within their range 1..10 or 10..1
		along = alongFrom; x = 1;
		while (along != alongTo) {
			up = upFrom; y = 1;
			while (up != upTo) {
				// Multiplication table 1 to 100, e.g. x 3, y 4 gives 12; reversed walks mirror it.
				if (direc == 1)
					grid[along - 1][up - 1] = x * y;
				else
					grid[up - 1][along - 1] = x * y;
				up = up + upStep; y++;
			}
			along = along + alongStep; x++;
		}
	}
}
