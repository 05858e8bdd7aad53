/*
 * Keeps the delete and share buttons of the image preview screen tied to the page being shown.
 * ViewPager calls onPageScrolled repeatedly while pages move. Each call points activity.file at
 * CreationActivity.imageFiles[position] and installs new delete and share listeners that capture
 * that position. Delete asks for confirmation, then removes the file and its media store row and
 * closes the screen. Share sends the image through an app chooser. The two other page callbacks
 * are empty.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.viewpager.widget.ViewPager;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CreationActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.DisplayImageActivity;

import java.io.File;

public class PreviewPageChangeListener implements ViewPager.OnPageChangeListener {
    private final DisplayImageActivity activity;

    public PreviewPageChangeListener(DisplayImageActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onPageScrolled(final int position, float positionOffset, int positionOffsetPixels) {

        // position is the leftmost page on screen, so during a swipe toward the next page it still
        // names the current page until the scroll settles.
        activity.file = new File(CreationActivity.imageFiles[position].toString());

        // delete layout
        activity.deleteIcon.setOnClickListener(new View.OnClickListener() {
            // The listener is replaced on every scroll callback, so the latest position wins.
            // Deletion reads activity.file when the user confirms, not the captured position.
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.anim_click));

                AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(activity.context);
                dialogBuilder
                        .setMessage("Are you sure want to delete?")
                        .setCancelable(true)
                        .setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                                // If the file is already gone, nothing is deleted and a long toast
                                // is shown instead.
                                if (activity.file.exists()) {
                                    activity.file.delete();
                                    // Deletes the media store row whose DATA column equals the
                                    // file's path, so media queries stop listing the removed
                                    // image.
                                    activity.context.getContentResolver().delete(
                                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                            MediaStore.Images.ImageColumns.DATA + "=?",
                                            new String[]{activity.file.getPath()});
                                    // After a deletion the preview closes rather than moving to
                                    // another page.
                                    activity.finish();
                                } else {
                                    Toast.makeText(activity.getApplicationContext(),
                                            "file not Deleted ", Toast.LENGTH_LONG)
                                            .show();
                                }
                            }
                        })
                        .setNegativeButton("No", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        })
                        .create()
                        .show();
            }
        });

        // share layout
        activity.shareIcon.setOnClickListener(new View.OnClickListener() {
            // Share rebuilds the path from the captured position rather than from activity.file.
            public void onClick(View v) {
                v.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.anim_click));

                // The app name string is used as the share subject.
                String shareBody = activity.getResources().getString(R.string.app_name);
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.putExtra(Intent.EXTRA_SUBJECT, shareBody);
                // Uri.fromFile produces a file scheme URI pointing directly at the image path.
                Uri uri = Uri.fromFile(new File(CreationActivity.imageFiles[position].toString()));
                // The MIME type is set to image/jpg whatever format the file actually has.
                intent.setType("image/jpg");
                // The text body carries a store link built from this app's own package name.
                intent.putExtra(
                        Intent.EXTRA_TEXT, "\nLet me recommend you this application\n\n" +
                                "https://play.google.com/store/apps/details?id=" + activity.getPackageName() + "\n\n");
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                // createChooser shows the app picker on every share, titled "Share Image".
                activity.startActivity(Intent.createChooser(intent, "Share Image"));
            }
        });
    }

    /**
     * Empty: the per-page wiring happens in onPageScrolled.
     */
    @Override
    public void onPageSelected(int position) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
