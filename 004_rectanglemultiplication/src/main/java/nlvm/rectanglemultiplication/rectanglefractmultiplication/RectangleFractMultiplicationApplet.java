/*
 * Runs the fraction multiplication applet. It switches between a proper-fraction and an
 * improper-fraction view, each a picture panel paired with a FractionProblemPanel. In show mode,
 * every picture or slider change makes updateDisplays copy the picture's row and column values
 * into the visible problem panel. In test mode, generateProblem draws two random fractions from
 * weighted tables and sends them to the problem panel. isAnswerCorrect then accepts the picture if
 * it matches those two fractions in either order. The shared state is the two mode flags plus the
 * four current numerator and denominator fields.
 */
package nlvm.rectanglemultiplication.rectanglefractmultiplication;

import matti.gui.BorderStyle;
import matti.gui.Color;
import matti.gui.Font;
import matti.gui.MApplet;
import matti.gui.Spiral;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.RadioButton;
import matti.gui.controls.RadioButtonListener;
import matti.gui.controls.Slider;
import matti.gui.controls.SliderListener;
import matti.gui.events.Event;
import matti.gui.events.EventListener;
import matti.text.Label;

public class RectangleFractMultiplicationApplet extends MApplet
    implements EventListener, SliderListener, RadioButtonListener {

    // Components
    private Label titleLabel;
    private FractionProblemPanel properPanel;
    private FractionProblemPanel improperPanel;
    private RectangleFractMultiplicationPanel2 properPicture;
    private RectangleFractMultiplicationPanel improperPicture;
    private RadioButton testMeButton;
    private RadioButton showMeButton;
    private ButtonGroup testButtonGroup;
    private RadioButton properButton;
    private RadioButton improperButton;
    private ButtonGroup typeButtonGroup;

    // Problem Generation
    private int gridRows = 3;
    private int gridColumns = 3;
    /**
     * Both tables have 25 entries. Repeated values weight the random draw, so small denominators
     * such as 3 and 4 come up more often than 8.
     */
    private int[] denominatorChoices =
        {2,2,2,3,3,3,3,3,4,4,4,4,5,5,5,5,6,6,6,6,7,7,7,8,8};
    private int[] numeratorChoices =
        {1,1,1,2,2,2,3,3,4,4,5,5,5,6,6,6,7,8,9,10,11,12,13,14,15};
    private final int boardWidth = 25;
    private final int boardHeight = 25;
    
    // Mode
    boolean testMode = false;
    boolean isProper = true;
    
    /**
     * Set by generateProblem and read by isAnswerCorrect. They hold the last generated test
     * problem.
     */
    private int numerator1;
    private int denominator1;
    private int numerator2;
    private int denominator2;

    public RectangleFractMultiplicationApplet() {
        super();
        this.setSize(580, 460);
        this.setBackgroundColor(Color.WHITE);
    }


    public void onEvent(Event evt) { }
    
    public boolean isAnswerCorrect() {
        boolean result = false;
        if (isProper) {
            int num1 = properPicture.getColumnValue();
            int den1 = properPicture.getColumns();
            int num2 = properPicture.getRowValue();
            int den2 = properPicture.getRows();
            // The pairs are accepted in either order, so drawing 1/2 × 2/3 with rows and columns
            // swapped also counts as correct. On a match the problem panel is refreshed from the
            // picture before returning true.
            if (((num1 == numerator1) && (den1 == denominator1) &&
                 (num2 == numerator2) && (den2 == denominator2)) ||
                ((num1 == numerator2) && (den1 == denominator2) &&
                 (num2 == numerator1) && (den2 == denominator1))) {
                updateDisplays();
                result = true;
            }
        } else {
            improperPicture.getScale();
            int num1 = improperPicture.getColumnValue();
            int den1 = improperPicture.getColumnCount();
            int num2 = improperPicture.getRowValue();
            int den2 = improperPicture.getRowCount();
            // The improper view uses the same either-order rule, reading its denominators from
            // column and row counts.
            if (((num1 == numerator1) && (den1 == denominator1) &&
                 (num2 == numerator2) && (den2 == denominator2)) ||
                ((num1 == numerator2) && (den1 == denominator2) &&
                 (num2 == numerator1) && (den2 == denominator1))) {
                updateDisplays();
                result = true;
            }
        }
        return result;
    }

    public void onChange(Event evt) { }

    public void generateProblem() {
        int numeratorIndex1;
        int denominatorIndex1;
        int numeratorIndex2;
        int denominatorIndex2;
        if (isProper) {
            do {
                // Math.random() * 25 truncated gives an index in 0..24, matching the table length.
                // The loop repeats until the fraction is proper. For example, index 3 gives
                // numerator 2 and index 10 gives denominator 4, so 2/4 is accepted.
                numeratorIndex1 = (int) (Math.random() * 25.0);
                denominatorIndex1 = (int) (Math.random() * 25.0);
                numerator1 = numeratorChoices[numeratorIndex1];
                denominator1 = denominatorChoices[denominatorIndex1];
            } while (numerator1 >= denominator1);
            // The second fraction must come from different table indices than the first. Because
            // the tables repeat values, it can still have the same numerator or denominator as the
            // first.
            do {
                numeratorIndex2 = (int) (Math.random() * 25.0);
                denominatorIndex2 = (int) (Math.random() * 25.0);
                numerator2 = numeratorChoices[numeratorIndex2];
                denominator2 = denominatorChoices[denominatorIndex2];
            } while ((denominatorIndex2 == denominatorIndex1) || (numeratorIndex2 == numeratorIndex1) ||
                     (numerator2 >= denominator2));
            properPanel.setProblem(numerator1, denominator1,
                                   numerator2, denominator2);
        } else {
            // In improper mode, both fractions are limited to at most the picture's scale, so each
            // fits the drawn grid.
            int scale = improperPicture.getScale();
            do {
                numeratorIndex1 = (int) (Math.random() * 25.0);
                denominatorIndex1 = (int) (Math.random() * 25.0);
                numerator1 = numeratorChoices[numeratorIndex1];
                denominator1 = denominatorChoices[denominatorIndex1];
            } while (((double) numerator1 / denominator1) > scale);
            do {
                numeratorIndex2 = (int) (Math.random() * 25.0);
                denominatorIndex2 = (int) (Math.random() * 25.0);
                numerator2 = numeratorChoices[numeratorIndex2];
                denominator2 = denominatorChoices[denominatorIndex2];
            } while ((denominatorIndex2 == denominatorIndex1) || (numeratorIndex2 == numeratorIndex1) ||
                     (((double) numerator2 / denominator2) > scale));
            improperPanel.setProblem(numerator1, denominator1,
                                     numerator2, denominator2);
        }
        // The problem panel is updated from the picture before the picture is reset.
        updateDisplays();
        if (isProper) properPicture.resetValues();
        else improperPicture.resetValues();
    }


    
    protected void initialize() {

        // Title Label
        Font smallFont =
            new Font("TimesRoman", 1, 18);
        Font labelFont =
            new Font("TimesRoman", 0, 18);
        Font titleFont =
            new Font("TimesRoman", 1, 22);

        titleLabel = new Label(this);
        titleLabel.setBounds(2, 5, this.getWidth()-4, 50);
        titleLabel.setFont(titleFont);
        titleLabel.setBackgroundColor(getBackgroundColor());
        titleLabel.setColor(Color.BLACK);
        titleLabel.setBorderStyle(BorderStyle.PLAIN);
        titleLabel.setBordered(false);
        titleLabel.setText("Multiplication of Fractions");
        titleLabel.setCentered(true);

        // Proper Fraction Grid
        properPicture = new RectangleFractMultiplicationPanel2(this);
        // The proper and improper pictures share almost the same spot. Only one pair is visible at
        // a time, and setMode swaps them.
        properPicture.setBounds(5, 55, 360, 360);
        properPicture.setColumns(gridRows);
        properPicture.setRows(gridColumns);
        properPicture.setBackgroundColor(getBackgroundColor());
        properPicture.setBorderStyle(BorderStyle.PLAIN);

        // Proper Problem Panel
        properPanel = new FractionProblemPanel(this);
        properPanel.setBounds(370, 55, 205, 350);
        properPanel.setBackgroundColor(getBackgroundColor());
        properPanel.setBorderStyle(BorderStyle.PLAIN);
        properPanel.setSecondDenominator(gridRows);
        properPanel.setFirstDenominator(gridColumns);

        // Improper Fraction Grid
        improperPicture = new RectangleFractMultiplicationPanel(this);
        improperPicture.setBounds(5, 55, 365, 360);
        improperPicture.setColumnCount(gridRows);
        improperPicture.setRowCount(gridColumns);
        improperPicture.setBackgroundColor(getBackgroundColor());
        improperPicture.setBorderStyle(BorderStyle.PLAIN);
        improperPicture.setVisible(false);

        // Improper Problem Panel
        improperPanel = new FractionProblemPanel(this);
        improperPanel.setBounds(370, 55, 205, 350);
        improperPanel.setBackgroundColor(getBackgroundColor());
        improperPanel.setBorderStyle(BorderStyle.PLAIN);
        improperPanel.setSecondDenominator(gridRows);
        improperPanel.setFirstDenominator(gridColumns);
        improperPanel.setVisible(false);

        // Mode Buttons
        int height = 20;

        // With the 580×460 size set in the constructor, the mode buttons start at x 420 and y 415
        // and are stacked 20 pixels apart.
        int x1 = this.getWidth() - 160;
        int width1 = 80;
        int y1 = this.getHeight() - 45;
        showMeButton = new RadioButton(this, "Show Me");
        showMeButton.setBounds(x1, y1, width1, height);
        showMeButton.setSelected(true);
        showMeButton.addRadioButtonListener(this);

        int y2 = y1 + height;
        testMeButton = new RadioButton(this, "Test Me");
        testMeButton.setBounds(x1, y2, width1, height);
        testMeButton.setSelected(false);
        testMeButton.addRadioButtonListener(this);

        testButtonGroup = new ButtonGroup();
        testButtonGroup.add(showMeButton);
        // Grouping makes Show Me and Test Me mutually exclusive. The fraction-type pair below is
        // grouped the same way.
        testButtonGroup.add(testMeButton);

        // Fraction Type Buttons
        int x2 = 80;
        int width2 = 200;
        int y3 = this.getHeight() - 45;

        // The initial selection comes from isProper, so the radio buttons match the starting view.
        properButton = new RadioButton(this, "Proper Fractions");
        properButton.setBounds(x2, y3, width2, height);
        properButton.setSelected(isProper);
        properButton.addRadioButtonListener(this);

        int y4 = y3 + height;
        improperButton = new
            RadioButton(this, "Improper Fractions");
        improperButton.setBounds(x2, y4, width2, height);
        improperButton.setSelected(!isProper);
        improperButton.addRadioButtonListener(this);

        typeButtonGroup = new ButtonGroup();
        typeButtonGroup.add(properButton);
        typeButtonGroup.add(improperButton);

        Spiral spiral = new Spiral(this);
        int spiralHeight = 30;
        // The spiral's top is placed 20 pixels above the second type button, which with the
        // default size puts it level with the first row of buttons.
        spiral.setBounds(20, y4 - (40 - height),
                      26, spiralHeight);
    }

    public void onButtonPressed(RadioButton which) {
        if (which == testMeButton) {
            // Test Me and Show Me act only when the pressed button is now selected. The type
            // buttons switch the view directly and keep the current test mode.
            if (testMeButton.isSelected()) {
                setMode(true, isProper);
            }
        } else if (which == showMeButton) {
            if (showMeButton.isSelected()) {
                setMode(false, isProper);
            }
        } else if (which == properButton) {
            setMode(testMode, true);
        } else if (which == improperButton) {
            setMode(testMode, false);
        }
    }
    
    public void onUpdate(Event evt) {
        updateDisplays();
    }
    
    public void onSliderChanged(Slider which) {
        updateDisplays();
    }

    /**
     * The order matters. The flags are set first because generateProblem and updateDisplays read
     * them. The problem panel gets its mode before a new problem is generated. The picture is
     * reset after generation, and updateDisplays runs last to sync the panel with the reset
     * picture.
     */
    private final void setMode(boolean newTestMode,
                                   boolean newIsProper) {
        testMode = newTestMode;
        isProper = newIsProper;
        if (isProper) {
            titleLabel.setText("Multiplication of Fractions");
            improperPicture.setVisible(false);
            improperPanel.setVisible(false);
            properPicture.setVisible(true);
            properPanel.setVisible(true);
            properPanel.setProblemMode(testMode);
            if (testMode) generateProblem();
            properPicture.resetValues();
            properPicture.repaint();
        } else {
            titleLabel.setText("Multiplication of Improper Fractions");
            properPicture.setVisible(false);
            properPanel.setVisible(false);
            improperPicture.setVisible(true);
            improperPanel.setVisible(true);
            improperPanel.setProblemMode(testMode);
            if (testMode) generateProblem();
            improperPicture.resetValues();
            improperPicture.repaint();
        }
        updateDisplays();
    }

    public void updateDisplays() {
        if (isProper) {
            // The row value is passed as the first numerator and the column value as the second,
            // while columns give the first denominator and rows the second. This follows
            // setFractions' parameter order.
            int num1 = properPicture.getRowValue();
            int num2 = properPicture.getColumnValue();
            int den1 = properPicture.getColumns();
            int den2 = properPicture.getRows();
            properPanel.setFractions(num1, num2, den1, den2);
        } else {
            int num1 = improperPicture.getRowValue();
            int num2 = improperPicture.getColumnValue();
            int den1 = improperPicture.getColumnCount();
            int den2 = improperPicture.getRowCount();
            improperPanel.setFractions(num1, num2, den1, den2);
        }
    }


}
