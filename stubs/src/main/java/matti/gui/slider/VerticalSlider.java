/* Stand-in for the missing matti library: a slider whose value grows upward. */
package matti.gui.slider;

import java.awt.Container;

public class VerticalSlider extends Slider {
	public VerticalSlider(Container owner) {
		super(owner);
		vertical = true;
	}
}
