/*
 * Offline-path task for LuxuryBackgroundFragment; when run, it passes the fragment's
 * progressLayout, read at that moment, to ImageUtils.hideProgress.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class LuxuryHideProgressRunnable implements Runnable{

    private final LuxuryBackgroundFragment fragment;

    LuxuryHideProgressRunnable(LuxuryBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
