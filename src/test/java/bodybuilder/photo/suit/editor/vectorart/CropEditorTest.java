/*
 * Robolectric tests of the crop screen and the suit editor it opens, on a 360 x 640 dp mdpi screen
 * where dp equal pixels. Test images are blue with a green strip on the left, so turns and flips
 * are checked by sampling pixels with near. Static AppConstants fields carry bitmaps between the
 * screens: placeholder is reset before each test, read after Next or Done, and set directly to
 * fake an eraser result. next polls with real sleeps, because the crop only finishes after real
 * time passes.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;

import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.FilterActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import seltavia.gallery.AppConstants;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class CropEditorTest {
    private static final int GREEN = Color.GREEN, BLUE = Color.BLUE;

    @Before
    public void reset() {
        // These statics persist across tests. pageSize 0 with the controls shown gives the
        // editor's default mode with the suit.
        AppConstants.pageSize = 0;
        AppConstants.controlsHidden = false;
        AppConstants.placeholder = photo(200, 100);
    }

    /** Blue with a green strip down the left tenth. */
    private static Bitmap photo(int w, int h) {
        Bitmap b = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        b.eraseColor(BLUE);
        // The first w / 10 columns are green, for example 20 of a 200 px width.
        for (int y = 0; y < h; y++) for (int x = 0; x < w / 10; x++) b.setPixel(x, y, GREEN);
        return b;
    }

    private static String jpegTurned90(int w, int h) throws Exception {
        File f = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            photo(w, h).compress(Bitmap.CompressFormat.JPEG, 95, out);
        }
        // Only the EXIF orientation changes to a 90 degree turn; the stored pixels stay unturned,
        // so the crop screen has to apply the turn itself.
        ExifInterface exif = new ExifInterface(f.getPath());
        exif.setAttribute(ExifInterface.TAG_ORIENTATION, String.valueOf(ExifInterface.ORIENTATION_ROTATE_90));
        exif.saveAttributes();
        return f.getPath();
    }

    private static CroppActivity crop(String path) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CroppActivity.class);
        if (path != null) intent.putExtra("SELECTED_PHOTOS", path);
        return Robolectric.buildActivity(CroppActivity.class, intent).setup().get();
    }

    /** Taps Next and waits (bounded) for CroppThread's crop and the editor it opens. */
    private static Bitmap next(CroppActivity a) throws InterruptedException {
        a.nextButton.performClick();
        ShadowActivity shadow = shadowOf(a);
        Intent started = null;
        // Up to 200 rounds of 50 ms, about ten seconds, before giving up.
        for (int i = 0; i < 200 && started == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadow.getNextStartedActivity();
        }
        assertNotNull("Next opened nothing", started);
        assertEquals(SeltaViaActivity.class.getName(), started.getComponent().getClassName());
        // The cropped bitmap is read from placeholder once the editor has been started.
        return AppConstants.placeholder;
    }

    private static boolean near(int actual, int expected) {
        // Each channel may differ by less than 40, which absorbs JPEG and scaling error.
        return Math.abs(Color.red(actual) - Color.red(expected)) < 40
                && Math.abs(Color.green(actual) - Color.green(expected)) < 40
                && Math.abs(Color.blue(actual) - Color.blue(expected)) < 40;
    }

    private static SeltaViaActivity editor() {
        SeltaViaActivity a = Robolectric.buildActivity(SeltaViaActivity.class).setup().get();
        // One second of looper time lets the editor's posted setup work run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000));
        return a;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static int iconOf(ImageView view) {
        // getCreatedFromResId gives the drawable resource the view shows, so icon swaps can be
        // checked.
        return shadowOf(view.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void cropTurnsByExifFitsTheScreenAndNextCropsIntoTheEditor() throws Exception {
        CroppActivity a = crop(jpegTurned90(300, 200));
        Bitmap cropped = next(a);
        // 300x200 turned to 200x300, fitted to 360 x (640 - 50) px
        assertEquals(360, cropped.getWidth());
        assertEquals(540, cropped.getHeight());
        // After the 90 degree turn, the green strip that was the left tenth runs across the top.
        assertTrue(near(cropped.getPixel(180, 10), GREEN));
        assertTrue(near(cropped.getPixel(180, 530), BLUE));
    }

    @Test
    public void squareFreeSizeAndRotateChangeTheCrop() throws Exception {
        CroppActivity a = crop(jpegTurned90(300, 200));
        // The square crop gives 360 x 360 and switches the square icon to its pressed drawable.
        a.squareButton.performClick();
        Bitmap square = next(a);
        assertEquals(360, square.getWidth());
        assertEquals(360, square.getHeight());
        assertEquals(R.drawable.square_press, iconOf(a.squareIcon));

        a.freeSizeButton.performClick();
        // Free size brings back the full 360 x 540 crop.
        assertEquals(540, next(a).getHeight());

        // Rotate turns the image a further quarter; the 300 ms idle lets the turn complete.
        a.rotateButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Bitmap turned = next(a);
        // Width and height swap to 540 x 360, and the strip that was along the top now lies at the
        // right edge, sampled at x 530.
        assertEquals(540, turned.getWidth());
        assertEquals(360, turned.getHeight());
        assertTrue(near(turned.getPixel(530, 180), GREEN));
    }

    @Test
    public void undecodablePathShowsTheErrorDialogWhoseOkCloses() throws Exception {
        File bad = File.createTempFile("bad", ".jpg");
        // Text saved under a .jpg name cannot be decoded. The screen must then show the error
        // dialog instead of finishing at once.
        Files.write(bad.toPath(), "not an image".getBytes());
        CroppActivity a = crop(bad.getPath());
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(a.isFinishing());
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dialog.isShowing());
        assertTrue(a.isFinishing());
    }

    @Test
    public void noPathToastsAndCloses() {
        // With no SELECTED_PHOTOS extra at all, the screen shows a toast and finishes without a
        // dialog.
        CroppActivity a = crop(null);
        assertEquals(a.getString(R.string.import_error), ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void editorShowsThePhotoOverTheBackgroundWithTheSuit() {
        Bitmap photo = AppConstants.placeholder;
        SeltaViaActivity a = editor();
        // The photo view sits directly in mainLayout and shows the very placeholder bitmap.
        assertSame(a.mainLayout, a.image.getParent());
        assertSame(photo, shown(a.image));
        assertNotNull(a.tbgImage.getDrawable());
        assertEquals(R.drawable.seltavia, iconOf(a.suitImage));
        assertEquals(View.VISIBLE, a.suitImage.getVisibility());

        // pageSize 1 is the plain mode, where the suit, its size layout and the hide button are
        // gone.
        AppConstants.pageSize = 1;
        SeltaViaActivity plain = editor();
        assertEquals(View.GONE, plain.suitImage.getVisibility());
        assertEquals(View.GONE, plain.suitLayout.getVisibility());
        assertEquals(View.GONE, plain.hideLayout.getVisibility());
    }

    @Test
    public void sizeBarScalesTheSuitFromOneToOnePointFour() {
        SeltaViaActivity a = editor();
        // Only the ends are checked: progress 100 gives scale 1.4 on both axes and progress 0
        // gives 1.
        a.sizeSeekBar.setProgress(100);
        assertEquals(1.4f, a.suitImage.getScaleX(), 1e-4);
        assertEquals(1.4f, a.suitImage.getScaleY(), 1e-4);
        a.sizeSeekBar.setProgress(0);
        assertEquals(1f, a.suitImage.getScaleX(), 1e-4);
    }

    @Test
    public void flipMirrorsThePhoto() {
        SeltaViaActivity a = editor();
        a.flipBtnLayout.performClick();
        Bitmap flipped = shown(a.image);
        // Mirroring moves the green strip from x 0 to x 199 of the 200 px photo. Exact equality
        // holds because no JPEG is involved.
        assertEquals(BLUE, flipped.getPixel(0, 50));
        assertEquals(GREEN, flipped.getPixel(199, 50));
        assertEquals(R.drawable.flip_press, iconOf(a.flipButton));
    }

    @Test
    public void hideToggleHidesAndShowsTheToolsAndSwapsItsIcon() {
        SeltaViaActivity a = editor();
        // The suit button opens the size layout first, so that hiding is shown to close it too.
        a.suitBtnLayout.performClick();
        assertEquals(View.VISIBLE, a.sizeLayout.getVisibility());
        a.hideBtnLayout.performClick();
        assertEquals(View.GONE, a.toolsLayout.getVisibility());
        assertEquals(View.GONE, a.sizeLayout.getVisibility());
        assertEquals(R.drawable.show, iconOf(a.hideButton));
        a.hideBtnLayout.performClick();
        assertEquals(View.VISIBLE, a.toolsLayout.getVisibility());
        assertEquals(R.drawable.hide, iconOf(a.hideButton));
    }

    @Test
    public void backClosesTheEditor() {
        SeltaViaActivity a = editor();
        a.backButton.performClick();
        assertTrue(a.isFinishing());
    }

    @Test
    public void doneSnapshotsPhotoSuitAndBackgroundIntoFilters() {
        SeltaViaActivity a = editor();
        a.doneLayout.performClick();
        // Done must leave the snapshot in placeholder, sized like mainParentLayout, and open the
        // filter screen.
        Bitmap shot = AppConstants.placeholder;
        assertEquals(a.mainParentLayout.getWidth(), shot.getWidth());
        assertEquals(a.mainParentLayout.getHeight(), shot.getHeight());
        int middle = shot.getHeight() / 2;
        // The snapshot must show the photo's blue and green sides, the background at the corner
        // and the suit near the bottom middle.
        assertTrue(near(shot.getPixel(shot.getWidth() - 5, middle), BLUE));
        assertTrue(near(shot.getPixel(5, middle), GREEN));
        assertTrue(near(shot.getPixel(5, 5), shown(a.tbgImage).getPixel(5, 5)));
        assertTrue(near(shot.getPixel(shot.getWidth() / 2, shot.getHeight() - 40), shown(a.suitImage).getPixel(150, 350)));
        assertEquals(FilterActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void eraserTakesTheSuitAndItsResultBecomesThePhoto() {
        SeltaViaActivity a = editor();
        a.extraBtnLayout.performClick();
        // The suit's current bitmap object itself is passed on through cachedBitmap.
        assertSame(shown(a.suitImage), AppConstants.cachedBitmap);
        ShadowActivity.IntentForResult started = shadowOf(a).getNextStartedActivityForResult();
        assertEquals(SeltaViaEraserActivity.class.getName(), started.intent.getComponent().getClassName());
        // The editor starts the eraser for a result, with request code 222.
        assertEquals(222, started.requestCode);

        Bitmap erased = photo(50, 50);
        AppConstants.placeholder = erased;
        // Delivering RESULT_OK makes the editor show whatever bitmap placeholder now holds.
        shadowOf(a).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        assertSame(erased, shown(a.image));
    }
}
