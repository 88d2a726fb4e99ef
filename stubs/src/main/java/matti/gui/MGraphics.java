/* Stand-in for the missing matti library: the drawing context under a fourth name (MPanel's draw hook). */
package matti.gui;

public class MGraphics extends Graphics {
	public MGraphics(java.awt.Graphics g) {
		super(g);
	}
}
