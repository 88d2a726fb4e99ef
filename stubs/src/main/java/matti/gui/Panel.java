/* Stand-in for the missing matti library: a component that holds others and draws through its draw hooks. */
package matti.gui;

public class Panel extends GuiComponent {
	public Panel(MApplet applet) {
		super(applet);
	}

	/** Paints the background and frame; subclasses draw on top. */
	protected void draw(Graphics g) {
		super.paintSelf(g.g);
	}

	protected void draw(Painter painter) {
		draw((Graphics) painter);
	}

	protected void paintSelf(java.awt.Graphics g) {
		draw(new Painter(g));
	}

	/** Gives the context back this panel's font and colour. */
	public void resetGraphics(Graphics g) {
		g.setFont(getFont());
		g.setColor(getForeground());
	}

	/** Gives the keyboard back to the applet. */
	public void setFocused(boolean focused) {
		getApplet().requestFocus();
	}
}
