package abacus;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Image;

/************************************************************************
 * The interface defined here is the way rows interact with their
 * surrounding panel.
 ************************************************************************/

interface RowContainer {
	public Image createImage(int width, int height);
	public Color getBackground();
	public int getBeadCount();
	public Graphics getGraphics();
	public Color getWireColor();
	/**
	 * Row passes its rowNumber here once a slide has finished and its beads are in their final
	 * place.
	 */
	abstract void notifyTimerDoneRequestor(int timerKey);
	abstract void repaint();
	/**
	 * Row sets this true when a slide starts and false when it finishes.
	 */
	abstract void setBlock(boolean block);
	abstract int getRadius();
}
