/*
 * Shows a caption with the current dividend drawn beside it, plus a vertical slider limited to
 * 2..99 for picking a new dividend. When the slider moves, the panel stores the value, passes it
 * to the owning RectangleDivisionApplet and sets the slider back to it. setDividend changes only
 * the drawn number and repaints.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.geometry.Rect;
import matti.gui.Color;
import matti.gui.Font;
import matti.gui.Graphics;
import matti.gui.MApplet;
import matti.gui.Panel;
import matti.gui.controls.Slider;
import matti.gui.controls.SliderListener;

public class StatusPanel extends Panel implements SliderListener {
    
    int dividend = 2;
    
    Slider dividendSlider;

    int minDividend = 2;
    int maxDividend = 99;

    Font titleFont =
        new Font("TimesRoman", 1, 18);
    Font labelFont =
        new Font("TimesRoman", 0, 16);
    
    private String caption;

    /**
     * The caption and the number share baseline 32. The caption is localized once in the
     * constructor, so it exists before the first draw.
     */
    protected void draw(Graphics g) {
        super.draw(g);
        g.setFont(titleFont);
        g.setColor(Color.BLACK);
        g.drawString(this.caption, 8, 32);
        g.setFont(labelFont);
        String dividendLabel = this.dividend + "";
        g.drawString(dividendLabel, 105, 32);
    }
    
    public void setDividend(int newValue) {
        dividend = newValue;
        repaint();
    }
 
    protected void setupComponent() {
        RectangleDivisionApplet applet =
            ((RectangleDivisionApplet)getApplet());
        Rect bounds = getBounds();

        dividendSlider = new Slider(this);
        // The slider is placed 52 pixels above the panel's bottom, so the 40-pixel-tall slider
        // ends 12 pixels above the bottom edge whatever the panel's height.
        dividendSlider.setBounds(130,
                              bounds.height - 52,
                              20,
                              40);
        dividendSlider.setRange(this.minDividend,
                                   this.maxDividend);
        dividendSlider.setBackgroundColor(getBackgroundColor());
        dividendSlider.addSliderListener(this);
        // Starts the slider at the initial dividend of 2, which is the bottom of its range.
        dividendSlider.setValue(this.dividend);
    }
    
    public void onSliderChanged(Slider slider) {
        // Reads the slider, forwards the value to the applet, then writes it back to the slider so
        // the knob rests on the stored integer. The panel then drops focus.
        dividend = dividendSlider.getValue();
        ((RectangleDivisionApplet)getApplet()).setDividend(dividend);
        dividendSlider.setValue(this.dividend);
        this.setFocused(false);
    }

    public StatusPanel(MApplet applet) {
        super(applet);
        this.caption =
            applet.localize("Dividend:");
    }

}
