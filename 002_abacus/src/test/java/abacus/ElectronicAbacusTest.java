/*
 * Checks each job of ElectronicAbacus through the running applet, using Running to click beads and
 * tiles, press Go and read what the text area draws. A bead click picks that bead and all after it
 * on its row, so bead i gives 10 - i beads: bead 3 gives 7, bead 0 gives 10. Each activity's rules
 * show in the message or equation drawn after each click.
 */
package abacus;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Color;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

import testhost.AppletHost;

/** One test a job, through the applet as its init() joins the parts. */
class ElectronicAbacusTest {

	@Test
	void startsFromItsJnlpAndTheLogoOpensTheCredits() throws Exception {
		assertTrue(Files.readString(Path.of("ElectronicAbacus.jnlp"))
				.contains("main-class=\"" + ElectronicAbacus.class.getName() + "\""));
		Running a = new Running();
		// Component 3 is the logo; clicking it asks the host to show credits.html, found beside
		// logo.gif.
		AppletHost.click(a.applet.getComponent(3), 5, 5);
		File credits = new File(a.host.shown.get(0).toURI());
		assertEquals("credits.html", credits.getName());
		assertTrue(credits.isFile() && new File(credits.getParentFile(), "logo.gif").isFile());
		a.close();
	}

	@Test
	void enteringNumbersFillsRowByRowAndTheCardsShowTheNumber() throws Exception {
		Running a = new Running();
		a.click(0, 0);
		// Row 2 is not the next to fill, so this click changes nothing.
		a.click(2, 0);
		a.click(1, 4);
		assertEquals(10, a.work.getValue(0));
		assertEquals(0, a.work.getValue(2));
		assertEquals(16, a.work.getValue());
		a.shows("|10|6|1-ten 6|");
		a.close();
	}

	@Test
	void completingTheTen() throws Exception {
		Running a = new Running();
		a.choose(a.controller.chTen);
		// 3 beads is too few for the first row, which takes 5 to 9; then 7 leaves 3 to 9 for the
		// second row, where 2 is refused and 8 accepted.
		a.click(0, 7, "You must move from 5 to 9 beads");
		a.click(0, 3, "Enter from 3 to 9 beads on the second row.");
		a.click(1, 8, "You must move from 3 to 9 beads");
		a.click(1, 2, "|7 + 8 = __|");
		// Go completes the ten by moving 3 beads off the second row: 10 and 5.
		a.go();
		assertEquals(10, a.work.getValue(0));
		assertEquals(5, a.work.getValue(1));
		a.shows("|7 + 8 = 10 + 5 = 15|");
		a.close();
	}

	@Test
	void twoFivesSplitsTheFivesAndShowsTheSum() throws Exception {
		Running a = new Running();
		a.choose(a.controller.chFive);
		a.click(0, 2);
		a.click(1, 4);
		String before = Running.drawn(a.abacus);
		a.go();
		a.shows("|8 + 6 = 10 + 4 = 14|");
		// the picked beads under index 5 step aside: 3 on the first row, 1 on the second
		String[] was = before.split("\\|"), is = Running.drawn(a.abacus).split("\\|");
		int moved = 0;
		for (int i = 0; i < was.length; i++) {
			moved += was[i].equals(is[i]) ? 0 : 1;
		}
		assertEquals(4, moved);
		a.close();
	}

	@Test
	void fourDigitAdditionTradesTheBeads() throws Exception {
		Running a = new Running();
		a.choose(a.controller.chTrade);
		a.click(8, 3, "You cannot add more than 9 beads in the 1's place.");
		int[][] first = {{0, 9}, {4, 9}, {5, 8}, {9, 8}};
		for (int[] b : first) {
			a.click(b[0], b[1]);
		}
		a.shows("|1234|");
		a.click(0, 7, "Number entered is greater than 5000");
		a.go();
		a.click(0, 9, "You can't reduce the original number.");
		int[][] second = {{0, 8}, {3, 4}, {6, 5}, {9, 4}};
		for (int[] b : second) {
			a.click(b[0], b[1]);
		}
		a.shows("|1234|2978|");
		a.go();
		Running.waitFor(() -> a.shown().contains(Instructions.TRADE_TEXT[2]));
		a.shows("|4212|");
		// Each place is held by two rows, listed with the digit of 4212 = 1234 + 2978 their beads
		// must add up to.
		int[][] places = {{0, 1, 4}, {3, 4, 2}, {5, 6, 1}, {8, 9, 2}};
		for (int[] p : places) {
			assertEquals(p[2], a.work.getValue(p[0]) + a.work.getValue(p[1]), "rows " + p[0] + ", " + p[1]);
		}
		a.close();
	}

	@Test
	void theTilesSwitchActivity() throws Exception {
		Running a = new Running();
		ControllerPanel c = a.controller;
		ChoiceCanvas[] tiles = {c.chEnter, c.chTen, c.chFive, c.chTrade};
		String[] go = {"", "COMPLETE", "SPLIT", "PLUS"};
		// Ends on Entering Numbers, so its tile is checked after being left and not only as the
		// starting one.
		for (int i : new int[] {1, 2, 3, 0}) {
			a.choose(tiles[i]);
			assertSame(a.work.getActivity(i), a.activity());
			for (int j = 0; j < tiles.length; j++) {
				assertEquals(i == j ? Color.cyan : Color.white, tiles[j].getBackground());
			}
			assertEquals(i > 0, c.btnGo.isVisible());
			assertEquals(go[i], c.btnGo.getLabel().trim());
			assertEquals(i == 3 ? AbacusCanvas.VERTICAL : AbacusCanvas.HORIZONTAL, a.abacus.getOrientation());
		}
		a.close();
	}

	@Test
	void orientationVStartsAndLooksAsHOnceTurned() throws Exception {
		Running h = new Running();
		String looks = h.abacus.getBounds() + " " + h.text.getBounds() + Running.drawn(h.abacus);
		h.close();
		Running v = new Running("orientation", "V");
		// The V start must lay out and draw exactly as the default.
		assertEquals(looks, v.abacus.getBounds() + " " + v.text.getBounds() + Running.drawn(v.abacus));
		v.close();
	}
}
