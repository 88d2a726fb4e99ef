package graphT;

import java.util.Vector;

public class Timer implements Runnable {

    /**
     * Splits secs into numTicks-1 sleeps of timeCuts ms, and period is those sleeps together. With
     * secs=2 and numTicks=5, timeCuts is 500 and period 2000: four ticks 500 ms apart, then the
     * finished tick at 2000 ms.
     */
    public Timer(double secs, int numTicks) {
	period = secs*1000;
	if (numTicks == 1)
	    timeCuts = (int) period;
	else {
	    timeCuts =(int) (period/(numTicks-1));
	    period = timeCuts * (numTicks-1);
	}

	timerListeners = new Vector();
	thread = new Thread(this);
	keepGoing = true;
	// The thread starts before any listener can be added, so early ticks may reach nobody.
	thread.start();
    }

    public double getPeriod() {
	return period;
    }

    public void reset(double secs, int numTicks) {
	period = secs*1000;
	if (numTicks == 1)
	    timeCuts = (int) period;
	else {
	    timeCuts =(int) (period/(numTicks-1));
	    period = timeCuts * (numTicks-1);
	}
    }


    public void setPeriod(int milliseconds) {
	period = milliseconds;
    }

    public void stop() {
	keepGoing = false;
    }

    public void run() {
	// run goes through a single pass. reset and setPeriod only change a pass that is still
	// looping.
	count = 0;
	timeCounter = 0;
	while (keepGoing && timeCounter < period) {
            fire(false);
            try {
		// An interrupted sleep is ignored, but timeCounter still advances a full timeCuts.
		Thread.sleep(timeCuts);
            } catch (Exception e) {
            }
	    timeCounter = timeCounter + timeCuts;
        }
	// After stop, the final fire(true) is never sent.
	if (keepGoing)
	    fire(true);
    }

    public synchronized void addTimerListener(TimerListener l) {
	timerListeners.addElement(l);
    }

    public synchronized void removeTimerListener(TimerListener l) {
	timerListeners.removeElement(l);
    }

    private void fire(boolean finished) {
	Vector listeners;
	// Counts every tick, including the final one.
	count++;

	// notify a snapshot so listeners may add or remove themselves while handling
	synchronized(this) {
	    listeners = (Vector) timerListeners.clone();
	}
	for (int i = 0; i < listeners.size(); i++) {
	    TimerListener listener = (TimerListener) listeners.elementAt(i);
	    listener.handleTimer(finished);
	}
    }

    private Vector timerListeners;
    private transient Thread thread;
    private double period;
    private int timeCuts;
    private int timeCounter;
    private boolean keepGoing;
    int count; 
}
