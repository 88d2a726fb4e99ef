/*
 * Receives timer ticks; finished is true only on the closing tick.
 */
package graphT;

import java.util.EventListener;

public interface TimerListener extends EventListener {
    void handleTimer(boolean finished);
}
