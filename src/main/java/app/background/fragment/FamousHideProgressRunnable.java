/*
 * Posted by FamousBackgroundFragment; when run, it passes that fragment's progressLayout, read at
 * run time, to ImageUtils.hideProgress.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class FamousHideProgressRunnable implements Runnable{
    private final FamousBackgroundFragment fragment;

    FamousHideProgressRunnable(FamousBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
