/* Stand-in for the missing matti library: a control was updated. */
package matti.gui.events;

public class Event {
}
