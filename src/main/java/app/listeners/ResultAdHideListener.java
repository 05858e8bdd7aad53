/*
 * Ad listener that sets MainActivity's spaceView to GONE once the ad loads or fails, after running
 * the base AdListener method first, so the reserved gap is removed whatever the outcome.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class ResultAdHideListener extends AdListener {
	public final MainActivity activity;

	public ResultAdHideListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError err) {
		super.onAdFailedToLoad(err);
		activity.spaceView.setVisibility(View.GONE);
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.spaceView.setVisibility(View.GONE);
	}
}
