/*
 * Seek bar listener that turns progress into an offset on the shared LogicView and redraws it;
 * touch start and stop are ignored.
 */
package app.listeners;

import android.widget.SeekBar;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class EraserOffsetSeekListener implements SeekBar.OnSeekBarChangeListener {
	public EraserOffsetSeekListener(SeltaViaEraserActivity mainActivity) {
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		if (SeltaViaEraserActivity.logicView != null) {
			// Subtracting 150 centres the range on zero: progress 150 gives offset 0, progress 0
			// gives -150, progress 200 gives 50.
			SeltaViaEraserActivity.logicView.setOffset(progress - 150);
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
