/* Stand-in for the missing matti library: a control's value changed. */
package matti.gui.event;

public class ChangeEvent {
}
