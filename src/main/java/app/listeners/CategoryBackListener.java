/*
 * Back button handler for the body category screen; a click forwards straight to the activity's
 * back handling, with no click animation, unlike the tab handlers.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.BodyCatgoriesActivity;

public final class CategoryBackListener implements View.OnClickListener {
    private final BodyCatgoriesActivity activity;

    public CategoryBackListener(BodyCatgoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.onBackPressed();
    }
}
