/*
 * Click handler for the feedback screen's back control; the tap goes through a static helper to
 * the activity's onBackPressed with no other work.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.FeedbackActivity;

public final class FeedbackBackClickListener implements View.OnClickListener {
	public final FeedbackActivity activity;

	public FeedbackBackClickListener(FeedbackActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		FeedbackBackClickListener.handleClick(activity);
	}

	private static void handleClick(FeedbackActivity activity) {
		activity.onBackPressed();
	}
}
