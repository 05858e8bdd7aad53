/*
 * Image view that, when enabled and given a fill paint, draws a round preview in a top corner of
 * the screen. Layer by layer, it draws the shared SeltaViaEraserActivity.sourceBitmap, a filled
 * circle, a square or round border marker at the centre, and a scaled overlay image on top. The
 * preview sits at the top-right corner by default and at the top-left when isMirrored is set.
 * Sizes and screen width are read once at construction, and the rest of the state lives in public
 * fields read on every onDraw.
 */
package bodybuilder.photo.suit.editor.vectorart.classfile;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;

import androidx.appcompat.widget.AppCompatImageView;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

import app.util.ImageUtils;

public class ShaderView extends AppCompatImageView {
    public Bitmap circleBitmap;
    public int circleSize;
    public int screenWidth;
    public int halfSize;
    public int borderWidth;
    public Paint borderPaint;
    public boolean isRectangular = false;
    public boolean isEnabled = false;
    public boolean isMirrored = false;
    public Paint fillPaint = null;

    public ShaderView(Context context) {
        super(context);
        setupDimensions(context);
    }

    public ShaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDimensions(context);
    }

    public ShaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDimensions(context);
    }

    /**
     * The context is cast to Activity, so building this view from any other kind of context throws
     * ClassCastException. circleSize is the side of the preview square, and halfSize is used as
     * its radius and centre offset.
     */
    public void setupDimensions(Context context) {

        DisplayMetrics displaymetrics = new DisplayMetrics();
        ((Activity) context).getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);
        int width = displaymetrics.widthPixels;
        this.screenWidth = width;
        circleSize = ImageUtils.dpToPx(context, 150);
        halfSize = ImageUtils.dpToPx(context, 75);

        circleBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.circle1);
        // Rescaling the decoded overlay to circleSize square makes it exactly cover the preview
        // area drawn at the corner.
        circleBitmap = Bitmap.createScaledBitmap(circleBitmap, circleSize, circleSize, true);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Nothing beyond the normal image is drawn unless isEnabled is true and fillPaint is set;
        // sourceBitmap must also be non-null then.
        if ( isEnabled && fillPaint != null) {
            if (!isMirrored) {
                // Right corner case: for screenWidth 1080 and circleSize 300, the bitmap starts at
                // x 780 and the circle centre is at (930, 150).
                canvas.drawBitmap(SeltaViaEraserActivity.sourceBitmap, screenWidth - circleSize, 0, null);//(l,t) top-left position of the bitmap
                canvas.drawCircle(screenWidth - halfSize, halfSize, halfSize, fillPaint);
                // The marker is either a square of side 2 × borderWidth or a circle of radius
                // borderWidth, centred on the preview.
                if (isRectangular) {
                    canvas.drawRect(screenWidth - halfSize - borderWidth, halfSize - borderWidth, screenWidth - halfSize + borderWidth, halfSize + borderWidth, borderPaint);
                } else
                    canvas.drawCircle(screenWidth - halfSize, halfSize, borderWidth, borderPaint);
                // The overlay is drawn last so it covers the bitmap, the fill and the marker.
                canvas.drawBitmap(circleBitmap, screenWidth - circleSize, 0, null);
            }
            else {
                // Mirrored case: the same layers are drawn at the top-left corner, centred on
                // (halfSize, halfSize).
                canvas.drawBitmap(SeltaViaEraserActivity.sourceBitmap, 0, 0, null);//(l,t) top-left position of the bitmap
                canvas.drawCircle(halfSize, halfSize, halfSize, fillPaint);
                if (isRectangular) {
                    canvas.drawRect(halfSize - borderWidth, halfSize - borderWidth, halfSize + borderWidth, halfSize + borderWidth, borderPaint);
                } else
                    canvas.drawCircle(halfSize, halfSize, borderWidth, borderPaint);
                canvas.drawBitmap(circleBitmap, 0, 0, null);
            }
        }
    }
}
