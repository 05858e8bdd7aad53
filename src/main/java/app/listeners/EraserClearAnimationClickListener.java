/*
 * On click, shows the offset seek bar's parent, commits the current path on the shared LogicView
 * with false, and stops any animation running on the inside and outside cut layouts.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class EraserClearAnimationClickListener implements View.OnClickListener {
	public final SeltaViaEraserActivity activity;

	public EraserClearAnimationClickListener(SeltaViaEraserActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		this.activity.offsetSeekLayoutParent.setVisibility(View.VISIBLE);
		// Precondition: SeltaViaEraserActivity.logicView must already be set, as it is used here
		// without a null check.
		SeltaViaEraserActivity.logicView.commitPath(false);
		this.activity.insideCutLayout.clearAnimation();
		this.activity.outsideCutLayout.clearAnimation();
	}
}
