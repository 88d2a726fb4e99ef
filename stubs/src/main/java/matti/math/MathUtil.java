/* Stand-in for the missing matti library: the number helpers under their other package name. */
package matti.math;

public class MathUtil extends matti.util.MathUtil {
}
