/*
 * Stand-in for the missing matti library: the applets' base. It runs the applet's hooks in order
 * (initialize, then setupComponent on every component, then loadParameters at init; restart at
 * start), holds the background colour and looks up the user-visible texts. There is no message
 * catalogue: a text's key is its English text.
 */
package matti.gui;

import java.applet.Applet;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

public class MApplet extends Applet {
	/** Every component of this applet, in the order they were made. */
	final List<MComponent> components = new ArrayList<>();
	private boolean initialized;
	private boolean setUp;
	private boolean started;

	public MApplet() {
		// components place themselves with setBounds
		setLayout(null);
	}

	public void init() {
		initialize();
		initialized = true;
		// components made during setup are set up in their turn
		for (int i = 0; i < components.size(); i++) {
			components.get(i).setupComponent();
		}
		setUp = true;
		loadParameters();
	}

	public void start() {
		started = true;
		restart();
		repaint();
	}

	/** Paints the components once the life cycle has set them up. */
	public void paint(java.awt.Graphics g) {
		if (setUp) {
			super.paint(g);
		}
	}

	/** Makes and places the applet's components. */
	protected void initialize() {
	}

	/** Applies the applet's parameters once its components are set up. */
	public void loadParameters() {
	}

	/** Brings the applet to its starting state each time it starts. */
	public void restart() {
	}

	/** False while initialize runs, true from the components' setup on. */
	public boolean isInitialized() {
		return initialized;
	}

	/** True once the applet has run its start. */
	public boolean isStarted() {
		return started;
	}

	public void setBackgroundColor(java.awt.Color color) {
		setBackground(color);
	}

	public java.awt.Color getBackgroundColor() {
		return getBackground();
	}

	public void setPalette(MColor palette) {
		setBackground(palette);
	}

	public MColor getPalette() {
		return new MColor(getBackground());
	}

	/** A context for measuring text, usable before the applet is shown. */
	public GuiGraphics getGuiGraphics() {
		return new GuiGraphics(new BufferedImage(1, 1, BufferedImage.TYPE_INT_RGB).createGraphics());
	}

	/** The text for a key; the key is the English text. */
	public String localize(String key) {
		return key;
	}

	public String getMessage(String key) {
		return localize(key);
	}

	public String getString(String key) {
		return localize(key);
	}

	/** The text for the pattern with {p0}, {p1}, ... replaced by the values. */
	public String formatText(String pattern, int... values) {
		String text = localize(pattern);
		for (int i = 0; i < values.length; i++) {
			text = text.replace("{p" + i + "}", String.valueOf(values[i]));
		}
		return text;
	}

	public String formatMessage(String pattern, int... values) {
		return formatText(pattern, values);
	}

	public String formatString(String pattern, int... values) {
		return formatText(pattern, values);
	}
}
