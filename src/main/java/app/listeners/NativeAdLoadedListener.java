/*
 * Receives a newly loaded native ad for the filter screen. It frees the ad being replaced, stores
 * the new one on the activity, fills a freshly inflated ad view through populateAdView and sets
 * showads to mark the ad as ready.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.FilterActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    private final FilterActivity activity;

    public NativeAdLoadedListener(FilterActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        UnifiedNativeAd previousAd = activity.Nativead;
        // The old ad is destroyed before its reference is overwritten; on the first load there is
        // none.
        if (previousAd != null) {
            previousAd.destroy();
        }

        activity.Nativead = unifiedNativeAd;
        // The view is inflated with a null parent, so it is not attached to any layout here.
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.main_native_add_new, null);
        activity.populateAdView(unifiedNativeAd, unifiedNativeAdView);
        activity.showads = true;

    }
}
