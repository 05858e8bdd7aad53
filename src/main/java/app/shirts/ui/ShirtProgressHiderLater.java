package app.shirts.ui;

/**
 * Delayed task on the progress layout of the online shirts fragment when there is no connection.
 */
public final class ShirtProgressHiderLater implements Runnable {
    /**
     * Kept until the task runs, so the fragment stays reachable while the delay is pending.
     */
    public final OnlineShirtsFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public ShirtProgressHiderLater(OnlineShirtsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted on the no-connection path, 200 ms after the toast is shown.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
