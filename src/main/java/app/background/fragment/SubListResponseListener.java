/*
 * Fills FamousBackgroundFragment's backgrounds list from a JSON array, one BackgroundItem per row
 * holding its "title". It then builds a BackgroundAdapter over that list and installs it in a
 * three-column grid. Clearing the list first means a second response replaces entries rather than
 * appending to them.
 */
package app.background.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Populates famous background entries from a JSON array.
 */
public class SubListResponseListener implements Response.Listener<JSONArray> {
    public final FamousBackgroundFragment owner;

    public SubListResponseListener(FamousBackgroundFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onResponse(JSONArray response) {
        if (owner.backgrounds != null)
            owner.backgrounds.clear();

        // A row that is not an object, or has no "title", is skipped.
        for (int i = 0; i < response.length(); i++) {
            try {
                JSONObject task = response.getJSONObject(i);
                BackgroundItem item = new BackgroundItem();
                item.title = task.getString("title");
                owner.backgrounds.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }

        // Any exception in this block, for example a null recyclerView, is caught and dropped,
        // which also skips posting FamousHideProgressRunnable.
        try {
            owner.adapter = new BackgroundAdapter(owner.getActivity(), owner.editor, owner.backgrounds);
            owner.recyclerView.setLayoutManager(new GridLayoutManager(owner.getActivity(), 3));
            owner.recyclerView.setAdapter(owner.adapter);
            owner.adapter.notifyDataSetChanged();

            owner.adapter.notifyItemChanged(0, owner.backgrounds);

            if (owner.progressLayout != null) {
                // Posted 200 ms later on the main looper, where Volley delivers its responses.
                new Handler().postDelayed(new FamousHideProgressRunnable(owner), 200);
            }

        } catch (Exception e) {
        }
    }
}
