package app.background.fragment;

/**
 * Delayed task on the car backgrounds progress layout when there is no connection.
 */
public final class CarProgressHiderLater implements Runnable {
    public final CarBackgroundsFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public CarProgressHiderLater(CarBackgroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted on the no-connection path, 200 ms after the toast is shown.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
