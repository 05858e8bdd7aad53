package app.photo.suit.editor.core.gesture;

import android.view.MotionEvent;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.classfile.Vector2D;

/**
 * Two-finger scale detector that hands the view being transformed to its listener. Focus and span
 * are read in the coordinates of the touched view. The scale factor is measured against the span
 * the listener last accepted (onScale returning true), or against the span at the gesture's start.
 */
public class MultiTouchScaleDetector {

    public static class SimpleScaleListener {
        public boolean onScaleBegin(View view, MultiTouchScaleDetector detector) {
            return true;
        }

        public boolean onScale(View view, MultiTouchScaleDetector detector) {
            return false;
        }
    }

    public final SimpleScaleListener listener;
    public float focusX;
    public float focusY;
    public final Vector2D currentSpanVector = new Vector2D();
    public float currentSpan;
    public float previousSpan;
    public boolean inProgress;

    public MultiTouchScaleDetector(SimpleScaleListener listener) {
        this.listener = listener;
    }

    public float getScaleFactor() {
        return previousSpan > 0 ? currentSpan / previousSpan : 1.0f;
    }

    public boolean onTouchEvent(View view, MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_POINTER_DOWN:
                if (!inProgress && event.getPointerCount() >= 2) {
                    update(event);
                    previousSpan = currentSpan;
                    inProgress = listener.onScaleBegin(view, this);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (inProgress && event.getPointerCount() >= 2) {
                    update(event);
                    if (listener.onScale(view, this)) {
                        previousSpan = currentSpan;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                inProgress = false;
                break;
        }
        return true;
    }

    private void update(MotionEvent event) {
        float x0 = event.getX(0), y0 = event.getY(0);
        float x1 = event.getX(1), y1 = event.getY(1);
        focusX = (x0 + x1) / 2;
        focusY = (y0 + y1) / 2;
        currentSpanVector.set(x1 - x0, y1 - y0);
        currentSpan = (float) Math.hypot(x1 - x0, y1 - y0);
    }
}
