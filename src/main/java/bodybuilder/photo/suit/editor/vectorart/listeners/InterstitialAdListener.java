package bodybuilder.photo.suit.editor.vectorart.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.FilterActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;

/**
 * Listener of the filter screen's interstitial, shown after saving. A shown interstitial cannot
 * be shown again, so closing it loads the next one.
 */
public class InterstitialAdListener extends AdListener {
    public final FilterActivity activity;

    public InterstitialAdListener(FilterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdClosed() {
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }
}
