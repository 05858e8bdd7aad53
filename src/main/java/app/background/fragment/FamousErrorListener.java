package app.background.fragment;

/**
 * Serves FunctionBackgroundFragment; failures are ignored and the progress layout stays visible.
 */
class FamousErrorListener implements j.b.b.q_2.a {
    FamousErrorListener(FunctionBackgroundFragment fragment) {
    }

    @Override
    public void a(j.b.b.u error) {
    }
}
