/*
 * On click, sets pageSize to 2 and, if read storage permission is held, opens PhotoPickerActivity
 * for a single image without preview or camera; otherwise it asks for storage permission with
 * request code 2. On both paths the toolbar icons change so only the gallery button shows as
 * pressed.
 */
package app.listeners;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import bodybuilder.photo.suit.editor.vectorart.picker.PhotoPickerActivity;
import bodybuilder.photo.suit.editor.vectorart.picker.fragment.PhotoPickerFragment;

import seltavia.gallery.AppConstants;
import app.picker.utils.PermissionCodes;

public final class OpenGalleryClickListener implements View.OnClickListener {
	public final SeltaViaActivity activity;

	public OpenGalleryClickListener(SeltaViaActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		AppConstants.pageSize = 2;
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		// Picker options: at most one photo, no preview, no camera tile.
		bundle.putInt("MAX_COUNT", 1);
		bundle.putBoolean("PREVIEW_ENABLED", false);
		bundle.putBoolean("SHOW_CAMERA", false);
		// Only READ_EXTERNAL_STORAGE is checked, while the request asks for
		// PermissionCodes.STORAGE_PERMISSIONS.
		boolean granted = ContextCompat.checkSelfPermission(activity,
				Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
		if (!granted) {
			// On this path no picker starts during this click.
			ActivityCompat.requestPermissions(activity, PermissionCodes.STORAGE_PERMISSIONS, 2);
		} else {
			intent.setClass(activity, PhotoPickerActivity.class);
			intent.putExtras(bundle);
			// The chosen photo comes back to the activity's onActivityResult under
			// PhotoPickerFragment.REQUEST_CODE.
			activity.startActivityForResult(intent, PhotoPickerFragment.REQUEST_CODE);
		}
		activity.extraButton.setImageResource(R.drawable.eraser_unpress);
		activity.bgImage.setImageResource(R.drawable.bg_unpress);
		activity.proSuitImage.setImageResource(R.drawable.suit_unpress);
		activity.flipButton.setImageResource(R.drawable.flip_unpress);
		activity.galleryButton.setImageResource(R.drawable.gallery_press);
	}
}
