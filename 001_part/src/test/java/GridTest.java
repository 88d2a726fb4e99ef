/*
 * Checks Grid's layouts and Monty's moves inside a MontyApp started in the test host, reaching
 * private fields through MontyAppTest's get and set. deal puts a Script in place of Grid's random
 * source so every random choice is fixed, then returns the dealt 10-by-10 array. sorted turns a
 * board into its sorted values, so two boards can be compared whatever their arrangement. Monty is
 * read from montyPoint, head first.
 */
import static org.junit.jupiter.api.Assertions.*;

import java.awt.Point;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Random;
import java.util.Set;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import testhost.AppletHost;

/** The rules the game rests on: the nine layouts and Monty's moves. */
class GridTest {
	AppletHost host;
	MontyApp app;
	Grid grid;

	/** Makes Grid's rnd(i) return the given values in turn, then 1. */
	static class Script extends Random {
		final int[] results;
		int next;

		Script(int... results) {
			this.results = results;
		}

		/**
		 * A scripted value v comes back as v - 1, so 1 gives 0; once the list is used up, every
		 * call gives 0.
		 */
		public int nextInt() {
			return next < results.length ? results[next++] - 1 : 0;
		}
	}

	@BeforeEach
	void start() {
		host = new AppletHost();
		app = host.start(new MontyApp(), 600, 427);
		grid = (Grid) MontyAppTest.get(app, "grid");
	}

	@AfterEach
	void close() {
		host.close();
	}

	int[][] deal(int type, int... rnd) {
		MontyAppTest.set(grid, "random", new Script(rnd));
		grid.generateGrid(type);
		return (int[][]) MontyAppTest.get(grid, "grid");
	}

	static int[] sorted(int[][] g) {
		return Arrays.stream(g).flatMapToInt(Arrays::stream).sorted().toArray();
	}

	static int[] sorted(java.util.function.IntBinaryOperator f) {
		int[][] g = new int[10][10];
		for (int x = 1; x <= 10; x++)
			for (int y = 1; y <= 10; y++)
				g[x - 1][y - 1] = f.applyAsInt(x, y);
		return sorted(g);
	}

	@Test
	void walkedLayoutsKeepTheirValuesInEveryDirection() {
		int[] oneTo100 = sorted((x, y) -> (x - 1) * 10 + y);
		int[] table = sorted((x, y) -> x * y);
		// walk counts through all eight mixes of 1 and 2 for the three choices; walk 5 gives a =
		// 2, b = 1, d = 2.
		for (int walk = 0; walk < 8; walk++) {
			int a = walk % 2 + 1, b = walk / 2 % 2 + 1, d = walk / 4 + 1;
			assertArrayEquals(oneTo100, sorted(deal(1, a, b, d)));
			assertArrayEquals(table, sorted(deal(2, a, b, d)));
			// Layout 3, with extra choices 2 and 3, must hold 34 to 133: the 1 to 100 board
			// shifted by 33.
			int[] tens = sorted(deal(3, a, b, d, 2, 3));
			assertEquals(34, tens[0]);
			assertArrayEquals(oneTo100, Arrays.stream(tens).map(v -> v - 33).toArray());
			// A scaled multiplication table with corner 4: each cell times the corner equals its
			// row head times its column head.
			int[][] g = deal(4, a, b, d, 1, 1);
			assertEquals(4, g[0][0]);
			for (int x = 0; x < 10; x++)
				for (int y = 0; y < 10; y++)
					assertEquals(g[x][0] * g[0][y], g[x][y] * g[0][0]);
		}
		int[][] g = deal(1, 2, 2, 2);
		assertEquals(1, g[9][9]);
		assertEquals(2, g[8][9]);
		// An empty script makes every choice 1, which fixes single cells for spot checks.
		assertEquals(15, deal(1)[1][4]);
		assertEquals(12, deal(2)[2][3]);
		assertEquals(4, deal(2, 2)[9][3]);
		assertEquals(34, deal(3, 1, 1, 1, 2, 3)[0][0]);
		assertEquals(12, deal(4)[1][2]);
		assertEquals(5, deal(6)[0][0]);
	}

	@Test
	void fixedLayoutsAndTheSpiral() {
		int[][] g = deal(5);
		assertArrayEquals(sorted((x, y) -> (x - 1) * 10 + y), sorted(g));
		assertEquals(1, g[9][0]);
		assertEquals(2, g[8][0]);
		assertEquals(3, g[9][1]);
		// Layout 8 holds 2x + 3y, so 11 appears twice, at x 1, y 3 and at x 4, y 1.
		g = deal(8);
		assertEquals(11, g[0][2]);
		assertEquals(11, g[3][0]);
		assertArrayEquals(sorted((x, y) -> x * 2 + y * 3), sorted(g));
		g = deal(9);
		assertEquals(37, g[2][6]);
		assertArrayEquals(sorted((x, y) -> x * 10 + y), sorted(g));
		// centre 4,4, not transposed, step 3 from 4
		g = deal(7, 1, 1, 1, 2, 4);
		assertEquals(4, g[3][3]);
		assertEquals(7, g[3][4]);
		assertEquals(10, g[4][4]);
		int[] spiral = sorted(g);
		assertEquals(100, Arrays.stream(spiral).distinct().count());
		assertTrue(Arrays.stream(spiral).allMatch(v -> v % 3 == 1));
		// Only the third choice differs, and the spiral is mirrored: 7 moves from [3][4] to
		// [4][3].
		assertEquals(7, deal(7, 1, 1, 2, 2, 4)[4][3]);
		// an unknown type clears what was uncovered and keeps the numbers
		((boolean[][]) MontyAppTest.get(grid, "numberVisible"))[0][0] = true;
		int[] before = sorted(g);
		assertArrayEquals(before, sorted(deal(0)));
		assertFalse(((boolean[][]) MontyAppTest.get(grid, "numberVisible"))[0][0]);
	}

	Point[] path() {
		return ((Point[]) MontyAppTest.get(grid, "montyPoint")).clone();
	}

	/**
	 * Monty must lie on the board, cover no cell twice and join each cell to the one before it
	 * along an edge.
	 */
	void assertOnFreeCells(Point[] p) {
		Set<Point> cells = new HashSet<>();
		for (int i = 0; i < p.length; i++) {
			assertTrue(p[i].x >= 0 && p[i].x <= 9 && p[i].y >= 0 && p[i].y <= 9, "on board");
			assertTrue(cells.add(p[i]), "free");
			if (i > 0)
				assertEquals(1, Math.abs(p[i].x - p[i - 1].x) + Math.abs(p[i].y - p[i - 1].y));
		}
	}

	@Test
	void montyStartsAndMovesOnFreeCellsUntilBoxedIn() {
		for (int layout = 1; layout <= 6; layout++) {
			MontyAppTest.set(grid, "random", new Script(layout));
			grid.generateMonty(7);
			assertOnFreeCells(path());
			// A seeded Random makes each layout's moves repeatable.
			MontyAppTest.set(grid, "random", new Random(layout));
			for (int step = 0; step < 300; step++) {
				Point[] old = path();
				if (!grid.moveMonty()) {
					Point h = old[0];
					assertFalse(grid.isLegal(h.x + 1, h.y) || grid.isLegal(h.x - 1, h.y)
							|| grid.isLegal(h.x, h.y + 1) || grid.isLegal(h.x, h.y - 1));
					assertArrayEquals(old, path());
					break;
				}
				Point[] now = path();
				assertOnFreeCells(now);
				assertFalse(Arrays.asList(old).contains(now[0]));
				// A move puts the head on a new cell and drops the tail: the old first six cells
				// become the new last six.
				assertArrayEquals(Arrays.copyOf(old, 6), Arrays.copyOfRange(now, 1, 7));
			}
		}
		// boxed in at a corner, the animation ends and the game starts
		Point[] boxed = { new Point(0, 0), new Point(1, 0), new Point(1, 1), new Point(0, 1),
				new Point(0, 2), new Point(1, 2), new Point(2, 2) };
		// The head at (0,0) has both neighbours, (1,0) and (0,1), under Monty, so no move is left;
		// (0,1), the middle of the seven cells, is the cell the game opens.
		MontyAppTest.set(grid, "montyPoint", boxed);
		grid.showMonty(true);
		MontyAppTest.set(grid, "boogieWoogie", true);
		grid.doAnimate();
		assertFalse((Boolean) MontyAppTest.get(grid, "boogieWoogie"));
		assertTrue((Boolean) MontyAppTest.get(app, "gameOn"));
		assertTrue(((boolean[][]) MontyAppTest.get(grid, "numberVisible"))[0][1]);
	}
}
