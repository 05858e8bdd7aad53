/*
 * Handles a Volley string response by reading a JSON object whose "data" array lists apps. It
 * keeps only entries whose package is not installed on the device and that have a usable image and
 * a url. Each kept entry becomes a BackgroundItem appended to the activity's shared items list.
 * Afterwards it builds a new ImageGridAdapter over that list and attaches it to the activity's
 * RecyclerView with a grid of spanCount columns. It does this even when the response was null or
 * parsing failed.
 */
package app.listeners;

import android.content.pm.PackageManager;
import android.os.Handler;

import androidx.recyclerview.widget.GridLayoutManager;

import bodybuilder.photo.suit.editor.vectorart.adapter.ImageGridAdapter;
import app.background.fragment.BackgroundItem;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdDataCallback implements Response.Listener<String> {
    public final AdActivity adActivity;

    public AdDataCallback(AdActivity adActivity) {
        this.adActivity = adActivity;
    }

    @Override
    public void onResponse(String response) {
        if (response != null) {
            try {
                // optJSONArray gives null when "data" is missing or not an array; the length call
                // then throws, and the outer catch ends parsing with items unchanged.
                JSONArray dataArray = new JSONObject(response).optJSONArray("data");
                for (int i = 0; i < dataArray.length(); i++) {
                    JSONObject entry = dataArray.getJSONObject(i);
                    String packageName = entry.optString("package_name");
                    boolean installed = true;
                    try {
                        // getPackageInfo throws NameNotFoundException for a package the device
                        // does not have, and that exception is the only thing that clears the
                        // installed flag.
                        this.adActivity.getApplicationContext().getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                    } catch (PackageManager.NameNotFoundException ignored) {
                        installed = false;
                    }
                    // Only list apps that are not installed yet
                    if (!installed) {
                        String imageUrl = entry.optString("single_image");
                        // Skips empty images, including the literal text "null" that JSON can
                        // carry, and entries with no url.
                        if (!(imageUrl == null || imageUrl.isEmpty() || imageUrl.equals("null")) && entry.has("url")) {
                            BackgroundItem item = new BackgroundItem();
                            item.th = imageUrl;
                            item.tn = entry.optString("id");
                            item.th1 = entry.getString("url");
                            this.adActivity.items.add(item);
                        }
                    }
                }
            } catch (Exception e) {
                // Any exception inside the loop stops the remaining entries from being read; items
                // added before it stay in the list.
                e.printStackTrace();
            }
        }
        try {
            // This block is also reached for a null response, so the grid is rebuilt from whatever
            // items already holds.
            this.adActivity.adapter = new ImageGridAdapter(this.adActivity.getApplicationContext(), this.adActivity.items);
            this.adActivity.recyclerView.setLayoutManager(new GridLayoutManager(this.adActivity.getApplicationContext(), this.adActivity.spanCount));
            this.adActivity.recyclerView.setAdapter(this.adActivity.adapter);
            this.adActivity.adapter.notifyItemRangeChanged(0, this.adActivity.items.size());
            if (this.adActivity.progressLayout != null) {
                // The Handler uses the calling thread's looper, and the runnable, given this
                // callback, runs 200 ms later and only when a progress layout exists.
                new Handler().postDelayed(new ViewUpdateRunnable(this), 200);
            }
        } catch (Exception ignored) {
        }
    }
}
