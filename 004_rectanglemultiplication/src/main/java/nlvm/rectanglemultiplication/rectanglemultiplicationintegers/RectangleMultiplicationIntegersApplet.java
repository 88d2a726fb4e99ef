/*
 * Applet that pairs a rectangle-multiplication canvas with one of three side views: a grouping
 * sentence, a lattice diagram or partial products. The "algorithm" parameter chooses the starting
 * mode; radio buttons for the modes are created but kept hidden. setMode shows only the view for
 * the chosen mode. Each slider change reads both factors from the canvas and passes them to that
 * view through updateView.
 */
package nlvm.rectanglemultiplication.rectanglemultiplicationintegers;

import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;

import matti.gui.Border;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.RadioButton;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;

import nlvm.rectanglemultiplication.PartialProductsView;
import nlvm.rectanglemultiplication.ProductDiagram;

public class RectangleMultiplicationIntegersApplet extends MApplet implements SliderListener,
        ButtonListener {
    /**
     * The three side views share the same screen position; setMode keeps exactly one visible.
     */
    private RectangleMultiplicationView canvas;
    private ProductSentenceView groupingView;
    private ProductDiagram latticeView;
    private PartialProductsView commonView;
    protected int primaryValue;
    protected int secondaryValue;
    protected int maxValue;
    /**
     * When true, updateView also repaints the canvas through refreshLayout; the constructor starts
     * it true.
     */
    protected boolean pendingRefresh;
    private int mode;
    private RadioButton groupingButton;
    private RadioButton commonButton;
    private RadioButton latticeButton;

    public void onFocus(Slider slider) {
    }

    public void onRelease(Slider slider) {
    }

    /**
     * Maps the "algorithm" parameter to a mode. A missing, empty or "none" value selects grouping,
     * "lattice" selects the lattice diagram, and any other value selects partial products. Any
     * failure while reading the parameter falls back to grouping.
     */
    protected void initialize() {
        try {
            String algorithmName = this.getParameter("algorithm");
            if (algorithmName == null || algorithmName.length() == 0
                    || algorithmName.equalsIgnoreCase("none")) {
                this.mode = RectangleMultiplicationView.MODE_SIGNED;
            } else if (algorithmName.equalsIgnoreCase("lattice")) {
                this.mode = RectangleMultiplicationView.MODE_DECOMPOSED;
            } else {
                this.mode = RectangleMultiplicationView.MODE_PARTIAL;
            }
        } catch (Throwable e) {
            this.mode = RectangleMultiplicationView.MODE_SIGNED;
        }
        int margin = 2;
        int viewHeight = 385;
        this.groupingView = new ProductSentenceView(this);
        this.groupingView.setBounds(389, margin, 275, viewHeight);
        this.groupingView.setPalette(this.getPalette());
        this.groupingView.setBorder(Border.PLAIN);
        this.latticeView = new ProductDiagram(this);
        this.latticeView.setBounds(389, margin, 312, viewHeight);
        this.latticeView.setPalette(this.getPalette());
        this.latticeView.setBorder(Border.PLAIN);
        this.commonView = new PartialProductsView(this);
        this.commonView.setBounds(389, margin, 312, viewHeight);
        this.commonView.setPalette(this.getPalette());
        this.commonView.setBorder(Border.PLAIN);
        // The canvas takes the left 384 by 384 square; the side views start at x 389.
        this.canvas = new RectangleMultiplicationView(this);
        this.canvas.setBounds(2, 2, 384, 384);
        this.canvas.repaint();
        this.canvas.setBorder(Border.PLAIN);
        this.canvas.setPalette(this.getPalette());
        int xPos = 60;
        int yPos = 380;
        int height = 50;
        int buttonSpacing = 10;
        int buttonPadding = 30;
        Graphics graphics = this.getGraphics();
        graphics.setFont(new Font("Times Roman", Font.PLAIN, 12));
        FontMetrics fm = graphics.getFontMetrics();
        String label1 = "Grouping";
        this.groupingButton = new RadioButton(this, label1);
        // Each button is its localized label's width plus 30 padding, and buttons are laid left to
        // right with 10 pixels between them. For example, a 50-pixel label gives an 80-wide button
        // at x 60, so the next one starts at x 150.
        int btnWidth = fm.stringWidth(this.localize(label1))
                + buttonPadding;
        this.groupingButton.setBounds(xPos, yPos, btnWidth,
                height);
        this.groupingButton.addButtonListener(this);
        this.groupingButton.setVisible(false);
        xPos += btnWidth + buttonSpacing;
        String label2 = "Lattice";
        this.latticeButton = new RadioButton(this, label2);
        btnWidth = fm.stringWidth(this.localize(label2))
                + buttonPadding;
        this.latticeButton.setBounds(xPos, yPos, btnWidth, height);
        this.latticeButton.addButtonListener(this);
        this.latticeButton.setVisible(false);
        xPos += btnWidth + buttonSpacing;
        String label3 = "Common";
        this.commonButton = new RadioButton(this, label3);
        btnWidth = fm.stringWidth(this.localize(label3))
                + buttonPadding;
        // The graphics context is only needed for font measurement, so it is released after the
        // last label is measured.
        graphics.dispose();
        this.commonButton.setBounds(xPos, yPos, btnWidth, height);
        this.commonButton.addButtonListener(this);
        this.commonButton.setVisible(false);
        ButtonGroup buttonGroup = new ButtonGroup();
        buttonGroup.add(this.groupingButton);
        buttonGroup.add(this.latticeButton);
        buttonGroup.add(this.commonButton);
        // Selects the button matching the starting mode before setMode shows the matching view.
        switch (this.mode) {
            case RectangleMultiplicationView.MODE_SIGNED:
                this.groupingButton.setSelected(true);
                break;
            case RectangleMultiplicationView.MODE_DECOMPOSED:
                this.latticeButton.setSelected(true);
                break;
            case RectangleMultiplicationView.MODE_PARTIAL:
                this.commonButton.setSelected(true);
                break;
        }
        this.setMode(this.mode);
    }

    /**
     * Reapplies the current mode to the canvas and resets its pickers, then pushes the factors to
     * the visible view.
     */
    public void restart() {
        if (this.canvas != null) {
            this.canvas.setAlgorithm(mode);
            this.canvas.resetPickers();
        }
        updateView();
    }

    public void onButtonSelected(RadioButton button) {
        if (button == this.groupingButton) {
            setMode(RectangleMultiplicationView.MODE_SIGNED);
        } else if (button == this.latticeButton) {
            setMode(RectangleMultiplicationView.MODE_DECOMPOSED);
        } else if (button == this.commonButton) {
            setMode(RectangleMultiplicationView.MODE_PARTIAL);
        }
    }

    /**
     * Unknown mode values fall to the default branch and show the partial-products view. The
     * canvas is driven only once isInitialized reports true.
     */
    public void setMode(int mode) {
        this.mode = mode;
        switch (mode) {
            case RectangleMultiplicationView.MODE_SIGNED:
                this.groupingView.setVisible(true);
                this.latticeView.setVisible(false);
                this.commonView.setVisible(false);
                break;
            case RectangleMultiplicationView.MODE_DECOMPOSED:
                this.groupingView.setVisible(false);
                this.latticeView.setVisible(true);
                this.commonView.setVisible(false);
                break;
            default:
                this.groupingView.setVisible(false);
                this.latticeView.setVisible(false);
                this.commonView.setVisible(true);
        }
        if (this.isInitialized()) {
            this.canvas.setAlgorithm(mode);
            updateView();
        }
    }

    private final void refreshLayout() {
        this.pendingRefresh = true;
        this.canvas.getSecondValue();
        this.canvas.getFirstValue();
        this.canvas.repaint();
    }

    public void onSliderChange(Slider slider) {
        updateView();
    }

    /**
     * Only the view for the current mode receives the new factors; the hidden views keep whatever
     * they last showed.
     */
    public void updateView() {
        int secondFactor = this.canvas.getSecondValue();
        int firstFactor = this.canvas.getFirstValue();
        if (this.mode == RectangleMultiplicationView.MODE_SIGNED) {
            this.groupingView.setFactors(firstFactor, secondFactor);
        } else if (this.mode == RectangleMultiplicationView.MODE_DECOMPOSED) {
            this.latticeView.setFactors(firstFactor, secondFactor);
        } else {
            this.commonView.setFactors(firstFactor, secondFactor);
        }
        if (this.pendingRefresh) {
            refreshLayout();
        }
    }

    /**
     * Mode defaults to grouping until initialize reads the applet parameter.
     */
    public RectangleMultiplicationIntegersApplet() {
        this.maxValue = 10;
        this.pendingRefresh = true;
        this.setPalette(MColor.APPLET_BACKGROUND);
        this.setSize(650, 420);
        this.mode = RectangleMultiplicationView.MODE_SIGNED;
    }
}
