import java.awt.Button;
import java.awt.Choice;
import java.awt.Color;
import java.awt.Font;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

// CustomizeFrame creates a Frame with Choices for the number of shirts
// and pants for the user to choose from

class CustomizeFrame extends Frame {
  // some objects used by the CustomizeFrame class
  private Bear parent;
  private int numShirts, numPants, maxShirts, maxPants;
  private Button okButton;
  private Button cancelButton;
  private Choice shirtChoice;
  private Choice pantsChoice;
  private Label shirtLabel, pantsLabel;
  private Color lightBrownColor = new Color(245, 222, 179);
  private Color darkBrownColor = new Color(205, 135, 63);
  private Font font = new Font("SansSerif", Font.BOLD, 16);

  /**
   * s and ps must be between 1 and the maximums, or select will find no matching item.
   */
  public CustomizeFrame(Bear p, int s, int ps, int ms, int mp) {
    super("Customize");

    // initialize the objects
    parent = p;
    numShirts = s;
    numPants = ps;
    maxShirts = ms;
    maxPants = mp;

    // set the layout of the Frame
    this.setLayout(null);
    this.setSize(300, 250);
    this.setLocation(100, 100);

    this.setBackground(darkBrownColor);

    okButton = new Button("OK");
    okButton.setBounds(30, 160, 100, 30);
    okButton.setForeground(Color.blue);
    okButton.setBackground(lightBrownColor);
    okButton.setFont(font);

    // when the OK button is clicked, it draws the shirts and pants indicated
    // in the choice boxes
    okButton.addActionListener(new ActionListener() {
      // Item i shows the number i+1, so adding 1 to the selected index gives the count.
      public void actionPerformed(ActionEvent e) {
	  // start over with the customized values
	  parent.reset(shirtChoice.getSelectedIndex()+1,
			pantsChoice.getSelectedIndex()+1);
	  setVisible(false);
      }
    });

    cancelButton = new Button("Cancel");
    cancelButton.setBounds(170, 160, 100, 30);
    cancelButton.setForeground(Color.red);
    cancelButton.setBackground(lightBrownColor);
    cancelButton.setFont(font);

    // when the cancel button is clicked, it closes the frame
    cancelButton.addActionListener(new ActionListener() {
        public void actionPerformed(ActionEvent e) {
          setVisible(false);
        }
    });

    shirtLabel = new Label("Shirts");
    shirtLabel.setBounds(40, 40, 80, 30);
    shirtLabel.setBackground(darkBrownColor);
    shirtLabel.setFont(font);

    shirtChoice = new Choice();
    shirtChoice.setBounds(40, 70, 80, 30);
    shirtChoice.setBackground(lightBrownColor);
    shirtChoice.setFont(font);

    // add the possible numbers of  shirts available ranging from 1 to
    // maxShirts and set the current choice to the value of numShirts 
    for (int i = 0; i < maxShirts; i++)
      shirtChoice.add(Integer.toString(i+1));

    // Preselects the current count by its label text.
    shirtChoice.select(Integer.toString(numShirts));

    pantsLabel = new Label("Pants");
    pantsLabel.setBounds(180, 40, 80, 30);
    pantsLabel.setBackground(darkBrownColor);
    pantsLabel.setFont(font);

    pantsChoice = new Choice();
    pantsChoice.setBounds(180, 70, 80, 30);
    pantsChoice.setBackground(lightBrownColor);
    pantsChoice.setFont(font);

    // add the possible numbers of pants available ranging from 1 to
    // maxPants and set the current choice to the value of numPants 
    for (int i = 0; i < maxPants; i++)
      pantsChoice.add(Integer.toString(i+1));

    // Preselects the current pants count the same way.
    pantsChoice.select(Integer.toString(numPants));

    //add the objects to the frame
    this.add(shirtLabel);
    this.add(pantsLabel);
    this.add(shirtChoice);
    this.add(pantsChoice);
    this.add(okButton);
    this.add(cancelButton);

    // add a listener to the frame that listens for a "Close" event
    //and makes the frame invisible
    this.addWindowListener(new WindowAdapter() {
        public void windowClosing(WindowEvent e) {
          // Closing the window only hides it. The Customize button creates a new frame each time
          // it is clicked.
          setVisible(false);
        }
    });
  }
}
