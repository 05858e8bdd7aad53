/*
 * Lists backgrounds fetched as a JSON array from a fixed remote address and shows them in a
 * three-column grid of BackgroundAdapter cells, whose taps that adapter handles. onCreateView
 * inflates the layout and checks connectivity. It then either queues a Volley request through
 * RequestManager, or shows the no-connection text and a toast. In both branches
 * FamousHideProgressRunnable is posted 200 ms after the grid is filled or the offline case is
 * found; a failed request posts nothing. Teardown drops the RecyclerView, clears Glide's caches
 * and calls CacheCleaner.clean().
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
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import seltavia.gallery.RequestManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FamousBackgroundFragment extends Fragment {
    RecyclerView recyclerView;
    LinearLayout progressLayout;
    TextView noConnectionText;
    BackgroundAdapter adapter;
    /**
     * Read from SeltaViaActivity.instance at view creation and passed to each new adapter;
     * LoadImageTask later casts it back to SeltaViaActivity.
     */
    BackgroundSource editor;

    /**
     * Filled by the response callback and given to the adapter by reference.
     */
    ArrayList<BackgroundItem> backgrounds = new ArrayList<>();

    String jsonUrl="https://backend.example/application/backgrounds/bgjson/farmous.json";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.bg_recyclerview,container,false);

        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Sets a permit-all StrictMode policy on the calling thread, which stays in force after
        // this fragment is gone.
        StrictMode.setThreadPolicy(policy);

        editor= (SeltaViaActivity.instance);

        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        progressLayout=(LinearLayout)view.findViewById(R.id.lyt_progress);
        noConnectionText=(TextView)view.findViewById(R.id.no_connection);

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no active network, so the null test must
        // come before isConnected.
        boolean isNetworkAvailable= connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

        if (isNetworkAvailable) {
            noConnectionText.setVisibility(View.GONE);
            RequestManager.getInstance(getActivity()).addRequest(new com.android.volley.toolbox.JsonArrayRequest(jsonUrl, new com.android.volley.Response.Listener<JSONArray>() {
                @Override
                public void onResponse(JSONArray response) {
                    // Clearing first means a second response replaces the list rather than
                    // appending duplicates.
                    if(backgrounds != null)
                        backgrounds.clear();

                    for (int i = 0; i < response.length(); i++) {
                        // A row that is not an object, or has no "title", is skipped.
                        try {
                            JSONObject object=response.getJSONObject(i);
                            BackgroundItem item=new BackgroundItem();
                            item.title=object.getString("title");
                            backgrounds.add(item);
                        } catch (JSONException e) {
                            e.printStackTrace();
                            continue;
                        }
                    }
                    // Any exception in these steps, such as recyclerView already set to null by
                    // onDestroyView, is swallowed, and the progress runnable is then not posted.
                    try{
                        adapter=new BackgroundAdapter(getActivity(),editor,backgrounds);
                        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),3));
                        recyclerView.setAdapter(adapter);

                        adapter.notifyDataSetChanged();
                        // Follows the full refresh with a change notice for position 0 whose
                        // payload is the list itself.
                        adapter.notifyItemChanged(0, backgrounds);

                        /*for hiding progress to showing items*/

                        if(progressLayout!=null){
                            new Handler().postDelayed(new FamousHideProgressRunnable(FamousBackgroundFragment.this),200);
                        }
                    }catch (Exception e){}
                }
            }, new com.android.volley.Response.ErrorListener() {
                // An error response is ignored, so no progress runnable is posted on this path.
                @Override
                public void onErrorResponse(com.android.volley.VolleyError error) {
                }
            }),jsonUrl);

        }
        else{
            noConnectionText.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(),"Please Check your Internet connectivity First",Toast.LENGTH_SHORT).show();

            if(progressLayout!=null){
                // Offline, the runnable is still posted, so the progress layout is handled even
                // though no request was made.
                new Handler().postDelayed(new FamousHideProgressRunnable(FamousBackgroundFragment.this),200);
            }
        }
        return view;
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.recyclerView = null;
        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        try {
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Glide allows clearDiskCache only off the main thread, hence the worker
                        // thread; clearMemory below is called on the main thread.
                        com.bumptech.glide.Glide.get(getActivity()).clearDiskCache();
                        Thread.sleep(100);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }).start();
            com.bumptech.glide.Glide.get(getActivity()).clearMemory();
        }
        catch (OutOfMemoryError e){
            e.printStackTrace();
        }
        catch (Exception e) {
            e.printStackTrace();
        }


        bodybuilder.photo.suit.editor.vectorart.activity.CacheCleaner.clean();
    }
}
