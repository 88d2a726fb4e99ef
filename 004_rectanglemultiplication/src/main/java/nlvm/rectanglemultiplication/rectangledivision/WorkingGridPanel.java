/*
 * Runs one "test me" division exercise. setProblem stores dividend, divisor, multiplier, quotient
 * and remainder, and once the panel is set up it refreshes the title and hint labels and clears
 * the answer. Check compares the user's drawn divisor and the typed quotient and remainder with
 * the stored problem, shows feedback and reveals the hint labels only on success. New Problem
 * clears the answer and asks the applet for a new problem, which comes back through setProblem.
 * draw paints the equation around the two input fields, plus connector lines once the answer is
 * correct.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.geometry.Point;
import matti.geometry.Rect;
import matti.gui.BorderStyle;
import matti.gui.Color;
import matti.gui.Font;
import matti.gui.Graphics;
import matti.gui.MApplet;
import matti.gui.Panel;
import matti.gui.controls.Button;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.PushButton;
import matti.text.Label;
import matti.text.NumberField;
import matti.text.TextField;
import matti.text.TextFieldListener;

public class WorkingGridPanel extends Panel implements ButtonListener, TextFieldListener {
    RectangleDivisionApplet rectangleApplet;

    Label quotientLabel;
    Label remainderLabel;

    NumberField quotientInput;
    NumberField remainderInput;

    PushButton checkButton;
    PushButton newProblemButton;

    Label feedbackLabel;
    
    Label titleLabel;
    
    Color quotientColor = Color.BLUE;
    Color remainderColor = Color.RED;
    
    Font boldLargeFont =
        new Font("TimesRoman", 1, 22);
    Font largeFont =
        new Font("TimesRoman", 0, 22);
    Font smallFont =
        new Font("TimesRoman", 0, 18);
    Font titleFont =
        new Font("TimesRoman", 1, 24);
    
    /**
     * These are placeholder values until setProblem is called. setupComponent passes them to
     * setProblem, so the labels show a valid problem right away.
     */
    int dividend = 1;
    int quotient = 1;
    int divisor = 1;
    int multiplier = 1;
    int remainder = 1;

    /**
     * Set only by a correct check. It controls the hint labels, the connector lines in draw and
     * whether feedback shows again when the panel is re-shown.
     */
    boolean answeredCorrectly = false;
        
    public void buttonPressed(Button pressed) {
        // nothing
    }

    public void buttonReleased(Button released) {
        if (released == checkButton) {
            checkAnswer();
        } 
        else if (released == newProblemButton) {
            // The inputs are cleared before the applet builds the next problem, so stale answers
            // never meet the new numbers.
            resetAnswer();
            rectangleApplet.generateProblem();
        }
    }

    public void onKeyTyped(TextField field, char typed) {
        // Any keystroke hides the earlier feedback, so a message never stays next to an edited
        // answer.
        this.feedbackLabel.setVisible(false);
    }

    private final void checkAnswer() {
        answeredCorrectly = false;
        
        // The picture is checked first. If the grid panel's divisor differs from the problem's,
        // the typed numbers are never read.
        if (rectangleApplet.gridPanel.getDivisor() != this.divisor)
        {
            feedbackLabel.setText(
                "Your picture doesn't show the problem. Try again.");
            feedbackLabel.setColor(Color.RED);
            feedbackLabel.setCentered(false);
            feedbackLabel.setMargin(new Point(1, 14));
            feedbackLabel.setVisible(true);
        }
        else
        {
            Integer quotient = quotientInput.getIntegerValue();
            Integer remainder = remainderInput.getIntegerValue();
            // getIntegerValue returning null is treated as an empty field, which gives the "must
            // enter" message instead of a numeric comparison.
            if (quotient != null && remainder != null)
            {
                // Integer division gives the expected quotient, and the remainder is what is left
                // after removing quotient groups. For example, dividend 17 and divisor 5 expect
                // quotient 3 and remainder 17 - 3*5 = 2. The Integer objects are unboxed for these
                // comparisons.
                if (quotient == this.dividend / this.divisor && 
                    remainder == this.dividend - quotient * this.divisor)
                {
                    feedbackLabel.setText("Correct!");
                    feedbackLabel.setColor(Color.GREEN);
                    feedbackLabel.setMargin(new Point(1, 24));
                    feedbackLabel.setCentered(true);
                    feedbackLabel.setVisible(true);
                    answeredCorrectly = true;
                }
                else
                {
                    feedbackLabel.setText(
                        "Look at your picture and try again.");
                    feedbackLabel.setColor(Color.RED);
                    feedbackLabel.setCentered(false);
                    feedbackLabel.setMargin(new Point(1, 14));
                    feedbackLabel.setVisible(true);
                }
            }
            else
            {
                feedbackLabel.setText("You must enter a quotient and a remainder.");
                feedbackLabel.setColor(Color.RED);
                feedbackLabel.setCentered(false);
                feedbackLabel.setMargin(new Point(1, 14));
                feedbackLabel.setVisible(true);
            }
        }
        // Runs on every path, so the hint labels follow answeredCorrectly and the panel repaints.
        this.updateControls();
    }

    protected void draw(Graphics g) {
        super.draw(g);
        String times = "\u00d7";
        Rect quotientLabelBounds = quotientLabel.getBounds();
        Rect quotientInputBounds = quotientInput.getBounds();
        Rect remainderLabelBounds = remainderLabel.getBounds();
        Rect remainderInputBounds = remainderInput.getBounds();
        // The connector lines from the hint labels to the input boxes are drawn only after a
        // correct answer, when updateControls has made those labels visible.
        if (answeredCorrectly)
        {
            g.setColor(Color.BLACK);
            g.drawLine(quotientLabelBounds.x + 40, quotientLabelBounds.y + quotientLabelBounds.height,
                quotientInputBounds.x, quotientInputBounds.y - 2);
            g.setColor(Color.BLACK);
            g.drawLine(remainderLabelBounds.x + remainderLabelBounds.width/2 - 50, remainderLabelBounds.y + remainderLabelBounds.height - 25,
                remainderInputBounds.x + remainderInputBounds.width/2, remainderInputBounds.y + remainderInputBounds.height + 2);
        }
        // The dividend and "=" start 50 pixels left of the quotient box. The text after it
        // restarts 8 pixels right of the box. Together they frame the typed quotient inside one
        // line of the equation.
        Point point = new Point(quotientInputBounds.x - 50, quotientInputBounds.y + 20);
        point = drawText(
            g, this.dividend + "", Color.BLACK, boldLargeFont, point);
        point = drawText(
            g, " =  ", Color.BLACK, largeFont, point);
        point = new Point(quotientInputBounds.x + quotientInputBounds.width + 8, quotientInputBounds.y + 20);
        point = drawText(
            g, " " + times + " ", Color.BLACK, largeFont, point);
        point = drawText(
            g, this.multiplier + "", Color.BLACK, boldLargeFont, point);
        point = drawText(
            g, " +", Color.BLACK, largeFont, point);
    }
    
    private final Point drawText(Graphics g, String text, Color color, 
                                  Font f, Point point)
    {
        g.setColor(color);
        g.setFont(f);
        g.drawString(text, point);
        // Returns the point moved right by the drawn text's width, so chained calls place each
        // piece right after the previous one.
        return point.translate(g.stringWidth(text), 0);
    }
    
    public void onActivate(TextField field) { }
    
    private final void styleLabel(Label label, Font f,
                                      Color color, boolean centered, boolean visible)
    {
        label.setFont(f);
        label.setBordered(false);
        label.setBorderStyle(BorderStyle.PLAIN);
        label.setBackgroundColor(getBackgroundColor());
        label.setColor(color);
        label.setCentered(centered);
        label.setVisible(visible);
    }
    
    public void resetAnswer()
    {
        // Clearing both fields and the flag hides the hint labels through updateControls.
        this.answeredCorrectly = false;
        this.feedbackLabel.setVisible(false);
        quotientInput.setText("");
        remainderInput.setText("");
        this.updateControls();
    }
    
    /**
     * Values are stored even before setup. The label and focus work is skipped until the panel is
     * initialized, because those components are created in setupComponent.
     */
    public void setProblem(int dividend, int multiplier, int quotient, int remainder, int divisor)
    {
        this.dividend = dividend;
        this.quotient = quotient;
        this.divisor = divisor;
        this.multiplier = multiplier;
        this.remainder = remainder;
        // the labels only exist once the component has been set up
        if (this.isInitialized())
        {
            this.resetAnswer();
            titleLabel.setText(rectangleApplet.formatString("Show {p0} divided by {p1}", dividend, this.divisor));
            // A quotient of exactly 1 picks the singular wording "group"; any other value uses
            // "groups".
            if (quotient == 1) {
                quotientLabel.setText(rectangleApplet.formatString("Quotient: {p0} group of {p1}", quotient, this.divisor));
            }
            else {
                quotientLabel.setText(rectangleApplet.formatString("Quotient: {p0} groups of {p1}", quotient, this.divisor));
            }
            remainderLabel.setFormattedText("Remainder: {p0} left over", remainder);
            quotientInput.requestFocus();
            this.updateControls();
        }
    }

    protected void setupComponent() {
        Rect bounds = this.getBounds();

        titleLabel = new Label(this);
        titleLabel.setBounds(2, 5, bounds.width - 4, 40);
        titleLabel.setFont(
            new Font("TimesRoman", 1, 16));
        titleLabel.setBackgroundColor(getBackgroundColor());
        titleLabel.setBorderStyle(BorderStyle.PLAIN);
        titleLabel.setMargin(new Point(1, 15));
        titleLabel.setBordered(false);
        titleLabel.setCentered(true);

        feedbackLabel = new Label(this);
        feedbackLabel.setBounds(2, 50, bounds.width - 4, 50);
        this.styleLabel(feedbackLabel, smallFont, 
                            Color.GRAY, false, false);
        feedbackLabel.setMargin(new Point(1, 14));
        
        quotientLabel = new Label(this);
        quotientLabel.setBounds(10, 100, bounds.width - 15, 35);
        this.styleLabel(quotientLabel, smallFont, quotientColor, false, true);
        quotientLabel.setText("Quotient");
        quotientInput = new NumberField(this);
        // Both inputs accept at most two non-negative whole digits, so any entered answer is in
        // 0..99.
        quotientInput.setBounds(60, 165, 35, 30);
        quotientInput.setTextColor(quotientColor);
        quotientInput.addTextFieldListener(this);
        quotientInput.setNegativeAllowed(false);
        quotientInput.setDecimalAllowed(false);
        quotientInput.setMaxLength(2L);
        quotientInput.finishSetup();

        remainderInput = new NumberField(this);
        remainderInput.setBounds(175, 165, 35, 30);
        remainderInput.setTextColor(remainderColor);
        remainderInput.addTextFieldListener(this);
        remainderInput.setNegativeAllowed(false);
        remainderInput.setDecimalAllowed(false);
        remainderInput.setMaxLength(2L);
        remainderInput.finishSetup();
        
        remainderLabel = new Label(this);
        remainderLabel.setBounds(25, 230, bounds.width - 30, 35);
        this.styleLabel(remainderLabel, smallFont, remainderColor, false, true);
        remainderLabel.setText("Remainder");

        // Both buttons are placed from the panel's horizontal centre and sit on the bottom edge,
        // 31 pixels up.
        checkButton = new PushButton(this, "Check");
        checkButton.setBounds((bounds.width / 2) - 112, bounds.height - 31, 75, 30);
        checkButton.addButtonListener(this);
        
        newProblemButton = new PushButton(this, "New Problem");
        newProblemButton.setBounds((bounds.width / 2) - 25, bounds.height - 31, 140, 30);
        newProblemButton.addButtonListener(this);
        // Runs last because setProblem's label updates need every component above to exist.
        setProblem(this.dividend, this.multiplier, this.quotient, this.remainder, this.divisor);
    }

    public void setVisible(boolean visible) {
        super.setVisible(visible, false);
        if (visible) {
            this.updateControls();
            // A correct answer keeps its "Correct!" feedback when the panel is shown again.
            // Otherwise the feedback stays hidden.
            feedbackLabel.setVisible(answeredCorrectly);
            quotientInput.requestFocus();
            this.repaint();
        }
    }


    private final void updateControls()
    {
        // The quotient and remainder hint labels are visible only after a correct answer.
        quotientLabel.setVisible(answeredCorrectly);
        remainderLabel.setVisible(answeredCorrectly);
        this.repaint();
    }
    
    public WorkingGridPanel(MApplet applet)
    {
        super(applet);
        // The cast makes this panel usable only inside a RectangleDivisionApplet, which it needs
        // for generateProblem, gridPanel and formatString.
        rectangleApplet = (RectangleDivisionApplet)applet;
    }
}
