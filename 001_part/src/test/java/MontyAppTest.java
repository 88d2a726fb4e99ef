/*
 * Drives a MontyApp started in the test host as a player would, through mouse presses, clicks and
 * typed keys, then reads its private fields and those of its Grid back by reflection to check each
 * job. Each test gets a fresh applet in start(), and close() stops the countdown and the repeat
 * before closing the host. Events take effect on the applet's own threads, so await polls for the
 * result where it is not immediate.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.applet.AudioClip;
import java.awt.Point;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.function.BooleanSupplier;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import testhost.AppletHost;

/** The game's jobs, each driven through the applet as init() builds it. */
class MontyAppTest {
	AppletHost host;
	MontyApp app;
	Grid grid;

	/** The applet's own class, also for an applet subclassed in a test. */
	static Class<?> type(Object o) {
		// The fields live on MontyApp, not on an anonymous test subclass of it, so the lookup
		// starts at the superclass.
		return o.getClass().isAnonymousClass() ? o.getClass().getSuperclass() : o.getClass();
	}

	static Object get(Object o, String name) {
		try {
			Field f = type(o).getDeclaredField(name);
			f.setAccessible(true);
			return f.get(o);
		} catch (ReflectiveOperationException e) {
			// A missing field or refused access fails the test as an assertion.
			throw new AssertionError(e);
		}
	}

	static void set(Object o, String name, Object value) {
		try {
			Field f = type(o).getDeclaredField(name);
			f.setAccessible(true);
			f.set(o, value);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	static void await(BooleanSupplier done) throws InterruptedException {
		// Polls every 2 ms for up to 5 s; the final assert fails if the condition never came true.
		long end = System.currentTimeMillis() + 5000;
		while (!done.getAsBoolean() && System.currentTimeMillis() < end)
			Thread.sleep(2);
		assertTrue(done.getAsBoolean());
	}

	int num(String name) {
		return (Integer) get(app, name);
	}

	boolean is(Object o, String name) {
		return (Boolean) get(o, name);
	}

	Point[] path() {
		return (Point[]) get(grid, "montyPoint");
	}

	int at(Point p) {
		return ((int[][]) get(grid, "grid"))[p.x][p.y];
	}

	boolean open(Point p) {
		return ((boolean[][]) get(grid, "numberVisible"))[p.x][p.y];
	}

	void press(int x, int y) {
		AppletHost.mouse(app, MouseEvent.MOUSE_PRESSED, x, y);
	}

	void release() {
		AppletHost.mouse(app, MouseEvent.MOUSE_RELEASED, 0, 0);
	}

	void enter(int n) {
		for (char c : Integer.toString(n).toCharArray())
			AppletHost.type(app, KeyEvent.VK_0 + c - '0', c);
		AppletHost.type(app, KeyEvent.VK_ENTER, '\n');
	}

	/** A grid click lets Monty out, a second stops him and starts the game. */
	void startGame() {
		AppletHost.click(grid, 100, 100);
		AppletHost.click(grid, 100, 100);
	}

	/** A number of the 1 to 100 board that is not under Monty. */
	int offPath() {
		// Tries 1, 2, 3 and on until a number lies under no cell of Monty, which takes at most
		// path().length + 1 tries.
		for (int n = 1; ; n++) {
			boolean on = false;
			for (Point p : path())
				on |= at(p) == n;
			if (!on)
				return n;
		}
	}

	@BeforeEach
	void start() {
		host = new AppletHost();
		app = host.start(new MontyApp(), 600, 427);
		grid = (Grid) get(app, "grid");
	}

	@AfterEach
	void close() {
		Timer timer = (Timer) get(app, "timer");
		// Stops the countdown Timer, if a start made one, and the Repeater, so neither keeps
		// running once the host is closed.
		if (timer != null)
			timer.stop();
		((Repeater) get(app, "repeater")).stop();
		host.close();
	}

	@Test
	void heldGridArrowsStepFasterAndStopOnRelease() throws Exception {
		press(120, 170);
		await(() -> num("gridNumber") == 9);
		release();
		// Held long enough to step up, the repeat delay has shortened below 200.
		assertTrue(((Repeater) get(app, "repeater")).delay < 200);
		press(120, 190);
		await(() -> num("gridNumber") == 8);
		release();
		// After release no more steps come: 8 holds for 300 ms.
		Thread.sleep(300);
		assertEquals(8, num("gridNumber"));
	}

	@Test
	void countdownArrowsDownToZeroMeanNoCountdown() throws Exception {
		press(120, 240);
		await(() -> num("timerDelay") == 11);
		release();
		press(120, 262);
		await(() -> num("timerDelay") == 0);
		release();
		AppletHost.click(app, 60, 340);
		// A countdown of 0 makes no Timer, and the grid stays shown.
		assertNull(get(app, "timer"));
		assertTrue(is(grid, "gridVisible"));
	}

	@Test
	void startDealsChosenGridThenMontyMovesAfterCountdown() throws Exception {
		set(app, "gridNumber", 9);
		set(app, "timerDelay", 1);
		AppletHost.click(app, 60, 340);
		assertEquals(37, ((int[][]) get(grid, "grid"))[2][6]);
		assertEquals(7, path().length);
		assertTrue(is(grid, "gridVisible"));
		assertFalse(is(grid, "montyVisible"));
		Point head = path()[0];
		// Once the one-step countdown ends, Monty is shown and moving and the grid is hidden.
		await(() -> is(grid, "montyVisible") && !path()[0].equals(head));
		assertFalse(is(grid, "gridVisible"));
	}

	@Test
	void gridClickLetsMontyOutThenStopsHimForTheGame() {
		AppletHost.click(grid, 100, 100);
		assertTrue(is(grid, "boogieWoogie"));
		assertTrue(is(app, "showMonty"));
		assertFalse(is(app, "gameOn"));
		AppletHost.click(grid, 100, 100);
		assertFalse(is(grid, "boogieWoogie"));
		assertTrue(is(app, "gameOn"));
		assertTrue(open(path()[3]));
	}

	@Test
	void enteringEveryNumberUnderMontyEndsTheGame() {
		set(app, "gridNumber", 8);
		set(app, "timerDelay", 0);
		AppletHost.click(app, 60, 340);
		startGame();
		enter(11);
		// Layout 8 holds 2x + 3y, so entering 11 uncovers both of its cells, [0][2] and [3][0].
		assertTrue(open(new Point(0, 2)) && open(new Point(3, 0)));
		assertFalse(is(app, "gameOver"));
		for (Point p : path())
			enter(at(p));
		assertTrue(is(app, "gameOver"));
		assertTrue(grid.splashVisible);
		AppletHost.click(app, 60, 340);
		assertFalse(is(app, "gameOver"));
		assertFalse(grid.splashVisible);
	}

	static class Clip implements AudioClip {
		int plays;

		public void play() {
			plays++;
		}

		public void loop() {
		}

		public void stop() {
		}
	}

	@Test
	void togglesShowGridMontyAndSound() {
		Clip cool = new Clip(), bogus = new Clip();
		set(grid, "cool", cool);
		set(grid, "bogus", bogus);
		startGame();
		AppletHost.click(app, 120, 145);
		assertTrue(is(grid, "gridVisible"));
		AppletHost.click(app, 120, 110);
		assertFalse(is(grid, "montyVisible"));
		AppletHost.click(app, 120, 110);
		// No clip plays before the click at (120, 295), which turns sound on.
		enter(at(path()[0]));
		assertEquals(0, cool.plays + bogus.plays);
		AppletHost.click(app, 120, 295);
		enter(at(path()[1]));
		enter(offPath());
		// One correct and one wrong entry: each clip plays once.
		assertEquals(1, cool.plays);
		assertEquals(1, bogus.plays);
	}

	@Test
	void helpShowsHelpPage() throws Exception {
		AppletHost.click(app, 60, 400);
		URL url = host.shown.get(0);
		assertTrue(url.getPath().endsWith("/help.html"));
		assertTrue(new File(url.toURI()).isFile());
	}

	@Test
	void keypadBuildsUpToThreeDigitsOnlyInAGame() {
		AppletHost.type(app, KeyEvent.VK_7, '7');
		assertEquals(0, num("userInput"));
		startGame();
		for (char c : "1234".toCharArray())
			AppletHost.type(app, KeyEvent.VK_0 + c - '0', c);
		// Input holds at most three digits, so the 4 is dropped; Delete then removes the last
		// digit.
		assertEquals(123, num("userInput"));
		AppletHost.type(app, KeyEvent.VK_DELETE, (char) 127);
		assertEquals(12, num("userInput"));
		// Enter submits and clears, so the next digit starts a new number.
		AppletHost.type(app, KeyEvent.VK_ENTER, '\n');
		AppletHost.type(app, KeyEvent.VK_5, '5');
		assertEquals(5, num("userInput"));
	}

	@Test
	void countdownDownArrowAsksForTheRepaintOnceLowered() {
		// The applet from start() is replaced, so its host is closed first.
		host.close();
		int[] repainted = { -1 };
		host = new AppletHost();
		app = host.start(new MontyApp() {
			public void repaint(int x, int y, int width, int height) {
				// Records timerDelay as it stands when the repaint is asked for.
				repainted[0] = (Integer) get(this, "timerDelay");
			}
		}, 600, 427);
		set(app, "x", 120);
		set(app, "y", 262);
		app.doRepeat();
		// The repaint request comes after the value is lowered: it sees 9.
		assertEquals(9, repainted[0]);
	}

	@Test
	void arrowsStayWithinTheirLimits() {
		// At (120, 170) and (120, 190) gridNumber rises or falls within 1 to 9; at (120, 240) and
		// (120, 262) timerDelay does the same within 0 to 200; (60, 100) changes neither.
		int[][] cases = { // x, y, field, start value, value after
				{ 120, 190, 0, 1, 1 }, { 120, 170, 0, 9, 9 }, { 120, 170, 0, 4, 5 },
				{ 120, 262, 1, 0, 0 }, { 120, 240, 1, 200, 200 }, { 120, 240, 1, 50, 51 },
				{ 60, 100, 1, 50, 50 } };
		for (int[] c : cases) {
			String field = c[2] == 0 ? "gridNumber" : "timerDelay";
			set(app, "x", c[0]);
			set(app, "y", c[1]);
			set(app, field, c[3]);
			app.doRepeat();
			assertEquals(c[4], num(field), field + " from " + c[3]);
		}
		// Fifty more repeats leave the repeat delay at 10.
		for (int i = 0; i < 50; i++)
			app.doRepeat();
		assertEquals(10, ((Repeater) get(app, "repeater")).delay);
	}
}
