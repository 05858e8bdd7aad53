/*
 * Volley success callback that fills a LuxuryBackgroundFragment: it turns each JSON object's
 * "title" into a BackgroundItem in the fragment's backgrounds list, builds a new BackgroundAdapter
 * over that list in a three-column grid, and posts LuxuryLoadedHideRunnable 200 ms later.
 */
package app.background.fragment;

import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FunctionBackgroundListener implements com.android.volley.Response.Listener<JSONArray> {

    private final LuxuryBackgroundFragment fragment;

    FunctionBackgroundListener(LuxuryBackgroundFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(JSONArray response) {
        ArrayList<BackgroundItem> arrayList = this.fragment.backgrounds;
        if (arrayList != null) {
            // The list is emptied first so that a repeated response replaces the entries instead
            // of duplicating them.
            arrayList.clear();
        }

        for (int i = 0; i < response.length(); i++) {
            // A row that is not an object, or has no "title", is skipped.
            try {
                JSONObject object = response.getJSONObject(i);
                BackgroundItem item = new BackgroundItem();
                item.title = object.getString("title");
                this.fragment.backgrounds.add(item);
            } catch (JSONException e) {
                e.printStackTrace();
                continue;
            }
        }
        // Everything below shares one catch that swallows all exceptions, such as a null
        // recyclerView after onDestroyView; the hide runnable is then skipped.
        try {
            this.fragment.adapter = new BackgroundAdapter(this.fragment.getActivity(), this.fragment.editor, this.fragment.backgrounds);
            this.fragment.recyclerView.setLayoutManager(new GridLayoutManager(this.fragment.getActivity(), 3));
            this.fragment.recyclerView.setAdapter(this.fragment.adapter);

            this.fragment.adapter.notifyDataSetChanged();
            BackgroundAdapter localBackgroundAdapter = this.fragment.adapter;
            // Adds a position-0 change notice, with the list as payload, after the full refresh.
            localBackgroundAdapter.notifyItemChanged(0, localBackgroundAdapter.items);

            /*for hiding progress to showing items*/

            if (this.fragment.progressLayout != null) {
                new Handler().postDelayed(new LuxuryLoadedHideRunnable(this.fragment), 200);
            }
        } catch (Exception e) {
        }
    }
}
