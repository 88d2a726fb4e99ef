/*
 * Stand-in for the missing matti library: a slider. A thumb on a track picks a whole number in
 * the range; the value grows to the right, or upward when the slider is vertical, so that it
 * lines up with the cells of a grid laid along it. Pressing or dragging with the mouse moves the
 * thumb and tells the listeners; setValue and setRange do not. Where the slider has fewer pixels
 * than values, a press beside the thumb steps the value by one toward the press, so that every
 * value can be had.
 */
package matti.gui.slider;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.event.MouseEvent;
import java.util.EventListener;

import matti.gui.MComponent;
import matti.gui.event.ChangeEvent;
import matti.gui.event.ChangeListener;
import matti.gui.events.Event;

public class Slider extends MComponent {
	protected boolean vertical;
	private double min;
	private double max = 10;
	private int value;

	public Slider(Container owner) {
		super(owner);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.MOUSE_MOTION_EVENT_MASK);
	}

	public void setRange(double min, double max) {
		this.min = min;
		this.max = max;
		setValue(value);
	}

	/** Moves the thumb to the value, kept inside the range. */
	public void setValue(double value) {
		this.value = (int) Math.round(Math.max(Math.min(min, max), Math.min(Math.max(min, max), value)));
		repaint();
	}

	public int getValue() {
		return value;
	}

	public void setSliderColor(java.awt.Color color) {
		setColor(color);
	}

	public void addSliderListener(EventListener listener) {
		listeners.add(listener);
	}

	public void addListener(EventListener listener) {
		addSliderListener(listener);
	}

	/** The part of the range below the value, from 0 to 1. */
	private double fraction() {
		return max == min ? 0 : (value - min) / (max - min);
	}

	protected void paintSelf(java.awt.Graphics g) {
		super.paintSelf(g);
		int w = getWidth();
		int h = getHeight();
		if (vertical) {
			int y = (int) Math.round((1 - fraction()) * (h - 1));
			g.drawLine(w / 2, 0, w / 2, h - 1);
			g.fillRect(0, y - 3, w, 7);
		} else {
			int x = (int) Math.round(fraction() * (w - 1));
			g.drawLine(0, h / 2, w - 1, h / 2);
			g.fillRect(x - 3, 0, 7, h);
		}
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			follow(e, true);
		} else if (e.getID() == MouseEvent.MOUSE_RELEASED) {
			tell(true);
		}
		super.processMouseEvent(e);
	}

	protected void processMouseMotionEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_DRAGGED) {
			follow(e, false);
		}
		super.processMouseMotionEvent(e);
	}

	/** Moves the thumb under the mouse and tells the listeners if the value changed. */
	private void follow(MouseEvent e, boolean press) {
		double f = vertical ? 1 - e.getY() / (getHeight() - 1.0) : e.getX() / (getWidth() - 1.0);
		double target = min + f * (max - min);
		// values per pixel; the thumb reaches 3 pixels either side of its value
		double perPixel = (max - min) / ((vertical ? getHeight() : getWidth()) - 1.0);
		if (press && perPixel > 1 && Math.abs(target - value) > 3 * perPixel) {
			target = value + Math.signum(target - value);
		}
		int old = value;
		setValue(target);
		if (value != old) {
			tell(false);
		}
	}

	private void tell(boolean released) {
		for (EventListener listener : listeners) {
			notify(listener, released);
		}
	}

	/**
	 * Tells one listener of a value change, or of the release of the mouse. A slider listener
	 * hears its own callbacks only; other kinds hear a generic value change.
	 */
	protected void notify(EventListener listener, boolean released) {
		if (listener instanceof SliderListener) {
			SliderListener l = (SliderListener) listener;
			if (released) {
				l.onSliderReleased(this);
			} else {
				l.onSliderChanged(this);
				l.onSliderChange(this);
				l.onChange(this);
				l.onSliderMoved(this);
			}
		} else if (!released && listener instanceof ChangeListener) {
			((ChangeListener) listener).valueChanged(new ChangeEvent());
		} else if (!released && listener instanceof matti.gui.events.EventListener) {
			((matti.gui.events.EventListener) listener).onUpdate(new Event());
		}
	}
}
