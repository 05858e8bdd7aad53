/*
 * Receives a newly loaded native ad for CreationActivity and destroys the ad it replaces. It then
 * inflates the small_native_new layout, fills it through CreationActivity.populateNativeAdView,
 * and swaps it into the activity's native ad container.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CreationActivity;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

public class NativeAdLoadedListener3 implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final CreationActivity creationActivity;

    public NativeAdLoadedListener3(CreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd unifiedNativeAd) {
        // The old ad is destroyed before the field is overwritten, since after that this code
        // holds no reference to it.
        UnifiedNativeAd previousAd = this.creationActivity.nativeAd;
        if (previousAd != null) {
            previousAd.destroy();
        }
        CreationActivity activity = this.creationActivity;
        activity.nativeAd = unifiedNativeAd;
        try {
            UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) activity.getLayoutInflater().inflate(R.layout.small_native_new, null);
            CreationActivity.populateNativeAdView(this.creationActivity, unifiedNativeAd, unifiedNativeAdView);
            // Clearing the container first leaves one ad view on screen. If inflating or filling
            // fails, the container keeps its old view, though nativeAd already points at the new
            // ad.
            this.creationActivity.nativeAdContainer.removeAllViews();
            this.creationActivity.nativeAdContainer.addView(unifiedNativeAdView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
