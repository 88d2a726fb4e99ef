/*
 * Checks that a Counter, started in the test host at the size of counterBackground.gif, paints
 * that picture: once its imgBackground has fully loaded, the top-left and bottom-right pixels it
 * paints into an image equal the file's.
 */
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.MediaTracker;
import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;
import org.junit.jupiter.api.Test;
import testhost.AppletHost;

class CounterTest {
	@Test
	void showsItsBackgroundPicture() throws Exception {
		BufferedImage picture = ImageIO.read(new File("counterBackground.gif"));
		AppletHost host = new AppletHost();
		Counter counter = host.start(new Counter(), picture.getWidth(), picture.getHeight());
		MediaTracker tracker = new MediaTracker(counter);
		tracker.addImage(counter.imgBackground, 0);
		// Blocks until the image has loaded, so the pixels compared come from the whole picture
		// and not one still arriving.
		tracker.waitForAll();
		BufferedImage shown = new BufferedImage(picture.getWidth(), picture.getHeight(), BufferedImage.TYPE_INT_RGB);
		counter.paint(shown.getGraphics());
		host.close();
		assertEquals(picture.getRGB(0, 0), shown.getRGB(0, 0));
		assertEquals(picture.getRGB(picture.getWidth() - 1, picture.getHeight() - 1),
				shown.getRGB(picture.getWidth() - 1, picture.getHeight() - 1));
	}
}
