package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

/**
 * spaceText is hidden both when the ad loads and when it fails.
 */
public class SaveAdListener extends AdListener {
	public final SaveActivity activity;

	public SaveAdListener(SaveActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError err) {
		super.onAdFailedToLoad(err);
		activity.spaceText.setVisibility(View.GONE);
	}
	@Override
	public void onAdLoaded() {
		super.onAdLoaded();
		activity.spaceText.setVisibility(View.GONE);
	}
}
