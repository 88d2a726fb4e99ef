/* Stand-in for the missing matti library: number helpers. */
package matti.util;

public class MathUtil {
	/** Rounds to the nearest int. */
	public static int round(double value) {
		return (int) Math.round(value);
	}

	/** Converts to int, dropping the fraction. */
	public static int toInt(double value) {
		return (int) value;
	}
}
