/* Stand-in for the missing matti library: a slider whose value grows to the right. */
package matti.gui.slider;

import java.awt.Container;

public class HorizontalSlider extends Slider {
	public HorizontalSlider(Container owner) {
		super(owner);
	}
}
