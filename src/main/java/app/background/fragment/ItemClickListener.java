/*
 * Turns a tap on a grid cell into a background download: it stores the item's title in
 * ImageUtils.selectedUrl and starts the adapter's LoadImageTask with that URL.
 */
package app.background.fragment;

import android.view.View;

import app.util.ImageUtils;

class ItemClickListener implements View.OnClickListener {
    final BackgroundAdapter adapter;
    final int position;

    ItemClickListener(BackgroundAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        ImageUtils.selectedUrl = this.adapter.items.get(this.position).title;
        this.adapter.new LoadImageTask().execute(new String[]{ImageUtils.selectedUrl});
    }
}
