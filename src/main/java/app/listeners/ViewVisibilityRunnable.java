package app.listeners;

import android.view.View;

/**
 * Mode 0 hides the seek container and mode 1 shows it. Any other value does nothing.
 */
public class ViewVisibilityRunnable implements Runnable {
	public final EraserStageListener owner;
	public final int mode;

	public ViewVisibilityRunnable(EraserStageListener owner, int visible) {
		this.owner = owner;
		mode = visible;
	}

	@Override
	public void run() {
		if (mode == 0)
			owner.activity.seekContainerLayout.setVisibility(View.GONE);
		if (mode == 1)
			owner.activity.seekContainerLayout.setVisibility(View.VISIBLE);
	}
}
