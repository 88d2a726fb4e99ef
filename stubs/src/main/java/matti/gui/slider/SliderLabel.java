/* Stand-in for the missing matti library: a slider's label, named by the applets but never made. */
package matti.gui.slider;

public class SliderLabel {
}
