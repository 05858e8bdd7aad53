/*
 * Ad listener for the save screen; each handled callback first runs the base AdListener behaviour
 * and then sets the activity's spaceTextView to GONE, so it stops taking layout space.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * spaceTextView is hidden both when the ad loads and when it fails.
 */
public class SaveAdListener extends AdListener {
	/**
	 * Held so the callbacks can reach spaceTextView.
	 */
	public final SaveActivity activity;

	public SaveAdListener(SaveActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError err) {
		super.onAdFailedToLoad(err);
		activity.spaceTextView.setVisibility(View.GONE);
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.spaceTextView.setVisibility(View.GONE);
	}
}
