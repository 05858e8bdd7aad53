/*
 * Receives Volley errors for the famous backgrounds request and ignores them, leaving the
 * fragment's fields untouched.
 */
package app.background.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class SubErrorListener implements Response.ErrorListener {

    public SubErrorListener(FamousBackgroundFragment famousBackgroundFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
