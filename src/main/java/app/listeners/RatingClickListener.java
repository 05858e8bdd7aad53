/*
 * Handles the submit button of a rating dialog on SaveActivity. It closes the dialog, then sends
 * low ratings to the in-app FeedbackActivity and higher ratings to the app's Play Store page.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.RatingBar;

import bodybuilder.photo.suit.editor.vectorart.activity.FeedbackActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

public class RatingClickListener implements View.OnClickListener {
    public final Dialog dialog;
    public final RatingBar ratingBar;
    public final SaveActivity activity;

    public RatingClickListener(SaveActivity activity, Dialog dialog, RatingBar ratingBar) {

        this.activity = activity;
        this.dialog = dialog;
        this.ratingBar = ratingBar;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        final float ratingScore = ratingBar.getRating();
        // Ratings of 3 or less, for example 2.5 or 3.0, go to feedback; 3.5 and above go to the
        // store.
        if (ratingScore <= 3) {
            Intent intents = new Intent(activity, FeedbackActivity.class);
            activity.startActivity(intents);
        } else {
            activity.startActivity(new Intent(Intent.ACTION_VIEW).setData(Uri.parse("https://play.google.com/store/apps/details?id=bodybuilder.photo.suit.editor.vectorart")));
            // Only the store branch writes ratePref as false into the activity's ratingPrefs, so a
            // low rating leaves that preference as it was.
            SharedPreferences.Editor editors = activity.ratingPrefs.edit();
            editors.putBoolean("ratePref", false);
            editors.apply();
        }
    }
}
