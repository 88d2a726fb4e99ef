/* Stand-in for the missing matti library: a component's frame, under its other name. */
package matti.gui;

public enum Border {
	PLAIN
}
