package app.background.fragment;

/**
 * Second delayed task on the progress layout of ArchitectureFragment.
 */
public final class TaskProgressHiderLater implements Runnable {
    public final ArchitectureFragment fragment;

    /**
     * Creates a hider.
     *
     * @param fragment owning fragment
     */
    public TaskProgressHiderLater(ArchitectureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // progressLayout is read when the task runs, so a later value of the field is used.
        app.util.ImageUtils.hideProgress(fragment.progressLayout);
    }
}
