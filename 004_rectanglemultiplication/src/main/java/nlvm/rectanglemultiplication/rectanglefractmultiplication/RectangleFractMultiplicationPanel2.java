/*
 * Draws a fraction-multiplication grid: the area is split into a chosen number of columns and
 * rows, and two sliders pick how many columns and rows to shade. The shading is a band of rows
 * from the bottom, a band of columns from the left, and their overlap in a third colour. Two
 * spinners (1 to 8) set the column and row counts through setColumns and setRows, which also
 * rescale the matching slider and the count labels. Slider moves only update the factor labels and
 * repaint. setBounds must run before setupComponent or either setter, because those read
 * gridBounds.
 */
package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Border;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MComponent;
import matti.gui.MGraphics;
import matti.gui.MPanel;
import matti.gui.controls.Spinner;
import matti.gui.controls.SpinnerListener;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;
import matti.util.MathUtil;
import nlvm.rectanglemultiplication.DimensionLabel;

/**
 * Listens to its own spinners and sliders; the owning applet is registered on the same controls so
 * it hears every change too.
 */
public class RectangleFractMultiplicationPanel2 extends MPanel implements SpinnerListener, SliderListener {
    private Spinner columnCountSpinner;
    private Spinner rowCountSpinner;
    private DimensionLabel productBox;
    private DimensionLabel rowProductBox;
    private DimensionLabel topFactorBox;
    private DimensionLabel leftFactorBox;
    private VerticalSlider rowSlider;
    private HorizontalSlider columnSlider;
    /**
     * Starting column and row counts restored by resetValues and applied in setupComponent;
     * columns and rows hold 10 only until setupComponent replaces them.
     */
    private int initialColumns = 3;
    private int initialRows = 3;
    private int columns = 10;
    private int rows = 10;
    /**
     * These initializers run before the constructor body, which sets both factors to 1.
     */
    private int initialTopValue = 3;
    private int initialLeftValue = 6;
    /**
     * Pixel size of one cell (grid size divided by count), recomputed in draw, setColumns and
     * setRows.
     */
    private double cellWidth;
    private double cellHeight;
    /**
     * Inset of the grid from every panel edge, set to 72 by the constructor.
     */
    private int margin;
    private Rect gridBounds;
    private MColor cornerColor;
    private MColor leftColor;
    private MColor lowerColor;

    public void onFocus(Slider slider) {
    }

    /**
     * Before setupComponent creates the sliders, reading them throws, and the catch shades one
     * column and one row instead.
     */
    public void draw(MGraphics graphics) {
        int columnValue, rowValue;

        try {
            columnValue = MathUtil.round(columnSlider.getValue());
            rowValue = MathUtil.round(rowSlider.getValue());
        } catch (Exception e) {
            columnValue = 1;
            rowValue = 1;
        }
        // Cell sizes are recomputed on every paint so the grid tracks the current bounds and
        // counts.
        this.cellWidth = (double) this.gridBounds.width / (double) this.columns;
        this.cellHeight = (double) this.gridBounds.height / (double) this.rows;
        graphics.setColor(MColor.GRID_BACKGROUND);
        graphics.fillRect(this.gridBounds);
        // The highlight is filled before the grid lines so the lines stay visible on top of the
        // colours.
        drawHighlight(graphics, columnValue, rowValue);
        drawGrid(graphics, columnValue, rowValue);
        ((MComponent) this).drawChildren(graphics);
    }

    /**
     * Each loop starts at index 0 and stops before the count; the far right and bottom edges come
     * from the drawRect outline instead.
     */
    public void drawGrid(MGraphics graphics, int columnValue, int rowValue) {
        int right = this.gridBounds.x + this.gridBounds.width;
        int bottom = this.gridBounds.y + this.gridBounds.height;
        graphics.setColor(MColor.GRID_LINE);
        for (int i = 0; i < this.columns; ++i) {
            graphics.drawLine(MathUtil.round(this.gridBounds.x + i * this.cellWidth),
                    this.gridBounds.y, MathUtil.round(this.gridBounds.x + i * this.cellWidth), bottom);
        }
        for (int i = 0; i < this.rows; ++i) {
            graphics.drawLine(this.gridBounds.x,
                    MathUtil.round(this.gridBounds.y + i * this.cellHeight), right,
                    MathUtil.round(this.gridBounds.y + i * this.cellHeight));
        }
        graphics.setColor(MColor.OUTLINE);
        graphics.drawRect(this.gridBounds);
        // Heavier lines every tenth cell; with fewer than 10 columns or rows the integer division
        // gives 0 and these loops draw nothing.
        for (int i = 0; i < this.columns / 10; ++i) {
            graphics.drawLine(
                    MathUtil.round(this.gridBounds.x + i * this.cellWidth
                            * 10.0), this.gridBounds.y,
                    MathUtil.round(this.gridBounds.x + i * this.cellWidth
                            * 10.0), bottom);
        }
        for (int i = 0; i < this.rows / 10; ++i) {
            graphics.drawLine(
                    this.gridBounds.x,
                    MathUtil.round(this.gridBounds.y + i * this.cellHeight
                            * 10.0), right,
                    MathUtil.round(this.gridBounds.y + i * this.cellHeight
                            * 10.0));
            // A second line one pixel lower doubles the thickness of the tenth-row lines.
            graphics.drawLine(
                    this.gridBounds.x,
                    MathUtil.round(this.gridBounds.y + i * this.cellHeight
                            * 10.0 + 1.0),
                    right,
                    MathUtil.round(this.gridBounds.y + i * this.cellHeight
                            * 10.0 + 1.0));
        }
    }

    /**
     * Fills three overlapping rectangles in order, so the later fills cover the earlier ones.
     * First the full-width row band at the bottom, then the full-height column band on the left,
     * then their overlap in cornerColor. For example, with cells 80 by 80, columnValue 2 and
     * rowValue 1, the overlap is the 160 by 80 block at the grid's lower-left corner.
     */
    public void drawHighlight(MGraphics graphics, int columnValue, int rowValue) {
        int width = this.gridBounds.width;
        int height = this.gridBounds.height;
        int highlightWidth = (int) (columnValue * this.cellWidth);
        int highlightHeight = (int) (rowValue * this.cellHeight);
        if (highlightWidth + this.cellWidth > width) {

        }
        if (highlightHeight + this.cellHeight > height) {

        }
        // The row band is anchored to the grid's bottom edge, so rows are counted upward.
        Rect area = new Rect(this.gridBounds.x, MathUtil.round(this.gridBounds.y
                + this.gridBounds.height - rowValue * this.cellHeight),
                this.gridBounds.width,
                MathUtil.round(rowValue * this.cellHeight));
        graphics.setColor(this.lowerColor);
        graphics.fillRect(area);
        area = new Rect(this.gridBounds.x, this.gridBounds.y,
                MathUtil.round(columnValue * this.cellWidth), this.gridBounds.height);
        graphics.setColor(this.leftColor);
        graphics.fillRect(area);
        area = new Rect(
                this.gridBounds.x,
                MathUtil.round(this.gridBounds.y
                        + this.gridBounds.height - rowValue * this.cellHeight),
                MathUtil.round(columnValue * this.cellWidth),
                MathUtil.round(rowValue * this.cellHeight));
        graphics.setColor(this.cornerColor);
        graphics.fillRect(area);
    }

    public void onRelease(Slider slider) {
    }

    public int getColumns() {
        return this.columns;
    }

    /**
     * Returns 1 before setupComponent has created the slider.
     */
    public int getColumnValue() {
        if (this.columnSlider != null) {
            return MathUtil.round(this.columnSlider.getValue());
        }
        return 1;
    }

    public int getRows() {
        return this.rows;
    }

    public int getRowValue() {
        if (this.rowSlider != null) {
            return MathUtil.round(this.rowSlider.getValue());
        }
        return 1;
    }

    /**
     * Puts the top factor label just under the grid, at the right edge of the shaded columns. Its
     * row count holds the slider value, so a value of 2 with 80-pixel cells places it 160 pixels
     * right of the grid's left edge.
     */
    private final void updateTopFactorPosition() {
        ((MComponent) this.topFactorBox).setLocation(
                new Point(MathUtil.round(this.gridBounds.x
                        + this.topFactorBox.getRows() * this.cellWidth),
                        this.gridBounds.y + this.gridBounds.height + 2));
    }

    /**
     * Puts the left factor label 30 pixels left of the grid, level with the top edge of the shaded
     * row band, which is measured up from the grid bottom.
     */
    private final void updateLeftFactorPosition() {
        ((MComponent) this.leftFactorBox).setLocation(
                new Point(this.gridBounds.x - 30, MathUtil
                        .round(this.gridBounds.y + this.gridBounds.height
                                - this.leftFactorBox.getRows() * this.cellHeight)));
    }

    /**
     * Restores 3 columns, 3 rows and both factors at 1, since the constructor set the initial
     * factors to 1.
     */
    public void resetValues() {
        setColumns(this.initialColumns);
        setRows(this.initialRows);
        setTopFactor(this.initialTopValue);
        setLeftFactor(this.initialLeftValue);
        ((MComponent) this).repaint();
    }

    /**
     * The null checks let this run before setupComponent has created the child controls.
     */
    public void setPalette(MColor color) {
        super.setPalette(color);
        if (this.columnSlider != null) {
            ((MComponent) this.columnSlider).setPalette(color);
        }
        if (this.rowSlider != null) {
            ((MComponent) this.rowSlider).setPalette(color);
        }
        if (this.productBox != null) {
            ((MComponent) this.productBox).setPalette(color);
        }
        if (this.rowProductBox != null) {
            ((MComponent) this.rowProductBox).setPalette(color);
        }
        if (this.topFactorBox != null) {
            ((MComponent) this.topFactorBox).setPalette(color);
        }
        if (this.leftFactorBox != null) {
            ((MComponent) this.leftFactorBox).setPalette(color);
        }
    }

    /**
     * The grid is the panel area inset by margin on all four sides, in panel coordinates.
     */
    public void setBounds(int x, int y, int width, int height) {
        super.setBounds(x, y, width, height);
        this.gridBounds = new Rect(this.margin, this.margin, width - 2
                * this.margin, height - 2 * this.margin);
    }

    /**
     * Controls are updated only once all four exist, so calls during setupComponent before they
     * are built just store the count. The slider range becomes 0 to the new count. The slider is
     * then re-set to the label's current factor, and the label's denominator becomes the new
     * count.
     */
    public void setColumns(int columns) {
        this.columns = columns;
        this.cellWidth = (double) this.gridBounds.width / (double) this.columns;
        if (this.columnCountSpinner != null && this.productBox != null
                && this.columnSlider != null && this.topFactorBox != null) {
            this.columnCountSpinner.setValue(columns);
            this.productBox.setRows(columns);
            this.productBox.setCols(columns);
            ((Slider) this.columnSlider).setRange(0.0, columns);
            this.columnSlider.setValue(this.topFactorBox.getRows());
            this.topFactorBox.setCols(columns);
            updateTopFactorPosition();
        }
    }

    /**
     * Order matters: the label's row count must change before updateTopFactorPosition reads it.
     */
    public void setTopFactor(int value) {
        if (this.topFactorBox != null && this.columnSlider != null) {
            this.topFactorBox.setRows(value);
            updateTopFactorPosition();
            this.columnSlider.setValue(value);
        }
    }

    /**
     * Builds the labels, sliders, spinners and count labels, then applies the counts and resets
     * both factors to 1. The last four calls must come after every control exists, because
     * setColumns, setRows and the factor setters skip their work while any of their controls is
     * null.
     */
    public void setupComponent() {
        RectangleFractMultiplicationApplet owner = (RectangleFractMultiplicationApplet) ((MComponent) this).getApplet();
        Rect bounds = ((MComponent) this).getBounds();
        this.topFactorBox = new DimensionLabel(this, 1,
                this.initialColumns);
        ((MComponent) this.topFactorBox).setBounds(0, 0, 20, 35);
        this.topFactorBox.setTopColor(MColor.COLUMN_LABEL);
        this.topFactorBox.setSideColor(MColor.COLUMN_LABEL);
        ((MComponent) this.topFactorBox).setBorder(Border.PLAIN);
        ((MComponent) this.topFactorBox).setPalette(((MComponent) this).getPalette());
        this.leftFactorBox = new DimensionLabel(this, 1,
                this.initialRows);
        ((MComponent) this.leftFactorBox).setBounds(0, 0, 20, 35);
        this.leftFactorBox.setTopColor(MColor.ROW_LABEL);
        this.leftFactorBox.setSideColor(MColor.ROW_LABEL);
        ((MComponent) this.leftFactorBox).setBorder(Border.PLAIN);
        ((MComponent) this.leftFactorBox).setPalette(((MComponent) this).getPalette());
        // The row slider runs beside the grid at full grid height; its temporary range of 0 to 3
        // is replaced by setRows below.
        this.rowSlider = new VerticalSlider(this);
        ((MComponent) this.rowSlider).setBounds(15, this.margin, 20,
                this.gridBounds.height);
        ((Slider) this.rowSlider).setColor(MColor.OUTLINE);
        ((Slider) this.rowSlider).addSliderListener(this);
        ((Slider) this.rowSlider).addSliderListener(owner);
        ((MComponent) this.rowSlider).setPalette(((MComponent) this).getPalette());
        ((Slider) this.rowSlider).setRange(0.0, 3.0);
        this.rowSlider.setValue(1.0);
        this.columnSlider = new HorizontalSlider(this);
        ((MComponent) this.columnSlider).setBounds(this.margin, bounds.height - 35,
                this.gridBounds.width, 20);
        ((Slider) this.columnSlider).setColor(MColor.OUTLINE);
        ((Slider) this.columnSlider).addSliderListener(this);
        ((Slider) this.columnSlider).addSliderListener(owner);
        ((MComponent) this.columnSlider).setPalette(((MComponent) this).getPalette());
        ((Slider) this.columnSlider).setRange(0.0, 3.0);
        this.columnSlider.setValue(1.0);
        this.rowCountSpinner = new Spinner(this);
        ((MComponent) this.rowCountSpinner).setBounds(15, 15, 20, 40);
        ((MComponent) this.rowCountSpinner).setPalette(((MComponent) this).getPalette());
        this.rowCountSpinner.addSpinnerListener(this);
        this.rowCountSpinner.addSpinnerListener(owner);
        this.rowCountSpinner.setRange(1, 8);
        this.rowCountSpinner.setValue(this.initialRows);
        this.rowProductBox = new DimensionLabel(this,
                this.initialRows, this.initialRows);
        ((MComponent) this.rowProductBox).setBounds(40, 17, 20, 35);
        ((MComponent) this.rowProductBox).setPalette(((MComponent) this).getPalette());
        ((MComponent) this.rowProductBox).setBorder(Border.PLAIN);
        // Sits just right of the grid's right edge, near the bottom of the panel.
        this.columnCountSpinner = new Spinner(this);
        ((MComponent) this.columnCountSpinner).setBounds(bounds.width - this.margin
                + 15, bounds.height - 45, 20, 40);
        ((MComponent) this.columnCountSpinner).setPalette(((MComponent) this).getPalette());
        this.columnCountSpinner.addSpinnerListener(this);
        this.columnCountSpinner.addSpinnerListener(owner);
        this.columnCountSpinner.setRange(1, 8);
        this.columnCountSpinner.setValue(this.initialColumns);
        this.productBox = new DimensionLabel(this,
                this.initialColumns, this.initialColumns);
        ((MComponent) this.productBox).setBounds(bounds.width - 35, bounds.height - 43, 20, 35);
        ((MComponent) this.productBox).setPalette(((MComponent) this).getPalette());
        ((MComponent) this.productBox).setBorder(Border.PLAIN);
        // Reapplies the counts now that the controls exist, which sets the slider ranges and count
        // labels.
        setColumns(this.initialColumns);
        setRows(this.initialRows);
        setLeftFactor(1);
        setTopFactor(1);
        ((MComponent) this).repaint();
    }

    public void setRows(int rows) {
        this.rows = rows;
        this.cellHeight = (double) this.gridBounds.height / (double) this.rows;
        if (this.rowCountSpinner != null && this.rowProductBox != null
                && this.rowSlider != null && this.leftFactorBox != null) {
            this.rowCountSpinner.setValue(rows);
            this.rowProductBox.setRows(rows);
            this.rowProductBox.setCols(rows);
            ((Slider) this.rowSlider).setRange(0.0, rows);
            this.rowSlider.setValue(this.leftFactorBox.getRows());
            this.leftFactorBox.setCols(rows);
            updateLeftFactorPosition();
        }
    }

    public void setLeftFactor(int value) {
        if (this.leftFactorBox != null && this.rowSlider != null) {
            this.leftFactorBox.setRows(value);
            updateLeftFactorPosition();
            this.rowSlider.setValue(value);
        }
    }

    /**
     * Any slider other than the column slider is treated as the row slider. The value is rounded
     * to whole cells and stored as the label numerator, with the spinner's count as the
     * denominator.
     */
    public void onSliderChange(Slider slider) {
        if (slider == this.columnSlider) {
            int columnValue = MathUtil.round(this.columnSlider.getValue());
            int columnCount = this.columnCountSpinner.getValue();
            this.topFactorBox.setRows(columnValue);
            this.topFactorBox.setCols(columnCount);
            updateTopFactorPosition();
        } else {
            int rowValue = MathUtil.round(this.rowSlider.getValue());
            int rowCount = this.rowCountSpinner.getValue();
            this.leftFactorBox.setRows(rowValue);
            this.leftFactorBox.setCols(rowCount);
            updateLeftFactorPosition();
        }
        ((MComponent) this).repaint();
    }

    /**
     * Changing a count resets that side's shaded amount to one cell.
     */
    public void onSpinnerChange(Spinner spinner) {
        if (spinner == this.columnCountSpinner) {
            setColumns(spinner.getValue());
            setTopFactor(1);
        } else if (spinner == this.rowCountSpinner) {
            int value = spinner.getValue();
            this.rowProductBox.setRows(value);
            this.rowProductBox.setCols(value);
            setRows(value);
            setLeftFactor(1);
        }
        ((MComponent) this).repaint();
    }

    public RectangleFractMultiplicationPanel2(MApplet applet) {
        super(applet);
        this.margin = 72;
        this.leftColor = MColor.COLUMN_FILL;
        this.lowerColor = MColor.ROW_FILL;
        this.cornerColor = MColor.OVERLAP_FILL;
        this.initialTopValue = 1;
        this.initialLeftValue = 1;
    }

}
