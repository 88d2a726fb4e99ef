/* Stand-in for the missing matti library: the decorative spiral, a blank placeholder. */
package matti.gui;

public class Spiral extends MComponent {
	public Spiral(MApplet applet) {
		super(applet);
	}
}
