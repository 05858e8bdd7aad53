package app.background.fragment;

/**
 * Delayed task on the famous backgrounds progress layout.
 */
public final class SubProgressHider implements Runnable {
    public final FamousBackgroundFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public SubProgressHider(FamousBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // progressLayout is read when the task runs, not when it is constructed.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
