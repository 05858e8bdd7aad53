package app.background.fragment;

/**
 * Delayed task on the city backgrounds progress layout when there is no connection.
 */
public final class CityProgressHiderLater2 implements Runnable {
    public final CityBackgroundsFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public CityProgressHiderLater2(CityBackgroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted on the no-connection path, 200 ms after the toast is shown.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
