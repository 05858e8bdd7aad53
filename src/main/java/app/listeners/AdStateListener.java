package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener of the eraser's interstitial. A shown interstitial cannot be shown again, so closing
 * it loads the next one.
 */
public class AdStateListener extends AdListener {
    public final SeltaViaEraserActivity activity;

    public AdStateListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
