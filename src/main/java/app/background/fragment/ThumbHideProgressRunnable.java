/*
 * Runnable holding a StreetFragment; when run, it passes that fragment's progressLayout to
 * ImageUtils.hideProgress.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class ThumbHideProgressRunnable implements Runnable{
    private final StreetFragment fragment;

    ThumbHideProgressRunnable(StreetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
