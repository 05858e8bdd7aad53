/*
 * On click, flips the shared AppConstants.controlsHidden flag, shows or hides the tools layout to
 * match, and sets the hide button's icon.
 */
package app.listeners;

import android.view.View;
import android.widget.ImageView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;

import seltavia.gallery.AppConstants;

public final class ToggleViewClickListener implements View.OnClickListener {
	public final SeltaViaActivity activity;

	public ToggleViewClickListener(SeltaViaActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		ImageView button;
		int icon;
		if (AppConstants.controlsHidden) {
			AppConstants.controlsHidden = false;
			activity.toolsLayout.setVisibility(View.VISIBLE);
			button = activity.hideButton;
			// While the controls are visible the button shows the hide icon; while they are hidden
			// it shows the show icon.
			icon = R.drawable.hide;
		} else {
			AppConstants.controlsHidden = true;
			activity.toolsLayout.setVisibility(View.GONE);
			// Hiding also closes the size panel, but showing does not reopen it.
			activity.sizeLayout.setVisibility(View.GONE);
			button = activity.hideButton;
			icon = R.drawable.show;
		}
		button.setImageResource(icon);
	}
}
