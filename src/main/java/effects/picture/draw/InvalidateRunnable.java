/*
 * Invalidates the view held by an InvalidateTask, so it redraws when run.
 */
package effects.picture.draw;

class InvalidateRunnable implements Runnable
{
	final InvalidateTask task;
	
	InvalidateRunnable (InvalidateTask task)
	{
		this.task = task;
	}

	@Override
	public void run() 
	{
		this.task.view.invalidate();
	}
}
