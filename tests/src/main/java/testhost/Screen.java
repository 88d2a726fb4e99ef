package testhost;

import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.swing.DebugGraphics;

/** Test helper: finds an applet's parts and reads back what a part paints. */
public class Screen {
	/** A string or a filled rectangle (text null) that a component painted, in its own coordinates. */
	public record Mark(int graphics, String text, int x, int y, int width, int height, int rgb) {
	}

	private static final Pattern LOG = Pattern.compile("Graphics\\((\\d+)-\\d+\\) (?:Setting color: \\S+\\[r=(\\d+),g=(\\d+),b=(\\d+)\\]"
			+ "|Drawing string: \"(.*)\" at: \\S+\\[x=(-?\\d+),y=(-?\\d+)\\]|Filling rect: \\S+\\[x=(-?\\d+),y=(-?\\d+),width=(\\d+),height=(\\d+)\\])");

	/** The first child of the container of that type. */
	public static <T> T find(Container in, Class<T> type) {
		return type.cast(Arrays.stream(in.getComponents()).filter(type::isInstance).findFirst().get());
	}

	/** Paints the component (and its children) into a logging context and reads back what it drew. */
	public static List<Mark> painted(Component c) {
		ByteArrayOutputStream log = new ByteArrayOutputStream();
		DebugGraphics.setLogStream(new PrintStream(log, true, StandardCharsets.UTF_8));
		DebugGraphics g = new DebugGraphics(new BufferedImage(c.getWidth(), c.getHeight(), BufferedImage.TYPE_INT_RGB).createGraphics());
		PrintStream err = System.err;
		System.setErr(new PrintStream(log)); // where it tells that logging starts
		g.setDebugOptions(DebugGraphics.LOG_OPTION);
		System.setErr(err);
		c.paint(g);
		Map<Integer, Integer> colors = new HashMap<>();
		List<Mark> marks = new ArrayList<>();
		Matcher m = LOG.matcher(log.toString(StandardCharsets.UTF_8));
		while (m.find()) {
			int id = Integer.parseInt(m.group(1));
			if (m.group(2) != null) {
				colors.put(id, new Color(Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)), Integer.parseInt(m.group(4))).getRGB());
			} else if (m.group(5) != null) {
				marks.add(new Mark(id, m.group(5), Integer.parseInt(m.group(6)), Integer.parseInt(m.group(7)), 0, 0, colors.getOrDefault(id, 0)));
			} else {
				marks.add(new Mark(id, null, Integer.parseInt(m.group(8)), Integer.parseInt(m.group(9)),
						Integer.parseInt(m.group(10)), Integer.parseInt(m.group(11)), colors.getOrDefault(id, 0)));
			}
		}
		return marks;
	}
}
