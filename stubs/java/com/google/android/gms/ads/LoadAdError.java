// Stand-in for the Google Mobile Ads SDK (com.google.android.gms.ads.LoadAdError): the error a
// failed load hands to AdListener. In this stand-in every load fails with no fill.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.function.Supplier;

public class LoadAdError {
    private final int code;
    private final String message;

    public LoadAdError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    static LoadAdError noFill() {
        return new LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No fill.");
    }

    // Posts a no-fill failure to the main thread, for the listener set at the time it is delivered.
    static void postNoFill(Supplier<AdListener> listener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            AdListener current = listener.get();
            if (current != null) {
                current.onAdFailedToLoad(noFill());
            }
        });
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
