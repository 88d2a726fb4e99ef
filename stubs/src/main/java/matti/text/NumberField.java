/*
 * Stand-in for the missing matti library: a field for a number. A mouse press gives it the
 * keyboard; it takes typed digits up to its maximum length, Backspace deletes and Enter
 * activates. Every typed key is told to the listeners.
 */
package matti.text;

import java.awt.AWTEvent;
import java.awt.Container;
import java.awt.FontMetrics;
import java.awt.event.FocusEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.util.EventListener;

public class NumberField extends TextField {
	private String text = "";
	private long maxLength = Long.MAX_VALUE;

	public NumberField(Container owner) {
		super(owner);
		enableEvents(AWTEvent.MOUSE_EVENT_MASK | AWTEvent.KEY_EVENT_MASK | AWTEvent.FOCUS_EVENT_MASK);
	}

	public void setText(String text) {
		this.text = text;
		repaint();
	}

	/** The number typed, or null when the field holds none. */
	public Integer getIntegerValue() {
		try {
			return Integer.valueOf(text);
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** The field takes digits only, as its callers ask. */
	public void setNegativeAllowed(boolean allowed) {
	}

	public void setDecimalAllowed(boolean allowed) {
	}

	public void setMaxLength(long length) {
		maxLength = length;
	}

	/** Applies the settings made: a text they do not allow is cleared. */
	public void finishSetup() {
		if (!allows(text)) {
			setText("");
		}
	}

	private boolean allows(String candidate) {
		return candidate.length() <= maxLength && candidate.matches("\\d*");
	}

	public void addTextFieldListener(TextFieldListener listener) {
		listeners.add(listener);
	}

	protected void processMouseEvent(MouseEvent e) {
		if (e.getID() == MouseEvent.MOUSE_PRESSED) {
			requestFocus();
		}
		super.processMouseEvent(e);
	}

	/** Shows or hides the caret. */
	protected void processFocusEvent(FocusEvent e) {
		repaint();
		super.processFocusEvent(e);
	}

	protected void processKeyEvent(KeyEvent e) {
		if (e.getID() == KeyEvent.KEY_TYPED) {
			char c = e.getKeyChar();
			if (c == '\b' && !text.isEmpty()) {
				setText(text.substring(0, text.length() - 1));
			} else if (allows(text + c)) {
				setText(text + c);
			}
			for (EventListener listener : listeners) {
				if (c == '\n') {
					((TextFieldListener) listener).onActivate(this);
				}
				((TextFieldListener) listener).onKeyTyped(this, c);
			}
		}
		super.processKeyEvent(e);
	}

	protected void paintSelf(java.awt.Graphics g) {
		g.setColor(java.awt.Color.WHITE);
		g.fillRect(0, 0, getWidth(), getHeight());
		g.setColor(getForeground());
		g.drawRect(0, 0, getWidth() - 1, getHeight() - 1);
		FontMetrics fm = g.getFontMetrics();
		int baseline = (getHeight() + fm.getAscent() - fm.getDescent()) / 2;
		g.drawString(text, 4, baseline);
		if (isFocusOwner()) {
			int x = 5 + fm.stringWidth(text);
			g.drawLine(x, baseline - fm.getAscent(), x, baseline + fm.getDescent());
		}
	}
}
