/*
 * Checks the rules under ElectronicAbacus's activities one at a time: how rows count and slide
 * beads, when a bead counts as chosen, which drags and clicks are refused, each activity's limits,
 * message and parameter handling, and the Timer's last tick. Most tests run a whole applet through
 * Running; a few build a Bead, Activity or Timer alone.
 */
package abacus;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Point;
import java.awt.Rectangle;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;

import graphT.Timer;
import testhost.AppletHost;

/** The rules the jobs rest on, grouped. */
class RulesTest {

	@Test
	void rowsCountTheirPickedBeadsAndSlideTheRightOnes() throws Exception {
		Running a = new Running();
		Workspace w = a.work;
		// moveBeads takes a value, not a bead index: 7 picks beads 3 to 9, and 3 picks beads 7 to
		// 9.
		w.moveBeads(0, 7);
		assertEquals(7, w.getValue(0), "counted as the slide starts");
		a.idle();
		assertTrue(w.isPicked(0, 3) && !w.isPicked(0, 2));
		w.moveBeads(0, 3);
		a.idle();
		assertTrue(w.isPicked(0, 7) && !w.isPicked(0, 6));
		// a picked bead goes back with the picked beads before it
		w.shiftBeads(0, 8);
		a.idle();
		// Bead 8 goes back with the picked bead 7 before it, leaving only bead 9: value 1.
		assertEquals(1, w.getValue(0));
		w.moveBeads(1, 4);
		a.idle();
		assertEquals(5, w.getValue());
		// a row already at the value stays as it is
		w.moveBeads(2, 0);
		assertEquals(5, w.getValue());
		Point off = new Point(0, 0);
		// (0,0) lies outside every row, so both lookups give -1.
		assertEquals(-1, w.getRow(off));
		assertEquals(-1, w.getBeadIdx(off));
		assertThrows(IndexOutOfBoundsException.class, () -> w.getBeadIdx(-1, off));
		a.close();
	}

	@Test
	void beadsAreChosenInsideTheirRadiusAndNeverOutOfPlay() {
		Bead b = new Bead(() -> 5, new Point(10, 10), Color.blue);
		// The radius is 5 and the test strict: 4 pixels from the centre is inside, 5 is not.
		assertTrue(b.isChosen(new Point(14, 10)));
		assertFalse(b.isChosen(new Point(15, 10)));
		b.setOutOfPlay(true);
		assertFalse(b.isChosen(new Point(10, 10)));
	}

	@Test
	void dragsGoOnlyTowardTheOtherSideAndNothingMovesWhileBeadsMove() throws Exception {
		Running a = new Running();
		Point p = a.bead(0, 9);
		EventQueue.invokeAndWait(() -> AppletHost.drag(a.abacus, p.x, p.y, p.x + 30, p.y));
		assertEquals(0, a.work.getValue());
		// a later drag begun between the rows moves no bead
		EventQueue.invokeAndWait(() -> AppletHost.drag(a.abacus, p.x, p.y + 13, p.x - 30, p.y + 13));
		assertEquals(0, a.work.getValue());
		EventQueue.invokeAndWait(() -> AppletHost.drag(a.abacus, p.x, p.y, p.x - 30, p.y));
		Point q = a.bead(0, 0);
		// Both clicks land in one event-thread task while bead 9 is still sliding, so neither
		// takes effect: the value stays 1 and the activity does not change.
		EventQueue.invokeAndWait(() -> {
			AppletHost.click(a.abacus, q.x, q.y);
			AppletHost.click(a.controller.chTen, 5, 5);
		});
		assertEquals(1, a.work.getValue());
		assertSame(a.work.getActivity(0), a.activity());
		a.close();
	}

	@Test
	void enteringLetsTheLastFullRowBackButLocksItWhileTheNextIsPartlyFilled() throws Exception {
		Running a = new Running();
		a.click(0, 0);
		// Clicking a bead of the full row sends it back with the beads before it: beads 0 to 5 go,
		// leaving 4.
		a.click(0, 5);
		assertEquals(4, a.work.getValue());
		// With row 0 no longer full, a click on row 1 does nothing.
		a.click(1, 0);
		assertEquals(4, a.work.getValue());
		a.close();
	}

	@Test
	void completingTheTenRefusesFullRowsAndOtherRows() throws Exception {
		Running a = new Running();
		a.choose(a.controller.chTen);
		a.click(1, 0);
		assertEquals(0, a.work.getValue());
		a.click(0, 0, "You must move from 5 to 9 beads");
		a.click(0, 3, "Enter from 4 to 9 beads on the second row.");
		a.click(0, 9);
		assertEquals(6, a.work.getValue(0));
		a.click(1, 0, "You must move from 4 to 9 beads");
		assertFalse(a.controller.btnGo.isEnabled());
		a.close();
	}

	@Test
	void twoFivesRefusesFullAndShortRowsAndShowsAPlainSumForTwoFives() throws Exception {
		Running a = new Running();
		a.choose(a.controller.chFive);
		a.click(0, 0, "You must move from 5 to 9 beads");
		a.click(0, 4, Instructions.FIVE_TEXT[1]);
		a.click(1, 9, "You must move from 5 to 9 beads");
		a.click(1, 5);
		// Two rows of 5 make the ten at once, so the equation stops at 10.
		a.go();
		a.shows("|5 + 5 = 10|");
		a.close();
	}

	@Test
	void fourDigitAdditionLimitsEachPlaceAndAddsWithoutCarries() throws Exception {
		Running a = new Running();
		a.choose(a.controller.chTrade);
		a.click(1, 7, "You cannot add more than 5 beads from the 1000's place.");
		a.click(9, 5, "You cannot add more than 9 beads in the 1's place.");
		a.click(0, 7);
		a.go();
		a.shows("Enter another number from 1 to 4999.");
		a.click(0, 4, "You can't have more than 9 beads in the 1000's place.");
		a.click(3, 2, "You cannot add more than 9 beads in the 100's place.");
		a.click(9, 6);
		a.go();
		Running.waitFor(() -> a.shown().contains(Instructions.TRADE_TEXT[2]));
		// Adding 5000 and 8 needs no carry, so the total is simply 5008.
		a.shows("|5000|8|+ |5008|");
		// nor may a carry take the total past four digits
		a.choose(a.controller.chTrade);
		a.click(3, 7);
		a.go();
		a.click(0, 5);
		// 500 comes first, so 9000 would make 9500, over the 9499 allowed.
		a.click(4, 5, "Number entered is greater than 9499");
		a.shows("|500|9000|+ |");
		a.close();
	}

	@Test
	void rowsTileTextAndTheCarryAreCentredWhereTheyBelong() throws Exception {
		Running a = new Running("rows", "8");
		a.choose(a.controller.chTrade);
		Rectangle first = ((Row) a.work.rows.firstElement()).getBounds();
		Rectangle last = ((Row) a.work.rows.lastElement()).getBounds();
		assertEquals(first.x, a.abacus.getWidth() - last.x - last.width, 2);
		// the carry from the ones sits over the tens, the middle digit of 100
		a.work.setSum1(100);
		a.work.setCurrentTotal(0, 1, true);
		assertEquals(centre(a.text, "100"), centre(a.text, "1"), 2);
		ChoiceCanvas tile = a.controller.chTrade;
		tile.setLocation(40, tile.getY());
		// centre gives twice the x of the centre, so a centred word's value equals the tile's
		// width wherever the tile sits.
		assertEquals(tile.getWidth(), centre(tile, "Addition"), 2);
		a.close();
	}

	/** Twice the x of the centre of s where c paints it. */
	private static int centre(Component c, String s) {
		// Running.drawn with centred marks each string as text@value between bars; the pattern
		// finds the value for s.
		Matcher m = Pattern.compile("\\|" + Pattern.quote(s) + "@(\\d+)\\|").matcher(Running.drawn(c, true));
		assertTrue(m.find(), s);
		return Integer.parseInt(m.group(1));
	}

	@Test
	void messagesFillOnlyTheFirstPlaceholder() {
		Activity act = new Activity(null);
		// Only the first % is filled; a message without % comes back unchanged.
		assertEquals("from 3 to %", act.completeMessage("from % to %", "3"));
		assertEquals("none", act.completeMessage("none", "3"));
	}

	@Test
	void instructionParametersSplitOnNewlinesReturnsAndBars() throws Exception {
		String[][] all = {Instructions.ENTER_TEXT, Instructions.TEN_TEXT, Instructions.FIVE_TEXT};
		// The Instructions arrays are static and the parameters overwrite them, so copies are
		// restored in finally for later tests.
		String[][] saved = {all[0].clone(), all[1].clone(), all[2].clone()};
		try {
			Running a = new Running("Entering Numbers", "Type a number|extra",
					"Completing the Ten", "one\ntwo\r\n|three", "Two 5s", "");
			a.shows("|Type a number |");
			// Newlines, a CR LF pair and bars all split lines, the empty piece between \r\n and |
			// is dropped, and the fourth line keeps its own text; an empty parameter leaves
			// FIVE_TEXT as it was.
			assertArrayEquals(new String[] {"one", "two", "three", saved[1][3]}, Instructions.TEN_TEXT);
			assertArrayEquals(saved[2], Instructions.FIVE_TEXT);
			a.close();
		} finally {
			for (int i = 0; i < all.length; i++) {
				System.arraycopy(saved[i], 0, all[i], 0, all[i].length);
			}
		}
	}

	@Test
	void timersEndWithOneFinishedTickUnlessStopped() throws Exception {
		List<Boolean> ticks = Collections.synchronizedList(new ArrayList<>());
		new Timer(0.1, 3).addTimerListener(ticks::add);
		List<Boolean> stopped = Collections.synchronizedList(new ArrayList<>());
		Timer s = new Timer(0.1, 3);
		s.addTimerListener(stopped::add);
		s.stop();
		// The 150 ms wait lets any further tick arrive: the last tick must still be the single
		// true one, and a stopped timer never sends true.
		Running.waitFor(() -> ticks.contains(true));
		Thread.sleep(150);
		assertEquals(List.of(true), ticks.subList(ticks.size() - 1, ticks.size()));
		assertEquals(1, Collections.frequency(ticks, true));
		assertFalse(stopped.contains(true));
	}
}
