/*
 * Sleeps the calling thread for msecs milliseconds, ignoring any interruption.
 */
package utils;

public class TimeDelay {
    public static void pause(int msecs) {
	try {
            Thread.sleep(msecs);
        } catch (Exception e) {
        }
    }
}
