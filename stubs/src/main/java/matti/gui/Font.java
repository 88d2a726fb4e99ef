/*
 * Stand-in for the missing matti library: a font by name, style (0 plain, 1 bold) and point size.
 * The applets are laid out for Times: "TimesRoman" takes an installed face with Times' metrics
 * where there is one, rather than the wider serif face that Java would otherwise use.
 */
package matti.gui;

import java.awt.GraphicsEnvironment;
import java.util.Arrays;
import java.util.List;

public class Font extends java.awt.Font {
	private static String times;

	public Font(String name, int style, int size) {
		super(face(name), style, size);
	}

	static synchronized String face(String name) {
		if (!name.equalsIgnoreCase("TimesRoman")) {
			return name;
		}
		if (times == null) {
			times = name;
			List<String> installed = Arrays.asList(GraphicsEnvironment.getLocalGraphicsEnvironment().getAvailableFontFamilyNames());
			for (String face : new String[] {"Times New Roman", "Times", "Liberation Serif"}) {
				if (installed.contains(face)) {
					times = face;
					break;
				}
			}
		}
		return times;
	}
}
