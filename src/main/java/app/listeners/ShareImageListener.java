/*
 * Shares the bitmap held in AppConstants.placeholder. On click it writes that bitmap as a PNG into
 * a new MediaStore image entry. It then sends the entry's content uri, with a text recommending
 * this app's store page, through a system share chooser.
 */
package app.listeners;

import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;

import seltavia.gallery.AppConstants;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import java.io.OutputStream;

public class ShareImageListener implements View.OnClickListener {
    public final SaveActivity saveActivity;

    public ShareImageListener(SaveActivity saveActivity) {
        this.saveActivity = saveActivity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this.saveActivity.activityContext, R.anim.anim_click));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.Images.Media.TITLE, "title");
        contentValues.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        // insert returns the uri of a new, still empty media row, and the bitmap is written into
        // it next.
        Uri imageUri = this.saveActivity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        try {
            OutputStream outputStream = this.saveActivity.getContentResolver().openOutputStream(imageUri);
            // Quality 100 has no effect for PNG, which is lossless. A failed write is only
            // printed, so the share still goes out with the same uri.
            AppConstants.placeholder.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
            outputStream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        // The link is built from getPackageName, so it always names this app's own listing.
        intent.putExtra(Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" + "https://play.google.com/store/apps/details?id=" + this.saveActivity.getPackageName() + "\n\n");
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        this.saveActivity.startActivity(Intent.createChooser(intent, "Share Image"));
    }
}
