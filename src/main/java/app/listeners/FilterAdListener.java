/*
 * Ad listener for the filter screen whose load callback only defers to the base AdListener, adding
 * no behaviour of its own.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.FilterActivity;

import com.google.android.gms.ads.AdListener;

public class FilterAdListener extends AdListener {
    public FilterAdListener(FilterActivity activity) {
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
    }
}
