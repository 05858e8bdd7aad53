/*
 * Puts each native ad delivered for the result screen into its frame. SaveActivity's nativeAd
 * field keeps the ad being shown so that the next delivery can destroy it first; each ad gets a
 * newly inflated view, filled through CreationActivity's shared helper.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CreationActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

/**
 * Shows the result screen's native ad in its frame, replacing the one shown before.
 */
public class NativeAdLoadedListener2 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final SaveActivity activity;

    public NativeAdLoadedListener2(SaveActivity activity) {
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
        // Removing the old view first means the frame never holds two ads.
        activity.nativeAdFrame.removeAllViews();
        activity.nativeAdFrame.addView(unifiedNativeAdView);
    }
}
