/*
 * Runs Bear as Bear.jnlp would, with the parameters read from that file, and checks its jobs by
 * dragging clothes onto the bear, pressing buttons, filling its dialogs and sampling pixels of a
 * fresh painting. The host's audio clips only record the base name of each sound file played, so a
 * test can compare the sounds heard, in order. start() sets up the host and empties the record
 * after the intro; close() also disposes every Frame, so the guess and Customize windows opened by
 * one test are gone before the next.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.applet.AudioClip;
import java.awt.Button;
import java.awt.Checkbox;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Graphics;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.WindowEvent;
import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.sound.sampled.AudioSystem;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import testhost.AppletHost;

/** Bear started with the parameters of Bear.jnlp; sounds played are recorded by name. */
class BearTest {
	static final int WHITE = Color.white.getRGB(), BROWN = new Color(245, 222, 179).getRGB();
	final List<String> played = new ArrayList<>();
	List<String> atStart;
	String[] params;
	AppletHost host;
	Bear bear;
	/**
	 * The counts of the current game, used by drop to find each garment on the door; reset keeps
	 * them in step with the applet.
	 */
	int shirts = 2, pants = 2;

	@BeforeEach
	void start() throws Exception {
		// Collects every param name and value of the JNLP, in file order, as name, value pairs.
		Matcher m = Pattern.compile("<param name=\"(\\w+)\" value=\"([^\"]*)\"")
				.matcher(Files.readString(Path.of("Bear.jnlp")));
		List<String> p = new ArrayList<>();
		while (m.find()) {
			p.add(m.group(1));
			p.add(m.group(2));
		}
		params = p.toArray(new String[0]);
		host = new AppletHost(params) {
			public AudioClip getAudioClip(URL url) {
				// Strips the directory and the .au ending: a/b/finished.au is recorded as
				// finished.
				String name = url.getPath().replaceAll(".*/|\\.au$", "");
				return new AudioClip() {
					public void play() {
						played.add(name);
					}

					public void loop() {
					}

					public void stop() {
					}
				};
			}
		};
		bear = host.start(new Bear(), 600, 450);
		// The intro plays as the applet starts; it is kept apart so each test sees only its own
		// sounds.
		atStart = List.copyOf(played);
		played.clear();
	}

	@AfterEach
	void close() {
		host.close();
		for (Frame f : Frame.getFrames()) {
			f.dispose();
		}
	}

	static String text(Component c) {
		return c instanceof Label ? ((Label) c).getText() : c instanceof Button ? ((Button) c).getLabel() : "";
	}

	static Component find(Container in, String regex) {
		for (Component c : in.getComponents()) {
			if (text(c).matches(regex)) {
				return c;
			}
		}
		return null;
	}

	static void press(Component button) {
		button.dispatchEvent(new ActionEvent(button, ActionEvent.ACTION_PERFORMED, ""));
	}

	static Frame shown(String title) {
		for (Frame f : Frame.getFrames()) {
			if (f.isVisible() && f.getTitle().equals(title)) {
				return f;
			}
		}
		return null;
	}

	String made() {
		return text(find(bear, "Number.*"));
	}

	int rgb(int x, int y) {
		BufferedImage img = new BufferedImage(600, 450, BufferedImage.TYPE_INT_RGB);
		Graphics g = img.getGraphics();
		bear.paint(g);
		g.dispose();
		return img.getRGB(x, y);
	}

	/** Waits for clothes made on the fly to be drawn. */
	void waitFor(int x, int y, Color c) throws InterruptedException {
		for (int i = 0; i < 100 && rgb(x, y) != c.getRGB(); i++) {
			Thread.sleep(20);
		}
		assertEquals(c.getRGB(), rgb(x, y));
	}

	/** Drags shirt or pants number i from the open door to (x, y); the bear is at 20,10. */
	void drop(boolean shirt, int i, int x, int y) {
		// Shirts hang at x 320 and pants at x 430, spaced 330 / count apart from y 50: with 2
		// shirts, shirt 1 is at y 215.
		AppletHost.drag(bear, shirt ? 320 : 430, 50 + 330 / (shirt ? shirts : pants) * i, x, y);
	}

	void outfit(int shirt, int pant) {
		drop(true, shirt, 90, 100);
		drop(false, pant, 90, 100);
	}

	void reset(int s, int p) {
		bear.reset(shirts = s, pants = p);
	}

	void guess(String g) {
		// Presses Make A Guess or Change Your Guess, whichever is shown, then fills every text
		// field of the dialog and confirms.
		press(find(bear, ".* Guess"));
		Frame f = shown("Make A Guess!");
		for (Component c : f.getComponents()) {
			if (c instanceof TextField) {
				((TextField) c).setText(g);
			}
		}
		press(find(f, "OK"));
	}

	/** Thumbnail cell (col, row) holds an outfit: its top shows the white bear. */
	boolean thumb(int col, int row, int iw, int ih) {
		// Samples 3 pixels below the middle of the cell's top, the grid starting at y 200: cell
		// (1, 0) of 73 by 95 is (109, 203).
		return rgb(iw * col + iw / 2, 200 + ih * row + 3) == WHITE;
	}

	@Test
	void startsWithTheJnlpFilesAndParameters() throws Exception {
		for (int i = 1; i < params.length; i += 2) {
			if (params[i].endsWith(".au")) {
				// Each sound file named by the JNLP must open as audio.
				AudioSystem.getAudioInputStream(new File(params[i])).close();
			}
		}
		assertEquals(List.of("intro"), atStart);
		assertEquals(WHITE, rgb(90, 50));
		assertEquals(Color.yellow.getRGB(), rgb(320, 70));
		assertEquals(Color.blue.getRGB(), rgb(430, 60));
		assertEquals("Customize", text(find(bear, "Customize")));
	}

	@Test
	void shirtAndPantsOnTheBearMakeAnOutfit() throws Exception {
		drop(true, 0, 90, 100);
		// A shirt alone is drawn on the bear but makes no outfit.
		waitFor(90, 130, Color.yellow);
		assertEquals("Number of Outfits Made: 0", made());
		drop(false, 1, 90, 100);
		assertEquals("Number of Outfits Made: 1", made());
		assertEquals(List.of("newoutfit"), played);
		assertTrue(thumb(0, 0, 73, 95));
		// Once the outfit is stored, the bear is shown without the shirt again.
		assertEquals(WHITE, rgb(90, 130));
	}

	@Test
	void repeatsAndDropsBesideTheBearAreNotCounted() {
		outfit(0, 0);
		// The same pair again plays oldoutfit and is not counted.
		outfit(0, 0);
		assertEquals("Number of Outfits Made: 1", made());
		// A shirt dropped at (200, 300), off the bear, is not put on, so the pants alone make
		// nothing until a shirt lands on the bear.
		drop(true, 1, 200, 300);
		drop(false, 1, 90, 100);
		assertEquals("Number of Outfits Made: 1", made());
		drop(true, 1, 90, 100);
		assertEquals("Number of Outfits Made: 2", made());
		assertEquals(List.of("newoutfit", "oldoutfit", "newoutfit"), played);
	}

	@Test
	void lastOutfitClosesTheDoor() {
		reset(1, 1);
		outfit(0, 0);
		// The last outfit plays finished in place of newoutfit, and the door at (277, 212) turns
		// to (255, 215, 0).
		assertEquals(List.of("finished"), played);
		assertEquals(new Color(255, 215, 0).getRGB(), rgb(277, 212));
		played.clear();
		outfit(0, 0);
		drop(true, 0, 90, 100);
		assertEquals(List.of(), played);
	}

	@Test
	void guessWindowTakesOnlyNumbers() {
		press(find(bear, "Make A Guess"));
		Frame f = shown("Make A Guess!");
		TextField field = (TextField) f.getComponent(1);
		field.setText("x");
		press(find(f, "OK"));
		assertEquals("", field.getText());
		assertTrue(f.isVisible());
		field.setText("7");
		press(find(f, "OK"));
		assertFalse(f.isVisible());
		assertEquals("Your Guess: 7", text(find(bear, "Your.*")));
		press(find(bear, "Change Your Guess"));
		press(find(f, "Cancel"));
		assertFalse(f.isVisible());
		assertEquals("Your Guess: 7", text(find(bear, "Your.*")));
		// Both openings play makeguess; Cancel keeps the earlier guess.
		assertEquals(List.of("makeguess", "makeguess"), played);
	}

	@Test
	void customizeStartsOverWithTheChosenCounts() {
		outfit(0, 0);
		int lightGray = Color.lightGray.getRGB();
		assertEquals(lightGray, rgb(320, 270));
		for (int way = 0; way < 3; way++) {
			press(find(bear, "Customize"));
			Frame f = shown("Customize");
			Choice s = (Choice) f.getComponent(2), p = (Choice) f.getComponent(3);
			// Shirts offer 5 counts and pants 4, with 2 shirts preselected.
			assertEquals(5, s.getItemCount());
			assertEquals(4, p.getItemCount());
			assertEquals("2", s.getSelectedItem());
			s.select("3");
			p.select("1");
			if (way == 0) {
				press(find(f, "Cancel"));
			} else if (way == 1) {
				f.dispatchEvent(new WindowEvent(f, WindowEvent.WINDOW_CLOSING));
			} else {
				press(find(f, "OK"));
			}
			assertFalse(f.isVisible());
			// Only OK applies the counts and starts over; Cancel and closing the window keep the
			// game.
			assertEquals(way < 2 ? "Number of Outfits Made: 1" : "Number of Outfits Made: 0", made());
		}
		// With 3 shirts the third hangs at y 50 + 110 * 2 = 270, where the door showed light gray
		// before; with 1 pant, y 215 is empty.
		assertEquals(Color.pink.getRGB(), rgb(320, 270));
		assertEquals(lightGray, rgb(430, 215));
	}

	@Test
	void startOverClearsCountThumbnailsAndGuess() {
		outfit(0, 0);
		guess("3");
		press(find(bear, "Start Over"));
		assertEquals("Number of Outfits Made: 0", made());
		assertEquals("Your Guess: 0", text(find(bear, "Your.*")));
		assertEquals("Make A Guess", text(find(bear, ".* Guess")));
		assertFalse(thumb(0, 0, 73, 95));
	}

	@Test
	void soundCheckboxSwitchesTheSounds() {
		Checkbox sound = (Checkbox) bear.getComponent(0);
		sound.setState(false);
		reset(1, 1);
		guess("1");
		outfit(0, 0);
		assertEquals(List.of(), played);
		sound.setState(true);
		press(find(bear, "Start Over"));
		outfit(0, 0);
		// Start Over cleared the guess, so finishing plays no verdict after finished.
		assertEquals(List.of("finished"), played);
	}

	// The rules the jobs rest on

	@Test
	void outfitCountIsShirtsTimesPants() {
		reset(3, 2);
		for (int i = 0; i < 6; i++) {
			outfit(i / 2, i % 2);
		}
		assertEquals("Number of Outfits Made: 6", made());
		// 3 shirts by 2 pants make 6 outfits; the sixth plays finished instead of newoutfit.
		assertEquals(List.of("newoutfit", "newoutfit", "newoutfit", "newoutfit", "newoutfit", "finished"), played);
	}

	/** Makes outfits (shirt, pants, ...) in a new game of 3 shirts and 2 pants; names the filled cells of 66x51. */
	String cellsAfter(int... picks) {
		reset(3, 2);
		for (int i = 0; i < picks.length; i += 2) {
			outfit(picks[i], picks[i + 1]);
		}
		String cells = "";
		for (int row = 0; row < 2; row++) {
			for (int col = 0; col < 3; col++) {
				// Cells are named column then row, row by row: " 10" is column 1, row 0.
				cells += thumb(col, row, 66, 51) ? " " + col + row : "";
			}
		}
		return cells;
	}

	@Test
	void thumbnailsAreLaidOutByTheFirstTwoPicks() {
		// The same number of outfits fills different cells depending on whether the second pick
		// changed the pants or the shirt.
		assertEquals(" 00 10 01", cellsAfter(0, 0, 0, 1, 1, 0));
		assertEquals(" 00 10 20", cellsAfter(0, 0, 1, 0, 2, 0));
	}

	@Test
	void guessVerdictBands() {
		// A 1 by 1 game has one outfit: guessing 1 is correct, 3 counts as good and 4 as bad, each
		// verdict playing after finished.
		String[][] bands = {{"1", "correctguess"}, {"3", "goodguess"}, {"4", "badguess"}};
		for (String[] band : bands) {
			reset(1, 1);
			guess(band[0]);
			played.clear();
			outfit(0, 0);
			assertEquals(List.of("finished", band[1]), played);
		}
	}
}
