/*
 * Handles a tap on one ClothListAdapter row. The bound position picks the item, its URL goes into
 * AppConstants.selectedUrl, and the adapter's ClothDownloadTask is started to fetch it.
 */
package seltavia.gallery;

import android.view.View;

public class ClothClickListener implements View.OnClickListener {
    public final ClothListAdapter adapter;
    public final int position ;
    public ClothClickListener(ClothListAdapter adapter, int position ) {
        this.adapter = adapter;
        this.position = position ;
    }

    @Override
    public void onClick(View v) {
        AppConstants.selectedUrl = this.adapter.items.get(position).url;
        this.adapter.new ClothDownloadTask().execute(new String[]{AppConstants.selectedUrl});
    }
}
