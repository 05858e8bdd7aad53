/*
 * Shared Volley error listener that discards every request failure; the single INSTANCE can be
 * passed wherever an ErrorListener is required.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class AdEventListener implements Response.ErrorListener {

    @Override
    public final void onErrorResponse(VolleyError error) {
        // Request errors are ignored
    }

    public static final AdEventListener INSTANCE = new AdEventListener();
}
