/*
 * Volley error callback for ArchitectureFragment; it keeps no fragment reference and ignores every
 * error.
 */
package app.background.fragment;

class CategoryErrorListener implements com.android.volley.Response.ErrorListener {

    CategoryErrorListener(ArchitectureFragment fragment) {
    }

    @Override
    public void onErrorResponse(com.android.volley.VolleyError error) {
    }
}
