/*
 * Parses the manifest string into ClothItem entries holding each row's "icon" URL and shows them
 * in a two-column grid with a new ClothListAdapter. It then hides the progress layout after 200
 * ms.
 */
package app.shirts.ui;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import seltavia.gallery.ClothItem;
import seltavia.gallery.ClothListAdapter;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Populates the shirt grid from the JSON manifest.
 */
public final class ShirtResponseListener implements Response.Listener<String> {
    /** Owning fragment. */
    public final OnlineShirtsFragment owner;

    public ShirtResponseListener(OnlineShirtsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(String response) {
        try {
            // Parsing happens before clear(), so malformed text throws here and the previous
            // shirts list is kept as it was.
            JSONArray array = new JSONArray(response);
            owner.shirts.clear();
            for (int i = 0; i < array.length(); i++) {
                // A row that is not an object, or has no "icon", is skipped.
                JSONObject obj = array.optJSONObject(i);
                if (obj == null || !obj.has("icon"))
                    continue;
                ClothItem item = new ClothItem();
                item.url = obj.getString("icon");
                owner.shirts.add(item);
            }
            // Only rows that passed the check above become cells: 5 rows with 3 icons give 3
            // cells, laid out in rows of 2 and 1.
            owner.adapter = new ClothListAdapter(owner.getActivity(), owner.shirts);
            owner.shirtGrid.setLayoutManager(new GridLayoutManager(owner.getActivity(), 2));
            owner.shirtGrid.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();
            if (owner.progressLayout != null) {
                new Handler().postDelayed(new ShirtProgressHider(owner), 200);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
