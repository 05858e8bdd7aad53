// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.formats.NativeAd): holds the
// Image type of native ad assets. In this stand-in every load fails with no fill, so no native ad
// or image is ever made.
package com.google.android.gms.ads.formats;

import android.graphics.drawable.Drawable;

public abstract class NativeAd {
    public abstract static class Image {
        public abstract Drawable getDrawable();
    }
}
