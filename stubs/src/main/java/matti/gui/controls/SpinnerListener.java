/* Stand-in for the missing matti library: hears a spinner's value change. */
package matti.gui.controls;

import java.util.EventListener;

public interface SpinnerListener extends EventListener {
	void onSpinnerChange(Spinner spinner);
}
