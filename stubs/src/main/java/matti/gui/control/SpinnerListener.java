/* Stand-in for the missing matti library: hears a spinner's value change, under its other package name. */
package matti.gui.control;

import java.util.EventListener;

public interface SpinnerListener extends EventListener {
	void onSpinnerChanged(Spinner spinner);
}
