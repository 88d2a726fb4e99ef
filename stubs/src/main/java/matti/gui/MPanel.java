/* Stand-in for the missing matti library: the panel under its other name, with its own draw hook. */
package matti.gui;

public class MPanel extends Panel {
	/** The panel's current width. */
	protected int width;

	public MPanel(MApplet applet) {
		super(applet);
	}

	protected void draw(MGraphics g) {
		draw((Graphics) g);
	}

	protected void paintSelf(java.awt.Graphics g) {
		draw(new MGraphics(g));
	}

	public void paintChildren(MGraphics g) {
		drawChildren(g);
	}

	public void setBounds(int x, int y, int width, int height) {
		super.setBounds(x, y, width, height);
		this.width = width;
	}
}
