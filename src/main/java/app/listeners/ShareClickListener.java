/*
 * Shares the current edited image, held in AppConstants.placeholder, with one target app. On click
 * it plays a click animation and writes the bitmap as a JPEG into a new MediaStore image entry. It
 * then sends an ACTION_SEND intent, limited to the target package, that carries a recommendation
 * text with a Play Store link and the image URI. The one-argument constructor fills in a fixed
 * default package and display name.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import seltavia.gallery.AppConstants;

import java.io.OutputStream;

public class ShareClickListener implements View.OnClickListener {
    public final SaveActivity activity;
    public final String packageName, appName;

    public ShareClickListener(SaveActivity activity) {
        // Delegates with a fixed package and label; the label appears only in the toast shown when
        // that app is missing.
        this(activity, "com.facebook.orca", "Facebook");
    }

    public ShareClickListener(SaveActivity activity, String packageName, String appName) {
        this.activity = activity;
        this.packageName = packageName;
        this.appName = appName;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(activity.activityContext, R.anim.anim_click));
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/*");
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.TITLE, "title");
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The insert creates an empty image row in shared external storage and returns its content
        // URI. The JPEG bytes are written to that URI, and it is attached to the intent as the
        // stream.
        Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        try {
            OutputStream outstream;
            outstream = activity.getContentResolver().openOutputStream(uri);
            // Quality 100 is the highest JPEG setting. Any exception in this block is printed, and
            // the share still goes ahead with the same URI.
            AppConstants.placeholder.compress(Bitmap.CompressFormat.JPEG, 100,  outstream);
            outstream.close();
        } catch (Exception e) {
            System.err.println(e.toString());
        }
        intent.setType("text/plain");
        intent.setPackage(packageName);
        intent.putExtra(Intent.EXTRA_TEXT, "\n" +
                "Let me recommend you this application" + "\n" +
                "\n" + "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // startActivity throws ActivityNotFoundException when nothing in the target package
            // accepts the intent, and that case is reported as a long toast naming appName.
            Toast.makeText(activity, appName + " have not been installed.", Toast.LENGTH_LONG).show();
        }
    }
}
