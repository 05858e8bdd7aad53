/*
 * Drives the photo eraser and the smoothing screen under Robolectric with native graphics, and
 * reads the results as pixels. Each eraser test calls open(), which draws a known photo into
 * AppConstants, builds SeltaViaEraserActivity and waits until the import dialog closes and the
 * static logicView appears. The tests then send touches through drag() and tap() and read the
 * LogicView bitmap through pixel(). AppConstants.placeholder and the static
 * SeltaViaEraserActivity.logicView carry the photo and the view between helpers and screens. The
 * smoothing tests start SmoothningActivity with the intent the eraser started after Done.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SmoothningActivity;
import bodybuilder.photo.suit.editor.vectorart.classfile.LogicView;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import seltavia.gallery.AppConstants;

/**
 * The 320x350 photo is a blue block and a light gray patch on white. The eraser pads it and fits it
 * into LogicView's 320x344 bitmap (x' = 33 + 0.79x): there the block spans about x 112-207,
 * y 112-231, the patch x and y 49-96, and the white ground reaches about 33 px in from the edges.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EraserTest {
    /**
     * The patch colour is 40 below white in each channel, so the auto test expects it to stay at
     * the default threshold and to be cleared once the threshold bar is at its end.
     */
    private static final int GRAY = Color.rgb(215, 215, 215);

    private static void idle() {
        // Moves the paused main looper's clock forward 50 ms, which runs every task posted for
        // that window, including results that background threads post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls at most 200 rounds of a 50 ms real sleep plus a 50 ms looper advance, so work on
        // background threads gets about 10 s; the assert below fails the test if the condition
        // never held.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(done.getAsBoolean());
    }

    private static void waitDialogGone() throws InterruptedException {
        // The dialog is captured once, at the call, so the wait follows the dialog that the
        // preceding undo or redo click showed, even if another one appears later.
        Dialog dialog = ShadowDialog.getLatestDialog();
        waitFor(() -> !dialog.isShowing());
    }

    /**
     * pageSize goes straight into AppConstants.pageSize; the tests use 0 to show the suit and 1 to
     * hide it.
     */
    private SeltaViaEraserActivity open(int pageSize) throws InterruptedException {
        // The photo is drawn rather than loaded, so every colour the tests compare against is
        // exact.
        Bitmap photo = Bitmap.createBitmap(320, 350, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.WHITE);
        Canvas canvas = new Canvas(photo);
        Paint paint = new Paint();
        paint.setColor(Color.BLUE);
        canvas.drawRect(100, 100, 220, 250, paint);
        paint.setColor(GRAY);
        canvas.drawRect(20, 20, 80, 80, paint);
        AppConstants.placeholder = photo;
        AppConstants.cachedBitmap = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        AppConstants.pageSize = pageSize;
        // logicView is static, so it is cleared here; otherwise the wait below could pass on a
        // view left over from an earlier test.
        SeltaViaEraserActivity.logicView = null;
        SeltaViaEraserActivity eraser = Robolectric.buildActivity(SeltaViaEraserActivity.class).setup().get();
        // Right after setup there is no import dialog yet; the dialog only shows once the looper
        // has run for a second, so the dialog is posted with a delay.
        assertNull(eraser.importDialog);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        assertSame(eraser.importDialog, ShadowDialog.getLatestDialog());
        waitFor(() -> SeltaViaEraserActivity.logicView != null);
        // The photo has been imported and the dialog is already dismissed by the time logicView is
        // set.
        assertFalse(eraser.importDialog.isShowing());
        return eraser;
    }

    private static int pixel(int x, int y) {
        // Coordinates are those of the LogicView bitmap, not of the photo; for example, photo
        // point (100, 100) is about (112, 112) here.
        return SeltaViaEraserActivity.logicView.bitmap.getPixel(x, y);
    }

    /** Drags a finger so that the cursor, cursorOffset above it, passes the given bitmap points. */
    private static void drag(int... xy) {
        LogicView view = SeltaViaEraserActivity.logicView;
        // last is the index of the last x. The loop runs one step past it: the first pair gets
        // DOWN, the middle pairs get MOVE, and the extra step gets UP at the last pair, because at
        // is capped at last. For example, drag(60, 300, 60, 300) sends DOWN, MOVE and UP, all at
        // (60, 300), while drag(140, 150) sends only DOWN and UP.
        int last = xy.length - 2;
        for (int i = 0; i <= last + 2; i += 2) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i > last ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            int at = Math.min(i, last);
            long now = SystemClock.uptimeMillis();
            // The y value is moved down by cursorOffset so that the cursor, which sits that far
            // above the finger, lands on the requested point.
            view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, xy[at], xy[at + 1] + view.cursorOffset, 0));
            // Runs the view's draw pass after each event, as a frame on a device would; the output
            // goes to a throwaway 1x1 bitmap.
            view.draw(new Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888)));
        }
    }

    private static void tap(SeekBar bar, boolean atEnd) {
        // Pending main-thread work runs first, so the bar has been laid out before it is touched.
        idle();
        // A touch at x 0 or at the bar's full width drives the progress to its minimum or maximum:
        // 50 for the threshold bar and 20 for the smoothing bar, as the tests assert.
        float x = atEnd ? bar.getWidth() : 0;
        long now = SystemClock.uptimeMillis();
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, bar.getHeight() / 2f, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, bar.getHeight() / 2f, 0));
    }

    /**
     * (160, 170) lies inside the fitted block and (60, 300) on the white ground, while (5, 5) is
     * in the transparent padding, so only its alpha is checked. No step has been made yet, so both
     * history buttons start disabled.
     */
    @Test
    public void opensThePhotoBehindItsImportDialogWithTheSuitAndNoHistory() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        assertEquals(Color.BLUE, pixel(160, 170));
        assertEquals(Color.WHITE, pixel(60, 300));
        assertEquals(0, Color.alpha(pixel(5, 5)));
        assertEquals(View.VISIBLE, eraser.suitImage.getVisibility());
        assertFalse(eraser.undoButton.isEnabled());
        assertFalse(eraser.redoButton.isEnabled());
    }

    @Test
    public void pageSizeOneHidesTheSuit() throws Exception {
        SeltaViaEraserActivity eraser = open(1);
        assertEquals(View.GONE, eraser.suitImage.getVisibility());
        assertEquals(View.GONE, eraser.hideLinearLayout.getVisibility());
    }

    /**
     * The stroke runs along row 170 from x 60 to 270: from the white ground across the whole block
     * and out again. Row 200 lies off the stroke and must stay blue. With one step in the history,
     * undo empties it and redo refills it, and each toggles the buttons.
     */
    @Test
    public void eraseClearsTheStrokeAndUndoRedoStepThroughIt() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        eraser.eraseButtonLayout.performClick();
        drag(60, 170, 160, 170, 260, 170, 270, 170);
        assertEquals(0, Color.alpha(pixel(160, 170)));
        assertEquals(0, Color.alpha(pixel(80, 170)));
        assertEquals(Color.BLUE, pixel(160, 200));
        assertTrue(eraser.undoButton.isEnabled());

        eraser.undoButton.performClick();
        waitDialogGone();
        assertEquals(Color.BLUE, pixel(160, 170));
        assertEquals(Color.WHITE, pixel(80, 170));
        assertFalse(eraser.undoButton.isEnabled());
        assertTrue(eraser.redoButton.isEnabled());

        eraser.redoButton.performClick();
        waitDialogGone();
        assertEquals(0, Color.alpha(pixel(160, 170)));
        assertTrue(eraser.undoButton.isEnabled());
        assertFalse(eraser.redoButton.isEnabled());
    }

    /**
     * Restore mode shows previewImage, and the same stroke paints back both the block's blue and
     * the ground's white that erasing removed.
     */
    @Test
    public void restorePaintsTheOriginalBack() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        eraser.eraseButtonLayout.performClick();
        drag(60, 170, 160, 170, 260, 170, 270, 170);
        eraser.restoreButtonLayout.performClick();
        assertEquals(View.VISIBLE, eraser.previewImage.getVisibility());
        drag(60, 170, 160, 170, 260, 170, 270, 170);
        assertEquals(Color.BLUE, pixel(160, 170));
        assertEquals(Color.WHITE, pixel(80, 170));
    }

    /**
     * A tap with no movement on the ground at (60, 300) runs the fill in the background, with
     * fillRunning set while it works. The fill reaches the far corner (250, 60) but stops at the
     * gray patch and at the blue block. Raising the threshold to 50 runs the fill again, and this
     * time it takes the gray patch as well.
     */
    @Test
    public void autoClearsThePlainGroundWithinTheThresholdBarsValue() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        eraser.autoButtonLayout.performClick();
        drag(60, 300, 60, 300);
        waitFor(() -> !SeltaViaEraserActivity.logicView.fillRunning);
        assertEquals(0, Color.alpha(pixel(60, 300)));
        assertEquals(0, Color.alpha(pixel(250, 60)));
        assertEquals(GRAY, pixel(72, 72));
        assertEquals(Color.BLUE, pixel(160, 170));
        assertTrue(eraser.undoButton.isEnabled());

        tap(eraser.thresholdSeekBar, true);
        assertEquals(50, SeltaViaEraserActivity.logicView.threshold);
        waitFor(() -> !SeltaViaEraserActivity.logicView.fillRunning);
        assertEquals(0, Color.alpha(pixel(72, 72)));
        assertEquals(Color.BLUE, pixel(160, 170));
    }

    @Test
    public void autoOnTheTopRowOfTheBlockClearsTheBlock() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        // The fitted top edge of the block falls near row 112, but scaling can make the first rows
        // mixed colours, so the scan finds the first row that is pure blue in column 160.
        int top = 100;
        while (pixel(160, top) != Color.BLUE) top++;
        eraser.autoButtonLayout.performClick();
        drag(160, top, 160, top);
        waitFor(() -> !SeltaViaEraserActivity.logicView.fillRunning);
        assertEquals(0, Color.alpha(pixel(160, top)));
        assertEquals(0, Color.alpha(pixel(160, 170)));
        assertEquals(Color.WHITE, pixel(60, 300));
    }

    /**
     * The lasso is a square over bitmap points 60 to 200. It holds part of the block, e.g. (130,
     * 130), and plain ground, e.g. (100, 100), which lies past the patch and above the block.
     * Point (250, 250) lies outside it.
     */
    @Test
    public void lassoCutsInsideThenKeepsInside() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        eraser.lassoButtonLayout.performClick();
        drag(60, 60, 200, 60, 200, 200, 60, 200);
        eraser.insideCutLayout.performClick();
        assertEquals(0, Color.alpha(pixel(130, 130)));
        assertEquals(0, Color.alpha(pixel(100, 100)));
        assertEquals(Color.WHITE, pixel(250, 250));
        assertTrue(eraser.undoButton.isEnabled());

        // Outside cut after inside cut brings the inside back and clears the outside, so it does
        // not build on the inside cut's result.
        eraser.outsideCutLayout.performClick();
        assertEquals(Color.BLUE, pixel(130, 130));
        assertEquals(Color.WHITE, pixel(100, 100));
        assertEquals(0, Color.alpha(pixel(250, 250)));
    }

    @Test
    public void pinchInZoomModeScalesTheImage() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        eraser.zoomButtonLayout.performClick();
        // Zoom gestures go to the parent of mainLayout, since that parent's scale is what gets
        // read back below.
        View parent = (View) eraser.mainLayout.getParent();
        MotionEvent.PointerProperties[] ids = {new MotionEvent.PointerProperties(), new MotionEvent.PointerProperties()};
        ids[1].id = 1;
        long now = SystemClock.uptimeMillis();
        // The fingers start 100 px apart (110 and 210) and each of the five moves widens the gap
        // by 20, so it ends at 200 px (60 to 260), a ratio of 2, which is the scale asserted.
        for (int step = 0; step <= 5; step++) {
            MotionEvent.PointerCoords left = new MotionEvent.PointerCoords(), right = new MotionEvent.PointerCoords();
            left.x = 110 - 10 * step;
            right.x = 210 + 10 * step;
            left.y = right.y = 150;
            if (step == 0) {
                parent.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, ids, new MotionEvent.PointerCoords[]{left}, 0, 0, 1, 1, 0, 0, 0, 0));
            }
            // The second finger's down event carries pointer index 1 in the action's index bits;
            // after it, every step is a two-pointer MOVE.
            int action = step == 0 ? MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT) : MotionEvent.ACTION_MOVE;
            parent.dispatchTouchEvent(MotionEvent.obtain(now, now, action, 2, ids, new MotionEvent.PointerCoords[]{left, right}, 0, 0, 1, 1, 0, 0, 0, 0));
        }
        assertEquals(2.0f, eraser.mainLayout.getScaleX(), 0.05f);
        assertEquals(2.0f, eraser.mainLayout.getScaleY(), 0.05f);

        eraser.eraseButtonLayout.performClick();
        assertEquals(10, SeltaViaEraserActivity.logicView.strokeWidth);
    }

    @Test
    public void radiusOffsetAndBrushToggleShapeTheEraser() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        eraser.eraseButtonLayout.performClick();
        // With a square brush, (164, 174) is 4 px from the centre on both axes and gets cleared,
        // while (167, 170) is 7 px away along x and stays. With a round brush, (144, 154) lies
        // about 5.7 px from the centre and stays, although the square reached a corner at that
        // offset.
        eraser.radiusSeekBar.setProgress(8);
        eraser.offsetSeekBar.setProgress(150);
        eraser.brushButton.performClick();
        assertTrue(SeltaViaEraserActivity.logicView.squareBrush);
        assertEquals(0, SeltaViaEraserActivity.logicView.cursorOffset);
        drag(160, 170, 160, 170);
        assertEquals(0, Color.alpha(pixel(164, 174)));
        assertEquals(Color.BLUE, pixel(167, 170));

        eraser.brushButton.performClick();
        assertFalse(SeltaViaEraserActivity.logicView.squareBrush);
        drag(140, 150);
        assertEquals(0, Color.alpha(pixel(140, 150)));
        assertEquals(Color.BLUE, pixel(144, 154));
    }

    /**
     * Makes the same stroke as the erase test and then presses Done, which leaves the cut-out in
     * AppConstants.placeholder.
     */
    private SeltaViaEraserActivity eraseAndFinish() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        eraser.eraseButtonLayout.performClick();
        drag(60, 170, 160, 170, 260, 170, 270, 170);
        eraser.doneButton.performClick();
        return eraser;
    }

    @Test
    public void doneMakesTheCutOutAndOpensSmoothing() throws Exception {
        SeltaViaEraserActivity eraser = eraseAndFinish();
        Bitmap cut = AppConstants.placeholder;
        // The cut-out comes back at the photo's 320x350 size, not the view's 320x344. Row 170 of
        // the view maps back to photo row (170 - 33) / 0.79 ≈ 173, which is why the erased band is
        // checked there.
        assertEquals(320, cut.getWidth());
        assertEquals(350, cut.getHeight());
        assertEquals(0, Color.alpha(cut.getPixel(160, 173)));
        assertEquals(Color.BLUE, cut.getPixel(160, 230));
        assertEquals(Color.WHITE, cut.getPixel(40, 300));
        assertTrue(eraser.isFinishing());
        Intent next = shadowOf(eraser).getNextStartedActivity();
        assertEquals(SmoothningActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backClosesTheEraserUnchanged() throws Exception {
        SeltaViaEraserActivity eraser = open(0);
        Bitmap photo = AppConstants.placeholder;
        eraser.backButton.performClick();
        assertTrue(eraser.isFinishing());
        assertNull(shadowOf(eraser).getNextStartedActivity());
        // Leaving through back keeps the very same photo object in AppConstants.
        assertSame(photo, AppConstants.placeholder);
    }

    private SmoothningActivity smoothing() throws Exception {
        SeltaViaEraserActivity eraser = eraseAndFinish();
        // The smoothing screen is built from the intent the eraser started, and its previewBitmap
        // begins as the cut-out itself.
        SmoothningActivity smooth = Robolectric.buildActivity(SmoothningActivity.class, shadowOf(eraser).getNextStartedActivity()).setup().get();
        assertSame(AppConstants.placeholder, SmoothningActivity.previewBitmap);
        tap(smooth.seekBar, true);
        assertEquals(20, smooth.seekBar.getProgress());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitDialogGone();
        return smooth;
    }

    @Test
    public void smoothingSoftensTheEdgesOnReleaseAndDoneHandsItBack() throws Exception {
        SmoothningActivity smooth = smoothing();
        Bitmap cut = AppConstants.placeholder, result = SmoothningActivity.previewBitmap;
        // Row 195 in the photo is below the erased band and fully opaque in the cut-out; after
        // smoothing, its alpha must fall strictly between opaque and clear, which shows the edge
        // is softened.
        assertEquals(255, Color.alpha(cut.getPixel(160, 195)));
        int edge = Color.alpha(result.getPixel(160, 195));
        assertTrue("edge alpha " + edge, edge > 0 && edge < 250);
        // Setting the alpha bits to full compares only the colour, since smoothing may change
        // alpha near edges.
        assertEquals(Color.BLUE, result.getPixel(160, 240) | 0xFF000000);
        assertSame(result, ((BitmapDrawable) smooth.mainImageView.getDrawable()).getBitmap());

        smooth.findViewById(R.id.btn_done).performClick();
        assertSame(result, AppConstants.placeholder);
        assertEquals(Activity.RESULT_OK, shadowOf(smooth).getResultCode());
        assertTrue(smooth.isFinishing());
    }

    @Test
    public void smoothingThatCannotRunKeepsTheCutOut() throws Exception {
        // A blank 40x40 bitmap is the input here; the test expects the smoothing pass to leave
        // previewBitmap as that same object and to show it.
        Bitmap small = Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888);
        AppConstants.placeholder = small;
        SmoothningActivity smooth = Robolectric.buildActivity(SmoothningActivity.class).setup().get();
        tap(smooth.seekBar, true);
        waitDialogGone();
        assertSame(small, SmoothningActivity.previewBitmap);
        assertSame(small, ((BitmapDrawable) smooth.mainImageView.getDrawable()).getBitmap());
    }

    @Test
    public void smoothingBarAtZeroShowsTheCutOutAndBackPublishesNothing() throws Exception {
        SmoothningActivity smooth = smoothing();
        Bitmap cut = AppConstants.placeholder;
        tap(smooth.seekBar, false);
        assertSame(cut, SmoothningActivity.previewBitmap);
        assertSame(cut, ((BitmapDrawable) smooth.mainImageView.getDrawable()).getBitmap());

        smooth.findViewById(R.id.btn_back).performClick();
        assertTrue(smooth.isFinishing());
        assertSame(cut, AppConstants.placeholder);
        assertEquals(Activity.RESULT_CANCELED, shadowOf(smooth).getResultCode());
    }
}
