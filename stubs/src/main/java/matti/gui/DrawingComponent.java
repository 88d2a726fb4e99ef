/* Stand-in for the missing matti library: a component without children that draws through its draw hook. */
package matti.gui;

import java.awt.Container;

public class DrawingComponent extends GuiComponent {
	public DrawingComponent(Container owner) {
		super(owner);
	}

	/** Paints the background and frame; subclasses draw on top. */
	protected void draw(GuiGraphics g) {
		super.paintSelf(g.g);
	}

	protected void paintSelf(java.awt.Graphics g) {
		draw(new GuiGraphics(g));
	}
}
