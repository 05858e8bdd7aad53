package app.listeners;

import android.view.MotionEvent;
import android.view.View;

/**
 * A touch going down hides the seek container and a touch going up shows it. Any other action
 * does nothing.
 */
public class ViewVisibilityRunnable implements Runnable {
	public final EraserStageListener owner;
	public final int action;

	public ViewVisibilityRunnable(EraserStageListener owner, int action) {
		this.owner = owner;
		this.action = action;
	}

	@Override
	public void run() {
		if (action == MotionEvent.ACTION_DOWN)
			owner.activity.seekContainerLayout.setVisibility(View.GONE);
		if (action == MotionEvent.ACTION_UP)
			owner.activity.seekContainerLayout.setVisibility(View.VISIBLE);
	}
}
