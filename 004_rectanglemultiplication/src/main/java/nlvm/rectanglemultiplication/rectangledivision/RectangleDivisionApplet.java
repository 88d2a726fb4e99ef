/*
 * Runs the division activity: a grid panel on the left, and on the right either the equation and
 * status panels or the working grid, chosen by the Show Me and Test Me buttons. Problems go
 * through setProblem, which hands them to the grid panel first and then fills the side panel the
 * current mode shows from the grid panel's results. Slider moves and grid-size changes reach
 * updateDisplays, which copies the grid panel's current values into that side panel.
 */
package nlvm.rectanglemultiplication.rectangledivision;

import matti.util.MathUtil;
import matti.gui.button.RadioButton;
import matti.gui.button.ButtonListener;
import matti.gui.button.ButtonGroup;
import matti.gui.Color;

import nlvm.rectanglemultiplication.RectangleMultiplicationApplet;

public class RectangleDivisionApplet extends RectangleMultiplicationApplet implements matti.gui.slider.SliderListener, ButtonListener {
	public GridPanel gridPanel;
	private EquationPanel equationPanel;
	private WorkingGridPanel workingGrid;
	private StatusPanel statusPanel;
	private RadioButton testButton;
	private RadioButton showButton;
	private ButtonGroup buttonGroup;
	/**
	 * Selects random test problems or the fixed show problem, and decides which side panels
	 * receive values.
	 */
	private boolean testMode = false;
public void onSliderAdjusting(matti.gui.slider.Slider slider) {
}

public void onSliderReleased(matti.gui.slider.Slider slider) {
}

public void generateProblem() {
	int gridSize;
	int dividend;
	int divisor;
	if (testMode) {
		if (Math.random() < 0.5d) {
			gridSize = 10;
			dividend = MathUtil.toInt((Math.random() * 15.0d) + 35.0d);
			divisor = MathUtil.toInt((Math.random() * 8.0d) + 2.0d);
		} else {
			gridSize = 20;
			dividend = MathUtil.toInt((Math.random() * 4.08d) + 51.0d);
			divisor = MathUtil.toInt((Math.random() * 18.0d) + 2.0d);
		}
		// Raise the divisor until the quotient fits on the grid
		int attempts = 0;
		// For example, dividend 40 with divisor 3 on a 10 grid: 40 / 3 = 13 is too many, so the
		// divisor becomes 4, 40 / 4 = 10 fits, and the loop ends after one attempt.
		do {
			if (dividend / divisor > gridSize) {
				divisor++;
			}
			attempts++;
			if (attempts >= 10) {
				break;
			}
		} while (dividend / divisor > gridSize);
		// Reaching ten attempts discards the problem and draws a new one recursively.
		if (attempts == 10) {
			System.out.println("Failed to generate problem");
			generateProblem();
			return;
		}
		// gridPanel must get the problem before its grid size changes, because setGridSize re-runs the
		// problem with the new column count.
		setProblem(dividend, MathUtil.toInt(Math.sqrt(dividend)), divisor);
		gridPanel.setGridSize(gridSize);
		return;
	}
	// Show mode always poses 43 divided by 9, which the equation panel shows as 43 = 9 × 4 + 7.
	setProblem(43, 9, 9);
}

protected void initialize() {
	gridPanel = new GridPanel(this);
	// Bounds come before setColumns and setRows, which divide the grid area that setBounds
	// computes.
	gridPanel.setBounds(10, 10, 399, 369);
	gridPanel.setColumns(10);
	gridPanel.setRows(10);
	gridPanel.setStyle(matti.gui.Style.PLAIN);
	gridPanel.setBackgroundColor(getBackgroundColor());
	int panelX = 406;
	int panelWidth = 235;
	workingGrid = new WorkingGridPanel(this);
	// The working grid and the equation panel share one place, and the mode buttons keep only one
	// of them visible.
	workingGrid.setBounds(panelX, 10, panelWidth, 310);
	workingGrid.setStyle(matti.gui.Style.PLAIN);
	workingGrid.setVisible(false);
	workingGrid.setBackgroundColor(getBackgroundColor());
	equationPanel = new EquationPanel(this);
	equationPanel.setBounds(panelX, 10, panelWidth, 280);
	equationPanel.setStyle(matti.gui.Style.PLAIN);
	equationPanel.setBackgroundColor(getBackgroundColor());
	statusPanel = new StatusPanel(this);
	statusPanel.setBounds(panelX, 290, panelWidth, 60);
	statusPanel.setStyle(matti.gui.Style.PLAIN);
	statusPanel.setBackgroundColor(getBackgroundColor());
	showButton = new RadioButton(this, "Show Me");
	showButton.setBounds(418, getHeight() - 65, 90, 20);
	showButton.setSelected(true);
	showButton.addButtonListener(this);
	testButton = new RadioButton(this, "Test Me");
	testButton.setBounds(getWidth() - 135, getHeight() - 65, 90, 20);
	testButton.setSelected(false);
	testButton.addButtonListener(this);
	buttonGroup = new ButtonGroup();
	buttonGroup.add(showButton);
	buttonGroup.add(testButton);
	setProblem(43, 9, 9);
}

/**
 * This applet reads no parameters, and the inherited loadParameters would use the multiplication
 * grid, which initialize does not make here.
 */
public void loadParameters() {
}

/**
 * Each switch sets testMode before generateProblem, since setProblem and updateDisplays branch on
 * it to choose the side panel.
 */
public void onButtonPressed(RadioButton button) {
	if (button == testButton) {
		testMode = true;
		gridPanel.setRunning(true);
		equationPanel.setVisible(false);
		statusPanel.setVisible(false);
		workingGrid.resetAnswer();
		workingGrid.setVisible(true);
		generateProblem();
	} else if (button == showButton) {
		testMode = false;
		gridPanel.setRunning(false);
		workingGrid.setVisible(false);
		equationPanel.setVisible(true);
		statusPanel.setVisible(true);
		generateProblem();
	}
}

public void setDividend(int dividend) {
	// The square root of the dividend serves as both divisors, so 49 starts as 7 groups of 7.
	setProblem(dividend, MathUtil.toInt(Math.sqrt(dividend)), MathUtil.toInt(Math.sqrt(dividend)));
}

public void onSliderChanged(matti.gui.slider.Slider slider) {
	updateDisplays();
}

/**
 * gridPanel.setProblem runs first, because the non-test branch reads groups and remainder back from
 * gridPanel. In test mode the working grid gets its own quotient, for example 43 / 9 gives 4 remainder
 * 7.
 */
private final void setProblem(int dividend, int gridDivisor, int divisor) {
	gridPanel.setProblem(dividend, gridDivisor, divisor);
	if (testMode) {
		int quotient = dividend / divisor;
		workingGrid.setProblem(dividend, divisor, quotient, dividend - (quotient * divisor), divisor);
	} else {
		equationPanel.setValues(dividend, gridDivisor, gridPanel.getGroups(), gridPanel.getRemainder());
		statusPanel.setDividend(dividend);
	}
	repaint();
}

public void updateDisplays() {
	if (testMode) {
		// The posed divisor is passed alongside the divisor the grid currently shows, which the
		// slider may have changed.
		workingGrid.setProblem(gridPanel.getDividend(), gridPanel.getDivisor(), gridPanel.getGroups(), gridPanel.getRemainder(), gridPanel.getProblemDivisor());
	} else {
		equationPanel.setValues(gridPanel.getDividend(), gridPanel.getDivisor(), gridPanel.getGroups(), gridPanel.getRemainder());
	}
}

public RectangleDivisionApplet() {
	setSize(650, 420);
	setBackgroundColor(Color.BACKGROUND);
}
}
