// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.AdRequest): the request that
// InterstitialAd, AdView and AdLoader load. In this stand-in every load fails with no fill, so a
// request carries nothing; test devices would only change what a server serves.
package com.google.android.gms.ads;

public final class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public Builder addTestDevice(String deviceId) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
