package app.background.fragment;

/**
 * Second delayed task on the progress layout of BeachFragment.
 */
public final class CityProgressHiderLater implements Runnable {
    public final BeachFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public CityProgressHiderLater(BeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted on the no-connection path; progressLayout is read when the task runs.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
