/**
 * Each tick sleeps delay ms, then calls parent.doAnimate; only stop() ends the loop, never an
 * interrupt.
 */
class Amor implements Runnable {
	public int delay;
	private Grid parent;
	private Thread thread;

	public void stop() {
		if (thread != null) {
			thread.stop();
			thread = null;
		}
	}
	Amor(int delay, Grid parent) {
		this.delay = delay;
		this.parent = parent;
	}
	public void start() {
		if (thread != null) {
			thread.stop();
			thread = null;
		}
		thread = new Thread(this);
		if (thread != null)
			thread.start();
	}
	public void run() {
		// An interrupt only cuts one sleep short; doAnimate still runs afterwards.
		while (true) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
			}
			parent.doAnimate();
		}
	}
}
