/*
 * Stand-in for the missing matti library: the base of every component. A component adds itself
 * to its owner (the applet or a panel) and to the applet's life cycle. Its bounds are in its
 * owner's coordinates; it paints in its own: first its background and frame, then its children.
 */
package matti.gui;

import java.awt.Container;
import java.util.ArrayList;
import java.util.EventListener;
import java.util.List;

public class MComponent extends Container {
	/** Listeners of a control, told in the order they were added. */
	protected final List<EventListener> listeners = new ArrayList<>();
	protected boolean opaque = true;
	protected boolean bordered;
	protected boolean centered;
	private final MApplet applet;

	public MComponent(Container owner) {
		// later components lie over earlier ones
		owner.add(this, 0);
		applet = owner instanceof MApplet ? (MApplet) owner : ((MComponent) owner).applet;
		applet.components.add(this);
	}

	/** Called once after the applet's initialize, when the component has its bounds. */
	protected void setupComponent() {
	}

	public MApplet getApplet() {
		return applet;
	}

	public boolean isInitialized() {
		return applet.isInitialized();
	}

	public matti.geometry.Rect getBounds() {
		return new matti.geometry.Rect(getX(), getY(), getWidth(), getHeight());
	}

	public void setLocation(matti.geom.Point location) {
		setLocation(location.x, location.y);
	}

	public void setVisible(boolean visible, boolean repaintNow) {
		super.setVisible(visible);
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

	public void setColorScheme(MColor scheme) {
		setPalette(scheme);
	}

	public MColor getColorScheme() {
		return getPalette();
	}

	/** The colour of the component's text and lines. */
	public void setColor(java.awt.Color color) {
		setForeground(color);
		repaint();
	}

	public void setTextColor(java.awt.Color color) {
		setColor(color);
	}

	public void setBorderStyle(BorderStyle style) {
		bordered = style == BorderStyle.PLAIN;
	}

	public void setBorder(Border border) {
		bordered = border == Border.PLAIN;
	}

	public void setStyle(Style style) {
		bordered = style == Style.PLAIN;
	}

	public void setAlignment(Alignment alignment) {
		centered = alignment == Alignment.CENTER;
	}

	public void paint(java.awt.Graphics g) {
		g.setFont(getFont());
		g.setColor(getForeground());
		paintSelf(g);
		super.paint(g);
	}

	/** Paints the component itself: its background unless transparent, then its frame if any. */
	protected void paintSelf(java.awt.Graphics g) {
		if (opaque) {
			g.setColor(getBackground());
			g.fillRect(0, 0, getWidth(), getHeight());
		}
		g.setColor(getForeground());
		if (bordered) {
			g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		}
	}

	/** Paints the children now, on top of what has been drawn. */
	public void drawChildren(MGraphics g) {
		super.paint(g.g);
	}
}
