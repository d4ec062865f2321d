/*
 * Timer task that on each run calls nudge on the view's cropShape and, when that reports a change,
 * posts an invalidate to the UI thread through the view's Activity context.
 */
package effects.picture.draw;

import android.app.Activity;

import java.util.TimerTask;

class InvalidateTask extends TimerTask
{
	final ViewCrop view;
	
	InvalidateTask (ViewCrop view)
	{
		super();
		
		this.view = view;
	}

	@Override
	public void run() 
	{
		Activity activity = (Activity)this.view.getContext();
		
		if (activity != null && this.view.cropShape != null && this.view.cropShape.nudge())
		{
			activity.runOnUiThread(new InvalidateRunnable (this));
		}
	}
}
