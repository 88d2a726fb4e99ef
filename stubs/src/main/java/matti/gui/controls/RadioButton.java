/* Stand-in for the missing matti library: a toggle button drawn as a round mark before its text. */
package matti.gui.controls;

import java.awt.Container;
import java.awt.FontMetrics;
import java.util.EventListener;

public class RadioButton extends ToggleButton {
	public RadioButton(Container owner, String label) {
		super(owner, label);
	}

	public void addRadioButtonListener(EventListener listener) {
		addButtonListener(listener);
	}

	protected void paintButton(java.awt.Graphics g) {
		int d = Math.min(12, getHeight() - 2);
		int top = (getHeight() - d) / 2;
		g.drawOval(1, top, d, d);
		if (selected) {
			g.fillOval(4, top + 3, d - 5, d - 5);
		}
		FontMetrics fm = g.getFontMetrics();
		g.drawString(text(), d + 6, (getHeight() + fm.getAscent() - fm.getDescent()) / 2);
	}

	protected void notify(EventListener listener, boolean pressed) {
		if (pressed && listener instanceof RadioButtonListener) {
			((RadioButtonListener) listener).onButtonPressed(this);
		}
	}
}
