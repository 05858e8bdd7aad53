/*
 * Used on FunctionBackgroundFragment's offline path; when run, it gives the fragment's current
 * progressLayout to ImageUtils.hideProgress.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class FunctionHideProgressRunnable implements Runnable {

    private final FunctionBackgroundFragment fragment;
    FunctionHideProgressRunnable(FunctionBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
