/*
 * Click handler for the eraser screen's back control; it calls the activity's onBackPressed and so
 * follows whatever back behaviour that activity defines.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class EraserBackClickListener implements View.OnClickListener {
	public final SeltaViaEraserActivity activity;

	public EraserBackClickListener(SeltaViaEraserActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.onBackPressed();
	}
}
