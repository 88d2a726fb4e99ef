/*
 * Stand-in for the missing matti library: hears a slider. Each listener implements the callbacks
 * it needs: a value change comes under all four of its names, then the release of the mouse.
 */
package matti.gui.slider;

import java.util.EventListener;

public interface SliderListener extends EventListener {
	default void onSliderChanged(Slider slider) {
	}

	default void onSliderChange(Slider slider) {
	}

	default void onChange(Slider slider) {
	}

	default void onSliderMoved(Slider slider) {
	}

	default void onSliderReleased(Slider slider) {
	}
}
