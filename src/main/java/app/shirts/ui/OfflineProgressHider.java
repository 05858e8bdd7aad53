package app.shirts.ui;

/**
 * Delayed task on the progress layout of the offline shirts fragment.
 */
public final class OfflineProgressHider implements Runnable {
    /**
     * Kept for the life of the task, so the fragment stays reachable until the posted run happens.
     */
    public final OfflineShirtsFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public OfflineProgressHider(OfflineShirtsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // progressLayout is read when the task runs, about 200 ms after posting.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
