/*
 * Runnable that hides the progress layout of the AdActivity reached through its AdDataCallback
 * owner, using ImageUtils.hideProgress.
 */
package app.listeners;

import app.util.ImageUtils;

public final class ViewUpdateRunnable implements Runnable {
    public ViewUpdateRunnable(AdDataCallback owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.owner.adActivity.progressLayout);
    }

    public final AdDataCallback owner;
}
