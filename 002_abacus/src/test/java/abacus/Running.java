package abacus;

import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Button;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Graphics;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.util.function.BooleanSupplier;

import javax.swing.DebugGraphics;

import testhost.AppletHost;

/**
 * An ElectronicAbacus started in the test host at its JNLP size, with ways to click its beads,
 * tiles and Go button, and to read what it draws.
 */
class Running {
	final AppletHost host;
	final ElectronicAbacus applet;
	final AbacusCanvas abacus;
	final AbacusTextCanvas text;
	final ControllerPanel controller;
	final Workspace work;

	Running(String... params) throws Exception {
		host = new AppletHost(params);
		applet = host.start(new ElectronicAbacus(), 700, 522);
		abacus = (AbacusCanvas) applet.getComponent(0);
		text = (AbacusTextCanvas) applet.getComponent(1);
		controller = (ControllerPanel) applet.getComponent(2);
		work = activity().work;
		paint();
	}

	/** Paints now, as the host would before a user clicks: rows and cards animate in buffers made then. */
	void paint() throws Exception {
		EventQueue.invokeAndWait(() -> {
			abacus.paint(abacus.getGraphics());
			text.paint(text.getGraphics());
		});
	}

	Activity activity() {
		return (Activity) abacus.getMouseListeners()[0];
	}

	/** The centre of bead idx of a row, found along its wire. */
	Point bead(int row, int idx) {
		Row r = (Row) work.rows.elementAt(row);
		Rectangle b = r.getBounds();
		boolean vertical = b.height > b.width;
		int lo = -1, hi = -1;
		for (int t = 0; t < Math.max(b.width, b.height); t++) {
			if (r.getBeadIdx(at(b, vertical, t)) == idx) {
				lo = lo < 0 ? t : lo;
				hi = t;
			}
		}
		return at(b, vertical, (lo + hi) / 2);
	}

	private static Point at(Rectangle b, boolean vertical, int t) {
		return vertical ? new Point(b.x + b.width / 2, b.y + t) : new Point(b.x + t, b.y + b.height / 2);
	}

	/** Clicks a bead and waits until the beads have stopped. */
	void click(int row, int idx) throws Exception {
		Point p = bead(row, idx);
		long t = System.currentTimeMillis();
		EventQueue.invokeAndWait(() -> AppletHost.click(abacus, p.x, p.y));
		settle(t);
	}

	/** Clicks a bead, then checks the text area shows text. */
	void click(int row, int idx, String text) throws Exception {
		click(row, idx);
		shows(text);
	}

	void choose(Component tile) throws Exception {
		EventQueue.invokeAndWait(() -> AppletHost.click(tile, 5, 5));
		paint();
	}

	/** Presses Go, which must be shown and enabled. */
	void go() throws Exception {
		Button b = controller.btnGo;
		assertTrue(b.isVisible() && b.isEnabled(), "Go is off");
		long t = System.currentTimeMillis();
		EventQueue.invokeAndWait(() -> b.dispatchEvent(new ActionEvent(b, ActionEvent.ACTION_PERFORMED, "")));
		settle(t);
	}

	void idle() throws InterruptedException {
		waitFor(() -> !activity().blockInteraction);
	}

	/**
	 * Waits until slides begun since t have ended: the block lifts as the first of them ends, and
	 * each takes at most 0.4 s.
	 */
	void settle(long t) throws InterruptedException {
		idle();
		Thread.sleep(Math.max(0, t + 500 - System.currentTimeMillis()));
	}

	static void waitFor(BooleanSupplier done) throws InterruptedException {
		for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
			Thread.sleep(20);
		}
		assertTrue(done.getAsBoolean(), "timed out");
	}

	/** What c paints: each string drawn and each bead filled (x,y,size), between bars. */
	static String drawn(Component c) {
		return drawn(c, false);
	}

	/** As drawn(c), with centred each string followed by "@" and twice the x of its centre. */
	static String drawn(Component c, boolean centred) {
		StringBuilder sb = new StringBuilder("|");
		Graphics g = new DebugGraphics(new BufferedImage(c.getWidth(), c.getHeight(),
				BufferedImage.TYPE_INT_RGB).getGraphics()) {
			public void drawString(String s, int x, int y) {
				sb.append(s).append(centred ? "@" + (2 * x + getFontMetrics().stringWidth(s)) : "").append('|');
			}

			public void fillOval(int x, int y, int w, int h) {
				sb.append(x + "," + y + "," + w + "|");
			}
		};
		try {
			EventQueue.invokeAndWait(() -> c.paint(g));
		} catch (Exception e) {
			throw new IllegalStateException(e);
		}
		return sb.toString();
	}

	/** What the text area shows: instruction lines, and each card, sum and equation, between bars. */
	String shown() {
		return drawn(text);
	}

	void shows(String s) {
		assertTrue(shown().contains(s), shown());
	}

	void close() {
		host.close();
	}
}
