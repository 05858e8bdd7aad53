/*
 * Seek bar listener that turns progress into the eraser radius on the shared LogicView and redraws
 * it; tracking start and stop do nothing.
 */
package app.listeners;

import android.widget.SeekBar;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class EraserRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
	public EraserRadiusSeekListener(SeltaViaEraserActivity mainActivity) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (SeltaViaEraserActivity.logicView != null) {
			// Adding 2 keeps the radius positive even at the left end: progress 0 gives radius 2,
			// progress 30 gives 32.
			SeltaViaEraserActivity.logicView.setRadius(progress + 2);
			SeltaViaEraserActivity.logicView.invalidate();
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
