package app.background.fragment;

/**
 * Serves LuxuryBackgroundFragment; failures are ignored and the progress layout stays visible.
 */
class FunctionErrorListener implements j.b.b.q_2.a {

    FunctionErrorListener(LuxuryBackgroundFragment fragment) {
    }

    @Override
    public void a(j.b.b.u error) {
    }
}
