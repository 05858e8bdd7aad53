package app.background.fragment;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles car background request errors by ignoring them.
 */
public class CarErrorListener implements Response.ErrorListener {

    /**
     * The argument is ignored; no reference to the fragment is kept.
     */
    public CarErrorListener(CarBackgroundsFragment carBackgroundsFragment) {

    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
