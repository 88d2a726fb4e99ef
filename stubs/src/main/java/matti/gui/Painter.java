/* Stand-in for the missing matti library: the drawing context under its other name (Panel's draw hook). */
package matti.gui;

public class Painter extends Graphics {
	public Painter(java.awt.Graphics g) {
		super(g);
	}
}
