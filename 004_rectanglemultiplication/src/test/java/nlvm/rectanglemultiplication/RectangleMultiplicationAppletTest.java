/*
 * Starts the multiplication applet in an AppletHost at 650 by 420 and drives it as a user would.
 * Slider drags and button clicks go through AppletHost in applet coordinates, and results are read
 * back from the views' getters and from what they paint. start() looks up the grid, the three
 * algorithm views and the toggle buttons, so every test calls it first, and close() disposes of
 * the last host after each test. Screen's painted() gives marks with text, colour, bounds and a
 * graphics id, which text(), drawn() and blocks() filter. The later tests call the views' setters
 * directly to pin down captions, carries and splits.
 */
package nlvm.rectanglemultiplication;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static testhost.Screen.find;
import static testhost.Screen.painted;

import java.awt.Component;
import java.awt.Point;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import matti.gui.controls.ToggleButton;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.VerticalSlider;
import testhost.AppletHost;
import testhost.Screen.Mark;

/** The applet as its life cycle starts it in the host: its jobs, then the rules they rest on. */
class RectangleMultiplicationAppletTest {
	private AppletHost host;
	private RectangleMultiplicationApplet applet;
	private MultiplicationGridView grid;
	private GroupLabelPanel grouping;
	private ProductDiagram lattice;
	private PartialProductsView common;
	/** The Grouping, Lattice and Common buttons, left to right. */
	private List<ToggleButton> buttons;

	private void start(String... params) {
		// A test may call start() several times with different parameters, so the previous host is
		// closed first and only one applet runs at a time.
		if (host != null) {
			host.close();
		}
		host = new AppletHost(params);
		applet = host.start(new RectangleMultiplicationApplet(), 650, 420);
		grid = find(applet, MultiplicationGridView.class);
		grouping = find(applet, GroupLabelPanel.class);
		lattice = find(applet, ProductDiagram.class);
		common = find(applet, PartialProductsView.class);
		buttons = new ArrayList<>();
		// Only direct children of the applet are collected, which is where the three algorithm
		// buttons sit.
		for (Component c : applet.getComponents()) {
			if (c instanceof ToggleButton) {
				buttons.add((ToggleButton) c);
			}
		}
		// Sorting by x gives the left-to-right order that the tests index as Grouping 0, Lattice 1
		// and Common 2.
		buttons.sort(Comparator.comparingInt(Component::getX));
	}

	@AfterEach
	void close() {
		host.close();
	}

	/** Drags the grid's slider from one value to another; the slider spans the grid's cells. */
	private void slide(Class<? extends Slider> type, int from, int to) {
		Slider slider = find(grid, type);
		// The slider spans the grid's cells along its axis, so a value becomes a fraction of the
		// column or row count: 6 on a 10-column grid is 0.6 of the width.
		int cells = type == HorizontalSlider.class ? grid.getColumnCount() : grid.getRowCount();
		Point a = thumb(slider, from / (double) cells);
		Point b = thumb(slider, to / (double) cells);
		AppletHost.drag(applet, a.x, a.y, b.x, b.y);
	}

	private Point thumb(Slider slider, double f) {
		boolean vertical = slider instanceof VerticalSlider;
		// Horizontal thumbs sit on the mid-height line; f = 0.6 on a 101-px slider gives x =
		// round(0.6 × 100) = 60.
		int x = vertical ? slider.getWidth() / 2 : (int) Math.round(f * (slider.getWidth() - 1));
		// Vertical values grow upward, so y is measured from the bottom with 1 - f.
		int y = vertical ? (int) Math.round((1 - f) * (slider.getHeight() - 1)) : slider.getHeight() / 2;
		// AppletHost.drag takes applet coordinates, hence the conversion from the slider's own.
		return SwingUtilities.convertPoint(slider, x, y, applet);
	}

	private void press(ToggleButton button) {
		AppletHost.click(applet, button.getX() + button.getWidth() / 2, button.getY() + button.getHeight() / 2);
	}

	/** The strings a component draws, run together, with "|" between those of different children. */
	static String text(Component c) {
		StringBuilder s = new StringBuilder();
		int last = -1;
		for (Mark m : painted(c)) {
			if (m.text() != null) {
				// A change of graphics id marks a different child's painting, and the first string
				// never gets a separator.
				s.append(last == -1 || last == m.graphics() ? "" : "|").append(m.text());
				last = m.graphics();
			}
		}
		return s.toString();
	}

	static Mark drawn(Component c, String text) {
		// get() throws when no mark has exactly that text, so a missing label fails the test.
		return painted(c).stream().filter(m -> text.equals(m.text())).findFirst().get();
	}

	/** The grid's own fills after the plot background: the block, or its parts. */
	private List<Mark> blocks() {
		List<Mark> marks = painted(grid);
		// The grid's own fills share the graphics of its first mark; text marks are dropped, and
		// the first fill, the plot background, is skipped.
		return marks.stream().filter(m -> m.text() == null && m.graphics() == marks.get(0).graphics()).skip(1).toList();
	}

	/** The plot inside the applet's 334 x 334 grid view, in the view's coordinates. */
	private static final int PLOT_X = 48, PLOT_Y = 48, PLOT_WIDTH = 262, PLOT_HEIGHT = 238;

	/** The size of a fill in the grid's cells. */
	private String cells(Mark fill) {
		// The fill's pixel size is scaled back to cells: 8 of 10 columns is about 210 of 262 px,
		// and 210 × 10 / 262 rounds to 8.
		return Math.round(fill.width() * grid.getColumnCount() / (double) PLOT_WIDTH) + "x"
				+ Math.round(fill.height() * grid.getRowCount() / (double) PLOT_HEIGHT);
	}

	// the jobs

	@Test
	void slidersSetTheShadedRectangleAndTheGridShowsTheirValues() {
		start();
		slide(HorizontalSlider.class, 6, 8);
		slide(VerticalSlider.class, 3, 7);
		assertEquals(8, grid.getWidthValue());
		assertEquals(7, grid.getHeightValue());
		assertEquals("8x7", cells(blocks().get(0)));
		// the width under the block's right edge, the height left of its top
		assertEquals(PLOT_X + Math.round(8 * PLOT_WIDTH / 10.0), drawn(grid, "8").x());
		// 48 + 238 - round(166.6) = 119.
		assertEquals(PLOT_Y + PLOT_HEIGHT - Math.round(7 * PLOT_HEIGHT / 10.0), drawn(grid, "7").y());
		// A drag past the slider's end holds the width at the grid's 10 columns.
		slide(HorizontalSlider.class, 8, 14);
		assertEquals(10, grid.getWidthValue());
	}

	@Test
	void algorithmButtonsSwitchTheViewAndTheGrid() {
		start();
		// Lattice widens the grid to 30 columns and loads 11 by 23.
		press(buttons.get(1));
		assertTrue(lattice.isVisible() && !grouping.isVisible() && !common.isVisible());
		assertEquals(List.of(false, true, false), buttons.stream().map(ToggleButton::isSelected).toList());
		assertEquals(30, grid.getColumnCount());
		assertEquals("11x23", grid.getWidthValue() + "x" + grid.getHeightValue());
		// Moving from 23 to 30 of 30 cells pushes the height to the top.
		slide(VerticalSlider.class, 23, 30);
		assertEquals(30, grid.getHeightValue());
		// Switching to Common reloads 11 by 23 and drops the height of 30 set on the lattice grid.
		press(buttons.get(2));
		assertTrue(common.isVisible() && !lattice.isVisible() && !grouping.isVisible());
		assertEquals("11x23", grid.getWidthValue() + "x" + grid.getHeightValue());
		press(buttons.get(0));
		// A second press on the selected button leaves it selected instead of clearing the choice.
		press(buttons.get(0));
		assertTrue(grouping.isVisible() && !lattice.isVisible() && !common.isVisible());
		assertEquals(List.of(true, false, false), buttons.stream().map(ToggleButton::isSelected).toList());
		assertEquals(10, grid.getColumnCount());
		assertEquals("6x3", grid.getWidthValue() + "x" + grid.getHeightValue());
	}

	@Test
	void groupingViewReadsTheSliders() {
		start();
		// The height goes first, so 3 rows of 6 give 3 × 6, then the reversed product, and one
		// caption per order, each drawn by its own child.
		assertEquals("3 × 6 = 6 × 3 = 18|3 groups of 6|6 groups of 3", text(grouping));
		slide(HorizontalSlider.class, 6, 4);
		slide(VerticalSlider.class, 3, 2);
		assertEquals("2 × 4 = 4 × 2 = 8|2 groups of 4|4 groups of 2", text(grouping));
	}

	@Test
	void latticeViewShowsThePartialProductsInTheColoursOfTheGridBlocks() {
		start();
		press(buttons.get(1));
		String shown = text(lattice);
		// The height 23 and the width 11 are split into tens and ones, followed by the four
		// partial products.
		assertTrue(shown.startsWith("23 × 11 =(20 + 3) × (10 + 1) =20 × 10 + 3 × 10 + 20 × 1 + 3 × 1 =253"), shown);
		// tens by tens, then the height's ones by the width's tens, the height's tens by the width's ones, ones by ones
		List<Mark> blocks = blocks();
		String[] products = {"20 × 10", "3 × 10", "20 × 1", "3 × 1"};
		for (int i = 0; i < 4; i++) {
			// Each partial product is drawn in the colour of the matching grid block, in the order
			// given above.
			assertEquals(blocks.get(i).rgb(), drawn(lattice, products[i]).rgb(), products[i]);
		}
		// the lattice: digits of 11 and 23, cell products 2, 2, 3, 3, diagonal sums 2, 5, 3
		assertTrue(shown.endsWith("253" + "1123" + "2233" + "253"), shown);
	}

	@Test
	void commonViewShowsTheSplitAndTheColumnSum() {
		start();
		press(buttons.get(2));
		// Only the width 11 is split, into 10 + 1; the column sum then gives the partials 23 and
		// 230 and the total 253.
		assertEquals("23 × 11  =  23 × (10 + 1)=  23 × 10 + 23 × 1" + "×  11" + "23" + "23" + "230" + "253" + "1 × 23" + "10 × 23" + "sum",
				text(common));
		List<Mark> blocks = blocks();
		// The tens part of the width fills 10 of the 30 columns over all 23 rows, and the ones
		// part fills 1.
		assertEquals("10x23", cells(blocks.get(0)));
		assertEquals("1x23", cells(blocks.get(1)));
		// the tens and the ones products, in the equation and by the column sum, in their blocks' colours
		for (String tens : new String[] {"23 × 10", "230", "10 × 23"}) {
			assertEquals(blocks.get(0).rgb(), drawn(common, tens).rgb(), tens);
		}
		for (String ones : new String[] {"23 × 1", "1 × 23"}) {
			assertEquals(blocks.get(1).rgb(), drawn(common, ones).rgb(), ones);
		}
	}

	@Test
	void parametersChooseTheAlgorithmAndTheFactors() {
		// Each case is a fresh start with applet parameters given as name-value pairs; the last
		// case has none.
		String[][] cases = {{"algorithm", "lattice", "rows", "4", "cols", "27"}, {"algorithm", "none", "rows", "4"},
				{"algorithm", "Partial", "rows", "x", "cols", "5"}, {}};
		// Each entry reads view, column count and width by height: rows 4 with cols 27 give 4x27
		// on the lattice; an unknown algorithm falls back to grouping and keeps 6x3 despite rows
		// 4; Partial selects common; a non-numeric rows leaves the default 11x23 even with cols 5.
		String[] expected = {"lattice 30 4x27", "grouping 10 6x3", "common 30 11x23", "grouping 10 6x3"};
		for (int i = 0; i < cases.length; i++) {
			start(cases[i]);
			// The visible view names the algorithm, and the button at that name's index must be
			// selected.
			String view = lattice.isVisible() ? "lattice" : common.isVisible() ? "common" : "grouping";
			assertEquals(expected[i], view + " " + grid.getColumnCount() + " " + grid.getWidthValue() + "x" + grid.getHeightValue());
			assertTrue(buttons.get(List.of("grouping", "lattice", "common").indexOf(view)).isSelected());
		}
	}

	// the rules

	@Test
	void groupCaptionsForOneGroupAndForEqualFactors() {
		start();
		// updateText takes the width, then the height: 5, 1 shows 1 × 5 and the singular "1 group
		// of 5".
		grouping.updateText(5, 1);
		assertEquals("1 × 5 = 5 × 1 = 5|1 group of 5|5 groups of 1", text(grouping));
		grouping.updateText(1, 5);
		assertEquals("5 × 1 = 1 × 5 = 5|5 groups of 1|1 group of 5", text(grouping));
		grouping.updateText(4, 4);
		// Equal factors collapse to one equation and one caption.
		assertEquals("4 × 4 = 16|4 groups of 4", text(grouping));
		grouping.updateText(0, 7);
		// Zero is accepted and written as a plain product, "7 groups of 0".
		assertEquals("7 × 0 = 0 × 7 = 0|7 groups of 0|0 groups of 7", text(grouping));
	}

	@Test
	void latticeCarriesAndLeavesOffLeadingZeros() {
		start();
		lattice.setFactors(99, 99);
		// 81 in every cell; the diagonals 1, 8+1+1 = 10, 8+1+8+1 = 18, 8+1 = 9
		assertTrue(text(lattice).endsWith("=9801" + "9999" + "81818181" + "9801"), text(lattice));
		lattice.setFactors(7, 3);
		// no tens digits on the edges, no high digits in the cells but 21's, no leading zero below
		assertTrue(text(lattice).endsWith("(0 + 3) × (0 + 7) =0 × 0 + 3 × 0 + 0 × 7 + 3 × 7 =21" + "73" + "00021" + "21"), text(lattice));
	}

	@Test
	void partialProductsSplitTheWidthIntoTensAndOnes() {
		start();
		// setFactors takes the width, then the height: 7, 5 shows 5 × 7, and a width under 10
		// splits into 0 + 7.
		common.setFactors(7, 5);
		assertEquals("5 × 7  =  5 × (0 + 7)=  5 × 0 + 5 × 7" + "×  7" + "5" + "35" + "0" + "35" + "7 × 5" + "0 × 5" + "sum", text(common));
		common.setFactors(40, 3);
		// A whole-tens width leaves a ones part of 0.
		assertTrue(text(common).startsWith("3 × 40  =  3 × (40 + 0)=  3 × 40 + 3 × 0"), text(common));
	}

	@Test
	void gridSplitsTheBlockIntoTensAndOnes() {
		start();
		// Each mode sets how the block is split, and the fills come back in paint order.
		grid.setMode(MultiplicationGridView.MODE_QUADRANTS);
		grid.setFactors(24, 17);
		// 24 by 17 splits both factors: 20 and 4 columns against 10 and 7 rows.
		assertEquals(List.of("20x10", "20x7", "4x10", "4x7"), blocks().stream().map(this::cells).toList());
		grid.setMode(MultiplicationGridView.MODE_SPLIT_BLOCK);
		grid.setFactors(9, 30);
		// Split-block divides only the width into tens and ones, so a width of 9 still paints an
		// empty tens part 0 columns wide.
		assertEquals(List.of("0x30", "9x30"), blocks().stream().map(this::cells).toList());
		grid.setMode(MultiplicationGridView.MODE_SINGLE_BLOCK);
		grid.setFactors(10, 10);
		// Single-block paints the whole product as one fill, even when both factors are whole
		// tens.
		assertEquals(List.of("10x10"), blocks().stream().map(this::cells).toList());
	}
}
