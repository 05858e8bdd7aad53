/*
 * Volley error callback for the beach request; errors are ignored and the fragment argument is not
 * stored.
 */
package app.background.fragment;

public class BeachErrorListener implements com.android.volley.Response.ErrorListener {

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {

            }

    public BeachErrorListener(final BeachFragment owner) {
    }
}
