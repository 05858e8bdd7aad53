/*
 * Shows car backgrounds from a remote JSON array in a three-column grid. onCreateView inflates the
 * layout and checks connectivity. When connected, it queues a Volley request answered by
 * CarListResponseListener and CarErrorListener. When offline, it shows the no-connection label and
 * a toast, then hides the progress layout after 200 ms. The response listener reads and writes
 * this fragment's public fields, so onCreateView must set them before the response arrives.
 * Teardown clears Glide's caches and runs CacheCleaner.
 */
package app.background.fragment;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import seltavia.gallery.RequestManager;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;

import com.android.volley.toolbox.JsonArrayRequest;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class CarBackgroundsFragment extends Fragment {

    public BackgroundSource activityHolder;
    public String jsonUrl = "https://backgrounds.example/application/backgrounds/bgjson/car.json";
    public BackgroundAdapter adapter;
    /**
     * Cleared and refilled by the response listener, so a second load replaces the entries instead
     * of appending to them.
     */
    public ArrayList<BackgroundItem> items = new ArrayList<>();

    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    public TextView noConnectionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.bg_recyclerview, container, false);

        // Permits every StrictMode thread check on the calling main thread, and the policy stays
        // in effect after this fragment goes away.
        StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
        StrictMode.setThreadPolicy(policy);
        activityHolder = SeltaViaActivity.instance;

        recyclerView = view.findViewById(R.id.recyclerview);
        progressLayout = view.findViewById(R.id.lyt_progress);
        noConnectionText = view.findViewById(R.id.no_connection);

        final ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null test has
        // to come first.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            noConnectionText.setVisibility(View.GONE);
            JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(jsonUrl, new CarListResponseListener(this),
                    new CarErrorListener(this));
            RequestManager.getInstance(getActivity()).addRequest(jsonArrayRequest, jsonUrl);
        } else {
            noConnectionText.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_SHORT).show();
            if (progressLayout != null) {
                // Runs on the main looper, like the hider posted after a successful load.
                new Handler().postDelayed(new CarProgressHiderLater(this), 200);
            }
        }

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A response arriving after this point finds a null grid; the listener's catch swallows
        // the exception and skips grid setup.
        recyclerView = null;
        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // Glide requires clearDiskCache off the main thread, hence the worker thread, while
            // clearMemory below must run on the main thread.
            Thread thread = new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        Glide.get(getActivity()).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            });
            thread.start();
            Glide.get(getActivity()).clearMemory();
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }
}
