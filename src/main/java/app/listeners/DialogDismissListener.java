/*
 * Click handler that dismisses the Dialog supplied at construction whenever its view is clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

public class DialogDismissListener implements View.OnClickListener {
    public final Dialog dialog;

    public DialogDismissListener(SaveActivity activity, Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
