package seltavia.gallery;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

/**
 * Holds a request queue built from the application context.
 */
public class RequestManager {
    private static RequestManager instance;
    public RequestQueue requestQueue;
    public Context context;

    public RequestManager(Context context) {
        this.context = context;

        if (this.requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());
    }

    /**
     * Builds the manager on the first call, from the application context, and returns that one
     * manager, with its one request queue, on every later call.
     */
    public static RequestManager getInstance(Context context) {
        RequestManager requestManager;
        synchronized (RequestManager.class) {
            if (instance == null)
                instance = new RequestManager(context.getApplicationContext());
            requestManager = instance;
        }
        return requestManager;
    }

    public <T> void addRequest(Request<T> req, String requestTag) {
        if (this.requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());

        requestQueue.add(req);
    }

}
