/*
 * Hosts a multiplication grid on the left, three explanation views sharing the area on the right,
 * and a row of three toggle buttons below the grid that choose which view is visible. initialize
 * reads the algorithm parameter, builds every component and shows the chosen view. loadParameters
 * then passes the mode and the rows and cols parameters to the grid. On each value change event or
 * button press, redraw reads the grid's width and height values, feeds them to the visible view
 * and repaints the grid.
 */
package nlvm.rectanglemultiplication;

import matti.gui.BorderStyle;
import matti.gui.GuiColor;
import matti.gui.GuiFont;
import matti.gui.GuiGraphics;
import matti.gui.MApplet;
import matti.gui.controls.ButtonGroup;
import matti.gui.controls.ButtonListener;
import matti.gui.controls.ToggleButton;
import matti.gui.event.ChangeEvent;
import matti.gui.event.ChangeListener;

public class RectangleMultiplicationApplet extends MApplet
	implements ChangeListener, ButtonListener {
	private nlvm.rectanglemultiplication.MultiplicationGridView grid;
	private nlvm.rectanglemultiplication.GroupLabelPanel groupingView;
	private nlvm.rectanglemultiplication.ProductDiagram latticeView;
	private nlvm.rectanglemultiplication.PartialProductsView commonView;
	protected int gridRows;
	protected int gridCols;
	protected int spacing = 10;
	protected boolean redrawPending = true;
	/**
	 * 0 selects the grouping view and 1 the lattice view; any other value selects the common view.
	 */
	private int algorithm;
	private ToggleButton groupingButton;
	private ToggleButton commonButton;
	private ToggleButton latticeButton;

	/**
	 * Only valueChanged reacts to changes; the start and finish of a change are ignored.
	 */
	public void changeStarted(ChangeEvent event) {
	}

	public void changeFinished(ChangeEvent event) {
	}

	protected void initialize() {
		try {
			String algorithmName = this.getParameter("algorithm");
			// A missing, empty or none parameter picks grouping, lattice picks the lattice view,
			// and any other text picks the common view.
			if(algorithmName == null || algorithmName.length() == 0 || algorithmName.equalsIgnoreCase("none")) {
				this.algorithm = 0;
			} else if(algorithmName.equalsIgnoreCase("lattice")) {
				this.algorithm = 1;
			} else {
				this.algorithm = 2;
			}
		} catch(Throwable e) {
			// Any failure while reading the parameter falls back to grouping.
			this.algorithm = 0;
		}

		int viewTop = 2;
		int viewHeight = 416;
		// The grouping view is 250 wide at x 350. The lattice and common views share one 312-wide
		// box at x 337, so they overlap, and selectAlgorithm keeps only one of them visible.
		this.groupingView = new nlvm.rectanglemultiplication.GroupLabelPanel(this);
		this.groupingView.setBounds(350, viewTop, 250, viewHeight);
		this.groupingView.setBackgroundColor(this.getBackgroundColor());
		this.groupingView.setBorderStyle(BorderStyle.PLAIN);
		this.latticeView = new nlvm.rectanglemultiplication.ProductDiagram(this);
		this.latticeView.setBounds(337, viewTop, 312, viewHeight);
		this.latticeView.setBackgroundColor(this.getBackgroundColor());
		this.latticeView.setBorderStyle(BorderStyle.PLAIN);
		this.commonView = new nlvm.rectanglemultiplication.PartialProductsView(this);
		this.commonView.setBounds(337, viewTop, 312, viewHeight);
		this.commonView.setBackgroundColor(this.getBackgroundColor());
		this.commonView.setBorderStyle(BorderStyle.PLAIN);
		this.grid = new nlvm.rectanglemultiplication.MultiplicationGridView(this);
		this.grid.setBorderStyle(BorderStyle.PLAIN);
		this.grid.setBackgroundColor(this.getBackgroundColor());
		this.grid.setBounds(2, 10, 334, 334);
		// the algorithm buttons sit in a row below the grid, each sized to its label
		int buttonX = 50;
		int buttonY = 350;
		int buttonHeight = 50;
		int buttonGap = 10;
		int buttonPadding = 30;
		GuiFont buttonFont = new GuiFont("Serif", 0, 15);
		GuiGraphics graphics = this.getGuiGraphics();
		graphics.setFont(buttonFont);
		String label = "Grouping";
		this.groupingButton = new ToggleButton(this, label);
		// Each button's width is its localized label measured in the 15-point button font plus 30
		// pixels of padding; the next button starts 10 pixels after it.
		int groupingWidth = graphics.stringWidth(this.localize(label)) + buttonPadding;
		this.groupingButton.setBounds(buttonX, buttonY, groupingWidth, buttonHeight);
		this.groupingButton.setFont(buttonFont);
		this.groupingButton.addButtonListener(this);
		buttonX += groupingWidth + buttonGap;
		label = "Lattice";
		this.latticeButton = new ToggleButton(this, label);
		int latticeWidth = graphics.stringWidth(this.localize(label)) + buttonPadding;
		this.latticeButton.setBounds(buttonX, buttonY, latticeWidth, buttonHeight);
		this.latticeButton.setFont(buttonFont);
		this.latticeButton.addButtonListener(this);
		buttonX += latticeWidth + buttonGap;
		label = "Common";
		this.commonButton = new ToggleButton(this, label);
		int commonWidth = graphics.stringWidth(this.localize(label)) + buttonPadding;
		this.commonButton.setBounds(buttonX, buttonY, commonWidth, buttonHeight);
		this.commonButton.setFont(buttonFont);
		this.commonButton.addButtonListener(this);
		// All three buttons join one group, and the switch marks the button matching algorithm as
		// selected at start.
		ButtonGroup buttonGroup = new ButtonGroup();
		buttonGroup.add(this.groupingButton);
		buttonGroup.add(this.latticeButton);
		buttonGroup.add(this.commonButton);
		switch(this.algorithm) {
		case 0:
			this.groupingButton.setSelected(true);
			break;
		case 1:
			this.latticeButton.setSelected(true);
			break;
		case 2:
			this.commonButton.setSelected(true);
		}

		// Shows the view matching the parameter. The grid update inside selectAlgorithm runs only
		// once isStarted is true, and loadParameters sets the grid mode itself.
		this.selectAlgorithm(this.algorithm);
	}

	public void loadParameters() {
		// The grid mode is set whether or not the size parameters are present; rows and cols
		// change the grid only when both exist.
		this.grid.setMode(this.algorithm);
		String rows = this.getParameter("rows");
		String cols = this.getParameter("cols");
		if(rows != null && cols != null) {
			try {
				this.grid.setFactors(Integer.parseInt(rows), Integer.parseInt(cols));
			} catch(Exception e) {
				// parameters that are not numbers leave the grid's size unchanged
			}
		}

		this.redraw();
	}

	/**
	 * Buttons are matched by identity, and any other button leaves the selection unchanged.
	 */
	public void buttonPressed(ToggleButton button) {
		if(button == this.groupingButton) {
			this.selectAlgorithm(0);
		} else if(button == this.latticeButton) {
			this.selectAlgorithm(1);
		} else if(button == this.commonButton) {
			this.selectAlgorithm(2);
		}
	}

	/**
	 * Exactly one view becomes visible per call, and values other than 0 or 1 fall through to the
	 * common view.
	 */
	public void selectAlgorithm(int algorithm) {
		this.algorithm = algorithm;
		switch(algorithm) {
		case 0:
			this.groupingView.setVisible(true);
			this.latticeView.setVisible(false);
			this.commonView.setVisible(false);
			break;
		case 1:
			this.groupingView.setVisible(false);
			this.latticeView.setVisible(true);
			this.commonView.setVisible(false);
			break;
		default:
			this.groupingView.setVisible(false);
			this.latticeView.setVisible(false);
			this.commonView.setVisible(true);
		}

		// Before the applet has started only visibility changes; once it has started, the grid
		// follows the mode and the visible view is refreshed.
		if(this.isStarted()) {
			this.grid.setMode(algorithm);
			this.redraw();
		}

	}

	/**
	 * Repaints only the grid. The lattice view repaints itself inside its own setFactors.
	 */
	private final void requestRedraw() {
		this.redrawPending = true;
		this.grid.repaint();
	}

	public void valueChanged(ChangeEvent event) {
		this.redraw();
	}

	public void redraw() {
		// The grid's width value becomes the first factor and its height the second. For example,
		// width 11 and height 23 make the lattice view's text read 23, sign, 11.
		int heightValue = this.grid.getHeightValue();
		int widthValue = this.grid.getWidthValue();
		if(this.algorithm == 0) {
			this.groupingView.updateText(widthValue, heightValue);
		} else if(this.algorithm == 1) {
			this.latticeView.setFactors(widthValue, heightValue);
		} else {
			this.commonView.setFactors(widthValue, heightValue);
		}

		// redrawPending starts true and this class only ever sets it to true, so each redraw
		// repaints the grid.
		if(this.redrawPending) {
			this.requestRedraw();
		}

	}

	public RectangleMultiplicationApplet() {
		this.setBackgroundColor(GuiColor.APPLET_BACKGROUND);
		this.algorithm = 0;
	}
}
