package testhost;

import java.applet.Applet;
import java.applet.AppletContext;
import java.applet.AppletStub;
import java.applet.AudioClip;
import java.awt.Component;
import java.awt.Frame;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.io.File;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Test helper: stands in for the browser that hosted the applets. It puts the
 * applet into a shown Frame, gives it a document and code base (the module's
 * folder, where the JNLP file and the files it loads lie) and its parameters,
 * then calls init() and start(). Documents shown are recorded.
 */
public class AppletHost implements AppletStub, AppletContext {
	private final URL base;
	private final Map<String, String> params = new HashMap<>();
	private final Frame frame = new Frame();
	private Applet applet;
	/** URLs the applet asked the host to show, in order. */
	public final List<URL> shown = new ArrayList<>();

	/** params: name, value, name, value, ... */
	public AppletHost(String... params) {
		try {
			base = new File(".").getAbsoluteFile().toURI().toURL();
		} catch (MalformedURLException e) {
			throw new IllegalStateException(e);
		}
		for (int i = 0; i + 1 < params.length; i += 2) {
			this.params.put(params[i].toLowerCase(), params[i + 1]);
		}
	}

	/** Shows the applet at the given size, then calls init() and start(). */
	public <A extends Applet> A start(A applet, int width, int height) {
		this.applet = applet;
		applet.setStub(this);
		frame.setLayout(null);
		frame.add(applet);
		frame.pack();
		frame.setSize(width + frame.getInsets().left + frame.getInsets().right,
				height + frame.getInsets().top + frame.getInsets().bottom);
		applet.setBounds(frame.getInsets().left, frame.getInsets().top, width, height);
		frame.setVisible(true);
		applet.init();
		applet.start();
		applet.validate();
		return applet;
	}

	/** Stops and destroys the applet and disposes of its window. */
	public void close() {
		if (applet != null) {
			applet.stop();
			applet.destroy();
		}
		frame.dispose();
	}

	/** Presses and releases the mouse at (x, y) in c's coordinates. */
	public static void click(Component c, int x, int y) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x, y);
		mouse(c, MouseEvent.MOUSE_RELEASED, x, y);
		mouse(c, MouseEvent.MOUSE_CLICKED, x, y);
	}

	/** Presses at (x1, y1), drags to (x2, y2) and releases there. */
	public static void drag(Component c, int x1, int y1, int x2, int y2) {
		mouse(c, MouseEvent.MOUSE_PRESSED, x1, y1);
		mouse(c, MouseEvent.MOUSE_DRAGGED, (x1 + x2) / 2, (y1 + y2) / 2);
		mouse(c, MouseEvent.MOUSE_DRAGGED, x2, y2);
		mouse(c, MouseEvent.MOUSE_RELEASED, x2, y2);
	}

	public static void mouse(Component c, int id, int x, int y) {
		int button = id == MouseEvent.MOUSE_MOVED ? MouseEvent.NOBUTTON : MouseEvent.BUTTON1;
		int mods = id == MouseEvent.MOUSE_PRESSED || id == MouseEvent.MOUSE_DRAGGED ? MouseEvent.BUTTON1_DOWN_MASK : 0;
		c.dispatchEvent(new MouseEvent(c, id, System.currentTimeMillis(), mods, x, y,
				id == MouseEvent.MOUSE_CLICKED ? 1 : 0, false, button));
	}

	/** Types a key: pressed, typed (for a character), released. */
	public static void type(Component c, int keyCode, char ch) {
		long now = System.currentTimeMillis();
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_PRESSED, now, 0, keyCode, ch));
		if (ch != KeyEvent.CHAR_UNDEFINED) {
			c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_TYPED, now, 0, KeyEvent.VK_UNDEFINED, ch));
		}
		c.dispatchEvent(new KeyEvent(c, KeyEvent.KEY_RELEASED, now, 0, keyCode, ch));
	}

	// AppletStub

	public boolean isActive() {
		return true;
	}

	public URL getDocumentBase() {
		return base;
	}

	public URL getCodeBase() {
		return base;
	}

	public String getParameter(String name) {
		return params.get(name.toLowerCase());
	}

	public AppletContext getAppletContext() {
		return this;
	}

	public void appletResize(int width, int height) {
	}

	// AppletContext

	public AudioClip getAudioClip(URL url) {
		return Applet.newAudioClip(url);
	}

	public Image getImage(URL url) {
		return Toolkit.getDefaultToolkit().getImage(url);
	}

	public Applet getApplet(String name) {
		return null;
	}

	public Enumeration<Applet> getApplets() {
		return Collections.enumeration(Collections.singletonList(applet));
	}

	public void showDocument(URL url) {
		shown.add(url);
	}

	public void showDocument(URL url, String target) {
		shown.add(url);
	}

	public void showStatus(String status) {
	}

	public void setStream(String key, InputStream stream) {
	}

	public InputStream getStream(String key) {
		return null;
	}

	public Iterator<String> getStreamKeys() {
		return Collections.emptyIterator();
	}
}
