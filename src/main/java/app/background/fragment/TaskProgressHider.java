package app.background.fragment;

/**
 * Delayed task on the progress layout of ArchitectureFragment.
 */
public final class TaskProgressHider implements Runnable {
    public final ArchitectureFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public TaskProgressHider(ArchitectureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // progressLayout is read when the task runs, not when it is constructed.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
