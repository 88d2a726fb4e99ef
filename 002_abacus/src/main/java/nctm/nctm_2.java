/*
 * A 32-pixel square canvas for an applet that acts as a button. It paints either a supplied logo
 * image or a raised light-gray box labelled TOOLS. On a mouse press it flashes itself, then asks
 * the applet context to open either a fixed tools page or credits.html relative to the applet's
 * code base in a new window. The two-argument constructor chooses which page opens, and setLogo
 * swaps in an image for the next paint.
 */
package nctm;

import java.applet.Applet;
import java.awt.Canvas;
import java.awt.Color;
import java.awt.Event;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Image;
import java.net.URL;

public class nctm_2
extends Canvas
{

public nctm_2(Applet applet)
{
    super.setLocation(0, 0);
    super.setSize(32, 32);
    parent = applet;
    logo = null;
    super.setVisible(true);
    doCredits = false;
}

public nctm_2(Applet applet, boolean doCredits)
{
    this(applet);
    this.doCredits = doCredits;
}

public void setLogo(Image image)
{
    logo = image;
}

/**
 * In XOR mode the fill swaps light-gray and gray pixels. That is visible for 200 ms before
 * paint redraws the face.
 */
public void flash(Graphics graphics)
{
    graphics.setColor(Color.lightGray);
    graphics.setXORMode(Color.gray);
    graphics.fillRect(0, 0, getSize().width, getSize().height);
    try
    {
        Thread.sleep(200L);
    }
    catch(Exception exception) { }
    graphics.setPaintMode();
    paint(graphics);
}

public void paint(Graphics graphics)
{
    if(logo == null)
    {
        graphics.setColor(Color.lightGray);
        // Subtracting one from width and height keeps the raised border's bottom and right edges
        // inside the canvas.
        graphics.fill3DRect(0, 0, getSize().width - 1, getSize().height - 1, true);
        graphics.setColor(Color.blue);
        graphics.setFont(new Font("Helvetica", Font.PLAIN, 10));
        graphics.drawString("TOOLS", 3, 13);
    } else
    {
        graphics.drawImage(logo, 0, 0, this);
    }
}

public void init(Applet applet)
{
    repaint();
}

public boolean handleEvent(Event event)
{
    // A mouse press opens the tools page or the credits page
    if(event.id == Event.MOUSE_DOWN)
    {
        URL url = null;
        // flash draws straight onto this graphics object instead of going through repaint, so it
        // is fetched and disposed here.
        Graphics graphics = getGraphics();
        flash(graphics);
        graphics.dispose();
        try
        {
            if(!doCredits)
            {
                url = new URL("http://resources.example/tools/index.html");
            } else
            {
                url = new URL(parent.getCodeBase(), "credits.html");
            }
            parent.getAppletContext().showDocument(url, "_blank");
        }
        catch(Exception exception) { }
        // Returning true marks the press as handled; every other event returns false so it passes
        // on.
        return true;
    } else
    {
        return false;
    }
}

private Image logo;
private Applet parent;
private boolean doCredits;
}
