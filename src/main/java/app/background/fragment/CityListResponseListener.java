/*
 * Turns the city JSON array into BackgroundItem entries on the fragment and installs a fresh
 * three-column adapter over them. Each row contributes only its "title", and after the grid is set
 * a delayed CityProgressHiderRetry hides the progress layout.
 */
package app.background.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Populates city backgrounds from a JSON array.
 */
public class CityListResponseListener implements Response.Listener<JSONArray> {
    public final CityBackgroundsFragment owner;

    public CityListResponseListener(CityBackgroundsFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (owner.items != null)
            owner.items.clear();

        // A row that is not an object, or has no "title", is skipped.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject task = response.getJSONObject(i);
                BackgroundItem item = new BackgroundItem();
                item.title = task.getString("title");
                owner.items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }

        // Any exception in this block, such as recyclerView being null after onDestroyView, is
        // swallowed, so neither the grid nor the progress hide happens. With three columns, 7
        // titles give rows of 3, 3 and 1.
        try {
            owner.adapter = new BackgroundAdapter(owner.getActivity(), owner.activityHolder, owner.items);
            owner.recyclerView.setLayoutManager(new GridLayoutManager(owner.getActivity(), 3));
            owner.recyclerView.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();

            owner.adapter.notifyItemChanged(0, owner.items);

            if (owner.progressLayout != null) {
                new Handler().postDelayed(new CityProgressHiderRetry(owner), 200);
            }

        } catch (Exception e) {
        }
    }
}
