/*
 * Dialog button handler that closes the dialog and then finishes the Activity given as the second
 * constructor argument, so choosing the button leaves that screen.
 */
package app.listeners;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.DialogInterface;
import android.os.Build;

import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

public class FinishDialogClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;

    public FinishDialogClickListener(CroppActivity croppActivity, Activity activity) {
        this.activity = activity;
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The dialog is closed first, then the activity is finished.
        dialog.dismiss();
        activity.finish();
    }
}
