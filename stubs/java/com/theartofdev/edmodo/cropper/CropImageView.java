package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Stand-in for CropImageView of com.theartofdev.edmodo:android-image-cropper, which is not served
 * here. It keeps the library's names for the members the app calls (setImageBitmap,
 * setFixedAspectRatio, rotateImage, getCroppedImage) and does their work on the bitmap: the image
 * is shown fitted in the view under a crop window, which covers the whole image, or with a fixed
 * aspect ratio the largest centred square. Dragging inside the window moves it, dragging near a
 * corner resizes it (square while the ratio is fixed). rotateImage turns the image clockwise and
 * resets the window; getCroppedImage returns the pixels inside the window.
 */
public class CropImageView extends View {
    private Bitmap bitmap;
    private boolean fixedAspectRatio;
    /** The crop window in bitmap pixels. */
    private final RectF window = new RectF();
    private final Matrix imageMatrix = new Matrix();
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float touchRadius;
    /** -1 nothing, 0..3 the corner being dragged (left-top, right-top, right-bottom, left-bottom), 4 the whole window. */
    private int dragging = -1;
    private float lastX, lastY;

    public CropImageView(Context context) {
        this(context, null);
    }

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        touchRadius = 24 * density;
        dimPaint.setColor(Color.argb(119, 0, 0, 0));
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(2 * density);
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        resetWindow();
    }

    public void setFixedAspectRatio(boolean fixedAspectRatio) {
        this.fixedAspectRatio = fixedAspectRatio;
        resetWindow();
    }

    /** Turns the image clockwise by the given degrees (counter-clockwise when negative). */
    public void rotateImage(int degrees) {
        if (bitmap == null) {
            return;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        resetWindow();
    }

    /** The part of the image inside the crop window, or null when there is no image. */
    public Bitmap getCroppedImage() {
        if (bitmap == null) {
            return null;
        }
        Rect rect = new Rect();
        window.round(rect);
        if (!rect.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            return null;
        }
        return Bitmap.createBitmap(bitmap, rect.left, rect.top, rect.width(), rect.height());
    }

    private void resetWindow() {
        if (bitmap != null) {
            int w = bitmap.getWidth(), h = bitmap.getHeight();
            if (fixedAspectRatio) {
                int side = Math.min(w, h);
                window.set((w - side) / 2, (h - side) / 2, (w - side) / 2 + side, (h - side) / 2 + side);
            } else {
                window.set(0, 0, w, h);
            }
        }
        invalidate();
    }

    private void updateImageMatrix() {
        float scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
        imageMatrix.setScale(scale, scale);
        imageMatrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2, (getHeight() - bitmap.getHeight() * scale) / 2);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        updateImageMatrix();
        canvas.drawBitmap(bitmap, imageMatrix, null);
        RectF image = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        RectF crop = new RectF();
        imageMatrix.mapRect(image);
        imageMatrix.mapRect(crop, window);
        canvas.drawRect(image.left, image.top, image.right, crop.top, dimPaint);
        canvas.drawRect(image.left, crop.bottom, image.right, image.bottom, dimPaint);
        canvas.drawRect(image.left, crop.top, crop.left, crop.bottom, dimPaint);
        canvas.drawRect(crop.right, crop.top, image.right, crop.bottom, dimPaint);
        canvas.drawRect(crop, borderPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
            return false;
        }
        updateImageMatrix();
        Matrix inverse = new Matrix();
        imageMatrix.invert(inverse);
        float[] point = {event.getX(), event.getY()};
        inverse.mapPoints(point);
        float x = point[0], y = point[1];
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                float radius = inverse.mapRadius(touchRadius);
                float[][] corners = {{window.left, window.top}, {window.right, window.top},
                        {window.right, window.bottom}, {window.left, window.bottom}};
                dragging = -1;
                for (int i = 0; i < 4 && dragging < 0; i++) {
                    if (Math.hypot(x - corners[i][0], y - corners[i][1]) <= radius) {
                        dragging = i;
                    }
                }
                if (dragging < 0 && window.contains(x, y)) {
                    dragging = 4;
                }
                lastX = x;
                lastY = y;
                return dragging >= 0;
            case MotionEvent.ACTION_MOVE:
                if (dragging == 4) {
                    float dx = Math.max(-window.left, Math.min(bitmap.getWidth() - window.right, x - lastX));
                    float dy = Math.max(-window.top, Math.min(bitmap.getHeight() - window.bottom, y - lastY));
                    window.offset(dx, dy);
                    lastX += dx;
                    lastY += dy;
                } else if (dragging >= 0) {
                    resizeWindow(x, y);
                }
                invalidate();
                return dragging >= 0;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = -1;
                return true;
        }
        return false;
    }

    /** Moves the dragged corner to (x, y) inside the image; the opposite corner stays. */
    private void resizeWindow(float x, float y) {
        float minSize = 16;
        boolean left = dragging == 0 || dragging == 3, top = dragging == 0 || dragging == 1;
        float ox = left ? window.right : window.left, oy = top ? window.bottom : window.top;
        float w = Math.min(Math.max(minSize, left ? ox - x : x - ox), left ? ox : bitmap.getWidth() - ox);
        float h = Math.min(Math.max(minSize, top ? oy - y : y - oy), top ? oy : bitmap.getHeight() - oy);
        if (fixedAspectRatio) {
            w = h = Math.min(w, h);
        }
        window.set(left ? ox - w : ox, top ? oy - h : oy, left ? ox : ox + w, top ? oy : oy + h);
    }
}
