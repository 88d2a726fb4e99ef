/* Stand-in for the missing matti library: how a component places its text. */
package matti.gui;

public enum Alignment {
	CENTER
}
