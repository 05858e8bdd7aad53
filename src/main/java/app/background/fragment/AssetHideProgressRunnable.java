/*
 * Deferred task that hands the owning AssetBackgroundFragment's progressLayout to
 * ImageUtils.hideProgress, reading the field only when it runs.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class AssetHideProgressRunnable implements Runnable{
    private final AssetBackgroundFragment fragment;

    AssetHideProgressRunnable(AssetBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
