/*
 * Volley success callback for BeachFragment: it rebuilds the fragment's items from the JSON array,
 * installs a new adapter in a three-column grid, and posts CityProgressHiderLater 200 ms later.
 */
package app.background.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BeachResponseListener implements com.android.volley.Response.Listener {

            @Override
            public void onResponse(Object response) {
                JSONArray array = (JSONArray) response;

                if (owner.items != null) {
                    owner.items.clear();
                }
                // A row that is not an object, or has no "title", is skipped.
                for (int i=0;i < array.length(); i++) {
                    try {
                        JSONObject object = array.getJSONObject(i);
                        BackgroundItem imagePath = new BackgroundItem();
                        // Only title is taken. Given [{"title":"x"},{"name":"y"}], the second row
                        // throws on getString, so only x is added.
                        imagePath.title = object.getString("title");
                        owner.items.add(imagePath);

                    } catch (JSONException e) {
                        e.printStackTrace();
                        continue;
                    }
                }
                try {
                    owner.adapter = new BackgroundAdapter(owner.getActivity(), owner.backgroundSource, owner.items);
                    // Three per row, so 7 items give rows of 3, 3 and 1.
                    owner.recyclerView.setLayoutManager(new GridLayoutManager(owner.getActivity(), 3));
                    owner.recyclerView.setAdapter(owner.adapter);
                    owner.adapter.notifyDataSetChanged();
                    owner.adapter.notifyItemChanged(0, owner.items);
                    // The hider is posted only after the adapter is set; if anything above throws,
                    // the catch skips this step too.
                    if (owner.progressLayout != null) {
                        new Handler().postDelayed(new CityProgressHiderLater(owner), 200);
                    }
                } catch (Exception e) {
                    // failures while setting up the list are ignored
                }
            }

    /**
     * Needed so this listener can reach the fragment's public list, views and source.
     */
    public final BeachFragment owner;

    public BeachResponseListener(final BeachFragment owner) {
        this.owner = owner;
    }
}
