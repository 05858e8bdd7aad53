package app.background.fragment;

/**
 * Request errors for the street list are dropped with no message and no change to the views.
 */
public class StreetErrorListener implements j.b.b.q_2.a {

            @Override
            public void a(j.b.b.u error) {

            }

    public StreetErrorListener(final StreetFragment object) {
    }
}
