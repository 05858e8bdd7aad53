/*
 * Error callback for FunctionBackgroundFragment requests; it ignores both its constructor argument
 * and every error.
 */
package app.background.fragment;

class FamousErrorListener implements com.android.volley.Response.ErrorListener {
    FamousErrorListener(FunctionBackgroundFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
