/*
 * Touch listener that ignores every event: onTouch returns false, so the view's normal touch
 * handling still runs.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class NoOpTouchListener implements View.OnTouchListener {
	public NoOpTouchListener(SeltaViaEraserActivity mainActivity) {
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		return false;
	}
}
