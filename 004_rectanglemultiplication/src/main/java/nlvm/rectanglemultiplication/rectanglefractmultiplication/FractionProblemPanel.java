/*
 * Shows the product of two fractions either as a worked answer or as a practice problem. The four
 * numerator and denominator fields are set through setFractions and read by draw. Outside problem
 * mode, draw writes the two fractions joined by the applet's "of" word, and below them both orders
 * of the product with numerators and denominators multiplied out. In problem mode the Show header,
 * two DimensionLabel cells and the Check and New Problem buttons appear; a correct Check sets
 * answerCorrect, so draw adds the worked product again. setupComponent must run before setProblem,
 * buttonReleased or the key handlers, since they use the widgets it creates.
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
import matti.gui.control.Button;
import matti.gui.control.ButtonListener;
import matti.gui.control.LabelButton;
import matti.text.TextBox;
import matti.text.TextEvent;
import matti.text.TextListener;
import nlvm.rectanglemultiplication.DimensionLabel;

/**
 * Listens to its own two buttons and to text events; the package-visible problemMode and
 * answerCorrect together decide in draw whether the worked product is painted.
 */
public class FractionProblemPanel extends MPanel
        implements ButtonListener, TextListener {

    /**
     * Cast from the MApplet given to the constructor, so this panel works only inside a
     * RectangleFractMultiplicationApplet; problem generation, answer checking and display updates
     * are delegated to it.
     */
    private RectangleFractMultiplicationApplet applet;
    /**
     * True while the panel poses a problem; setProblemMode sets it and also switches the
     * visibility of the widgets.
     */
    boolean problemMode = false;
    /**
     * Result of the last Check; in problem mode draw shows the worked product only while this is
     * true, and setProblem and setProblemMode(true) reset it.
     */
    boolean answerCorrect = false;
    private LabelButton newProblemButton;
    private LabelButton checkButton;
    private TextBox spareField;

    /**
     * Read-only header reading Show, visible only in problem mode.
     */
    private TextBox showTextArea;
    /**
     * Read-only message box below the fraction cells; hidden at start, shown by Check, and hidden
     * again by text events, setProblem, mode changes and setFractions.
     */
    private TextBox feedbackArea;
    /**
     * Problem-mode cells whose rows and columns setProblem sets to a numerator and a denominator.
     */
    private DimensionLabel firstFractionCell;
    private DimensionLabel secondFractionCell;
    /**
     * The first fraction is drawn in the row color and the second in the column color, so each
     * factor keeps one color throughout the worked answer.
     */
    private MColor primaryColor = MColor.COLUMN_COLOR;
    private MColor secondaryColor = MColor.ROW_COLOR;
    private MColor productColor = MColor.PRODUCT_FILL;
    /**
     * Style 1 is bold and 0 plain; the 22-point bold font is used only for the Show header and the
     * problem-mode ×.
     */
    MFont boldFont = new MFont("TimesRoman", 1, 18);
    MFont plainFont = new MFont("TimesRoman", 0, 18);
    MFont largeBoldFont = new MFont("TimesRoman", 1, 22);
    /**
     * The problem starts as 1/3 × 1/3 until setFractions or the single-denominator setters change
     * it.
     */
    private int secondDenominator = 3;
    private int firstDenominator = 3;
    private int secondNumerator = 1;
    private int firstNumerator = 1;
    /**
     * Connecting word read once from the applet's strings, drawn between the two fractions outside
     * problem mode.
     */
    private String ofLabel;

    public FractionProblemPanel(MApplet applet) {
        super(applet);
        this.applet = (RectangleFractMultiplicationApplet) applet;
        ofLabel = applet.getString("of");
    }

    /**
     * Nothing happens on press; every action waits for the release.
     */
    public void buttonPressed(Button button) {
    }

    /**
     * New Problem leaves all the work to the applet; Check stores the applet's verdict in
     * answerCorrect before repainting, so draw can decide whether to reveal the worked product.
     */
    public void buttonReleased(Button button) {
        if (button == newProblemButton) {
            applet.generateProblem();
        } else if (button == checkButton) {
            answerCorrect = applet.isAnswerCorrect();
            // A correct answer fills the message in the row color and asks the applet to refresh
            // its displays; setFractions keeps this message visible because answerCorrect is
            // already true.
            if (answerCorrect) {
                feedbackArea.setBackgroundColor(MColor.ROW_COLOR);
                feedbackArea.setFilled(true);
                feedbackArea.setText("Correct!");
                feedbackArea.setVisible(true);
                applet.updateDisplays();
                repaint();
            } else {
                // A wrong answer sets answerCorrect false, so the repaint hides the worked product.
                feedbackArea.setBackgroundColor(MColor.COLUMN_COLOR);
                feedbackArea.setFilled(false);
                feedbackArea.setText("No, that isn't correct. Try again.");

                feedbackArea.setVisible(true);
                repaint();
            }
        }
    }

    /**
     * A typed key hides the feedback, so an old verdict is not left showing beside a changed
     * answer.
     */
    public void onKeyTyped(TextEvent event, char key) {
        feedbackArea.setVisible(false);
    }

    /**
     * Painting order: the panel itself via super.draw, then the worked product when not in problem
     * mode or when the answer is correct, then either the problem-mode × or the "of" phrasing.
     */
    protected void draw(MGraphics context) {
        int spacing = 6;
        super.draw(context);
        context.setFont(boldFont);
        // Width of the first fraction's wider part in the bold font, plus 2; for 12 over 5 it
        // measures "12". It positions the connecting word and the second fraction further down.
        int multiplierWidth = Math.max(context
                .stringWidth(
                        new StringBuffer("")
                                .append(firstNumerator)
                                .toString()),
                context.stringWidth(
                        new StringBuffer("")
                                .append(firstDenominator)
                                .toString())) + 2;
        int multiplicandWidth = Math.max(
                context.stringWidth(
                        new StringBuffer("").append(
                                secondNumerator).toString()),
                context.stringWidth(
                        new StringBuffer("").append(
                                secondDenominator).toString())) + 2;
        // Worked answer: both orders of the product and the multiplied-out fractions
        if (!problemMode || answerCorrect) {
            // Two equation rows 70 pixels apart: the first fraction times the second at y 206, the
            // reverse order at 276. Each row puts the factors at x 8 and 50, the product at 92 and
            // the multiplied-out form from x 140.
            int ySecond = 206;
            int yFirst = ySecond + 70;
            int left = 8;
            context.setColor(secondaryColor);
            context.drawFraction(
                    new Point(left, ySecond - 4),
                    new StringBuffer("")
                            .append(firstNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(firstDenominator)
                            .toString());

            context.setColor(primaryColor);
            context.drawFraction(
                    new Point(left + 42, ySecond - 4),
                    new StringBuffer("")
                            .append(secondNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(secondDenominator)
                            .toString());

            context.setColor(productColor);
            // The product multiplies numerators and denominators directly without reducing, so 2/3
            // and 3/4 give 6/12.
            context.drawFraction(
                    new Point(left + 42 + 42, ySecond - 4),
                    new StringBuffer("")
                            .append(
                                    firstNumerator
                                            * secondNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(
                                    firstDenominator
                                            * secondDenominator)
                            .toString());
            context.setColor(primaryColor);
            context.drawFraction(
                    new Point(left, yFirst - 4),
                    new StringBuffer("")
                            .append(secondNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(secondDenominator)
                            .toString());

            context.setColor(secondaryColor);
            context.drawFraction(
                    new Point(left + 42, yFirst - 4),
                    new StringBuffer("")
                            .append(firstNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(firstDenominator)
                            .toString());

            context.setColor(productColor);
            context.drawFraction(
                    new Point(left + 42 + 42, yFirst - 4),
                    new StringBuffer("")
                            .append(
                                    firstNumerator
                                            * secondNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(
                                    firstDenominator
                                            * secondDenominator)
                            .toString());

            // Operator signs use the plain font at fixed x positions 32, 75 and 125, in the gaps
            // between the fraction columns.
            context.setFont(plainFont);

            int fontHeight = context.getFontHeight();
            context.setColor(MColor.TEXT);
            context.drawString(
                    "\u00D7", 32, ySecond + 4);
            context.drawString(
                    "=", 75, ySecond + 4);
            context.drawString(
                    "=", 125, ySecond + 4);

            context.drawString(
                    "\u00D7", 32, yFirst + 4);
            context.drawString(
                    "=", 75, yFirst + 4);
            context.drawString(
                    "=", 125, yFirst + 4);

            // In the multiplied-out form each numerator sits 4 above the row's y and each
            // denominator a font height lower, so the row reads a × c over b × d.
            int labelX = 140;
            context.setColor(secondaryColor);
            context.drawString(new StringBuffer("").append(firstNumerator).toString(),
                    labelX, ySecond - 4);
            context.drawString(new StringBuffer("").append(firstDenominator).toString(),
                    labelX, ySecond + fontHeight - 4);
            context.setColor(primaryColor);

            context.drawString(new StringBuffer("").append(secondNumerator).toString(), labelX,
                    yFirst - 4);
            context.drawString(new StringBuffer("").append(secondDenominator).toString(), labelX,
                    yFirst + fontHeight - 4);

            context.setColor(MColor.TEXT);

            // Each × follows its factor by that factor's own width plus 6; numerator signs sit at
            // y − 6 and denominator signs three quarters of a font height below the row.
            context.drawString(
                    "\u00D7",
                    labelX + context.stringWidth(new StringBuffer("").append(
                            firstNumerator).toString()) + spacing,
                    ySecond - 6);
            context.drawString(
                    "\u00D7",
                    labelX + context.stringWidth(new StringBuffer("").append(
                            firstDenominator).toString()) + spacing,
                    ySecond + (3 * fontHeight / 4));

            context.drawString(
                    "\u00D7",
                    labelX + context.stringWidth(new StringBuffer("").append(
                            secondNumerator).toString()) + spacing,
                    yFirst - 6);
            context.drawString(
                    "\u00D7",
                    labelX + context.stringWidth(new StringBuffer("").append(
                            secondDenominator).toString()) + spacing,
                    yFirst + (3 * fontHeight / 4));

            // The bar is as wide as the longer of "a × c" and "b × d" plus 2, and is drawn as two
            // adjacent lines at y − 1 and y so it looks bold.
            int lineWidth = Math.max(
                    context.stringWidth(new StringBuffer().append("")
                            .append(firstNumerator).append(" ").append("\u00D7")
                            .append(" ").append(
                                    secondNumerator).toString()),
                    context.stringWidth(new StringBuffer().append("")
                            .append(firstDenominator).append(
                                    " ").append("\u00D7").append(" ")
                            .append(secondDenominator).toString())) + 2;
            context.setColor(MColor.TEXT);
            context.drawLine(labelX - 1, ySecond - 1, labelX
                    + lineWidth, ySecond - 1);
            context.drawLine(labelX - 1, ySecond, labelX + lineWidth,
                    ySecond);
            context.drawLine(labelX - 1, yFirst - 1, labelX + lineWidth,
                    yFirst - 1);
            context.drawLine(labelX - 1, yFirst, labelX
                    + lineWidth, yFirst);

            // The second factor's column starts after the wider of "a × " and "b × " plus 2. When
            // the first numerator is 12 and its denominator 5, both second-factor parts line up
            // after "12 × ".
            int resultFactorX = labelX
                    + Math.max(
                    context.stringWidth(
                            new StringBuffer("")
                                    .append(
                                            firstNumerator)
                                    .append(" ")
                                    .append("\u00D7")
                                    .append(" ")
                                    .toString()),
                    context.stringWidth(
                            new StringBuffer("")
                                    .append(
                                            firstDenominator)
                                    .append(
                                            " ")
                                    .append("\u00D7")
                                    .append(" ")
                                    .toString()))
                    + 2;
            context.setColor(primaryColor);
            context.drawString(new StringBuffer("").append(secondNumerator).toString(),
                    resultFactorX, ySecond - 4);

            context.drawString(new StringBuffer("").append(secondDenominator).toString(),
                    resultFactorX, ySecond + fontHeight - 4);

            // Same alignment for the reversed row, measured from the second fraction's parts
            // because they come first there.
            int reversedFactorX = labelX
                    + Math.max(context.stringWidth(new StringBuffer()
                            .append("").append(
                                    secondNumerator)
                            .append(" ").append("\u00D7")
                            .append(" ").toString()), context
                            .stringWidth(new StringBuffer().append(
                                    "").append(
                                    secondDenominator)
                                    .append(" ").append("\u00D7")
                                    .append(" ").toString()))
                    + 2;
            context.setColor(secondaryColor);
            context.drawString(new StringBuffer("").append(firstNumerator).toString(),
                    reversedFactorX, yFirst - 4);

            context.drawString(new StringBuffer("").append(firstDenominator).toString(),
                    reversedFactorX, yFirst + fontHeight - 4);
        }
        context.setColor(MColor.TEXT);
        // Problem mode shows only a large × between the two fraction cells, which
        // setupComponent places at x 56 and x 109.
        if (problemMode) {
            context.setFont(largeBoldFont);
            context.drawString(
                    "\u00D7", 90, 90);
        } else {

            // Layout starts at x 55: the first fraction at 61, then the word at 55 +
            // multiplierWidth + 12 and 10 lower, then the second fraction. With multiplierWidth 12
            // and a word 14 wide, the word starts at 79 and the second fraction at 55 + 38 + 6 =
            // 99.
            context.setFont(plainFont);
            int left = 55;
            int y = 85;
            context.drawString(ofLabel, left + multiplierWidth + 2 * spacing, y + 10);
            context.setFont(boldFont);
            context.drawFraction(
                    new Point(left + spacing, y),
                    new StringBuffer("")
                            .append(firstNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(firstDenominator)
                            .toString());
            int x = context.stringWidth(ofLabel)
                    + multiplierWidth + 2 * spacing;
            context.drawFraction(
                    new Point(left + x + spacing, y),
                    new StringBuffer("")
                            .append(secondNumerator)
                            .toString(),
                    new StringBuffer("")
                            .append(secondDenominator)
                            .toString());
        }
    }

    /**
     * Key release hides the feedback too, the same as onKeyTyped.
     */
    public void onKeyReleased(TextEvent event) {
        feedbackArea.setVisible(false);
    }

    /**
     * Shared look for both fraction cells: top and side colors, font, centered text and color
     * scheme.
     */
    private final void styleCell(DimensionLabel cell,
                                 MColor lineColor, MColor strokeColor, MColor colorScheme,
                                 MFont font) {
        cell.setTopColor(lineColor);
        cell.setSideColor(strokeColor);
        cell.setFont(font);
        cell.setAlignment(Alignment.CENTER);
        cell.setColorScheme(colorScheme);
    }

    /**
     * Shared setup for the two text boxes; both become read-only, and enabled sets only their
     * starting visibility.
     */
    private final void styleText(TextBox text,
                                 MFont labelFont, MColor textColor,
                                 MColor background, String label,
                                 boolean enabled) {
        text.setFont(labelFont);
        text.setColorScheme(textColor);
        text.setBackgroundColor(background);
        text.setAlignment(Alignment.CENTER);
        text.setEditable(false);
        text.setText(label);
        text.setVisible(enabled);
    }

    /**
     * Sets only the second denominator and does not repaint; the change shows at the next paint.
     */
    public void setSecondDenominator(int v) {
        secondDenominator = v;
    }

    /**
     * Clears the verdict and loads the cells, with rows as numerators and columns as denominators.
     * It touches only the cells, so the fields that draw reads must be set separately through
     * setFractions. Requires setupComponent to have run, since the feedback box and the cells are
     * used.
     */
    public void setProblem(int numerator1,
                           int denominator1, int numerator2,
                           int denominator2) {
        answerCorrect = false;
        feedbackArea.setVisible(false);
        firstFractionCell.setVisible(true);
        secondFractionCell.setVisible(true);
        firstFractionCell.setRows(numerator1);
        firstFractionCell.setCols(denominator1);
        secondFractionCell.setRows(numerator2);
        secondFractionCell.setCols(denominator2);
        repaint();
    }

    /**
     * Builds all the widgets; both buttons sit 27 above the panel's bottom, Check at the left and
     * New Problem 115 from the right edge. setProblemMode runs last because it changes visibility
     * only once the buttons and the Show header exist.
     */
    public void setupComponent() {
        Rect panelBounds = getBounds();
        feedbackArea = new TextBox(this);
        feedbackArea.setBounds(0, 110, 200, 80);
        styleText(feedbackArea, plainFont, getColorScheme(),
                MColor.ROW_COLOR, "", false);
        feedbackArea.setFilled(true);

        showTextArea = new TextBox(this);
        showTextArea.setBounds(0, 15, 200, 30);
        styleText(showTextArea, largeBoldFont, getColorScheme(),
                MColor.TEXT, "Show", true);
        showTextArea.setFilled(true);
        showTextArea.setTextPosition(new Point(5, 22));

        checkButton = new LabelButton(
                this, "Check");
        checkButton.setBounds(5, panelBounds.height
                - 27, 80, 25);
        checkButton.setFont(new MFont(
                "TimesRoman", 1,
                14));
        checkButton.setButtonColor(MColor.BUTTON);
        checkButton.addButtonListener(this);
        newProblemButton = new LabelButton(
                this, "New Problem");

        newProblemButton
                .setBounds(
                        width - 115, panelBounds.height
                                - 27, 110, 25);
        newProblemButton.setFont(new MFont(
                "TimesRoman", 0,
                14));
        newProblemButton.setButtonColor(MColor.BUTTON);
        newProblemButton.addButtonListener(this);

        // The cells start as 1 over the stored denominators, at x 56 and 109, on either side of
        // the × that draw puts at x 90.
        firstFractionCell = new DimensionLabel(
                this, 1, secondDenominator);
        firstFractionCell.setBounds(56, 60, 20,
                50);
        styleCell(firstFractionCell, MColor.TEXT,
                MColor.TEXT, getColorScheme(), boldFont);

        secondFractionCell = new DimensionLabel(
                this, 1, firstDenominator);
        secondFractionCell.setBounds(109, 60, 20,
                50);

        styleCell(secondFractionCell,
                MColor.TEXT, MColor.TEXT, getColorScheme(),
                boldFont);
        setProblemMode(problemMode);
    }

    public void setFirstDenominator(int v) {
        firstDenominator = v;
    }

    /**
     * The flag is always stored, but visibility changes only after setupComponent has created the
     * widgets; setupComponent applies any flag stored earlier.
     */
    public void setProblemMode(boolean turnOnProblemMode) {
        problemMode = turnOnProblemMode;
        if (newProblemButton != null && showTextArea != null) {
            if (problemMode) {
                // Entering problem mode clears an earlier verdict, so the worked product stays
                // hidden until the new answer is checked.
                answerCorrect = false;
                feedbackArea.setVisible(false);
                newProblemButton.setVisible(
                        true);
                checkButton.setVisible(true);
                showTextArea.setVisible(
                        true);
                firstFractionCell.setVisible(
                        true);
                secondFractionCell.setVisible(
                        true);
            } else {
                feedbackArea.setVisible(false);
                newProblemButton.setVisible(
                        false);
                checkButton.setVisible(
                        false);
                showTextArea.setVisible(
                        false);
                firstFractionCell.setVisible(
                        false);
                secondFractionCell.setVisible(
                        false);
            }
            repaint();
        }

    }

    /**
     * The arguments run first numerator, second numerator, second denominator, first denominator,
     * and callers must keep this order. While the panel is showing it repaints, hiding the
     * feedback unless the last Check was correct.
     */
    public void setFractions(int firstNumerator, int secondNumerator, int secondDenominator, int firstDenominator) {
        this.firstNumerator = firstNumerator;
        this.secondNumerator = secondNumerator;
        this.firstDenominator = firstDenominator;
        this.secondDenominator = secondDenominator;
        if (isShowing()) {
            if (!answerCorrect) {
                feedbackArea.setVisible(false);
            }
            repaint();
        }
    }
}
