/*
 * On click, snapshots the editor's main layout into AppConstants.placeholder, sets
 * AppConstants.pageSize to 100, and opens FilterActivity with a left slide transition.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.FilterActivity;

import seltavia.gallery.AppConstants;

public final class FilterOpenClickListener implements View.OnClickListener {
	public final SeltaViaActivity activity;

	public FilterOpenClickListener(SeltaViaActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		AppConstants.pageSize = 100;
		// Capture the current editor content as a bitmap for the filter screen
		activity.mainParentLayout.setDrawingCacheEnabled(true);
		// The cache is copied with createBitmap before caching is turned off, because disabling
		// the drawing cache can release the cached bitmap.
		AppConstants.placeholder = Bitmap.createBitmap(activity.mainParentLayout.getDrawingCache());
		activity.mainParentLayout.setDrawingCacheEnabled(false);
		activity.startActivity(new Intent(activity, FilterActivity.class));
		activity.overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
	}
}
