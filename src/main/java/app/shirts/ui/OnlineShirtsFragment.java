/*
 * Shows shirt images listed in a remote JSON manifest in a two-column grid. onCreateView inflates
 * the same layout as the offline shirts screen. When connected, it queues a GET whose result
 * ShirtResponseListener parses into this fragment's shirts, adapter and grid. When offline, it
 * shows the no-connection label, a toast and a delayed progress hide. Errors go to the shared
 * ShirtErrorListener, which ignores them.
 */
package app.shirts.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import seltavia.gallery.ClothItem;
import seltavia.gallery.ClothListAdapter;

import bodybuilder.photo.suit.editor.vectorart.R;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;

public class OnlineShirtsFragment extends Fragment {

    public ArrayList<ClothItem> shirts = new ArrayList<>();

    public RecyclerView shirtGrid;
    public ClothListAdapter adapter;

    public LinearLayout progressLayout;
    public TextView noConnectionText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.offline_fragement, container, false);
        shirtGrid = view.findViewById(R.id.PhoneImageGrid);
        progressLayout = view.findViewById(R.id.lyt_progress);
        noConnectionText = view.findViewById(R.id.no_connection);
        /**it checks for active network before connection*/
        final ConnectivityManager cm = (ConnectivityManager) getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline, so the null test must come before isConnected.
        // On the connected path, the no-connection label keeps whatever visibility the layout
        // gives it.
        if (cm.getActiveNetworkInfo() != null && cm.getActiveNetworkInfo().isConnected()) {
            StringRequest sr = new StringRequest(Request.Method.GET, "https://outfits.example/suitwearoutfit/tshirts.json", new ShirtResponseListener(this), ShirtErrorListener.INSTANCE);
            // Volley.newRequestQueue creates and starts a new queue on each call, so every view
            // creation gets its own queue.
            com.android.volley.toolbox.Volley.newRequestQueue(getContext()).add(sr);
        } else {
            noConnectionText.setVisibility(View.VISIBLE);
            Toast.makeText(getContext(), "Please Check your Internet connectivity First", Toast.LENGTH_SHORT).show();
            if (progressLayout != null) {
                new Handler().postDelayed(new ShirtProgressHiderLater(this), 200);
            }
        }
        return view;
    }
}
