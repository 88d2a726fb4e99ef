/**
 * Counts down once on its own thread: the constructor converts seconds to milliseconds, and run
 * sleeps that long, then calls doTimer even if the sleep was interrupted. start replaces any
 * running thread.
 */
class Timer implements Runnable 
	{
	protected int		millisecondsDelay;
	protected MontyApp	parent;
	protected Thread	thread;

	Timer (int delay, MontyApp parent)
		{
		this.parent = parent;
		millisecondsDelay = delay * 1000;
		}

	public	void	stop	()
		{
		if	(thread != null)
			{
			thread.stop ();
			thread = null;
			}
		}

	public	void	start	()
		{
		if	(thread != null)
			{
			thread.stop ();	
			thread = null;
			}
		thread = new Thread(this);
		if	(thread != null)
			thread.start ();	
		}

	public void run()
		{
		try	
			{
			Thread.sleep (millisecondsDelay);	
			}
		catch (InterruptedException iex) 
			{}
		parent.doTimer ();
		}
	}
