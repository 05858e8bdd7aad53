/*
 * Ad listener that sets the main screen's bottomSpace to GONE once an ad load finishes, on success
 * or failure alike, so that view stops taking layout space.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class MainAdHideListener extends AdListener {
	public final MainActivity activity;

	public MainAdHideListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onAdFailedToLoad(LoadAdError err) {
		activity.bottomSpace.setVisibility(View.GONE);
	}
	@Override
	public void onAdLoaded() {
		activity.bottomSpace.setVisibility(View.GONE);
	}
}
