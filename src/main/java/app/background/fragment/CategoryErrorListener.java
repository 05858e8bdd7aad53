package app.background.fragment;

/**
 * Serves ArchitectureFragment; failures are ignored and the progress layout stays visible.
 */
class CategoryErrorListener implements j.b.b.q_2.a {

    CategoryErrorListener(ArchitectureFragment fragment) {
    }

    @Override
    public void a(j.b.b.u error) {
    }
}
