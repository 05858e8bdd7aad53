// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.InterstitialAd): a
// full-screen ad. In this stand-in every load fails with no fill: the failure is posted to the
// main thread, so a listener set just after loadAd still receives it. Nothing is ever shown.
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {
    private AdListener adListener;

    public InterstitialAd(Context context) {
    }

    // No ad is ever requested from a server, so the unit id is not kept.
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // The listener is read when the failure is delivered, not when loadAd is called.
    public void loadAd(AdRequest adRequest) {
        LoadAdError.postNoFill(() -> adListener);
    }

    public boolean isLoaded() {
        return false;
    }

    // Never loaded, so there is nothing to show.
    public void show() {
    }
}
