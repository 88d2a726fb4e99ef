/*
 * Draws a grid of columnCount by rowCount cells and shades a block currentWidth cells wide and
 * currentHeight cells tall from the bottom-left corner. A horizontal slider below the grid sets
 * the width, and a vertical slider on its left sets the height. setBounds derives plotArea and the
 * cell sizes and must run before setupComponent, setMode, setColumnCount or setRowCount, which all
 * read plotArea. Slider values reach currentWidth and currentHeight only through syncFromSliders,
 * on slider release or through the setters. draw uses those copies and picks one of three fill
 * layouts by mode.
 */
package nlvm.rectanglemultiplication;

import matti.geom.Rect;
import matti.gui.BorderStyle;
import matti.gui.MApplet;
import matti.gui.slider.HorizontalSlider;
import matti.gui.slider.Slider;
import matti.gui.slider.SliderListener;
import matti.gui.slider.VerticalSlider;
import matti.gui.Font;
import matti.gui.Color;
import matti.gui.Panel;
import matti.gui.Graphics;
import matti.math.MathUtil;
import matti.text.TextLabel;

public class MultiplicationGridView extends Panel implements SliderListener {
	
	public final static int MODE_SINGLE_BLOCK = 0;
	public final static int MODE_QUADRANTS = 1;
	public final static int MODE_SPLIT_BLOCK = 2;
	
	private TextLabel titleLabel;
	private VerticalSlider heightSlider;    
	private HorizontalSlider widthSlider;
	/**
	 * Lowest slider value, and also the offset in cells by which both sliders are shifted and
	 * shortened. Every assignment here sets it to 0, so the sliders span the whole plot edge.
	 */
	private int startValue = 0;
	private Color primaryColor=Color.PRIMARY;
	private Color tertiaryColor=Color.TERTIARY;
	private Color secondaryColor=Color.SECONDARY;
	private Color quaternaryColor=Color.QUATERNARY;
	/**
	 * Pixel gap above and left of plotArea; setBounds also takes half of it again from the right
	 * side and a full margin from the bottom for the labels and the width slider.
	 */
	private int margin=48;
	private Rect plotArea;
	private int columnCount=10;
	private int rowCount=10;
	private int widthValue=6;
	private int heightValue=3;
	/**
	 * Copies of the slider values that draw uses; they lag behind a dragged slider until
	 * syncFromSliders runs.
	 */
	private int currentWidth=widthValue;
	private int currentHeight=heightValue;
	private double cellWidth;
	private double cellHeight;
	private int mode;
	
	/**
	 * Needs plotArea and the cell sizes from setBounds. Each slider notifies both this view and
	 * the applet, which is cast to RectangleMultiplicationApplet for that purpose.
	 */
	public void setupComponent() {
		
		RectangleMultiplicationApplet theApplet = (RectangleMultiplicationApplet) getApplet(); 
		Rect bounds = getBounds();
		
		titleLabel= new TextLabel(this);
		titleLabel.setFont(new Font("TimesRoman",1,24));
		titleLabel.setBounds(plotArea.x,2,plotArea.width,40);
		titleLabel.setBackground(getBackground());
		titleLabel.setTextColor(Color.FOREGROUND);
		titleLabel.setBorderStyle(BorderStyle.NONE);
		titleLabel.setCentered(true);
		titleLabel.setEditable(false);
		titleLabel.setText("Multiplication");
		
    	widthSlider = new HorizontalSlider(this);
    			    	
    	// The slider starts at the plot's left edge, plus startValue cells, and sits 22 pixels
    	// above the panel bottom, so its range of 0 to columnCount lines up with the column lines.
    	widthSlider.setBounds(margin+(int)(startValue*cellWidth),bounds.height-22,plotArea.width-(int)(startValue*cellWidth),20);
    	widthSlider.setColor(Color.FOREGROUND);
    	widthSlider.addSliderListener(this);
    	widthSlider.addSliderListener(theApplet);
    	widthSlider.setBackground(getBackground());
    	widthSlider.setRange(startValue,columnCount);
    	widthSlider.setValue(widthValue);
    	
    	heightSlider = new VerticalSlider(this);
    	heightSlider.setBounds(5,margin,20,plotArea.height-(int)(startValue*cellHeight));
    	heightSlider.setColor(Color.FOREGROUND);
    	heightSlider.addSliderListener(this);
    	heightSlider.addSliderListener(theApplet);
    	heightSlider.setBackground(getBackground());
    	heightSlider.setRange(startValue,rowCount);
    	heightSlider.setValue(heightValue);
    	
	}
	
	public MultiplicationGridView(MApplet theApplet) {
		super(theApplet);
		setFont(new Font("TimesRoman",1,14));
	}

	/**
	 * Rounded slider value, or 1 before setupComponent has made the slider.
	 */
	public int getWidthValue() {
		if (widthSlider !=null)
			return MathUtil.round(widthSlider.getValue());
		else
			return 1;		
	}
	
	public int getHeightValue() {
		if (heightSlider !=null)
			return MathUtil.round(heightSlider.getValue());
		else
			return 1;		
	}
	
	public int getColumnCount() {
		return columnCount;
	}
	
	public int getRowCount() {
		return rowCount;
	}
	
	/**
	 * Recomputes cellWidth from plotArea, so setBounds must have run; for example, a 300-pixel
	 * plot with 30 columns gives 10-pixel cells.
	 */
	public void setColumnCount(int value) {
		columnCount = value;
		cellWidth = plotArea.width/(double)columnCount;
		
		if (widthSlider != null) {
			widthSlider.setRange(startValue, columnCount);
		}
	}
	
	public void setRowCount(int value) {
		rowCount = value;
		cellHeight = (plotArea.height/(double)rowCount);
		if (heightSlider != null) {
			heightSlider.setRange(startValue, rowCount);
		}
		
	}
	
	/**
	 * MODE_SINGLE_BLOCK uses a 10 by 10 grid starting at 6 by 3. Every other mode uses a 30 by 30
	 * grid starting at 11 by 23, so the tens-and-ones layouts have room for two-digit factors. The
	 * sliders must already exist, because their bounds and ranges are set directly.
	 */
	public void setMode(int theMode) {
		if (theMode == MODE_SINGLE_BLOCK) {
			setColumnCount(10);
			setRowCount(10);
			this.startValue = 0;
			widthValue=6;
			heightValue=3;
		}
		else {
			setColumnCount(30);
			setRowCount(30);
			this.startValue = 0;
			widthValue=11;
			heightValue=23;
		}
		mode = theMode;
		
		Rect bounds = getBounds();
		
		// The cell sizes must be current before they are used in the slider offsets below.
		cellWidth = plotArea.width/(double)columnCount;
		cellHeight = (plotArea.height/(double)rowCount);
		widthSlider.setBounds(margin+(int)(startValue*cellWidth),bounds.height-22,plotArea.width-(int)(startValue*cellWidth),20);
    	widthSlider.setRange(startValue,columnCount);
    	heightSlider.setBounds(5,margin,20,plotArea.height-(int)(startValue*cellHeight));
    	heightSlider.setRange(startValue,rowCount);
		// Pushes the mode's start values into the sliders and the current copies; no repaint
		// happens here.
		setFactors(widthValue,heightValue);

	}
	
	/**
	 * Moves the slider and copies both slider values, but does not repaint; it does nothing before
	 * setupComponent.
	 */
	public void setWidthValue(int theValue) {
		if (widthSlider != null) {
			widthSlider.setValue(theValue);
			syncFromSliders();
		}
	}
	
	public void setHeightValue(int theValue) {
		if (heightSlider != null) {
			heightSlider.setValue(theValue);
			syncFromSliders();
		}
	}
	
	/**
	 * factor1 drives the width (columns) and factor2 the height (rows); both sliders must exist.
	 */
	public void setFactors(int factor1, int factor2) {
		widthValue=factor1;
		heightValue=factor2;
		widthSlider.setValue(widthValue);
		heightSlider.setValue(heightValue);
		syncFromSliders();
	}
	
	public void setPrimaryColor(Color theColor)
	{
		primaryColor=theColor;
	}
	
	public void setTertiaryColor(Color theColor)
	{
		tertiaryColor=theColor;
	}
		
	/**
	 * For example, a 400 by 400 panel with margin 48 gives plotArea at (48,48), 328 wide (400 -
	 * 72) and 304 tall; 10 columns then give a cellWidth of 32.8.
	 */
	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x,y,width,height);
		plotArea= new Rect(margin,margin,width-3*margin/2,height-2*margin);
		cellWidth = plotArea.width/(double)columnCount;
		cellHeight = plotArea.height/(double)rowCount;
	}

	/**
	 * Order matters: the background goes first, then the shaded block, then the grid lines over it
	 * so the cells stay visible, then the two factor labels.
	 */
	public void draw(Graphics g) {
		g.setColor(Color.BACKGROUND);
		
		g.fillRect(plotArea);
		if (mode==MODE_SINGLE_BLOCK)
			drawSingleBlock(g,currentWidth,currentHeight);
		else if (mode==MODE_QUADRANTS)
			drawQuadrants(g,currentWidth,currentHeight);
		else
			drawSplitBlock(g,currentWidth,currentHeight);
		drawGridLines(g,currentWidth,currentHeight);
		
		g.setColor(Color.FOREGROUND);
		
		int textHeight = g.getFontHeight();
		// The width number sits one font height below the plot, at the right edge of the shaded
		// block.
		g.drawString(""+currentWidth,new matti.geom.Point(MathUtil.round(plotArea.x+currentWidth*cellWidth),plotArea.y+plotArea.height+textHeight));
 
		resetGraphics(g);
		
		// The height number goes in a gap as wide as "00" plus 2 pixels left of the plot, level
		// with the block's top edge.
		int w = g.stringWidth("00")+2;
		
		g.drawString(""+currentHeight,new matti.geom.Point(plotArea.x-w,MathUtil.round(plotArea.y+plotArea.height-currentHeight*cellHeight)));
		resetGraphics(g);
	}
	
	public void drawGridLines(Graphics g, int firstFactor, int secondFactor) {
		int rightX = plotArea.x+plotArea.width;
		int bottomY = plotArea.y+plotArea.height;

		g.setColor(Color.GRID);
		// These loops stop before the last line, and the far right and bottom lines come from the
		// outline drawn below.
		for (int k=0; k<columnCount; k++) {
			g.drawLine(MathUtil.round(plotArea.x+k*cellWidth),plotArea.y,MathUtil.round(plotArea.x+k*cellWidth),bottomY);
		}

		for (int k=0; k<rowCount; k++) {
			g.drawLine(plotArea.x,MathUtil.round(plotArea.y+k*cellHeight),rightX,MathUtil.round(plotArea.y+k*cellHeight));
		}
		
		// Outline, then emphasize every 10th line
		
		g.setColor(Color.FOREGROUND);
		g.drawRect(plotArea);
 
		// Integer division picks the heavy lines: 30 columns give lines at 0, 10 and 20 cells,
		// while 10 columns give only the line at 0, which lies on the outline.
		for (int k=0; k<columnCount/10; k++) {
			g.drawLine(MathUtil.round(plotArea.x+k*cellWidth*10),plotArea.y,MathUtil.round(plotArea.x+k*cellWidth*10),bottomY);
		}

		for (int k=0; k<rowCount/10; k++) {
			// Each heavy row line is drawn a second time one pixel lower to make it thicker.
			g.drawLine(plotArea.x,MathUtil.round(plotArea.y+k*cellHeight*10),rightX,MathUtil.round(plotArea.y+k*cellHeight*10));
			g.drawLine(plotArea.x,MathUtil.round(plotArea.y+k*cellHeight*10+1),rightX,MathUtil.round(plotArea.y+k*cellHeight*10+1));
		}
	}

	
	/**
	 * Splits each factor into tens and ones; for example, width 11 and height 23 give wholeTens 1,
	 * wholeHeight 2, leftoverWidth 1 and leftoverHeight 3. That yields a 10 by 20 block at the
	 * bottom left, a 10 by 3 strip above it, a 1 by 20 strip to its right and a 1 by 3 corner at
	 * the top right, each in its own color.
	 */
	public void drawQuadrants(Graphics g, int firstFactor, int secondFactor) {
		
		int wholeTens = firstFactor/10;
		int wholeHeight = secondFactor/10;
		int leftoverWidth = firstFactor%10;
		int leftoverHeight = secondFactor%10;
		
		// Tens by tens block, the two leftover strips and the corner of ones by ones
		Rect bigSquares = new Rect(plotArea.x,MathUtil.round(plotArea.y+(cellHeight*(rowCount-wholeHeight*10)+1)),MathUtil.round(cellWidth*(wholeTens*10.0)),MathUtil.round(cellHeight*(wholeHeight*10.0)));
		g.setColor(primaryColor);
		g.fillRect(bigSquares);

		// Despite its name, this strip starts at the top of the whole block (rowCount -
		// secondFactor rows down) and is leftoverHeight rows tall, so it lies above the tens
		// block.
		Rect bottomLeftovers = new Rect(plotArea.x,MathUtil.round(plotArea.y+(cellHeight*(rowCount-secondFactor)+1)),MathUtil.round(cellWidth*(wholeTens*10)),MathUtil.round(cellHeight*leftoverHeight));
		g.setColor(secondaryColor);
		g.fillRect(bottomLeftovers);		

	
		Rect rightLeftovers = new Rect(MathUtil.round(plotArea.x+cellWidth*(wholeTens*10)),MathUtil.round(plotArea.y+plotArea.height-cellHeight*(wholeHeight*10)),MathUtil.round(cellWidth*leftoverWidth),MathUtil.round(cellHeight*(wholeHeight*10)));
		g.setColor(tertiaryColor);
		g.fillRect(rightLeftovers);		

		Rect rightCorner = new Rect(MathUtil.round(plotArea.x+cellWidth*(wholeTens*10)),MathUtil.round(plotArea.y+(cellHeight*(rowCount-secondFactor)+1)),MathUtil.round(cellWidth*leftoverWidth),MathUtil.round(cellHeight*leftoverHeight));
		g.setColor(quaternaryColor);
		g.fillRect(rightCorner);		
	}
	
	/**
	 * The block is anchored to the plot bottom: on a 10-row grid with height 3, its top is 7 cells
	 * down, plus 1 pixel.
	 */
	public void drawSingleBlock(Graphics g, int firstFactor, int secondFactor) {
		Rect theSquares = new Rect(plotArea.x,MathUtil.round(plotArea.y+(cellHeight*(rowCount-secondFactor)+1)),MathUtil.round(cellWidth*firstFactor),MathUtil.round(cellHeight*secondFactor));
		g.setColor(primaryColor);
		g.fillRect(theSquares);
	}
	
	/**
	 * Splits only the width into tens and ones; for example, width 11 and height 23 give a 10 by
	 * 23 block and a 1 by 23 block beside it, in two colors.
	 */
	public void drawSplitBlock(Graphics g, int firstFactor, int secondFactor) {
		int wholeTens = firstFactor/10;
		int leftoverWidth = firstFactor%10;
		
		Rect leftSquares = new Rect(plotArea.x,MathUtil.round(plotArea.y+(cellHeight*(rowCount-secondFactor)+1)),MathUtil.round(cellWidth*(wholeTens*10.0)),MathUtil.round(cellHeight*secondFactor));
		g.setColor(primaryColor);
		g.fillRect(leftSquares);

		Rect rightSquares = new Rect(plotArea.x+MathUtil.round(cellWidth*(wholeTens*10.0)),MathUtil.round(plotArea.y+(cellHeight*(rowCount-secondFactor)+1)),MathUtil.round(cellWidth*leftoverWidth),MathUtil.round(cellHeight*secondFactor));
		g.setColor(secondaryColor);
		g.fillRect(rightSquares);	
	}

	public void onSliderChanged(Slider slider) {
	}

	public void onSliderDragged(Slider slider) {
	}

	/**
	 * Only a release copies the slider values and repaints, so the grid stays unchanged while a
	 * slider is dragged.
	 */
	public void onSliderReleased(Slider slider) {
		syncFromSliders();
		repaint();
	}
	
	/**
	 * Needs both sliders to exist.
	 */
	private final void syncFromSliders() {
		currentWidth=MathUtil.round(widthSlider.getValue());
		currentHeight=MathUtil.round(heightSlider.getValue());
	}
	
	
}
