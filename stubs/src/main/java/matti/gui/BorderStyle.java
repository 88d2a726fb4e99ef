/* Stand-in for the missing matti library: a component's frame, plain or none. */
package matti.gui;

public enum BorderStyle {
	PLAIN, NONE
}
