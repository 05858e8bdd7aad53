/*
 * On click, records pageSize 0 in AppConstants and asks for read and write storage permission with
 * request code 101.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import seltavia.gallery.AppConstants;

public final class GalleryPermissionClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public GalleryPermissionClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		GalleryPermissionClickListener.handleClick(activity);
	}

	private static void handleClick(MainActivity activity) {
		// Set before the request; the import path uses the same code 101 but sets pageSize to 1.
		AppConstants.pageSize = 0;
		// Grant or denial arrives in the activity's onRequestPermissionsResult under code 101.
		ActivityCompat.requestPermissions(activity,
				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE}, 101);
	}
}
