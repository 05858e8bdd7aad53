/*
 * Opens the eraser screen for the current suit image and marks the eraser as the active button in
 * the editor's bottom bar. The bitmap goes through the static AppConstants.cachedBitmap rather
 * than the intent, so it has to be set before the activity starts. Request code 222 lets the
 * editor tell this result apart when it returns.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

import seltavia.gallery.AppConstants;

public final class EraserOpenListener implements View.OnClickListener {
    private final SeltaViaActivity activity;

    public EraserOpenListener(SeltaViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        // The cast requires suitImage to hold a BitmapDrawable at click time.
        AppConstants.cachedBitmap = ((BitmapDrawable) activity.suitImage.getDrawable()).getBitmap();
        activity.startActivityForResult(new Intent(activity, SeltaViaEraserActivity.class), 222);
        // Only the eraser icon gets its pressed image; the four other buttons are reset to
        // unpressed.
        activity.extraButton.setImageResource(R.drawable.eraser_press);
        activity.bgImage.setImageResource(R.drawable.bg_unpress);
        activity.proSuitImage.setImageResource(R.drawable.suit_unpress);
        activity.flipButton.setImageResource(R.drawable.flip_unpress);
        activity.galleryButton.setImageResource(R.drawable.gallery_unpress);
    }
}
