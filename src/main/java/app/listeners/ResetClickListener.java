/*
 * On click, hides the size panel, marks the background button as pressed and the other toolbar
 * buttons as unpressed, then asks the activity to show the sticker fragment.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;


public final class ResetClickListener implements View.OnClickListener {
    public final SeltaViaActivity activity;

    public ResetClickListener(SeltaViaActivity mainActivity) {
        activity = mainActivity;
    }

    @Override
    public final void onClick(View v) {
        ResetClickListener.handleClick(activity);
    }

	private static void handleClick(SeltaViaActivity activity) {
		activity.sizeLayout.setVisibility(View.GONE);
		activity.proSuitImage.setImageResource(R.drawable.suit_unpress);
		activity.bgImage.setImageResource(R.drawable.bg_press);
		activity.extraButton.setImageResource(R.drawable.eraser_unpress);
		activity.flipButton.setImageResource(R.drawable.flip_unpress);
		activity.galleryButton.setImageResource(R.drawable.gallery_unpress);
		// Any exception from showing the fragment is only logged, so the icons are already updated
		// even if the fragment fails to open.
		try {
			activity.showStickerFragment();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
