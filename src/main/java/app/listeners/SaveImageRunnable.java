/*
 * Final step of the filter screen's save task, working on the task's activity. It stops at once if
 * that activity is finishing. Otherwise it closes the progress dialog, shows a toast naming the
 * folder, opens SaveActivity, and shows the interstitial ad if one is loaded and the screen is not
 * paused.
 */
package app.listeners;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.widget.Toast;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.FilterActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

public class SaveImageRunnable implements Runnable {
    private final FilterActivity.SaveImageTask task;

    public SaveImageRunnable(FilterActivity.SaveImageTask saveImageTask) {
        this.task = saveImageTask;
    }

    @Override
    @SuppressLint("CheckResult")
    public void run() {
        // Returning early keeps a closing screen from touching its dialog or starting another
        // activity.
        if (task.activity.isFinishing()){
            return;
        }
        if (task.activity.progressDialog != null && task.activity.progressDialog.isShowing()) {
            task.activity.progressDialog.dismiss();
        }
        // The folder text is the app_name string followed directly by "Folder", with no space
        // between them.
        Toast.makeText(task.activity.getApplicationContext(), "Your Image is stored in " + task.activity.getResources().getString(R.string.app_name) + "Folder", Toast.LENGTH_LONG).show();
        Intent intent = new Intent(task.activity , SaveActivity.class);
        task.activity.startActivity(intent);
        try {
            // The ad is shown only after SaveActivity has started. An exception from showing it is
            // printed and ignored, so the navigation already done stands.
            if (task.activity.interstitialAd != null && task.activity.interstitialAd.isLoaded() && !task.activity.pause) {
                task.activity.interstitialAd.show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
