/* Stand-in for the missing matti library: hears a slider's value change, under its other package name. */
package matti.gui.controls;

import java.util.EventListener;

public interface SliderListener extends EventListener {
	void onSliderChanged(Slider slider);
}
