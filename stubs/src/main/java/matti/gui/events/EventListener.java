/* Stand-in for the missing matti library: hears that a control was updated, under its other package name. */
package matti.gui.events;

public interface EventListener extends java.util.EventListener {
	void onUpdate(Event event);
}
