/*
 * Applet that loads a background image in init, draws it at the origin in paint and flushes it in
 * destroy.
 */
import java.applet.Applet;
import java.awt.Graphics;
import java.awt.Image;

public class Counter extends Applet {
	protected Image imgBackground;

	public void paint(Graphics g) {
		g.drawImage(imgBackground, 0, 0, this);
	}
	public void destroy() {
		imgBackground.flush();
	}
	public void init() {
		imgBackground = getImage(getDocumentBase(), "counterBackground.gif");
	}
}
