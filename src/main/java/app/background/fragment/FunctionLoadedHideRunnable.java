/*
 * Posted by FamousBackgroundListener after the grid is filled; when run, it gives
 * FunctionBackgroundFragment's progressLayout to ImageUtils.hideProgress.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class FunctionLoadedHideRunnable implements Runnable{
    private final FunctionBackgroundFragment fragment;

    FunctionLoadedHideRunnable(FunctionBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
