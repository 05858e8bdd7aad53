package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener of the crop screen's interstitial. A shown interstitial cannot be shown again, so
 * closing it loads the next one.
 */
public class InterstitialEventListener extends AdListener {
    public final CroppActivity activity;

    public InterstitialEventListener(CroppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
