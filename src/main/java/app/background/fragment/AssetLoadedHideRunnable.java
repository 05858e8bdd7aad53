/*
 * Runnable that, when run, passes the progressLayout of the StreetFragment it was given to
 * ImageUtils.hideProgress.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class AssetLoadedHideRunnable implements Runnable{
    private final StreetFragment fragment;

    AssetLoadedHideRunnable(StreetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
