/*
 * Runnable that, when run, hides the progress layout of the held AdActivity through
 * ImageUtils.hideProgress.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;

import app.util.ImageUtils;

public final class AdRefreshRunnable implements Runnable {
    @Override
    public final void run() {
        ImageUtils.hideProgress(this.activity.progressLayout);
    }

    public AdRefreshRunnable(AdActivity activity) {
        this.activity = activity;
    }

    public final AdActivity activity;
}
