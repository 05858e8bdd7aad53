/*
 * Click handler that sends each view click to CroppActivity.onBackPressed, so the on-screen back
 * control follows the activity's own back handling.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

public class CroppBackClickListener implements View.OnClickListener {
    public final CroppActivity activity;

    public CroppBackClickListener(CroppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onBackPressed();
    }
}
