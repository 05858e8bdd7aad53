/*
 * Starts saving a crop. It shows a non-cancelable processing dialog on the CroppActivity, then
 * hands the work to a CroppThread that dismisses that dialog when it is done.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

public class CroppSaveClickListener implements View.OnClickListener {
    public final CroppActivity activity;

    public CroppSaveClickListener(CroppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.processing_image), true);
        activity.progressDialog.setCancelable(false);
        final Thread thread = new CroppThread(activity);

        thread.start();
        // The activity's DismissListener runs when CroppThread dismisses the dialog, which happens
        // only after the thread's initial one-second wait.
        activity.progressDialog.setOnDismissListener(activity.new DismissListener());
    }
}
