package app.shirts.ui;

/**
 * Delayed task on the progress layout of the online shirts fragment after loading.
 */
public final class ShirtProgressHider implements Runnable {
    /**
     * Kept until the task runs, so the fragment stays reachable while the delay is pending.
     */
    public final OnlineShirtsFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public ShirtProgressHider(OnlineShirtsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Posted by ShirtResponseListener 200 ms after the grid adapter is set.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
