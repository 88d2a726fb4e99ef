/* Stand-in for the missing matti library: the drawing context under a third name (DrawingComponent's draw hook). */
package matti.gui;

public class GuiGraphics extends Graphics {
	public GuiGraphics(java.awt.Graphics g) {
		super(g);
	}
}
