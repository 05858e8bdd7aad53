/*
 * Dismisses the given dialog and then calls finishAffinity on AdActivity, which finishes it
 * together with the activities below it in the task that share its affinity.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;

public class DismissExitListener implements View.OnClickListener {
    public final AdActivity adActivity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissExitListener(AdActivity adActivity, androidx.appcompat.app.AlertDialog dialog) {
        this.adActivity = adActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        this.adActivity.finishAffinity();
    }
}
