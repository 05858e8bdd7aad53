package app.background.fragment;

/**
 * Delayed task on the car backgrounds progress layout after loading.
 */
public final class CarProgressHider implements Runnable {
    public final CarBackgroundsFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public CarProgressHider(CarBackgroundsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted by CarListResponseListener 200 ms after the grid adapter is set.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
