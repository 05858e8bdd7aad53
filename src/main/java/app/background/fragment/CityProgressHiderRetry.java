package app.background.fragment;

/**
 * Delayed task on the city backgrounds progress layout after loading.
 */
public final class CityProgressHiderRetry implements Runnable {
    public final CityBackgroundsFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public CityProgressHiderRetry(CityBackgroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted by CityListResponseListener 200 ms after the grid adapter is set.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
