/*
 * Receives each newly loaded unified native ad and stores it on the AdActivity in place of the ad
 * the activity held before.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public final class AdLoadedListener implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final AdActivity activity;

    public AdLoadedListener(AdActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        final AdActivity adActivity = this.activity;

        // The previous ad is destroyed before it is overwritten, because after the assignment
        // nothing here still refers to it.
        if (adActivity.nativeAd != null) {
            adActivity.nativeAd.destroy();
        }
        adActivity.nativeAd = unifiedNativeAd;

    }
}
