package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener of the result screen's interstitial. A shown interstitial cannot be shown again, so
 * closing it loads the next one.
 */
public class SaveInterstitialListener extends AdListener {
    public final SaveActivity activity;

    public SaveInterstitialListener(SaveActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.mInterstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
