/*
 * Drives the division applet in an AppletHost at 650 by 420, where a dividend is laid out as
 * columns of divisor cells, with the rest left over. Results are read from the grid's getters and
 * by repainting a panel into the shot image: text() paints onto white while recording every
 * drawString. cell() and the pixel checks read whatever text() or a text-matching find() painted
 * last, so each pixel check must come right after the matching repaint. assertShown ties the
 * grid's numbers to the equation and its captions. The Test Me tests type into the working panel's
 * fields and press Check.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Container;
import java.awt.Graphics;
import java.awt.event.KeyEvent;
import java.awt.image.BufferedImage;
import java.util.HashSet;
import java.util.Set;

import javax.swing.DebugGraphics;

import matti.gui.Color;
import matti.gui.slider.VerticalSlider;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import testhost.AppletHost;

class RectangleDivisionAppletTest {
	/**
	 * Colours lose their alpha byte so they compare equal with getRGB on the RGB image, which
	 * reports a full alpha.
	 */
	private static final int GROUP = Color.GROUP_FILL.getRGB() & 0xFFFFFF;
	private static final int LEFTOVER = Color.REMAINDER_FILL.getRGB() & 0xFFFFFF;
	private static final int EMPTY = Color.GRID_BACKGROUND.getRGB() & 0xFFFFFF;
	private AppletHost host;
	private RectangleDivisionApplet applet;
	private GridPanel grid;
	private EquationPanel equation;
	private StatusPanel status;
	private WorkingGridPanel working;
	private BufferedImage shot;

	@BeforeEach
	void start() {
		host = new AppletHost();
		applet = host.start(new RectangleDivisionApplet(), 650, 420);
		// The grid is reached as a field of the applet; the other panels are found by type.
		grid = applet.gridPanel;
		equation = find(applet, EquationPanel.class, null);
		status = find(applet, StatusPanel.class, null);
		working = find(applet, WorkingGridPanel.class, null);
	}

	@AfterEach
	void close() {
		host.close();
	}

	@Test
	void showMeStartsWith43AsFourGroupsOf9AndSevenLeftOver() {
		assertEquals("49", text(grid).substring(0, 2));
		assertTrue(text(grid).contains("Division"));
		// four full columns of 9, the 7 left over in the fifth
		assertEquals(GROUP, cell(3, 8, 10));
		assertEquals(EMPTY, cell(3, 9, 10));
		assertEquals(LEFTOVER, cell(4, 6, 10));
		assertEquals(EMPTY, cell(4, 7, 10));
		assertEquals(EMPTY, cell(5, 0, 10));
		// the frame's bottom edge is one line, with no heavy line under it
		assertEquals(0xFFFFFF, shot.getRGB(100, 315) & 0xFFFFFF);
		assertShown(43, 9, 4, 7);
		assertEquals("Dividend:43", text(status));
		assertFalse(working.isVisible());
	}

	@Test
	void divisorSliderRegroups() {
		Component slider = find(grid, VerticalSlider.class, null);
		// Dragging to the bottom ends at divisor 4, whose 10 groups fill the 10 columns: 43 = 4 ×
		// 10 + 3.
		AppletHost.drag(slider, 10, 0, 10, slider.getHeight() - 1);
		assertShown(43, 4, 10, 3);
	}

	@Test
	void gridSizeButtonsResizeAndResetADivisorThatNoLongerFits() {
		// The size buttons are found by the label they paint.
		AppletHost.click(find(grid, Component.class, "30 \u00d7 30"), 5, 10);
		Component slider = find(grid, VerticalSlider.class, null);
		AppletHost.drag(slider, 10, 0, 10, slider.getHeight() - 1);
		// 21 groups need the 30 columns
		assertShown(43, 2, 21, 1);
		Component ten = find(grid, Component.class, "10 \u00d7 10");
		AppletHost.click(ten, 5, 10);
		assertTrue(((matti.gui.button.RadioButton) ten).isSelected());
		// Back on the 10 grid, divisor 2 no longer fits and is reset to 6, the whole square root
		// of 43: 43 = 6 × 7 + 1.
		assertShown(43, 6, 7, 1);
	}

	@Test
	void dividendSliderLoadsTheProblemWithItsSquareRoot() {
		// a press beside the thumb steps by one: 45, which no pixel of the 40 gives
		AppletHost.click(status.dividendSlider, 10, 0);
		AppletHost.click(status.dividendSlider, 10, 0);
		assertEquals("Dividend:45", text(status));
		// 6 is the whole square root of 45, and 45 = 6 × 7 + 3.
		assertShown(45, 6, 7, 3);
		// Dragging from the bottom pixel to the top sets the maximum, 99.
		AppletHost.drag(status.dividendSlider, 10, 39, 10, 0);
		assertEquals("Dividend:99", text(status));
		// 11 groups of 9 do not fit the 10 columns
		assertShown(99, 9, 10, 9);
	}

	@Test
	void testMeProblemIsBuiltAnsweredAndRenewed() {
		AppletHost.click(find(applet, Component.class, "Test Me"), 5, 10);
		int dividend = working.dividend;
		int divisor = working.divisor;
		assertEquals("Show " + dividend + " divided by " + divisor, text(working.titleLabel));
		Component slider = find(grid, VerticalSlider.class, null);
		// Steps down the slider one pixel row at a time until the grid's divisor matches the
		// problem's, so the quotient's groups appear.
		for (int y = 0; y < slider.getHeight() && grid.getDivisor() != divisor; y++) {
			AppletHost.click(slider, 10, y);
		}
		assertEquals(dividend / divisor, grid.getGroups());
		// digits only, two at most
		type(working.quotientInput, "-" + dividend / divisor);
		// With a remainder of 3 this types 037; the verdict below shows that only 03 is kept.
		type(working.remainderInput, String.format("%02d7", dividend % divisor));
		AppletHost.click(working.checkButton, 5, 5);
		assertEquals("Correct!", text(working.feedbackLabel));
		assertTrue(working.feedbackLabel.isVisible());
		assertEquals("Remainder: " + dividend % divisor + " left over", text(working.remainderLabel));
		assertTrue(working.quotientLabel.isVisible() && working.remainderLabel.isVisible());
		assertTrue(text(working.quotientLabel).startsWith("Quotient: " + dividend / divisor + " group"));
		// the connector from the quotient caption to its field
		boolean line = false;
		// Repaints the working panel into shot so the pixel scan sees it.
		text(working);
		for (int y = 137; y < 161; y++) {
			// A black pixel anywhere in column 55 between rows 137 and 160 counts as the
			// connector.
			line |= (shot.getRGB(55, y) & 0xFFFFFF) == 0;
		}
		assertTrue(line);
		// Editing an answer with a backspace hides the old verdict.
		type(working.quotientInput, "\b");
		assertFalse(working.feedbackLabel.isVisible());
		// A new problem clears the answers, hides the captions and loads its dividend into the
		// grid.
		AppletHost.click(working.newProblemButton, 5, 5);
		assertNull(working.quotientInput.getIntegerValue());
		assertFalse(working.remainderLabel.isVisible());
		assertEquals(working.dividend, grid.getDividend());
	}

	@Test
	void showMeAndTestMeSwitchScreens() {
		AppletHost.click(find(applet, Component.class, "Test Me"), 5, 10);
		assertTrue(working.isVisible());
		assertFalse(equation.isVisible() || status.isVisible());
		AppletHost.click(find(applet, Component.class, "Show Me"), 5, 10);
		assertFalse(working.isVisible());
		assertTrue(equation.isVisible() && status.isVisible());
		assertShown(43, 9, 4, 7);
	}

	@Test
	void groupsRemainderAndWhereTheLeftoverLies() {
		int[][] cases = {{43, 5, 5, 8, 3}, {40, 4, 4, 10, 0}, {55, 2, 5, 10, 5}, {43, 4, 4, 10, 3}};
		for (int[] c : cases) {
			// Each case gives the expected divisor, groups and remainder: 55 with 2 comes back as
			// divisor 5 with 10 groups and 5 left over, while 43 with 5 keeps its divisor with 8
			// groups and 3 over.
			grid.setProblem(c[0], c[1], c[1]);
			assertEquals(c[2], grid.getDivisor());
			assertEquals(c[3], grid.getGroups());
			assertEquals(c[4], grid.getRemainder());
		}
		// all ten columns are full, so the 3 left over go in the row above
		text(grid);
		assertEquals(LEFTOVER, cell(2, 4, 10));
		assertEquals(EMPTY, cell(3, 4, 10));
		// The full tenth column holds 4 cells, in rows 0 to 3.
		assertEquals(GROUP, cell(9, 3, 10));
		grid.setGridSize(20);
		grid.setProblem(55, 2, 2);
		// On a 20 grid, 55 with 2 caps at 20 groups and leaves 55 - 40 = 15.
		assertEquals(20, grid.getGroups());
		assertEquals(15, grid.getRemainder());
	}

	@Test
	void generatedProblemsFitTheirGrid() {
		AppletHost.click(find(applet, Component.class, "Test Me"), 5, 10);
		matti.gui.button.RadioButton ten = find(grid, matti.gui.button.RadioButton.class, "10 \u00d7 10");
		Set<Integer> sizes = new HashSet<>();
		for (int i = 0; i < 200; i++) {
			applet.generateProblem();
			// The selected size button tells which grid the problem was made for.
			int size = ten.isSelected() ? 10 : 20;
			int dividend = working.dividend;
			int divisor = working.divisor;
			sizes.add(size);
			// A 10 grid gets dividends from 35 to 50 and a 20 grid from 51 to 55, and the next
			// check requires the quotient to fit the grid's columns.
			assertTrue(size == 10 ? dividend >= 35 && dividend <= 50 : dividend >= 51 && dividend <= 55, "" + dividend);
			assertTrue(divisor >= 2 && dividend / divisor <= size, dividend + "/" + divisor);
			assertEquals(dividend / divisor, working.quotient);
			assertEquals(dividend % divisor, working.remainder);
			assertEquals(dividend, grid.getDividend());
			assertEquals(divisor, grid.getProblemDivisor());
		}
		// The 200 draws must reach both sizes.
		assertEquals(Set.of(10, 20), sizes);
	}

	@Test
	void checkVerdicts() {
		AppletHost.click(find(applet, Component.class, "Test Me"), 5, 10);
		// The grid shows divisor 4, while the working panel holds 17 ÷ 5 with quotient 3 and
		// remainder 2.
		grid.setProblem(17, 4, 5);
		working.setProblem(17, 5, 3, 2, 5);
		type(working.quotientInput, "3");
		type(working.remainderInput, "2");
		// The picture is judged before the typed answers.
		assertVerdict("Your picture doesn't show the problem. Try again.");
		grid.setProblem(17, 5, 5);
		type(working.remainderInput, "\b");
		// Once the picture matches, an empty field is reported before the values are compared.
		assertVerdict("You must enter a quotient and a remainder.");
		type(working.remainderInput, "1");
		assertVerdict("Look at your picture and try again.");
		// 2 × 5 + 7 is 17, but 2 is not the quotient
		type(working.quotientInput, "\b2");
		type(working.remainderInput, "\b7");
		assertVerdict("Look at your picture and try again.");
		// A wrong answer leaves the remainder caption hidden.
		assertFalse(working.remainderLabel.isVisible());
	}

	private void assertVerdict(String verdict) {
		AppletHost.click(working.checkButton, 5, 5);
		assertEquals(verdict, text(working.feedbackLabel));
		assertTrue(working.feedbackLabel.isVisible());
	}

	/** The grid, the equation and its captions show dividend = divisor × groups + remainder. */
	private void assertShown(int dividend, int divisor, int groups, int remainder) {
		assertEquals(divisor, grid.getDivisor());
		assertEquals(groups, grid.getGroups());
		assertEquals(remainder, grid.getRemainder());
		// The equation reads dividend = divisor × groups + remainder, as in 43  =  9 × 4  +  7.
		assertTrue(text(equation).startsWith(dividend + "  =  " + divisor + " \u00d7 " + groups + "  +  " + remainder));
		assertEquals("Quotient: " + groups + " groups of " + divisor, text(equation.quotientLabel));
		assertEquals("Remainder: " + remainder + " left over", text(equation.remainderLabel));
	}

	/** The colour in the middle of a cell (column, row from the bottom) of the last painted size × size grid. */
	private int cell(int column, int row, int size) {
		// The plot spans 289 by 259 px from x 55, with its bottom at y 314; cell (3, 8) of 10
		// lands at 55 + 101 = 156, 314 - 220 = 94.
		return shot.getRGB(55 + (int) ((column + 0.5) * 289 / size), 314 - (int) ((row + 0.5) * 259 / size)) & 0xFFFFFF;
	}

	/** Paints c off screen onto white into shot and gives back the text it draws, in order. */
	private String text(Component c) {
		// Each call makes a new image, so shot holds the component painted last.
		shot = new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB);
		StringBuilder drawn = new StringBuilder();
		Graphics g = shot.createGraphics();
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, c.getWidth(), c.getHeight());
		// Calling paint directly renders off screen, outside the host's repaint cycle.
		c.paint(recorder(g, drawn));
		return drawn.toString();
	}

	private static Graphics recorder(Graphics g, StringBuilder drawn) {
		return new DebugGraphics(g) {
			public void drawString(String s, int x, int y) {
				drawn.append(s);
				super.drawString(s, x, y);
			}

			// Swing paints children and borders on create()d copies, so the copies must record
			// too, or their strings would be missed.
			public Graphics create() {
				return recorder(super.create(), drawn);
			}
		};
	}

	/** The first component inside c, at any depth, of the type and, unless null, drawing that text. */
	private <T> T find(Container c, Class<T> type, String drawn) {
		for (Component child : c.getComponents()) {
			// Matching by text repaints each candidate through text(), which replaces shot, so a
			// pixel check must not follow a text-matching find.
			if (type.isInstance(child) && (drawn == null || drawn.equals(text(child)))) {
				return type.cast(child);
			}
			// The search is depth first: a child's subtree is searched before the child's next
			// sibling.
			T inside = child instanceof Container ? find((Container) child, type, drawn) : null;
			if (inside != null) {
				return inside;
			}
		}
		return null;
	}

	private static void type(Component field, String keys) {
		for (char c : keys.toCharArray()) {
			// Each character is sent as a key event with its extended key code, so \b arrives as a
			// backspace.
			AppletHost.type(field, KeyEvent.getExtendedKeyCodeForChar(c), c);
		}
	}
}
