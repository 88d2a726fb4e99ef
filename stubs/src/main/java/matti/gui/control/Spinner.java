/* Stand-in for the missing matti library: the spinner under its other package name. */
package matti.gui.control;

import java.awt.Container;
import java.util.EventListener;

public class Spinner extends matti.gui.controls.Spinner {
	public Spinner(Container owner) {
		super(owner);
	}

	protected void notify(EventListener listener) {
		if (listener instanceof SpinnerListener) {
			((SpinnerListener) listener).onSpinnerChanged(this);
		} else {
			super.notify(listener);
		}
	}
}
