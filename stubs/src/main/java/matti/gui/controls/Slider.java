/* Stand-in for the missing matti library: the vertical slider under its other package name. */
package matti.gui.controls;

import java.awt.Container;
import java.util.EventListener;

import matti.gui.slider.VerticalSlider;

public class Slider extends VerticalSlider {
	public Slider(Container owner) {
		super(owner);
	}

	protected void notify(EventListener listener, boolean released) {
		if (listener instanceof SliderListener) {
			if (!released) {
				((SliderListener) listener).onSliderChanged(this);
			}
		} else {
			super.notify(listener, released);
		}
	}
}
