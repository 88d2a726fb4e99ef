import java.awt.Color;
import java.awt.image.RGBImageFilter;

// ColorFilter is used for changing the colors of the shirts and/or pants

class ColorFilter extends RGBImageFilter {

    Color col;

    /**
     * Palette filtering is allowed because filterRGB ignores x and y.
     */
    public ColorFilter(Color c) {
    	// constructor takes a color for changing the shirts and pants
        canFilterIndexColorModel = true;
        col = c;
    }

    /**
     * Black is kept unchanged, white becomes the new color, and every other color becomes a darker
     * shade of it.
     */
    public int filterRGB(int x, int y, int rgb) {
	// don't change black
	if (rgb != Color.black.getRGB())
		// if the color is white, convert it to the new color
		if (rgb == Color.white.getRGB())
	    		return col.getRGB();
	        // all other colors are converted to a darker shade of
		// the new color
	        else return col.darker().getRGB();
		
	return rgb;
    }

}
