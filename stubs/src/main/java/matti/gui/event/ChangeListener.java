/* Stand-in for the missing matti library: hears that a control's value changed. */
package matti.gui.event;

import java.util.EventListener;

public interface ChangeListener extends EventListener {
	void valueChanged(ChangeEvent event);
}
