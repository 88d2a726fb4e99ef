/* Stand-in for the missing matti library: a component's frame, under a third name. */
package matti.gui;

public enum Style {
	PLAIN
}
