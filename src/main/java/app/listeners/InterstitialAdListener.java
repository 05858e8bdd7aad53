/*
 * Ad listener for the main screen that opens AdActivity whether the interstitial loads or fails,
 * and shows the interstitial once it has loaded and the activity is not paused. The loading dialog
 * is dismissed after the ad is shown, or on failure. The other callbacks do nothing.
 */
package app.listeners;

import android.content.Intent;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class InterstitialAdListener extends AdListener {
	public final MainActivity activity;

	public InterstitialAdListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onAdLoaded() {
		// AdActivity is launched first, then the interstitial is shown if it is ready.
		Intent adIntent = new Intent(this.activity, AdActivity.class);
		this.activity.startActivity(adIntent);
		try {
			if (this.activity.interstitialAd != null) {
				if (this.activity.interstitialAd.isLoaded() && !this.activity.paused) {
					this.activity.interstitialAd.show();
					// The dialog is dismissed only on the path where the ad was shown; exceptions
					// in this block are swallowed.
					if (this.activity.loadingDialog.isShowing()) {
						this.activity.loadingDialog.dismiss();
					}
				}
			}
		} catch (Exception e) {
		}
	}
	@Override
	public void onAdClosed() {
	}

	@Override
	public void onAdFailedToLoad(LoadAdError loadAdError) {
		super.onAdFailedToLoad(loadAdError);
		// On failure the dialog closes before AdActivity starts.
		if (this.activity.loadingDialog.isShowing()) {
			this.activity.loadingDialog.dismiss();
		}
		Intent adIntent = new Intent(this.activity, AdActivity.class);
		this.activity.startActivity(adIntent);
	}

	@Override
	public void onAdLeftApplication() {
	}

	@Override
	public void onAdOpened() {
	}
}
