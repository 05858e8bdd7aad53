/*
 * Shows backgrounds from a remote JSON array in a grid, passing the response to
 * FamousBackgroundListener and errors to FamousErrorListener. onCreateView inflates the layout and
 * checks for an active, connected network. It then either queues the request through
 * RequestManager, or shows the no-connection text, a toast and a delayed
 * FunctionHideProgressRunnable. The listener writes adapter, backgrounds and recyclerView back
 * into this fragment, so those fields must stay package-visible. Teardown nulls the RecyclerView,
 * clears Glide's caches and calls CacheCleaner.clean().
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

public class FunctionBackgroundFragment extends Fragment {
    BackgroundAdapter adapter;
    BackgroundSource editor;
    LinearLayout progressLayout;
    RecyclerView recyclerView;
    /**
     * Owned here but cleared and refilled by FamousBackgroundListener; the adapter holds this same
     * list.
     */
    ArrayList<BackgroundItem> backgrounds = new ArrayList<>();
    TextView noConnectionText;

    String jsonUrl="https://backend.example/application/backgrounds/bgjson/function.json";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view=inflater.inflate(R.layout.bg_recyclerview,container,false);

        android.os.StrictMode.ThreadPolicy policy = new android.os.StrictMode.ThreadPolicy.Builder().permitAll().build();
        // Sets a permit-all StrictMode policy for the calling thread; it is not restored when the
        // fragment goes away.
        StrictMode.setThreadPolicy(policy);

        editor= (SeltaViaActivity.instance);

        recyclerView= (RecyclerView) view.findViewById(R.id.recyclerview);
        progressLayout=(LinearLayout)view.findViewById(R.id.lyt_progress);
        noConnectionText=(TextView)view.findViewById(R.id.no_connection);

        ConnectivityManager connectivityManager = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null check guards against having no active network, where getActiveNetworkInfo
        // returns null.
        boolean isNetworkAvailable= connectivityManager.getActiveNetworkInfo() != null && connectivityManager.getActiveNetworkInfo().isConnected();

        if (isNetworkAvailable) {
            noConnectionText.setVisibility(View.GONE);
            // Passes this fragment to both listeners; the success listener later reads
            // recyclerView, which may be null by then if the view was destroyed.
            RequestManager.getInstance(getActivity()).addRequest(new com.android.volley.toolbox.JsonArrayRequest(jsonUrl, new FamousBackgroundListener(this), new FamousErrorListener(this)),jsonUrl);

        }
        else{
            noConnectionText.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(),"Please Check your Internet connectivity First",Toast.LENGTH_SHORT).show();

            if(progressLayout!=null){
                // On the offline path this is the only place the progress layout is handed to
                // hideProgress.
                new Handler().postDelayed(new FunctionHideProgressRunnable(FunctionBackgroundFragment.this),200);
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
                        // Glide's clearDiskCache must not run on the main thread, so it gets its
                        // own thread, while clearMemory stays on the calling thread.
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
