/*
 * On click, records pageSize 1 in AppConstants and asks for read and write storage permission with
 * request code 101.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import androidx.core.app.ActivityCompat;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import seltavia.gallery.AppConstants;

public final class ImportPermissionClickListener implements View.OnClickListener {
	public final MainActivity activity;

	public ImportPermissionClickListener(MainActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		ImportPermissionClickListener.handleClick(activity);
	}

	private static void handleClick(MainActivity activity) {
		// Only this value differs from the gallery permission path, which sets 0 with the same
		// code 101.
		AppConstants.pageSize = 1;
		// Grant or denial arrives in the activity's onRequestPermissionsResult.
		ActivityCompat.requestPermissions(activity,
				new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,
						Manifest.permission.WRITE_EXTERNAL_STORAGE},
				101);
	}
}
