/*
 * Moves the splash screen on once the interstitial ad has either loaded or failed. Either way
 * MainActivity is started and the splash finishes. On a successful load the ad is also shown if
 * the splash is not paused; the other callbacks do nothing.
 */
package app.listeners;

import android.content.Intent;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SplashActivity;

import com.google.android.gms.ads.AdListener;

public class SplashAdListener  extends AdListener {
    private final SplashActivity activity;

    public SplashAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // A failed load still moves on, so the splash does not wait on an ad that will not come.
        Intent intent = new Intent(activity, MainActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdLoaded() {
        Intent intent = new Intent( activity, MainActivity.class);
        activity.startActivity(intent);
        // Any exception from showing the ad is swallowed, so finish() below still runs.
        try {
            if (activity.interstitialAd != null && activity.interstitialAd.isLoaded() && !activity.isPaused) {
                activity.interstitialAd.show();
            }
        } catch (Exception e) {
        }
        activity.finish();
    }
}
