package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener of the interstitial preloaded on the home screen. A shown interstitial cannot be shown
 * again, so closing it loads the next one.
 */
public class MainAdListener extends AdListener {
    public final MainActivity activity;

    public MainAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
