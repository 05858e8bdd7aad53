/*
 * Ad listener for AdActivity whose only override ignores load failures; every other callback keeps
 * the AdListener defaults.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;

import com.google.android.gms.ads.AdListener;

public class NoOpAdListener extends AdListener {
    public NoOpAdListener(AdActivity adActivity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}
