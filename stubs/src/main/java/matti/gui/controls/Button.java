/*
 * Stand-in for the missing matti library: a button. It shows its label's text, tells its
 * listeners when the mouse presses and releases it, and, as a toggle, stays selected; a group
 * keeps one of its buttons selected.
 */
package matti.gui.controls;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.SystemColor;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import matti.gui.MComponent;

public class Button extends MComponent {
	protected final String label;
	/** A toggle is selected by pressing it; a push button only while it is held down. */
	protected boolean toggle;
	protected boolean selected;
	protected boolean held;
	ButtonGroup group;
	private java.awt.Color face = SystemColor.control;

	public Button(Container owner, String label) {
		super(owner);
		this.label = label;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
		if (selected && group != null) {
			for (Button other : group.buttons) {
				if (other != this) {
					other.setSelected(false);
				}
			}
		}
		repaint();
	}

	public boolean isSelected() {
		return selected;
	}

	public void setButtonColor(java.awt.Color color) {
		face = color;
		repaint();
	}

	public void addButtonListener(EventListener listener) {
		listeners.add(listener);
	}

	protected String text() {
		return getApplet().localize(label);
	}

	protected void paintSelf(java.awt.Graphics g) {
		super.paintSelf(g);
		paintButton(g);
	}

	/** Draws the button's face, raised or pressed in, with its text in the middle. */
	protected void paintButton(java.awt.Graphics g) {
		boolean down = held || selected;
		g.setColor(down ? face.darker() : face);
		g.fill3DRect(0, 0, getWidth(), getHeight(), !down);
		FontMetrics fm = g.getFontMetrics();
		g.setColor(getForeground());
		g.drawString(text(), (getWidth() - fm.stringWidth(text())) / 2, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED || e.getID() == MouseEvent.MOUSE_RELEASED) {
			boolean pressed = e.getID() == MouseEvent.MOUSE_PRESSED;
			held = pressed;
			if (pressed && toggle) {
				setSelected(true);
			}
			repaint();
			for (EventListener listener : listeners) {
				notify(listener, pressed);
			}
		}
		super.processMouseEvent(e);
	}

	/** Tells one listener that the button was pressed, or released. */
	protected void notify(EventListener listener, boolean pressed) {
		if (listener instanceof ButtonListener) {
			if (pressed) {
				((ButtonListener) listener).buttonPressed(this);
			} else {
				((ButtonListener) listener).buttonReleased(this);
			}
		}
	}
}
