/*
 * Seek bar listener that applies a new fill threshold only when the user lets go, then reruns the
 * fill if a backup exists to work from.
 */
package app.listeners;

import android.widget.SeekBar;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import bodybuilder.photo.suit.editor.vectorart.classfile.LogicView;

public class EraserThresholdSeekListener implements SeekBar.OnSeekBarChangeListener {
	public EraserThresholdSeekListener(SeltaViaEraserActivity mainActivity) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {

	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		LogicView logicView = SeltaViaEraserActivity.logicView;
		if (logicView != null) {
			// Progress plus 10: progress 0 gives threshold 10, progress 50 gives 60.
			logicView.setThreshold(seekBar.getProgress() + 10);
			if (logicView.fillBackup != null && !logicView.fillRunning) {
				// fillRunning is set before the task starts, so a further release skips launching
				// another FillTask while this one is flagged as running.
				logicView.fillRunning = true;
				// FillTask is an inner class bound to this LogicView and uses the static
				// selectedColor.
				logicView.new FillTask(LogicView.selectedColor).execute();
			}
		}
	}
}
