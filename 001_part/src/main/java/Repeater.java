/**
 * Calls MontyApp.doRepeat in an endless loop on its own thread, sleeping delay milliseconds
 * between calls. delay is volatile because other threads change it mid-loop. start replaces any
 * running thread.
 */
class Repeater implements Runnable 
	{
	public volatile int	delay;
	private MontyApp	parent;
	private Thread		thread;


	public	void	stop	()
		{
		if	(thread != null)	
			thread.stop ();
		}

	Repeater (int delay, MontyApp parent)
		{
		this.delay = delay;
		this.parent = parent;
		}

	public	void	start	()
		{
		if	(thread != null)
			thread.stop ();	
		thread = new Thread (this);	
		if (thread != null)
			thread.start();	
		}

	public void run()
		{
		while (true) 
			{
			parent.doRepeat ();
			try
				{
				Thread.sleep (delay);
				}
			catch (InterruptedException iex) 
				{}
			}	
		}
	}
