/*
 * Street category page of the background picker, showing entries from a fetched JSON array in a
 * grid. With a connected network, onCreateView queues a Volley request handled by
 * ArchitectureResponseListener, which takes this StreetFragment and fills its items, adapter and
 * recyclerView. Offline, it shows the no-connection text and a toast, and posts
 * AssetLoadedHideRunnable. onDestroyView and onDestroy drop the view reference, clear Glide's
 * caches and call CacheCleaner.clean().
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

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import seltavia.gallery.RequestManager;

import java.util.ArrayList;

public class StreetFragment extends Fragment {
    /**
     * Cleared and refilled by ArchitectureResponseListener on each response; stays empty when
     * offline.
     */
    public ArrayList<BackgroundItem> items = new ArrayList<>();
    public BackgroundAdapter adapter;
    /**
     * Serves as both the request address and the second argument to addRequest.
     */
    public String url = "https://app-backend.example/application/backgrounds/bgjson/stree.json";
    public RecyclerView recyclerView;
    public LinearLayout progressLayout;
    public TextView noConnectionText;
    public BackgroundSource backgroundSource;

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View view = layoutInflater.inflate(R.layout.bg_recyclerview, viewGroup, false);
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder().permitAll().build());

        // Captured here and handed by the response listener to each new BackgroundAdapter.
        backgroundSource = SeltaViaActivity.instance;

        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerview);
        progressLayout = (LinearLayout) view.findViewById(R.id.lyt_progress);
        noConnectionText = (TextView) view.findViewById(R.id.no_connection);

        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        //Network Task
        if ((cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected())) {
            noConnectionText.setVisibility(View.GONE);
            // fetch the background list as JSON
            RequestManager.getInstance(getActivity()).
                    addRequest(new com.android.volley.toolbox.JsonArrayRequest(
                            url, new ArchitectureResponseListener(this), new StreetErrorListener(this)), url);
        } else {
            noConnectionText.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_SHORT).show();
            if (progressLayout != null) {
                // Runs on the main thread about 200 ms later, through the Looper the no-argument
                // Handler picks up; only when lyt_progress was found.
                new Handler().postDelayed(new AssetLoadedHideRunnable(this), 200);
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // A response arriving after this sees null here; the listener's setLayoutManager call then
        // throws, and its catch swallows the exception.
        recyclerView = null;
        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            // The worker calls clearDiskCache() and then sleeps 100 ms. clearMemory() runs at once on the calling thread
            // and does not wait for the worker.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        com.bumptech.glide.Glide.get(getActivity()).clearDiskCache();
                        Thread.sleep(100);

                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }

                }
            }).start();

            com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        }catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // no results are handled here
    }


}
