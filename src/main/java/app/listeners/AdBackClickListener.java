/*
 * Click handler that passes each view click on to the held AdActivity's back-press handling, so
 * the button acts like the system back key.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;

public final class AdBackClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View v) {
        this.activity.onBackPressed();
    }

    public AdBackClickListener(AdActivity activity) {
        this.activity = activity;
    }

    public final AdActivity activity;
}
