package app.listeners;

import android.content.DialogInterface;
import android.graphics.Bitmap;

import bodybuilder.photo.suit.editor.vectorart.activity.SmoothningActivity;

public class SmoothingDismissListener implements DialogInterface.OnDismissListener {
    private final SmoothningActivity activity;
    private final Bitmap[] bitmaps;

    public SmoothingDismissListener(SmoothningActivity activity, Bitmap[] bitmaps) {
        this.activity = activity;
        this.bitmaps = bitmaps;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // bitmaps[0] is read when the dialog is dismissed, not when this listener is built, so the
        // array must be filled before dismissal. A failed run leaves it null and the preview as it is.
        Bitmap previewBitmap = bitmaps[0];
        if (previewBitmap == null) {
            return;
        }
        // A static field, so the result is shared beyond this activity instance.
        SmoothningActivity.previewBitmap = previewBitmap;
        activity.mainImageView.setImageBitmap(previewBitmap);
    }
}
