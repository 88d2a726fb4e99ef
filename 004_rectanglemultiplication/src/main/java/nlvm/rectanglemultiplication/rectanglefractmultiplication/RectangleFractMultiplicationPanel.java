/*
 * Draws an area model for multiplying fractions: a grid two units wide and two tall, with each
 * unit split into columnCount columns and rowCount rows. Spinners set those counts from 1 to 8,
 * and sliders choose how many cells are shaded from the left and from the bottom. draw fills both
 * bands and their overlap, then lays the grid lines and child widgets over them. The applet is
 * registered on every slider and spinner alongside this panel, and the public getters expose the
 * counts, the rounded slider values and the scale. setBounds must run before setupComponent and
 * the count setters, since they all use gridBounds.
 */
package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import matti.geom.Point;
import matti.geom.Rect;
import matti.gui.Alignment;
import matti.gui.MApplet;
import matti.gui.MColor;
import matti.gui.MFont;
import matti.gui.MGraphics;
import matti.gui.MPanel;
import matti.gui.control.Spinner;
import matti.gui.control.SpinnerListener;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;
import matti.util.MathUtil;
import nlvm.rectanglemultiplication.DimensionLabel;

/**
 * Column values are counted in cells from the grid's left edge, and row values in cells up from
 * its bottom edge.
 */
public class RectangleFractMultiplicationPanel extends MPanel
        implements SpinnerListener, SliderListener {
    private Spinner columnSpinner;
    private Spinner rowSpinner;
    /**
     * Show the whole side as a fraction, scale × count over count; three columns give 6 over 3.
     */
    private DimensionLabel productField;
    private DimensionLabel rowFactorField;

    /**
     * Labels that follow the sliders, showing the selected cell count over the cells per unit.
     */
    private DimensionLabel columnLabel;
    private DimensionLabel rowLabel;
    private VerticalSlider rowSlider;
    private HorizontalSlider columnSlider;
    private MFont labelFont = new MFont("TimesRoman", 0, 14);

    /**
     * Number of whole units along each side; each side holds count × scale cells.
     */
    private int scale = 2;
    private int initialColumns = 3;
    private int initialRows = 3;

    private int columnCount = 10;
    private int rowCount = 10;

    /**
     * Overwritten to 1 by the constructor; resetValues restores these values.
     */
    private int initialColumnValue = 3;
    private int initialRowValue = 6;

    /**
     * Pixel size of one cell, recomputed in draw and by the count setters; a 388-wide grid with 3
     * columns gives 388 / 6 ≈ 64.7.
     */
    private double cellWidth;
    private double cellHeight;
    /**
     * Insets that setBounds uses to derive gridBounds, leaving room for the labels, sliders and
     * spinners.
     */
    private int margin = 40;
    private int leftInset = 32;
    private int bottomInset = 32;
    private Rect gridBounds;
    /**
     * Set only in the constructor, which also swaps leftColor and bottomColor from their starting
     * values.
     */
    private MColor overlapColor;
    private MColor leftColor = MColor.ROW_FILL;
    private MColor bottomColor = MColor.COLUMN_FILL;

    public void onIdle(Slider source) {
    }

    /**
     * If reading the sliders throws, for example before setupComponent has created them, the panel
     * falls back to one cell each way.
     */
    public void draw(MGraphics graphics) {
        int columnValue;
        int rowValue;
        try {
            columnValue = MathUtil.round(columnSlider.getValue());
            rowValue = MathUtil.round(rowSlider.getValue());
        } catch (Exception e) {
            columnValue = 1;
            rowValue = 1;
        }
        // Cell sizes are recomputed on every paint, so a bounds change shows at once.
        cellWidth = (double) gridBounds.width / (columnCount * scale);
        cellHeight = (double) gridBounds.height / (rowCount * scale);
        graphics.setColor(MColor.GRID_BACKGROUND);
        graphics.fillRect(gridBounds);
        graphics.setColor(MColor.TEXT);
        graphics.setFont(labelFont);
        // Axis labels read 0, 1, 2 across the top edge and 2, 1, 0 down the right edge, so the
        // vertical axis counts up from the bottom like the row band.
        int textOffset = graphics.getFontHeight() - graphics.getFontDescent();
        int fontWidth = graphics.stringWidth("2");
        graphics.drawLabel(
                "0", new Point(gridBounds.x, gridBounds.y - textOffset));
        graphics.drawLabel(
                "1", new Point(gridBounds.x + gridBounds.width / 2,
                gridBounds.y - textOffset));
        graphics.drawLabel(
                "2", new Point(gridBounds.x + gridBounds.width - textOffset,
                gridBounds.y - textOffset));

        graphics.drawLabel(
                "2", new Point(gridBounds.x
                + gridBounds.width + fontWidth,
                gridBounds.y + 2 * textOffset));
        graphics.drawLabel(
                "1", new Point(gridBounds.x
                + gridBounds.width + fontWidth,
                gridBounds.y + gridBounds.height / 2 + textOffset));
        graphics.drawLabel(
                "0", new Point(gridBounds.x
                + gridBounds.width + fontWidth,
                gridBounds.y
                        + gridBounds.height));

        // Fills come first, then the grid lines so they stay visible over the shading, then the
        // child widgets on top.
        drawProductArea(graphics, columnValue, rowValue);
        drawGrid(graphics, columnValue, rowValue);
        paintChildren(graphics);
    }

    /**
     * Draws a line at every cell boundary across count × scale cells, vertical lines first and
     * then horizontal ones; the closing right and bottom edges come from drawRect.
     */
    public void drawGrid(MGraphics graphics, int columnValue,
                         int rowValue) {
        int rightEdge = gridBounds.x + gridBounds.width;
        int bottomEdge = gridBounds.y + gridBounds.height;
        graphics.setColor(MColor.GRID_LINE);
        for (int column = 0; column < columnCount
                * scale; column++) {
            graphics.drawLine(
                    (MathUtil.round(gridBounds.x + (column * cellWidth))),
                    gridBounds.y, (MathUtil.round(gridBounds.x
                    + (column * cellWidth))),
                    bottomEdge);
        }
        for (int row = 0; row < rowCount
                * scale; row++) {
            graphics.drawLine(
                    gridBounds.x, (MathUtil.round(gridBounds.y
                    + (row * cellHeight))),
                    rightEdge,
                    (MathUtil.round(gridBounds.y
                            + (row * cellHeight))));
        }
        graphics.setColor(MColor.TEXT);
        graphics.drawRect(gridBounds);
        // Double-width lines mark each whole unit
        for (int i = 0; i < scale; i++) {
            // Unit boundaries lie columnCount cells apart, at i × cellWidth × columnCount; on a
            // 388-wide grid that gives x offsets 0 and 194, each drawn twice one pixel apart.
            graphics.drawLine((MathUtil.round(gridBounds.x + (i * cellWidth
                    * columnCount))), gridBounds.y,
                    (MathUtil.round(gridBounds.x + (i * cellWidth
                            * columnCount))),
                    bottomEdge);
            graphics.drawLine((MathUtil.round(gridBounds.x + (i * cellWidth
                    * columnCount) + 1.0)), gridBounds.y,
                    (MathUtil.round(gridBounds.x + (i * cellWidth
                            * columnCount) + 1.0)),
                    bottomEdge);
        }
        for (int i = 0; i < scale; i++) {
            graphics.drawLine(gridBounds.x, (MathUtil.round(gridBounds.y
                    + (i * cellHeight * rowCount))),
                    rightEdge,
                    (MathUtil.round(gridBounds.y + (i * cellHeight
                            * rowCount))));
            graphics.drawLine(gridBounds.x, (MathUtil.round(gridBounds.y
                    + (i * cellHeight * rowCount) + 1.0)),
                    rightEdge,
                    (MathUtil.round(gridBounds.y + (i * cellHeight
                            * rowCount) + 1.0)));
        }
    }

    /**
     * Shading is anchored at the grid's bottom-left corner: a full-width band rowValue cells tall,
     * a full-height band columnValue cells wide, and their overlap drawn last so it covers both.
     * With cellWidth 64.7, cellHeight 48 and values 2 and 3, the overlap is 129 by 144 pixels.
     */
    public void drawProductArea(MGraphics graphics, int columnValue,
                                int rowValue) {
        int totalWidth = gridBounds.width;
        int totalHeight = gridBounds.height;

        int productWidth = (int) (columnValue * cellWidth);
        int productHeight = (int) (rowValue * cellHeight);

        if (productWidth + cellWidth > totalWidth) {
            productWidth = totalWidth;
        }
        if (productHeight + cellHeight > totalHeight) {
            productHeight = totalHeight;
        }
        // Row band, column band, then their overlap on top
        Rect bottomRect = new Rect(
                gridBounds.x, (MathUtil.round((gridBounds.y
                + gridBounds.height) - (rowValue * cellHeight))),
                gridBounds.width, (MathUtil.round((rowValue * cellHeight))));
        graphics.setColor(bottomColor);
        graphics.fillRect(bottomRect);

        Rect leftRect = new Rect(
                gridBounds.x, gridBounds.y,
                MathUtil.round((columnValue * cellWidth)),
                gridBounds.height);
        graphics.setColor(leftColor);
        graphics.fillRect(leftRect);

        Rect rectangle = new Rect(
                gridBounds.x, (MathUtil.round((gridBounds.y
                + gridBounds.height) - (rowValue * cellHeight))),
                (MathUtil.round((columnValue * cellWidth))),
                (MathUtil.round((rowValue * cellHeight))));
        graphics.setColor(overlapColor);
        graphics.fillRect(rectangle);
    }

    public void onValueChanged(Slider source) {

    }

    public int getColumnCount() {
        return columnCount;
    }

    /**
     * Rounded slider position in cells, or 1 when the slider has not been created yet, the same
     * fallback draw uses.
     */
    public int getColumnValue() {
        if (columnSlider != null) {
            return MathUtil.round(columnSlider.getValue());
        } else {
            return 1;
        }
    }

    public int getScale() {
        return scale;
    }

    public int getRowCount() {
        return rowCount;
    }

    public int getRowValue() {
        if (rowSlider != null) {
            return MathUtil.round(rowSlider.getValue());
        } else {
            return 1;
        }
    }

    /**
     * The label's rows hold the selected cell count. At 0 the label sits at the grid's left
     * corner; otherwise it is centered under the last selected cell, so column 2 with cellWidth
     * 64.7 puts it at grid x + 97, 2 pixels below the grid.
     */
    private final void placeColumnLabel() {
        int column = columnLabel.getRows();
        if (column == 0) {
            columnLabel.setLocation(
                    new Point(
                            gridBounds.x,
                            gridBounds.y + gridBounds.height
                                    + 2));
        } else {
            columnLabel.setLocation(
                    new Point(
                            MathUtil.round((gridBounds.x + column
                                    * cellWidth) - cellWidth / 2.0),
                            gridBounds.y + gridBounds.height
                                    + 2));
        }
    }

    /**
     * Placed 30 pixels left of the grid. At 0 it is centered on the bottom edge; otherwise its top
     * lines up with the top of the shaded row band, so row 3 with cellHeight 48 puts it 144 above
     * the bottom.
     */
    private final void placeRowLabel() {
        int row = rowLabel.getRows();
        if (row == 0) {
            rowLabel.setLocation(
                    new Point(
                            gridBounds.x - 30,
                            gridBounds.y
                                    + gridBounds.height - rowLabel.getHeight() / 2));
        } else {
            rowLabel.setLocation(
                    new Point(
                            gridBounds.x - 30,
                            MathUtil.round((gridBounds.y
                                    + gridBounds.height)
                                    - row
                                    * cellHeight)));
        }
    }

    /**
     * Counts go back to 3 and values to the constructor's 1; the counts are set first so the
     * slider ranges are in place before the values.
     */
    public void resetValues() {
        setColumnCount(initialColumns);
        setRowCount(initialRows);
        setColumnValue(initialColumnValue);
        setRowValue(initialRowValue);
        repaint();
    }

    /**
     * Passes the scheme to each child widget that already exists; the null checks allow calls
     * before setupComponent.
     */
    public void setColorScheme(MColor scheme) {
        super.setColorScheme(scheme);
        if (columnSlider != null) {
            columnSlider.setColorScheme(scheme);
        }
        if (rowSlider != null) {
            rowSlider.setColorScheme(scheme);
        }
        if (productField != null) {
            productField.setColorScheme(scheme);
        }
        if (rowFactorField != null) {
            rowFactorField.setColorScheme(scheme);
        }
        if (columnLabel != null) {
            columnLabel.setColorScheme(scheme);
        }
        if (rowLabel != null) {
            rowLabel.setColorScheme(scheme);
        }
    }

    public void setBounds(int x, int y, int width, int height) {
        // A 500 by 400 panel gives a 388 by 288 grid at (72, 40).
        super.setBounds(x, y, width, height);
        // Grid area inside the margins, leaving room for the labels and controls
        gridBounds = new Rect(
                margin + leftInset, margin, width
                - (2 * margin + leftInset),
                height - (2 * margin + bottomInset));
    }

    /**
     * Stores the count and recomputes cellWidth, which needs gridBounds; the widgets are synced
     * only once all four exist. The product field then shows 2 × count over count, the slider
     * covers 0 to 2 × count cells and is moved back to the label's current selection.
     */
    public void setColumnCount(int count) {
        columnCount = count;
        cellWidth = gridBounds.width / ((double) columnCount * scale);
        if (columnSpinner != null && productField != null
                && columnSlider != null && columnLabel != null) {
            columnSpinner.setValue(count);
            productField.setRows(scale * count);
            productField.setCols(count);
            columnSlider.setRange(0.0, count * scale);
            columnSlider.setValue(
                    columnLabel.getRows());
            columnLabel.setCols(count);
            placeColumnLabel();
        }
    }

    /**
     * Updates the label's count, its position and the slider together; does nothing before
     * setupComponent.
     */
    public void setColumnValue(int number) {
        if (columnLabel != null && columnSlider != null) {
            columnLabel.setRows(number);
            placeColumnLabel();
            columnSlider.setValue(number);
        }
    }

    /**
     * Builds the labels, sliders and spinners and registers the applet on each as a second
     * listener. The count setters run only after every widget exists, because they skip the
     * syncing otherwise. The values are set after the counts so they fall inside the new slider
     * ranges.
     */
    public void setupComponent() {
        RectangleFractMultiplicationApplet applet = (RectangleFractMultiplicationApplet) getApplet();
        Rect panelBounds = getBounds();
        columnLabel = new DimensionLabel(
                this, 1, initialColumns);
        columnLabel.setBounds(0, 0, 20, 35);
        columnLabel.setTopColor(MColor.COLUMN_COLOR);
        columnLabel.setSideColor(MColor.COLUMN_COLOR);
        columnLabel.setAlignment(Alignment.CENTER);
        columnLabel.setColorScheme(getColorScheme());
        rowLabel = new DimensionLabel(
                this, 1, initialRows);
        rowLabel.setBounds(0, 0, 20, 35);
        rowLabel.setTopColor(MColor.ROW_COLOR);
        rowLabel.setSideColor(MColor.ROW_COLOR);
        rowLabel.setAlignment(Alignment.CENTER);
        rowLabel.setColorScheme(getColorScheme());

        rowSlider = new VerticalSlider(this);
        rowSlider.setBounds(15, margin + 4, 20, gridBounds.height - 8);
        rowSlider.setSliderColor(MColor.TEXT);
        rowSlider.addSliderListener(this);
        rowSlider.addSliderListener(applet);
        rowSlider.setColorScheme(getColorScheme());
        // This first range is based on columnCount; setRowCount at the end of this method resets
        // it to rowCount × scale.
        rowSlider.setRange(0.0, columnCount * scale);
        rowSlider.setValue(1.0);

        columnSlider = new HorizontalSlider(this);
        columnSlider.setBounds(margin + leftInset + 4,
                panelBounds.height - 30, gridBounds.width - 8, 20);
        columnSlider.setSliderColor(MColor.TEXT);
        columnSlider.addSliderListener(this);
        columnSlider.addSliderListener(applet);
        columnSlider.setColorScheme(getColorScheme());
        columnSlider.setRange(0.0, columnCount
                * scale);
        columnSlider.setValue(1.0);

        rowSpinner = new Spinner(this);
        rowSpinner.setBounds(15, 2, 18, 35);
        rowSpinner.setColorScheme(getColorScheme());
        rowSpinner.addSpinnerListener(this);
        rowSpinner.addSpinnerListener(applet);
        // Each spinner allows 1 to 8 parts per unit.
        rowSpinner.setRange(1, 8);
        rowSpinner.setValue(initialRows);

        rowFactorField = new DimensionLabel(
                this, initialRows, initialRows);
        rowFactorField.setBounds(40, 2, 20, 35);
        rowFactorField.setColorScheme(getColorScheme());
        rowFactorField.setAlignment(Alignment.CENTER);

        columnSpinner = new Spinner(this);
        columnSpinner.setBounds(panelBounds.width - 18,
                panelBounds.height - 38, 18, 35);
        columnSpinner.setColorScheme(getColorScheme());
        columnSpinner.addSpinnerListener(this);
        columnSpinner.addSpinnerListener(applet);
        columnSpinner.setRange(1, 8);
        columnSpinner.setValue(initialColumns);

        productField = new DimensionLabel(
                this, initialColumns, initialColumns);
        productField.setBounds(panelBounds.width - 40,
                panelBounds.height - 38, 20, 35);
        productField.setColorScheme(getColorScheme());
        productField.setAlignment(Alignment.CENTER);
        setColumnCount(initialColumns);
        setRowCount(initialRows);
        setRowValue(1);
        setColumnValue(1);
        repaint();
    }

    public void setRowCount(int count) {
        rowCount = count;
        cellHeight = (double) gridBounds.height / (rowCount * scale);
        if (rowSpinner != null && rowFactorField != null && rowSlider != null && rowLabel != null) {
            rowSpinner.setValue(count);
            rowFactorField.setRows(scale * count);
            rowFactorField.setCols(count);
            rowSlider.setRange(0.0, count * scale);
            rowSlider.setValue(rowLabel.getRows());
            rowLabel.setCols(count);
            placeRowLabel();
        }
    }

    public void setRowValue(int number) {
        if (rowLabel != null && rowSlider != null) {
            rowLabel.setRows(number);
            placeRowLabel();
            rowSlider.setValue(number);
        }
    }

    /**
     * Any slider other than the column slider is treated as the row slider; its label shows the
     * rounded value over the spinner's current count.
     */
    public void onSliderMoved(Slider source) {

        if (source == columnSlider) {
            int value = MathUtil.round(columnSlider.getValue());
            int spinValue = columnSpinner.getValue();
            columnLabel.setRows(value);
            columnLabel.setCols(spinValue);
            placeColumnLabel();
        } else {
            int value = MathUtil.round(rowSlider.getValue());
            int spinValue = rowSpinner.getValue();
            rowLabel.setRows(value);
            rowLabel.setCols(spinValue);
            placeRowLabel();

        }
        repaint();
    }

    /**
     * A new count resets that direction's selection to one cell; setColumnValue is needed because
     * setColumnCount alone keeps the old selection.
     */
    public void onSpinnerChanged(Spinner spinner) {
        if (spinner == columnSpinner) {
            setColumnCount(spinner.getValue());
            setColumnValue(1);
        } else if (spinner == rowSpinner) {
            setRowCount(spinner.getValue());
            setRowValue(1);
        }
        repaint();
    }

    /**
     * Swaps the band colors from their field defaults, so the left band uses the column fill and
     * the bottom band the row fill, and makes resetValues select one cell each way.
     */
    public RectangleFractMultiplicationPanel(
            MApplet applet) {
        super(applet);
        leftColor = MColor.COLUMN_FILL;
        bottomColor = MColor.ROW_FILL;
        overlapColor = MColor.PRODUCT_FILL;
        initialColumnValue = 1;
        initialRowValue = 1;
    }
}
