/*
 * Tests the integer rectangle-multiplication applet by starting it in a host at 703x420, finding
 * its canvas and two sliders, and driving them by mouse drags or setters. The checks read pixel
 * colours from the painted grid and the strings the views draw. Helpers turn slider values into
 * pixel positions, map signed grid cells to pixels, and mark drawn strings by sign colour as {n}
 * or [n]. Each test calls start first, and close runs after every test.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testhost.Screen.find;
import static testhost.Screen.painted;

import java.awt.Color;
import java.awt.Component;
import java.awt.image.BufferedImage;
import matti.gui.MColor;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.VerticalSlider;
import nlvm.rectanglemultiplication.PartialProductsView;
import nlvm.rectanglemultiplication.ProductDiagram;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import testhost.AppletHost;
import testhost.Screen.Mark;

/** The applet as the host starts it; pictures are read from the canvas, texts from what the views write. */
class RectangleMultiplicationIntegersAppletTest {
	/**
	 * Color.equals compares RGB values, so these constants match the plain Colors read back from
	 * an image.
	 */
	static final Color POS = MColor.AREA_POSITIVE, NEG = MColor.AREA_NEGATIVE, WHITE = MColor.WHITE;
	AppletHost host;
	RectangleMultiplicationIntegersApplet applet;
	RectangleMultiplicationView canvas;
	Slider across, up;

	/**
	 * Any earlier host is closed first, so a test can restart the applet with other parameters, as
	 * the algorithm loop does.
	 */
	void start(String... params) {
		if (host != null) {
			host.close();
		}
		host = new AppletHost(params);
		applet = host.start(new RectangleMultiplicationIntegersApplet(), 703, 420);
		canvas = find(applet, RectangleMultiplicationView.class);
		across = find(canvas, HorizontalSlider.class);
		up = find(canvas, VerticalSlider.class);
	}

	@AfterEach
	void close() {
		host.close();
	}

	/** Drags the slider's thumb, laid over the range lo to hi, from its value to v. */
	static void slide(Slider s, int lo, int hi, int v) {
		// The drag begins where the current value sits, so the press lands on the thumb.
		int[] from = at(s, lo, hi, s.getValue()), to = at(s, lo, hi, v);
		AppletHost.drag(s, from[0], from[1], to[0], to[1]);
		assertEquals(v, s.getValue());
	}

	static int[] at(Slider s, int lo, int hi, double v) {
		// Vertical sliders put high values at the top, hence 1 - f. For example, value 3 on
		// -10..10 gives f = 13/20 = 0.65, so x = round(0.65 * (width - 1)).
		double f = (v - lo) / (hi - lo);
		return s instanceof VerticalSlider ? new int[] {s.getWidth() / 2, (int) Math.round((1 - f) * (s.getHeight() - 1))}
				: new int[] {(int) Math.round(f * (s.getWidth() - 1)), s.getHeight() / 2};
	}

	/** The canvas's picture. */
	BufferedImage picture() {
		BufferedImage image = new BufferedImage(canvas.getWidth(), canvas.getHeight(), BufferedImage.TYPE_INT_RGB);
		// Painting into an offscreen image keeps the read pixels independent of the screen.
		canvas.paint(image.getGraphics());
		return image;
	}

	/** The colour of the cell in signed column c and row r (1 and -1 lie beside the axes) of the 364x324 grid at (10, 50). */
	static Color cell(BufferedImage image, int c, int r) {
		// The grid has 21 cells a side for -10 to 10, and 10.5 + c lands on the centre of a cell.
		// For example, c = 1 gives x = 10 + 11.5 * 364 / 21, about 209, the first column right of
		// the axis.
		return new Color(image.getRGB((int) (10 + (10.5 + c) * 364 / 21), (int) (50 + (10.5 - r) * 324 / 21)));
	}

	/** The strings the component draws, in order and space-separated; {n} in the positive colour, [n] in the negative. */
	static String written(Component c) {
		StringBuilder text = new StringBuilder();
		for (Mark m : painted(c)) {
			if (m.text() != null) {
				String s = m.text().trim();
				// Only the first string goes without a leading space; a colour other than the two
				// sign colours leaves the text unmarked.
				text.append(text.length() == 0 ? "" : " ").append(POS.getRGB() == m.rgb() ? "{" + s + "}" : NEG.getRGB() == m.rgb() ? "[" + s + "]" : s);
			}
		}
		return text.toString();
	}

	@Test
	void slidersRunFromMinusTenToTenAndDrawTheRectangleInItsQuadrant() {
		start();
		// Dragging from the thumb to x = 0 pushes the value to its low end, -10; the next drag to
		// y = 0 pushes it to its top, 10.
		AppletHost.drag(across, at(across, -10, 10, 3)[0], across.getHeight() / 2, 0, across.getHeight() / 2);
		AppletHost.drag(up, up.getWidth() / 2, at(up, -10, 10, 6)[1], up.getWidth() / 2, 0);
		assertEquals(-10, canvas.getFirstValue());
		assertEquals(10, canvas.getSecondValue());
		BufferedImage image = picture();
		assertEquals(NEG, cell(image, -1, 1));
		assertEquals(NEG, cell(image, -10, 10));
		assertEquals(WHITE, cell(image, 1, 1));
		assertEquals(WHITE, cell(image, -1, -1));
		assertTrue(written(canvas).contains("Multiplication"));
	}

	@Test
	void groupingViewWritesTheProductsAndSentencesInTheSignsColours() {
		start();
		ProductSentenceView view = find(applet, ProductSentenceView.class);
		assertTrue(view.isVisible());
		slide(up, -10, 10, -5);
		// With across still at 3, the product -15 appears in the negative colour, and both orders
		// get a sentence.
		assertEquals("[-5] × {3} = {3} × [-5] = [-15] The product of [-5] and {3} The product of {3} and [-5]", written(view));
	}

	@Test
	void algorithmParameterShowsTheLatticeOrCommonViewFedWithTheSliders() {
		String[] algorithms = {"lattice", "Common"};
		Class<?>[] shown = {ProductDiagram.class, PartialProductsView.class};
		// For each algorithm, only the matching view is visible; the sentence view is hidden in
		// both modes.
		for (int i = 0; i < 2; i++) {
			start("algorithm", algorithms[i]);
			for (Component view : new Component[] {find(applet, ProductSentenceView.class), find(applet, ProductDiagram.class), find(applet, PartialProductsView.class)}) {
				assertEquals(shown[i].isInstance(view), view.isVisible(), algorithms[i] + " " + view);
			}
			// In these modes the sliders run from 11 to 30; with the other factor at 23, the view
			// must show 23 × 25 = 575.
			slide(across, 11, 30, 25);
			Component view = (Component) find(applet, shown[i]);
			assertTrue(view.getX() >= canvas.getX() + canvas.getWidth(), "under the grid: " + view);
			String text = written(view);
			assertTrue(text.contains("23 × 25") && text.contains("575"), text);
		}
	}

	@Test
	void latticeSlidersRunFromElevenToThirtyAndTheOnesByTensBlockSitsBesideTheTensBlock() {
		start("algorithm", "lattice");
		// 11 × 23 on the 61 × 61 cells: the 1 by 20 block fills column 10, rows 10 to 29 from the top
		assertEquals(MColor.AREA_THIRD, new Color(picture().getRGB(10 + (int) (10.5 * 364 / 61), 50 + (int) (20.5 * 324 / 61))));
		// a press at each track's low end
		AppletHost.click(across, 0, across.getHeight() / 2);
		AppletHost.click(up, up.getWidth() / 2, up.getHeight() - 1);
		assertEquals(11, canvas.getFirstValue());
		assertEquals(11, canvas.getSecondValue());
	}

	@Test
	void restartAppliesTheModeAndPutsTheSlidersBack() {
		start("algorithm", "lattice");
		slide(across, 11, 30, 20);
		slide(up, 11, 30, 28);
		applet.stop();
		// Restarting must put the factors back to 11 and 23 even after they were slid to 20 and
		// 28.
		applet.start();
		assertEquals(11, canvas.getFirstValue());
		assertEquals(23, canvas.getSecondValue());
		assertTrue(written(find(applet, ProductDiagram.class)).startsWith("23 × 11 ="));
	}

	@Test
	void quadrantAndColourFollowTheFactorsSigns() {
		start();
		// The cases cover all four quadrants and a zero factor on each axis.
		int[][] cases = {{3, 6}, {-4, 6}, {4, -6}, {-2, -5}, {0, 5}, {5, 0}};
		for (int[] k : cases) {
			canvas.setFirstValue(k[0]);
			canvas.setSecondValue(k[1]);
			BufferedImage image = picture();
			int sc = Integer.signum(k[0]), sr = Integer.signum(k[1]);
			// With a zero factor the product of the signs is 0, but no cell beside the axes can
			// then equal the sign, so all four stay white.
			Color fill = sc * sr > 0 ? POS : NEG;
			for (int c = -1; c <= 1; c += 2) {
				for (int r = -1; r <= 1; r += 2) {
					assertEquals(c == sc && r == sr ? fill : WHITE, cell(image, c, r), k[0] + "," + k[1] + " at " + c + "," + r);
				}
			}
			// Example (-4, 6): cell (-4, 6) is negative, while (-5, 6) and (-4, 7) are white, so
			// the rectangle ends exactly at the factors.
			if (sc * sr != 0) {
				assertEquals(fill, cell(image, k[0], k[1]));
				assertEquals(WHITE, cell(image, k[0] + sc, k[1]));
				assertEquals(WHITE, cell(image, k[0], k[1] + sr));
			}
		}
	}

	@Test
	void sentencesForSignedFactors() {
		start();
		ProductSentenceView view = find(applet, ProductSentenceView.class);
		String[][] cases = {
				{"-4", "-5", "[-5] × [-4] = [-4] × [-5] = {20} The product of [-5] and [-4] The product of [-4] and [-5]"},
				{"0", "7", "{7} × [0] = [0] × {7} = [0] The product of {7} and [0] The product of [0] and {7}"},
				{"8", "8", "{8} × {8} = {8} × {8} = {64} The product of {8} and {8}"}};
		for (String[] k : cases) {
			// The equation writes the second factor first, and equal factors give a single
			// sentence.
			view.setFactors(Integer.parseInt(k[0]), Integer.parseInt(k[1]));
			assertEquals(k[2], written(view));
		}
	}
}
