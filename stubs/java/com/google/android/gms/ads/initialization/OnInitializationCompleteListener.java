// Stand-in for the Google Mobile Ads SDK
// (com.google.android.gms.ads.initialization.OnInitializationCompleteListener): called once
// MobileAds.initialize is done. In this stand-in every load fails with no fill.
package com.google.android.gms.ads.initialization;

public interface OnInitializationCompleteListener {
    void onInitializationComplete(InitializationStatus initializationStatus);
}
