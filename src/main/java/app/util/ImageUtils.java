package app.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.View;

import app.background.fragment.BackgroundItem;

/**
 * Bitmap and view helpers shared by the editor screens, plus the background chosen last.
 */
public class ImageUtils {
    public static BackgroundItem currentItem;
    public static Bitmap backgroundBitmap;
    public static String selectedUrl;

    public static int dpToPx(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }

    public static void hideProgress(View view) {
        view.setVisibility(View.GONE);
    }

    public static Bitmap decodeResource(Context context, int resId) {
        return BitmapFactory.decodeResource(context.getResources(), resId);
    }

    /** Decodes a resource at the largest power-of-two sample size that still covers w x h. */
    public static Bitmap decodeSampledResource(Context context, int resId, int width, int height) {
        Resources res = context.getResources();
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(res, resId, options);
        int sample = 1;
        while (options.outWidth / (sample * 2) >= width && options.outHeight / (sample * 2) >= height) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeResource(res, resId, options);
    }

    /** Scales the bitmap to fit inside width x height, keeping its aspect ratio. */
    public static Bitmap scaleToFit(Bitmap bitmap, int width, int height) {
        float scale = Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight());
        int w = Math.max(1, Math.round(bitmap.getWidth() * scale));
        int h = Math.max(1, Math.round(bitmap.getHeight() * scale));
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** Shrinks the bitmap so that its longer side is at most max; a smaller one is returned as it is. */
    public static Bitmap resizeToMaxSize(Bitmap bitmap, int max) {
        if (bitmap.getWidth() <= max && bitmap.getHeight() <= max) {
            return bitmap;
        }
        return scaleToFit(bitmap, max, max);
    }

    /** The original's pixels where the mask has alpha, transparent elsewhere. */
    public static Bitmap cutOut(Bitmap original, Bitmap mask) {
        Bitmap result = Bitmap.createBitmap(mask.getWidth(), mask.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        canvas.drawBitmap(mask, 0, 0, null);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(original, (mask.getWidth() - original.getWidth()) / 2f,
                (mask.getHeight() - original.getHeight()) / 2f, paint);
        return result;
    }
}
