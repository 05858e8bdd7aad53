/*
 * Volley error callback for the street request; errors are dropped and the fragment passed in is
 * not kept.
 */
package app.background.fragment;

public class StreetErrorListener implements com.android.volley.Response.ErrorListener {

            @Override
            public void onErrorResponse(com.android.volley.VolleyError error) {

            }

    public StreetErrorListener(final StreetFragment object) {
    }
}
