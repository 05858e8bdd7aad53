/*
 * Leaves AdActivity for MainActivity. It starts MainActivity, then finishes AdActivity so it drops
 * off the back stack, and only then dismisses the dialog that holds this click listener.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

public class DismissMainListener implements View.OnClickListener {
    public final AdActivity adActivity;
    public final androidx.appcompat.app.AlertDialog dialog;

    public DismissMainListener(AdActivity adActivity, androidx.appcompat.app.AlertDialog dialog) {
        this.adActivity = adActivity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.adActivity.startActivity(new Intent(this.adActivity, MainActivity.class));
        this.adActivity.finish();
        this.dialog.dismiss();
    }
}
