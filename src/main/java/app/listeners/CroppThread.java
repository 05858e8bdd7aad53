/*
 * Background worker for the crop save. After a short wait it asks the UI thread to store the crop
 * view's cropped image in AppConstants.placeholder, then closes the activity's progress dialog
 * unless the activity is finishing.
 */
package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

import seltavia.gallery.AppConstants;

public class CroppThread extends Thread {
    public final CroppActivity activity;

    public CroppThread(CroppActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            synchronized (this) {
                // Waits up to 1000 ms on this thread's own monitor, which the surrounding
                // synchronized block holds as wait requires.
                wait(1000);
                this.activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Runs on the UI thread; if getCroppedImage throws, the exception is
                            // printed and placeholder keeps its earlier value.
                            AppConstants.placeholder = (activity.cropView.getCroppedImage());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        if (this.activity.isFinishing())
            return;
        // The dialog is dismissed only if it exists and is still showing.
        if (this.activity.progressDialog != null) {
            if (this.activity.progressDialog.isShowing())
                this.activity.progressDialog.dismiss();
        }
    }
}
