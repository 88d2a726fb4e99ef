/*
 * Stand-in for the missing matti library: a spinner, two stacked arrows that step a whole number
 * up and down inside its range. A click tells the listeners; setValue and setRange do not.
 */
package matti.gui.controls;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import matti.gui.MComponent;
import matti.gui.events.Event;

public class Spinner extends MComponent {
	private int min = 0;
	private int max = 10;
	private int value;

	public Spinner(Container owner) {
		super(owner);
		bordered = true;
		enableEvents(AWTEvent.MOUSE_EVENT_MASK);
	}

	public void setRange(int min, int max) {
		this.min = min;
		this.max = max;
		setValue(value);
	}

	public void setValue(int value) {
		this.value = Math.max(min, Math.min(max, value));
	}

	public int getValue() {
		return value;
	}

	public void addSpinnerListener(EventListener listener) {
		listeners.add(listener);
	}

	protected void paintSelf(java.awt.Graphics g) {
		super.paintSelf(g);
		int w = getWidth();
		int h = getHeight();
		g.drawLine(0, h / 2, w, h / 2);
		g.fillPolygon(new int[] {w / 2, 3, w - 3}, new int[] {3, h / 2 - 3, h / 2 - 3}, 3);
		g.fillPolygon(new int[] {w / 2, 3, w - 3}, new int[] {h - 3, h / 2 + 3, h / 2 + 3}, 3);
	}

	/** A press on the upper half steps up, on the lower half down. */
	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			int old = value;
			setValue(value + (e.getY() < getHeight() / 2 ? 1 : -1));
			if (value != old) {
				for (EventListener listener : listeners) {
					notify(listener);
				}
			}
		}
		super.processMouseEvent(e);
	}

	protected void notify(EventListener listener) {
		if (listener instanceof SpinnerListener) {
			((SpinnerListener) listener).onSpinnerChange(this);
		} else if (listener instanceof matti.gui.events.EventListener) {
			((matti.gui.events.EventListener) listener).onUpdate(new Event());
		}
	}
}
