/*
 * Tests the filter screen and its save path, with a shadow of GPUImage that replaces the GL render
 * by a one-colour bitmap the size of the held image, so saved output can be checked. Before each
 * test, the device is made to report OpenGL ES 2.0, and a 60x40 blue snapshot is placed in
 * AppConstants.placeholder. The tests open FilterActivity, tap presets and panel buttons, and
 * drive the save dialog, then inspect the app-named folder in external storage, the MediaStore
 * inserts, the toasts and the next started activity. Some save tests make AsyncTask run on the
 * calling thread, so the write finishes before the looper is idled.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ConfigurationInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.activity.FilterActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter1;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter7;

import java.io.File;
import java.nio.file.Files;
import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImage;
import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import seltavia.gallery.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = FilterSaveTest.ShadowRenderedGPUImage.class)
public class FilterSaveTest {

    /** The GL pass of GPUImage cannot run here: it hands back the held image's size in one colour. */
    @Implements(GPUImage.class)
    public static class ShadowRenderedGPUImage {
        /**
         * A red colour is used so that a saved render cannot be confused with the blue snapshot;
         * the JPEG check allows for lossy compression by testing only red above 150 and blue below
         * 100.
         */
        static final int RENDERED = Color.rgb(200, 30, 30);
        @RealObject GPUImage real;

        @Implementation
        protected Bitmap getBitmapWithFilterApplied() {
            // Reads the bitmap set on the GPUImage through reflection; any filter set on it is
            // ignored.
            Bitmap held = ReflectionHelpers.getField(real, "mCurrentBitmap");
            Bitmap out = Bitmap.createBitmap(held.getWidth(), held.getHeight(), Bitmap.Config.ARGB_8888);
            out.eraseColor(RENDERED);
            return out;
        }
    }

    private Bitmap photo;

    @Before
    public void editorLeavesItsSnapshot() {
        ConfigurationInfo gles2 = new ConfigurationInfo();
        // reqGlEsVersion holds the major version in its upper 16 bits, so this reports ES 2.0,
        // which GPUImage checks for when it is created.
        gles2.reqGlEsVersion = 0x20000;
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE))
                .setDeviceConfigurationInfo(gles2);
        photo = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.BLUE);
        AppConstants.placeholder = photo;
        AppConstants.pageSize = 100;
    }

    private FilterActivity open() {
        FilterActivity activity = Robolectric.buildActivity(FilterActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), FilterActivity.class)).setup().get();
        // Runs the work that setup posted, such as binding the preset list, before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private GPUImageFilter tapPreset(FilterActivity activity, int position) {
        // RecyclerView binds only items near the screen, so the test scrolls first and the holder
        // below exists.
        activity.filterRecyclerView.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView.ViewHolder holder = activity.filterRecyclerView.findViewHolderForAdapterPosition(position);
        assertTrue(holder.itemView.performClick());
        // Returns the filter the click left on the image view.
        return activity.imageView.getFilter();
    }

    private static Dialog saveDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        return dialog;
    }

    @Test
    public void showsTheSnapshotAndEachPresetSetsItsKindOfFilter() {
        FilterActivity activity = open();
        assertSame(photo, ReflectionHelpers.getField(activity.imageView.getGPUImage(), "mCurrentBitmap"));
        // The list has 21 entries: position 0 is the plain filter named Original, and 1 and 7 are
        // their own filter classes. Positions 8 and 20 are lookup filters, each with its lookup
        // bitmap loaded.
        assertEquals(21, activity.filterRecyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.filterlay.getVisibility());
        RecyclerView.ViewHolder first = activity.filterRecyclerView.findViewHolderForAdapterPosition(0);
        assertEquals("Original", ((TextView) first.itemView.findViewById(R.id.filter_name)).getText().toString());

        assertEquals(GPUImageFilter.class, tapPreset(activity, 0).getClass());
        assertTrue(tapPreset(activity, 1) instanceof ContextFilter1);
        assertTrue(tapPreset(activity, 7) instanceof ContextFilter7);
        for (int position : new int[]{8, 20}) {
            GPUImageFilter lookup = tapPreset(activity, position);
            assertEquals(GPUImageLookupFilter.class, lookup.getClass());
            assertNotNull(((GPUImageLookupFilter) lookup).getBitmap());
        }
    }

    @Test
    public void eachPanelButtonShowsItsPanelWhoseBarSetsFilterAndValue() {
        FilterActivity activity = open();
        // Each row holds a button, the panel it should show, that panel's bar and label, the
        // filter class, the progress to set and the expected currentValue. For example, brightness
        // at 75 gives 0.25 and hue at 25 gives 90.
        Object[][] panels = {
                {activity.brightnessbutton, activity.brightnesslay, activity.seekbar_brightness, activity.txt_brightness, GPUImageBrightnessFilter.class, 75, 0.25f},
                {activity.contrastbutton, activity.contrastlay, activity.seekbar_contrast, activity.txt_contrast, GPUImageContrastFilter.class, 75, 1.6f},
                {activity.blurbutton, activity.vignettelay, activity.seekbar_vignette, activity.txt_vignette, GPUImageGaussianBlurFilter.class, 40, 0.4f},
                {activity.saturationbutton, activity.saturationlay, activity.seekbar_saturation, activity.txt_saturation, GPUImageSaturationFilter.class, 75, 1.5f},
                {activity.huebutton, activity.sharplay, activity.seekbar_sharp, activity.txt_sharp, GPUImageHueFilter.class, 25, 90f},
        };
        LinearLayout[] all = {activity.filterlay, activity.brightnesslay, activity.contrastlay,
                activity.vignettelay, activity.saturationlay, activity.sharplay};
        for (Object[] panel : panels) {
            assertTrue(((View) panel[0]).performClick());
            for (LinearLayout layout : all) {
                // Exactly one layout may be visible after each click: the panel in the same row.
                assertEquals(layout == panel[1], layout.getVisibility() == View.VISIBLE);
            }
            int progress = (Integer) panel[5];
            ((SeekBar) panel[2]).setProgress(progress);
            assertEquals(panel[4], activity.imageView.getFilter().getClass());
            assertEquals((Float) panel[6], activity.currentValue, 1e-4f);
            // The label shows the raw progress, not the converted value.
            assertEquals(String.valueOf(progress), ((TextView) panel[3]).getText().toString());
        }
        // The filter button returns to the preset list and hides the last panel opened.
        assertTrue(activity.filterbutton.performClick());
        assertEquals(View.VISIBLE, activity.filterlay.getVisibility());
        assertEquals(View.GONE, activity.sharplay.getVisibility());
    }

    @Test
    public void doneAndUpArrowShowTheSaveDialogWhoseCloseAndNotNowWork() {
        FilterActivity activity = open();
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_done));
        Dialog dialog = saveDialog();
        assertTrue(dialog.findViewById(R.id.close).performClick());
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());

        assertTrue(upArrow(activity).performClick());
        dialog = saveDialog();
        assertTrue(dialog.findViewById(R.id.txt_notnow).performClick());
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
    }

    private static View upArrow(FilterActivity activity) {
        // The loop returns the first ImageButton child of the toolbar, taken to be the up arrow.
        ViewGroup toolbar = (Toolbar) activity.findViewById(R.id.toolbarofmain);
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) return toolbar.getChildAt(i);
        }
        throw new AssertionError("no up arrow");
    }

    @Test
    public void backLeavesWithoutTheDialog() {
        FilterActivity activity = open();
        // Back finishes at once and never creates a dialog.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static void tapSave(FilterActivity activity) {
        assertTrue(shadowOf(activity).clickMenuItem(R.id.menu_done));
        Dialog dialog = saveDialog();
        // Submit dismisses the dialog at once; the save goes on afterwards.
        assertTrue(dialog.findViewById(R.id.txt_submit).performClick());
        assertFalse(dialog.isShowing());
    }

    private static File[] savedFiles(FilterActivity activity) {
        // listFiles gives null when the folder does not exist.
        return new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).listFiles();
    }

    @Test
    public void saveWritesTheRenderedJpegRegistersItToastsAndOpensSaveActivity() throws Exception {
        FilterActivity activity = open();
        tapSave(activity);

        // The save runs on a real background executor here, so the test polls for up to 10 s,
        // idling the looper so that the result handler on the main thread can start the next
        // screen.
        long deadline = System.currentTimeMillis() + 10_000;
        while (shadowOf(activity).peekNextStartedActivity() == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(activity.progressDialog.isShowing());
        String appName = activity.getString(R.string.app_name);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Your Image is stored in " + appName));

        File[] saved = savedFiles(activity);
        assertEquals(1, saved.length);
        // Only one file should exist, named Image- followed by digits and .jpg.
        assertTrue(saved[0].getName().matches("Image-\\d+\\.jpg"));
        BitmapFactory.Options options = new BitmapFactory.Options();
        byte[] jpeg = Files.readAllBytes(saved[0].toPath());
        Bitmap decoded = BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length, options);
        assertEquals("image/jpeg", options.outMimeType);
        // The JPEG keeps the snapshot's 60x40 size and carries the shadow's red render, not the
        // blue original.
        assertEquals(60, decoded.getWidth());
        assertEquals(40, decoded.getHeight());
        assertTrue(Color.red(decoded.getPixel(30, 20)) > 150 && Color.blue(decoded.getPixel(30, 20)) < 100);

        List<ShadowContentResolver.InsertStatement> inserts =
                shadowOf(activity.getContentResolver()).getInsertStatements();
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, inserts.get(0).getUri());
        // The file is registered with MediaStore under its absolute path.
        assertEquals(saved[0].getAbsolutePath(), inserts.get(0).getContentValues().get(MediaStore.Images.Media.DATA));
    }

    @Test
    public void aSaveNeverReplacesAnEarlierImage() throws Exception {
        // AsyncTask work runs inline, so the save is finished once the click and the following
        // idle have run.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FilterActivity activity = open();
        File folder = new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name));
        assertTrue(folder.mkdirs());
        // Files Image-0 to Image-9998 already exist; the save must take Image-9999, making 10000
        // files, and its length shows it was actually written.
        for (int i = 0; i < 9999; i++) {
            assertTrue(new File(folder, "Image-" + i + ".jpg").createNewFile());
        }
        tapSave(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(10000, savedFiles(activity).length);
        assertTrue(new File(folder, "Image-9999.jpg").length() > 0);
    }

    @Test
    public void aSaveThatCannotWriteSaysSoAndStays() throws Exception {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FilterActivity activity = open();
        // A plain file is created where the app folder would go, so the save cannot create the
        // folder and has to report failure, close its dialog and stay on this screen.
        assertTrue(new File(Environment.getExternalStorageDirectory(), activity.getString(R.string.app_name)).createNewFile());
        tapSave(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Your Image could not be saved", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.progressDialog.isShowing());
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void aSaveEndingAfterTheScreenIsLeftStillWritesButOpensNothing() {
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        FilterActivity activity = open();
        tapSave(activity);
        // With the inline executor, the write is done during the click, but its result reaches the
        // main looper only at the idle after back, when the screen is already finishing; the test
        // expects the file to exist with no toast and no next screen.
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, savedFiles(activity).length);
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertNull(ShadowToast.getLatestToast());
    }
}
