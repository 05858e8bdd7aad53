/*
 * Click handler that hands every tap to the held SeltaViaActivity's onBackPressed, so an on-screen
 * back button acts like the system back key.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;

public final class ActivityBackClickListener implements View.OnClickListener {
    public final SeltaViaActivity activity;

    public ActivityBackClickListener(SeltaViaActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
