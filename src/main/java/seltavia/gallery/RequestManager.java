package seltavia.gallery;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;

import java.util.HashMap;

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

        this.requestQueue = this.requestQueue;

        LruCache<String, Bitmap> imageCache = new LruCache<String, Bitmap>(20);

        HashMap<String, String> header = new HashMap<>();
        HashMap<String, String> param = new HashMap<>();

        Handler mainHandler = new Handler(Looper.getMainLooper());
    }

    /**
     * Builds the manager on the first call, from the application context, and returns that one
     * manager, with its one request queue, on every later call.
     */
    public static RequestManager getInstance(Context context) {
        RequestManager requestManager;
        synchronized (RequestManager.class) {
            synchronized (RequestManager.class) {
                if (instance == null)
                    instance = new RequestManager(context.getApplicationContext());
                requestManager = instance;
            }
        }
        return requestManager;
    }

    public <T> void addRequest(Request<T> req, String requestTag) {
        if (this.requestQueue == null)
            requestQueue = Volley.newRequestQueue(context.getApplicationContext());

        requestQueue.add(req);
    }

}
