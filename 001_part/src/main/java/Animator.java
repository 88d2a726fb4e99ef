/**
 * Drives animation on its own thread: every delay milliseconds it calls the grid's doAnimate,
 * looping until stop halts the thread; start halts any earlier thread before launching a new one.
 */
class Animator implements Runnable {
	public int delay;
	private Grid parent;
	private Thread thread;

	public void stop() {
		if (thread != null) {
			thread.stop();
			thread = null;
		}
	}
	Animator(int delay, Grid parent) {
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
		while (true) {
			try {
				Thread.sleep(delay);
			} catch (InterruptedException e) {
			}
			parent.doAnimate();
		}
	}
}
