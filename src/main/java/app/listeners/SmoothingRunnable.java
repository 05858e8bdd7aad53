/*
 * Builds a smoothed cutout on a worker and hands it back through a shared array. The eraser's
 * source image is scaled to the working bitmap's size and masked by two layers from
 * SmoothningActivity.blurLayers. The result is then stored in bitmaps[0] and the progress dialog
 * is dismissed. Slot 0 holds null when any step throws or runs out of memory.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SmoothningActivity;

public class SmoothingRunnable implements Runnable {
    public final SmoothningActivity activity;
    /**
     * Output slot shared with the caller; only index 0 is written.
     */
    public final Bitmap[] bitmaps;
    public final Bitmap bitmap;
    /**
     * Passed unchanged to blurLayers together with bitmap.
     */
    public final int index;
    public final ProgressDialog dialog;

    public SmoothingRunnable(SmoothningActivity activity, Bitmap[] bitmaps, Bitmap bitmap, int index, ProgressDialog dialog) {
        this.activity = activity;
        this.bitmaps = bitmaps;
        this.bitmap = bitmap;
        this.index = index;
        this.dialog = dialog;
    }

    @Override
    public void run() {
        final Bitmap[] bitmaps = this.bitmaps;
        Bitmap result;
        try {
            // Clip the source image with the second mask, then clip that with the first mask
            Bitmap maskedBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            // Scaling without filtering maps SeltaViaEraserActivity.originalBitmap onto exactly
            // the working bitmap's width and height, so every later draw lines up pixel for pixel
            // at offset 0,0.
            Bitmap scaledSource = Bitmap.createScaledBitmap(SeltaViaEraserActivity.originalBitmap, bitmap.getWidth(), bitmap.getHeight(), false);
            // Only masks[0] and masks[1] are read, so blurLayers must return at least two bitmaps.
            Bitmap[] masks = activity.blurLayers(bitmap, index);
            Canvas canvas = new Canvas();
            canvas.setBitmap(maskedBitmap);
            Paint paint = new Paint();
            paint.setAntiAlias(true);
            canvas.drawBitmap(masks[1], 0.0F, 0.0F, paint);
            // SRC_IN keeps the source's pixels only where the mask drawn first has alpha, scaled
            // by that alpha. For example, a mask pixel at alpha 128 lets about half of the source
            // pixel's opacity through.
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(scaledSource, 0.0F, 0.0F, paint);
            result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), bitmap.getConfig());
            Canvas resultCanvas = new Canvas();
            resultCanvas.setBitmap(result);
            Paint resultPaint = new Paint();
            resultPaint.setAntiAlias(true);
            resultCanvas.drawBitmap(masks[0], 0.0F, 0.0F, resultPaint);
            // Second pass: the same SRC_IN rule applies masks[0] over the once-masked image, so a
            // pixel survives only where both masks are non-transparent.
            resultPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            resultCanvas.drawBitmap(maskedBitmap, 0.0F, 0.0F, resultPaint);
        } catch (Exception | OutOfMemoryError e) {
            e.printStackTrace();
            result = null;
        }
        bitmaps[0] = result;
        dialog.dismiss();
    }
}
