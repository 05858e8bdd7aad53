/*
 * Receives Volley errors for the city backgrounds request and ignores them, leaving the fragment's
 * fields untouched.
 */
package app.background.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class CityErrorListener implements Response.ErrorListener {

    public CityErrorListener(CityBackgroundsFragment cityBackgroundsFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
