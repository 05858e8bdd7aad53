/*
 * Posted by FunctionBackgroundListener once the grid is set; when run, it passes
 * LuxuryBackgroundFragment's progressLayout to ImageUtils.hideProgress.
 */
package app.background.fragment;

import app.util.ImageUtils;

final class LuxuryLoadedHideRunnable implements Runnable{
    private final LuxuryBackgroundFragment fragment;

    LuxuryLoadedHideRunnable(LuxuryBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        ImageUtils.hideProgress(this.fragment.progressLayout);
    }
}
