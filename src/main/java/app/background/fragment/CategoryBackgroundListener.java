/*
 * Volley success callback for an ArchitectureFragment: it rebuilds the fragment's items list from
 * the "title" field of each JSON object, wraps that list in a new BackgroundAdapter shown in a
 * three-column grid, and posts TaskProgressHider 200 ms later.
 */
package app.background.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class CategoryBackgroundListener implements com.android.volley.Response.Listener<JSONArray> {

    final ArchitectureFragment fragment;

    CategoryBackgroundListener(ArchitectureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        ArrayList<BackgroundItem> arrayList = this.fragment.items;
        if (arrayList != null) {
            // Clearing first makes a repeated response replace the list instead of appending to
            // it.
            arrayList.clear();
        }

        for (int i = 0; i < response.length(); i++) {
            // A row that is not an object, or has no "title", is skipped.
            try {
                JSONObject object = response.getJSONObject(i);
                BackgroundItem item = new BackgroundItem();
                item.title = object.getString("title");
                this.fragment.items.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }

        // Any exception in this block, for instance recyclerView being null after onDestroyView,
        // is swallowed, and TaskProgressHider is then never posted.
        try {
            // The adapter shares fragment.items by reference, so later clears of that list change
            // what the grid shows.
            this.fragment.adapter = new BackgroundAdapter(this.fragment.getActivity(), this.fragment.backgroundSource, this.fragment.items);
            this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);
            this.fragment.adapter.notifyDataSetChanged();

            BackgroundAdapter localBackgroundAdapter = this.fragment.adapter;
            localBackgroundAdapter.notifyItemChanged(0, localBackgroundAdapter.items);

            /*for hiding progress to showing items*/

            if (this.fragment.progressLayout != null) {
                new Handler().postDelayed(new TaskProgressHider(this.fragment), 200);
            }
        } catch (Exception e) {

        }
    }

}
