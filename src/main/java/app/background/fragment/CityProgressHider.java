package app.background.fragment;

/**
 * Delayed task on the progress layout of BeachFragment.
 */
public final class CityProgressHider implements Runnable {
    public final BeachFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public CityProgressHider(BeachFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // progressLayout is read when the task runs, not when it is constructed.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
