/* Stand-in for the missing matti library: the button group under its other package name. */
package matti.gui.button;

public class ButtonGroup extends matti.gui.controls.ButtonGroup {
}
