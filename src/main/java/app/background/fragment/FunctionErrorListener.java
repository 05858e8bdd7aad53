/*
 * Error callback for LuxuryBackgroundFragment requests; it drops its constructor argument and
 * ignores every error.
 */
package app.background.fragment;

class FunctionErrorListener implements com.android.volley.Response.ErrorListener {

    FunctionErrorListener(LuxuryBackgroundFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
