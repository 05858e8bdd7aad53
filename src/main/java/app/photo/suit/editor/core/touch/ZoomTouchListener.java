package app.photo.suit.editor.core.touch;

import android.view.MotionEvent;
import android.view.View;

import app.photo.suit.editor.core.gesture.MultiTouchScaleDetector;

/**
 * Pinch-zoom and pan of the view it is set on: one finger moves it, two fingers scale it about
 * their focus (0.5 to 8 times) and move it with the focus.
 */
public class ZoomTouchListener implements View.OnTouchListener {
    public boolean enabled = true;
    private final MultiTouchScaleDetector scaleDetector = new MultiTouchScaleDetector(new ScaleListener());
    private int activePointerId = -1;
    private float startX, startY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        if (!enabled) {
            return false;
        }
        scaleDetector.onTouchEvent(view, event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startX = event.getX();
                startY = event.getY();
                activePointerId = event.getPointerId(0);
                break;
            case MotionEvent.ACTION_MOVE:
                int index = event.findPointerIndex(activePointerId);
                if (index != -1 && !scaleDetector.inProgress) {
                    // Event coordinates are the view's own: once the view has moved with the finger,
                    // the finger is back at startX.
                    translate(view, event.getX(index) - startX, event.getY(index) - startY);
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The pan goes on from where the finger that stays down is now.
                int up = event.getActionIndex();
                int next = event.getPointerId(up) == activePointerId ? (up == 0 ? 1 : 0) : event.findPointerIndex(activePointerId);
                startX = event.getX(next);
                startY = event.getY(next);
                activePointerId = event.getPointerId(next);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                activePointerId = -1;
                break;
        }
        return true;
    }

    private static void translate(View view, float dx, float dy) {
        float[] delta = {dx, dy};
        view.getMatrix().mapVectors(delta);
        view.setTranslationX(view.getTranslationX() + delta[0]);
        view.setTranslationY(view.getTranslationY() + delta[1]);
    }

    private class ScaleListener extends MultiTouchScaleDetector.SimpleScaleListener {
        private float pivotX, pivotY;

        @Override
        public boolean onScaleBegin(View view, MultiTouchScaleDetector detector) {
            pivotX = detector.focusX;
            pivotY = detector.focusY;
            // Moving the pivot must not move the view: the shift of its origin is taken back.
            float[] before = {0, 0};
            view.getMatrix().mapPoints(before);
            view.setPivotX(pivotX);
            view.setPivotY(pivotY);
            float[] after = {0, 0};
            view.getMatrix().mapPoints(after);
            view.setTranslationX(view.getTranslationX() - (after[0] - before[0]));
            view.setTranslationY(view.getTranslationY() - (after[1] - before[1]));
            return true;
        }

        @Override
        public boolean onScale(View view, MultiTouchScaleDetector detector) {
            float scale = Math.max(0.5f, Math.min(8.0f, view.getScaleX() * detector.getScaleFactor()));
            view.setScaleX(scale);
            view.setScaleY(scale);
            translate(view, detector.focusX - pivotX, detector.focusY - pivotY);
            return false;
        }
    }
}
