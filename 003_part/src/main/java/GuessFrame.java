import java.awt.Button;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.TextField;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Frame for submitting a guess.

class GuessFrame extends Frame
{

private Bear parent; // parent frame
private Label guessLabel; // "Enter Your Guess:" label
private Button okButton; // "OK" button
private Button cancelButton; // "Cancel" button
private TextField guessField; // guess text field

// Colours and font used here.

private Color lightBrownColor = new Color(245, 222, 179);
private Color darkBrownColor = new Color(205, 135, 63);
private Font font = new Font("SansSerif", Font.BOLD, 16);

// Constructor
// parent - the frame that generated this frame

public GuessFrame(Bear parent)
{
// Create the frame with its title.
super("Make A Guess!");
this.parent = parent;

// Set up frame layout.
setLayout(null);
setSize(250, 150);
setLocation(100, 100);
setBackground(darkBrownColor);

// Prepare text.
guessLabel = new Label("Enter Your Guess:");
guessLabel.setBounds(25, 40, 150, 20);
guessLabel.setFont(font);
guessLabel.setBackground(darkBrownColor);
add(guessLabel);

// Prepare guess field.
guessField = new TextField();
guessField.setBounds(175,40,50,20);
guessField.setFont(font);
guessField.setBackground(lightBrownColor);
add(guessField);

// Prepare "OK" button
okButton = new Button("OK");
okButton.setBounds(25, 80, 80, 30);
okButton.setFont(font);
okButton.setBackground(lightBrownColor);
okButton.setForeground(Color.blue);
okButton.addActionListener(
    new ActionListener()
    {
        public void actionPerformed(ActionEvent event)
        {
            // Integer.parseInt rejects empty text, non-digits and values outside the int range, so
            // the field is cleared and the frame stays open. "-5" parses and is passed on.
            try
            {
                // Pass the guess to the parent and hide this frame.
                GuessFrame.this.parent.setGuess
                (Integer.parseInt(guessField.getText()));
                GuessFrame.this.setVisible(false);
             }
             catch (NumberFormatException error)
             {
                 // Empty the guess field if the user 
                 // didn't put in an integer.
                 guessField.setText("");
             }
        }
    }
);
add(okButton);

// Prepare "Cancel" button
cancelButton = new Button("Cancel");
cancelButton.setBounds(145, 80, 80, 30);
cancelButton.setFont(font);
cancelButton.setBackground(lightBrownColor);
cancelButton.setForeground(Color.red);
cancelButton.addActionListener
    (
        new ActionListener()
        {
            public void actionPerformed(ActionEvent event)
            {
                // Cancel never calls setGuess. The frame is only hidden, so the field keeps its
                // last text if shown again.
                GuessFrame.this.setVisible(false);
            }
        }
     );
add(cancelButton);

}

// end constructor

}
