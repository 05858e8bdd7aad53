/*
 * On click, takes the final bitmap from the eraser view, trims and resizes it back to the source
 * image size, cuts the source image with it, and hands the result to the smoothing screen through
 * AppConstants.placeholder. State moves through SeltaViaEraserActivity's static maskBitmap,
 * imageWidth, imageHeight and originalBitmap. With no final bitmap the eraser screen just closes
 * with a slide transition.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SmoothningActivity;

import seltavia.gallery.AppConstants;

import app.util.ImageUtils;

public class EraserSmoothCropClickListener implements View.OnClickListener {
	public final SeltaViaEraserActivity activity;

	public EraserSmoothCropClickListener(SeltaViaEraserActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public void onClick(View v) {
		SeltaViaEraserActivity.maskBitmap = SeltaViaEraserActivity.logicView.getFinalBitmap();
		if (SeltaViaEraserActivity.maskBitmap != null) {
			try {
				// The margin to trim from each side, 42 dp converted to pixels; at a density of 2
				// it is 84 px.
				int padding = ImageUtils.dpToPx(this.activity, 42);
				Bitmap copyUnchanged = SeltaViaEraserActivity.maskBitmap;
				// Target size is the image plus the padding on both sides, so that trimming the
				// padding off each edge next leaves about the image area.
				SeltaViaEraserActivity.maskBitmap = ImageUtils.scaleToFit(copyUnchanged, SeltaViaEraserActivity.imageWidth + (padding * 2), SeltaViaEraserActivity.imageHeight + (padding * 2));
				Bitmap originalBitmap = SeltaViaEraserActivity.maskBitmap;
				// Crops the padding from all four edges; if the scaled bitmap is 668x568 and
				// padding is 84 px, this keeps a 500x400 region starting at (84, 84).
				SeltaViaEraserActivity.maskBitmap = Bitmap.createBitmap(originalBitmap, padding, padding, originalBitmap.getWidth() - (padding * 2), SeltaViaEraserActivity.maskBitmap.getHeight() - (padding * 2));
				// Rescales to exactly imageWidth by imageHeight with filtering, since the fitted
				// and cropped size may differ from the source.
				SeltaViaEraserActivity.maskBitmap = Bitmap.createScaledBitmap(SeltaViaEraserActivity.maskBitmap, SeltaViaEraserActivity.imageWidth, SeltaViaEraserActivity.imageHeight, true);
				SeltaViaEraserActivity.maskBitmap = ImageUtils.cutOut(SeltaViaEraserActivity.originalBitmap, SeltaViaEraserActivity.maskBitmap);
				AppConstants.placeholder = SeltaViaEraserActivity.maskBitmap;
				Intent in = new Intent(this.activity, SmoothningActivity.class);
				// FORWARD_RESULT passes any result expected from this activity on to
				// SmoothningActivity.
				in.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
				this.activity.startActivity(in);
				try {
					if (this.activity.interstitialAd != null) {
						// The ad is shown only once loaded and while the activity is not paused;
						// any exception from the ad code is swallowed so the flow still reaches
						// finish.
						if (this.activity.interstitialAd.isLoaded() && !this.activity.paused) {
							this.activity.interstitialAd.show();
						}
					}
				} catch (Exception e) {
				}
				// Finishing after the launch removes the eraser screen from the back stack.
				this.activity.finish();
			} catch (OutOfMemoryError e) {
				// Running out of memory in the bitmap steps is only logged, and the eraser screen
				// then stays open.
				e.printStackTrace();
			}
		} else {
			this.activity.finish();
			this.activity.overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
		}
	}
}
