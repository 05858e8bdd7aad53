/*
 * Mirrors the editor's main image left to right and marks the flip button as the active one. The
 * bitmap is read from the ImageView, copied through a scale matrix into a new bitmap and set back,
 * so a second click restores the original orientation.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;

public final class FlipHorizontalClickListener implements View.OnClickListener {
    private final SeltaViaActivity activity;

    public FlipHorizontalClickListener(SeltaViaActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageView imageView = activity.image;
        // The cast requires the ImageView to hold a BitmapDrawable.
        Bitmap drawnBitmap = ((BitmapDrawable) imageView.getDrawable()).getBitmap();
        Matrix matrix = new Matrix();
        // A scale of -1 on x mirrors around x = 0, and createBitmap shifts the result back into
        // view, so a 100 px wide image keeps its 0 to 100 bounds.
        matrix.preScale(-1.0f, 1.0f);
        imageView.setImageBitmap(Bitmap.createBitmap(drawnBitmap, 0, 0, drawnBitmap.getWidth(), drawnBitmap.getHeight(), matrix, true));
        activity.extraButton.setImageResource(R.drawable.eraser_unpress);
        activity.bgImage.setImageResource(R.drawable.bg_unpress);
        activity.proSuitImage.setImageResource(R.drawable.suit_unpress);
        // Only the flip icon is shown pressed; the four other buttons are reset.
        activity.flipButton.setImageResource(R.drawable.flip_press);
        activity.galleryButton.setImageResource(R.drawable.gallery_unpress);
    }
}
