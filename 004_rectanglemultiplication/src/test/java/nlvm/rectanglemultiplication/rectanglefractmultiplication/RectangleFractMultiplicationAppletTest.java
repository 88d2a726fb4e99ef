/*
 * Runs the fraction multiplication applet in an AppletHost at 580 by 460 and checks its proper and
 * improper pictures, the problem panels that write the worked product, and the Check verdicts.
 * Private fields are reached by name through get(), which walks up the superclasses, and
 * setProblem writes the four problem fields the same way. Recorder stands in for MGraphics and
 * collects what a draw hook writes and fills, so painted text and rectangles can be compared
 * without pixels. build() sets the visible picture through its setters, and the tests then press
 * buttons or call isAnswerCorrect.
 */
package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import static org.junit.jupiter.api.Assertions.*;
import static testhost.AppletHost.click;
import static testhost.AppletHost.drag;

import java.awt.Component;
import java.awt.Rectangle;
import java.awt.image.BufferedImage;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import matti.geom.Rect;
import matti.gui.MGraphics;
import matti.gui.controls.RadioButton;
import nlvm.rectanglemultiplication.DimensionLabel;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import testhost.AppletHost;

/** The fraction applet's jobs, then the rules they rest on: products, Check verdicts, ranges. */
class RectangleFractMultiplicationAppletTest {
	AppletHost host;
	RectangleFractMultiplicationApplet applet;
	RectangleFractMultiplicationPanel2 proper;
	RectangleFractMultiplicationPanel improper;
	FractionProblemPanel properPanel;
	FractionProblemPanel improperPanel;

	@BeforeEach
	void start() {
		host = new AppletHost();
		applet = host.start(new RectangleFractMultiplicationApplet(), 580, 460);
		proper = get(applet, "properPicture");
		improper = get(applet, "improperPicture");
		properPanel = get(applet, "properPanel");
		improperPanel = get(applet, "improperPanel");
	}

	@AfterEach
	void stop() {
		host.close();
	}

	@SuppressWarnings("unchecked")
	static <T> T get(Object o, String name) {
		for (Class<?> c = o.getClass(); c != null; c = c.getSuperclass()) {
			try {
				Field f = c.getDeclaredField(name);
				f.setAccessible(true);
				// The nearest class that declares the name wins, so a subclass field hides a
				// superclass field of the same name.
				return (T) f.get(o);
			} catch (NoSuchFieldException e) {
				// look in the superclass
			} catch (IllegalAccessException e) {
				throw new AssertionError(e);
			}
		}
		throw new AssertionError("no field " + name);
	}

	/** What a draw hook writes and fills. */
	static class Recorder extends MGraphics {
		final List<String> texts = new ArrayList<>();
		final List<Rect> fills = new ArrayList<>();

		Recorder(Consumer<MGraphics> draw) {
			// The image only backs the graphics, because the overrides below record instead of
			// drawing.
			super(new BufferedImage(600, 500, BufferedImage.TYPE_INT_RGB).createGraphics());
			// The hook runs in the constructor, so a Recorder holds its results as soon as it
			// exists.
			draw.accept(this);
		}

		public void drawString(String text, int x, int y) {
			texts.add(text);
		}

		public void fillRect(Rect r) {
			fills.add(r);
		}

		String text() {
			// Strings are joined with spaces, so a stacked numerator and denominator read as a
			// pair, such as 1 4.
			return String.join(" ", texts);
		}
	}

	void press(Object owner, String button) {
		// The named field is a component, and the click lands 5 px inside it.
		click(get(owner, button), 5, 5);
	}

	/** Drags a slider to the value, on a range from 0 to max. */
	static void slide(Component slider, int value, int max) {
		if (slider.getWidth() > slider.getHeight()) {
			// Wide sliders run left to right from 0, so value 2 of 3 ends at two thirds of the
			// width.
			drag(slider, 0, 10, (slider.getWidth() - 1) * value / max, 10);
		} else {
			// Tall sliders start at the bottom pixel and rise, so value 1 of 3 ends two thirds of
			// the way down.
			drag(slider, 10, slider.getHeight() - 1, 10, (slider.getHeight() - 1) * (max - value) / max);
		}
	}

	/** The worked product for first × second, as FractionProblemPanel writes it, in both orders. */
	static String worked(int a, int b, int c, int d) {
		// For 1/4 and 2/3 the pairs run 1 4, 2 3, 2 12, then 2 3, 1 4, 2 12 for the reversed
		// order, followed by the signs and the factors again.
		String ab = a + " " + b, cd = c + " " + d, p = a * c + " " + b * d;
		return ab + " " + cd + " " + p + " " + cd + " " + ab + " " + p + " × = = × = = " + ab + " " + cd
				+ " × × × × " + cd + " " + ab;
	}

	static final String[] PROBLEM = {"numerator1", "denominator1", "numerator2", "denominator2"};

	/** The applet's problem a/b × c/d as {a, b, c, d}. */
	int[] problem() {
		int[] values = new int[4];
		for (int i = 0; i < 4; i++) {
			// Each field is read through get() and unboxed to int.
			values[i] = get(applet, PROBLEM[i]);
		}
		return values;
	}

	void setProblem(int... values) throws ReflectiveOperationException {
		// The fields are written directly, with no new problem and no redraw.
		for (int i = 0; i < 4; i++) {
			Field f = RectangleFractMultiplicationApplet.class.getDeclaredField(PROBLEM[i]);
			f.setAccessible(true);
			f.setInt(applet, values[i]);
		}
	}

	/** Builds g[0]/g[1] on the columns and g[2]/g[3] on the rows of the visible picture. */
	void build(int... g) {
		// isProper selects which picture is visible and therefore which one is built.
		if (applet.isProper) {
			// The count goes before its value, because changing a count resets that side's value
			// to 1, as the spinner test shows.
			proper.setColumns(g[1]);
			proper.setTopFactor(g[0]);
			proper.setRows(g[3]);
			proper.setLeftFactor(g[2]);
		} else {
			// The improper picture is built in the same order, count before value.
			improper.setColumnCount(g[1]);
			improper.setColumnValue(g[0]);
			improper.setRowCount(g[3]);
			improper.setRowValue(g[2]);
		}
	}

	// The jobs

	@Test
	void fractionTypeButtonsSwapPicturePanelAndTitle() {
		press(applet, "improperButton");
		assertEquals("Multiplication of Improper Fractions", get(get(applet, "titleLabel"), "text"));
		assertTrue(improper.isVisible() && improperPanel.isVisible());
		assertFalse(proper.isVisible() || properPanel.isVisible());
		press(applet, "properButton");
		assertEquals("Multiplication of Fractions", get(get(applet, "titleLabel"), "text"));
		assertTrue(proper.isVisible() && properPanel.isVisible());
		assertFalse(improper.isVisible() || improperPanel.isVisible());
	}

	@Test
	void testMeAndShowMeSwitchTheProblemPanel() {
		press(applet, "testMeButton");
		// Test Me turns on problemMode and shows Check, and the two mode buttons deselect each
		// other.
		assertTrue(properPanel.problemMode);
		assertTrue(((Component) get(properPanel, "checkButton")).isVisible());
		assertFalse(((RadioButton) get(applet, "showMeButton")).isSelected());
		press(applet, "showMeButton");
		assertFalse(properPanel.problemMode);
		assertFalse(((Component) get(properPanel, "checkButton")).isVisible());
		assertFalse(((RadioButton) get(applet, "testMeButton")).isSelected());
	}

	@Test
	void spinnersSetTheGridSizeAndResetThatSide() {
		proper.setTopFactor(2);
		proper.setLeftFactor(3);
		// A click high on a spinner counts up, from 3 to 4 columns; the column value falls back to
		// 1, while the rows keep 3.
		click(get(proper, "columnCountSpinner"), 10, 5);
		assertEquals(4, proper.getColumns());
		assertEquals(1, proper.getColumnValue());
		assertEquals(3, proper.getRowValue());
		assertEquals(4, ((DimensionLabel) get(proper, "productBox")).getRows());
		// A click low on a spinner counts down, from 3 to 2 rows.
		click(get(proper, "rowCountSpinner"), 10, 35);
		assertEquals(2, proper.getRows());
		assertEquals(1, proper.getRowValue());
		// Show Me ends with the row fraction of the column fraction, 1/2 of 1/4.
		assertTrue(new Recorder(properPanel::draw).text().endsWith("of 1 2 1 4"));
	}

	@Test
	void slidersShadeFromTheLeftAndBottomAndLabelsFollow() {
		// the 216-px grid lies at (72, 72), its 3 by 3 cells 72 px each
		slide(get(proper, "columnSlider"), 2, 3);
		slide(get(proper, "rowSlider"), 1, 3);
		assertEquals(2, proper.getColumnValue());
		assertEquals(1, proper.getRowValue());
		Recorder r = new Recorder(proper::draw);
		// Shading grows from the left and the bottom: 2 of 3 columns is 144 px from x 72, and 1
		// row is the bottom 72 px, at y 72 + 216 - 72 = 216.
		assertEquals(new Rectangle(72, 216, 144, 72), r.fills.get(r.fills.size() - 1));
		DimensionLabel top = get(proper, "topFactorBox");
		DimensionLabel left = get(proper, "leftFactorBox");
		// The top label sits below the grid at the shading's right edge, 72 + 144 = 216; the left
		// label sits beside the shading's top, at y 216.
		assertEquals("2/3 at 216,290", top.getRows() + "/" + top.getCols() + " at " + top.getX() + "," + top.getY());
		assertEquals("1/3 at 42,216", left.getRows() + "/" + left.getCols() + " at " + left.getX() + "," + left.getY());

		press(applet, "improperButton");
		slide(get(improper, "columnSlider"), 6, 6);
		assertEquals(6, improper.getColumnValue());
		// With full shading, 6 of 6 columns on the 2-unit improper grid, the recorded text is the
		// axis labels.
		assertEquals("0 1 2 2 1 0", new Recorder(improper::draw).text());
	}

	@Test
	void showMeWritesOfAndTheWorkedProduct() {
		click(get(proper, "rowCountSpinner"), 10, 5);
		slide(get(proper, "columnSlider"), 2, 3);
		// The up click makes 4 rows with the value reset to 1, and the columns show 2 of 3, so the
		// work is for 1/4 of 2/3.
		assertEquals(worked(1, 4, 2, 3) + " of 1 4 2 3", new Recorder(properPanel::draw).text());
	}

	@Test
	void testMeChecksTheBuiltProblem() {
		press(applet, "testMeButton");
		int[] p = problem();
		int a = p[0], b = p[1], c = p[2], d = p[3];
		DimensionLabel first = get(properPanel, "firstFractionCell");
		DimensionLabel second = get(properPanel, "secondFractionCell");
		assertEquals(a + "/" + b + " × " + c + "/" + d,
				first.getRows() + "/" + first.getCols() + " × " + second.getRows() + "/" + second.getCols());
		// Until the answer is right, only the × sign is written.
		assertEquals("×", new Recorder(properPanel::draw).text());

		// A zero numerator on the rows makes the build wrong.
		build(a, b, 0, d);
		press(properPanel, "checkButton");
		assertEquals("No, that isn't correct. Try again.", get(get(properPanel, "feedbackArea"), "text"));
		assertEquals("×", new Recorder(properPanel::draw).text());

		build(a, b, c, d);
		press(properPanel, "checkButton");
		assertEquals("Correct!", get(get(properPanel, "feedbackArea"), "text"));
		// The work puts the row fraction first, hence c/d before a/b.
		assertEquals(worked(c, d, a, b) + " ×", new Recorder(properPanel::draw).text());

		press(properPanel, "newProblemButton");
		assertFalse(properPanel.answerCorrect);
		assertFalse(((Component) get(properPanel, "feedbackArea")).isVisible());
		assertEquals(problem()[0], first.getRows());
		// New Problem resets both sides to 1 of 3.
		assertEquals("1/3 1/3", proper.getColumnValue() + "/" + proper.getColumns() + " "
				+ proper.getRowValue() + "/" + proper.getRows());
	}

	// The rules

	@Test
	void improperProductAndOverlapFollowTheCounts() {
		press(applet, "improperButton");
		// 7/4 of 5/3 on a grid of 4 by 3 cells a unit: 253 by 248 px over 8 by 6 cells
		build(5, 3, 7, 4);
		// build() does not refresh the panels, so the displays are updated by hand.
		applet.updateDisplays();
		assertEquals(worked(7, 4, 5, 3) + " of 7 4 5 3", new Recorder(improperPanel::draw).text());
		Recorder r = new Recorder(improper::draw);
		// 253 × 5/6 rounds to 211 px wide and 248 × 7/8 is 217 px high; the fill rises from the
		// bottom at 40 + 248, so its top is at 71.
		assertEquals(new Rectangle(72, 40 + 248 - 217, 211, 217), r.fills.get(r.fills.size() - 1));
	}

	@Test
	void checkAcceptsEitherOrderAndOnlyTheExactFractions() throws ReflectiveOperationException {
		setProblem(1, 3, 3, 4);
		// as built, swapped, an equal fraction, the denominators swapped
		int[][] grids = {{1, 3, 3, 4}, {3, 4, 1, 3}, {2, 6, 3, 4}, {1, 4, 3, 3}};
		for (int i = 0; i < grids.length; i++) {
			build(grids[i]);
			// Only the exact fractions pass, in either order; 2/6 equals 1/3 and still fails.
			assertEquals(i < 2, applet.isAnswerCorrect(), "proper grid " + i);
		}
		press(applet, "improperButton");
		setProblem(5, 3, 3, 2);
		grids = new int[][] {{5, 3, 3, 2}, {3, 2, 5, 3}, {10, 6, 3, 2}};
		for (int i = 0; i < grids.length; i++) {
			build(grids[i]);
			assertEquals(i < 2, applet.isAnswerCorrect(), "improper grid " + i);
		}
	}

	@Test
	void problemsAndSlidersStayInTheirRanges() {
		press(applet, "testMeButton");
		for (int i = 0; i < 200; i++) {
			applet.generateProblem();
			int[] p = problem();
			// Proper problems keep each numerator below its denominator.
			assertTrue(p[0] < p[1] && p[2] < p[3], "proper " + Arrays.toString(p));
		}
		press(applet, "improperButton");
		boolean overOne = false;
		for (int i = 0; i < 200; i++) {
			applet.generateProblem();
			int[] p = problem();
			// Improper problems stay within 2, and at least one of the 200 draws must go above 1.
			assertTrue(p[0] <= 2 * p[1] && p[2] <= 2 * p[3], "improper " + Arrays.toString(p));
			overOne |= p[0] > p[1] || p[2] > p[3];
		}
		assertTrue(overOne);
		// the improper grid ends at 2: 2 × count cells, at most 8 a unit
		for (int i = 0; i < 7; i++) {
			// Clicks high on the column spinner count up to its top of 8 cells a unit.
			click(get(improper, "columnSpinner"), 5, 5);
		}
		assertEquals(8, improper.getColumnCount());
		// 16 of 16 is twice the count, where the grid ends at 2.
		slide(get(improper, "columnSlider"), 16, 16);
		assertEquals(16, improper.getColumnValue());
		for (int i = 0; i < 8; i++) {
			// Clicks low on the row spinner count down to 1.
			click(get(improper, "rowSpinner"), 5, 30);
		}
		assertEquals(1, improper.getRowCount());
		slide(get(improper, "rowSlider"), 2, 2);
		assertEquals(2, improper.getRowValue());
	}
}
