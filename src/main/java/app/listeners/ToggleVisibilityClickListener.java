/*
 * Show and hide toggle for the suit overlay on the eraser screen. Each click flips the static
 * AppConstants.suitHidden flag, sets suitImage to VISIBLE or GONE to match, and swaps the button
 * icon.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

import seltavia.gallery.AppConstants;

public class ToggleVisibilityClickListener implements View.OnClickListener {
    private final SeltaViaEraserActivity activity;

    public ToggleVisibilityClickListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // True means suitImage is GONE and the button shows the "show" icon. Being static, the
        // state outlives this activity.
        if (AppConstants.suitHidden) {
            AppConstants.suitHidden = false;
            activity.suitImage.setVisibility(View.VISIBLE);
            // The icon names the action the next click will take: hide while the suit is shown.
            activity.hideButton.setImageResource(R.drawable.hide);
        } else {
            AppConstants.suitHidden = true;
            // GONE, unlike INVISIBLE, also gives up the view's layout space.
            activity.suitImage.setVisibility(View.GONE);
            activity.hideButton.setImageResource(R.drawable.show);
        }
    }
}
