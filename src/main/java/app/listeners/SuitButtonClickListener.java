/*
 * Suit button handler in the editor. It marks the suit icon pressed and the other four bottom-bar
 * icons unpressed, then opens the body category picker with request code 555. That code lets the
 * editor recognise the picker's result when it returns.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.BodyCatgoriesActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;


public final class SuitButtonClickListener implements View.OnClickListener {
    private final SeltaViaActivity activity;

    public SuitButtonClickListener(SeltaViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        activity.proSuitImage.setImageResource(R.drawable.suit_press);
        activity.bgImage.setImageResource(R.drawable.bg_unpress);
        activity.extraButton.setImageResource(R.drawable.eraser_unpress);
        activity.flipButton.setImageResource(R.drawable.flip_unpress);
        activity.galleryButton.setImageResource(R.drawable.gallery_unpress);
        activity.startActivityForResult(new Intent(activity, BodyCatgoriesActivity.class), 555);
        // The size controls become visible right after the picker launches, without waiting for
        // its result.
        activity.sizeLayout.setVisibility(View.VISIBLE);
    }

}
