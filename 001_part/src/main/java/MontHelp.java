import java.awt.Dimension;
import java.awt.Event;
import java.awt.Font;
import java.awt.Frame;
import java.awt.TextArea;

class MontHelp extends Frame {
    static final boolean DEBUG = false;
    MontyApp parent;
    TextArea helpTextArea;
    /**
     * Each entry becomes one line of the text area.
     */
    static final String[] helpText = new String[] {
        // TODO: write the Monty Python help notes!!
        // separate entries in the arrays below are separate lines in the TextArea
        "Playing Monty Python",
        "this is line one",
        "this is line two",
        "this is line three",
        "this is line four",
        "this is line five",
        "this is line six",
        "this is line seven",
        "this is line eight",
        "this is line nine",
        "this is line ten",
    };

    // Constructor
    public MontHelp(MontyApp parent) {
        super("Monty: Help");
        this.parent = parent;
        // Create a text area properly size for the text
        helpTextArea = new TextArea("", 24, 40);
        helpTextArea.setFont(new Font("sansserif", Font.PLAIN, 18));
        helpTextArea.setEditable(false);
        // Add it to the frame
        add("Center", helpTextArea);
        // Pack it up tightly
        pack();
        // Copy in the help text
        for (int i = 0; i < helpText.length; i++)
            if (i == helpText.length - 1)
                helpTextArea.appendText(helpText[i]); //No newline in last line
            else
                helpTextArea.appendText(helpText[i] + "\n");
    } // MontHelp

    // Return the size this window would like to have
    public Dimension preferredSize() {
        // Asks for 600 by 350 pixels.
        return new Dimension(600, 10 * 35);
    }

    // handleEvent 
    public boolean handleEvent(Event evt) {
        // Closing the window disposes this frame and consumes the event; other events go to Frame.
        if ((evt.id == Event.WINDOW_DESTROY)) {
            dispose();
            return true;
        }
        return super.handleEvent(evt);
    } // handleEvent

} // MontHelp
