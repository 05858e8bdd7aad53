package app.background.fragment;

/**
 * Request errors for the beach list are dropped with no message and no change to the views.
 */
public class BeachErrorListener implements j.b.b.q_2.a {

            @Override
            public void a(j.b.b.u error) {

            }

    public BeachErrorListener(final BeachFragment owner) {
    }
}
