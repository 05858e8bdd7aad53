// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdView): the banner view.
// In this stand-in every load fails with no fill: the failure is posted to the main thread, so a
// listener set just after loadAd still receives it. The view stays empty.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // No ad is ever requested from a server, so the unit id is not kept.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The listener is read when the failure is delivered, not when loadAd is called.
    public void loadAd(AdRequest adRequest) {
        LoadAdError.postNoFill(() -> adListener);
    }

    // A destroyed banner delivers nothing more to its listener.
    public void destroy() {
        adListener = null;
    }
}
