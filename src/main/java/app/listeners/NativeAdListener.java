/*
 * Puts each native ad delivered for the home screen on display. The activity's nativeAd field
 * holds the ad being shown, so the one it replaces can be destroyed; a new view is inflated for
 * every ad and filled by CreationActivity's shared helper.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CreationActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows the home screen's native ad in its placeholder, replacing the one shown before.
 */
public class NativeAdListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final MainActivity activity;

    public NativeAdListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // Null until the first ad arrives.
        if (activity.nativeAd != null) {
            activity.nativeAd.destroy();
        }
        activity.nativeAd = unifiedNativeAd;
        UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.main_native_add_new, null);
        CreationActivity.populateNativeAdView(activity, unifiedNativeAd, unifiedNativeAdView);
        // Clearing first keeps exactly one ad view in the placeholder.
        activity.adPlaceholder.removeAllViews();
        activity.adPlaceholder.addView(unifiedNativeAdView);
    }
}
