package app.shirts.ui;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * Handles network errors by doing nothing.
 */
public final class ShirtErrorListener implements Response.ErrorListener {
    /**
     * Stateless shared instance; every request can pass this same listener because it keeps no
     * fields.
     */
    public static final ShirtErrorListener INSTANCE = new ShirtErrorListener();

    /**
     * Ignores the error response.
     *
     * @param error network error
     */
    @Override
    public void onErrorResponse(VolleyError error) {
    }
}
