/*
 * Drives the home screen and the photo picker under Robolectric, with a content provider
 * registered as the media store and two PNG files on external storage as the device's photos. Each
 * test builds the activities it needs, acts through clicks, permission answers or picker taps, and
 * reads the started intents, results and static `AppConstants` fields that carry a chosen photo on
 * to the crop screen or back to the editor. `setUp` must run before `MediaRows.query` is reached,
 * because the provider answers only from the paths it records. The helpers clear started
 * activities before each action, so every check sees only what that action started.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageButton;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.CreationActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import bodybuilder.photo.suit.editor.vectorart.picker.PhotoPickerActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;

import seltavia.gallery.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class HomeTest {
    /**
     * Both storage permissions, in the order the app's requests are compared against and the order
     * `answer` reports results in.
     */
    private static final String[] STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** The device's media store: rows of the images on external storage. */
    public static class MediaRows extends ContentProvider {
        /**
         * Paths of the photos that `setUp` writes; the list is static, so the provider instance
         * Robolectric creates can read what the test wrote.
         */
        static final List<String> paths = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        /**
         * Ignores the URI, selection, arguments and sort order, and returns one row per recorded
         * path, in list order.
         */
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(projection);
            for (String path : paths) {
                Object[] row = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    // Only the `DATA` column gets the file path; every other requested column is
                    // null, so code reading any other column sees null.
                    row[i] = MediaStore.Images.Media.DATA.equals(projection[i]) ? path : null;
                }
                cursor.addRow(row);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return "image/png";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Clearing first leaves exactly the two files written below in the list, even if a
        // previous test already added paths.
        MediaRows.paths.clear();
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM");
        dir.mkdirs();
        for (int i = 0; i < 2; i++) {
            File file = new File(dir, "photo" + i + ".png");
            // Widths are 60 + i * 20, so `photo0.png` is 60x40 and `photo1.png` is 80x40; the crop
            // and editor tests rely on the first photo being 60 wide.
            Bitmap bitmap = Bitmap.createBitmap(60 + i * 20, 40, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xFF336699);
            try (FileOutputStream out = new FileOutputStream(file)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            MediaRows.paths.add(file.getAbsolutePath());
        }
        // Registers the provider under the media store authority, so the picker's image query is
        // answered by `MediaRows`.
        Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling the main looper runs work the home screen posted during setup, before the test
        // looks at its state.
        shadowOf(Looper.getMainLooper()).idle();
        // Drops anything started while the screen came up, so later checks see only activities the
        // tested action starts.
        shadowOf(app).clearNextStartedActivities();
        return main;
    }

    private ShadowActivity.PermissionsRequest click(MainActivity main, View button) {
        button.performClick();
        // Clearing here leaves the started-activity queue holding only what the permission answer
        // triggers.
        shadowOf(app).clearNextStartedActivities();
        return shadowOf(main).getLastRequestedPermission();
    }

    private void answer(MainActivity main, int requestCode, boolean granted) {
        if (granted) {
            // Granting through the shadow as well makes later permission checks by the activity
            // agree with the result passed below.
            shadowOf(app).grantPermissions(STORAGE);
        }
        // 0 and -1 are the platform's `PERMISSION_GRANTED` and `PERMISSION_DENIED`; the same value
        // is sent for both permissions.
        int result = granted ? 0 : -1;
        main.onRequestPermissionsResult(requestCode, STORAGE, new int[]{result, result});
    }

    private PhotoPickerActivity picker(Intent intent) {
        PhotoPickerActivity picker = Robolectric.buildActivity(PhotoPickerActivity.class, intent).setup().get();
        // Idling lets the picker finish loading the media rows into its grid before the test
        // inspects it.
        shadowOf(Looper.getMainLooper()).idle();
        return picker;
    }

    private void tapFirstPhoto(PhotoPickerActivity picker) {
        RecyclerView grid = picker.pickerFragment.recyclerView;
        // A RecyclerView creates no view holders until it is measured and laid out, so without
        // this the position lookup below returns null; 1080x1920 leaves room for both photos.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(0).itemView.performClick();
    }

    @Test
    public void photoButtonsAskStorageWith101AndGrantedOpenOnePhotoPicker() {
        MainActivity main = home();
        View[] buttons = {main.galleryButton, main.editButton};
        for (int page = 0; page < 2; page++) {
            ShadowActivity.PermissionsRequest request = click(main, buttons[page]);
            assertEquals(101, request.requestCode);
            assertArrayEquals(STORAGE, request.requestedPermissions);
            assertEquals(page, AppConstants.pageSize);
        }
        answer(main, 101, true);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(PhotoPickerActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(233, started.requestCode);
        // The default of 9 in these reads means a missing extra fails the test instead of passing
        // by accident; the same holds for the `true` defaults below.
        assertEquals(1, started.intent.getIntExtra("MAX_COUNT", 9));
        assertFalse(started.intent.getBooleanExtra("PREVIEW_ENABLED", true));
        assertFalse(started.intent.getBooleanExtra("SHOW_CAMERA", true));
    }

    @Test
    public void photoPermissionDeniedForGoodOpensAppSettings() {
        MainActivity main = home();
        click(main, main.galleryButton);
        answer(main, 101, false);
        ShadowActivity.IntentForResult started = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, started.intent.getAction());
        assertEquals(Uri.parse("package:" + app.getPackageName()), started.intent.getData());
    }

    @Test
    public void photoPermissionDeniedWithRationaleDoesNothingMore() {
        MainActivity main = home();
        // With the rationale flag set, the denial is treated as one the user may revisit, so
        // nothing is started after it.
        shadowOf(app.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE[0], true);
        click(main, main.editButton);
        answer(main, 101, false);
        assertNull(shadowOf(app).getNextStartedActivity());
        assertNull(shadowOf(main).getNextStartedActivityForResult());
    }

    @Test
    public void pickerShowsDeviceImagesInRequestedColumns() {
        PhotoPickerActivity picker = picker(new Intent(app, PhotoPickerActivity.class).putExtra("column", 4));
        RecyclerView grid = picker.pickerFragment.recyclerView;
        assertEquals(4, ((GridLayoutManager) grid.getLayoutManager()).getSpanCount());
        assertEquals(MediaRows.paths.size(), grid.getAdapter().getItemCount());
        assertEquals(MediaRows.paths, picker.pickerFragment.photos);
        // `progressLayout` is read through the class, not the instance; it must be hidden once the
        // photos have loaded.
        assertEquals(View.GONE, PhotoPickerActivity.progressLayout.getVisibility());
    }

    @Test
    public void tapFromHomeOpensCropWithThatPhoto() {
        MainActivity main = home();
        click(main, main.galleryButton);
        answer(main, 101, true);
        // Builds the picker from the exact intent the home screen started, so its extras reach the
        // picker unchanged.
        PhotoPickerActivity picker = picker(shadowOf(main).getNextStartedActivityForResult().intent);
        tapFirstPhoto(picker);
        assertTrue(picker.isFinishing());

        Intent crop = shadowOf(app).getNextStartedActivity();
        assertEquals(CroppActivity.class.getName(), crop.getComponent().getClassName());
        assertEquals(MediaRows.paths.get(0), crop.getStringExtra("SELECTED_PHOTOS"));
        Robolectric.buildActivity(CroppActivity.class, crop).setup();
        // Creating the crop screen loads the chosen file into `AppConstants.placeholder`, so its
        // 60x40 size matches `photo0.png` from `setUp`.
        assertEquals(60, AppConstants.placeholder.getWidth());
        assertEquals(40, AppConstants.placeholder.getHeight());
    }

    @Test
    public void tapFromEditorReturnsThePhotoAsResult() {
        // With `pageSize` set to 2, the picker must hand the path back as its result instead of
        // starting the crop screen.
        AppConstants.pageSize = 2;
        PhotoPickerActivity picker = picker(new Intent(app, PhotoPickerActivity.class));
        tapFirstPhoto(picker);
        assertTrue(picker.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(MediaRows.paths.get(0), shadowOf(picker).getResultIntent().getStringExtra("SELECTED_PHOTOS"));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void editorGalleryPicksAPhotoThatTheEditorShows() {
        // A 10x10 placeholder is set before the editor is built; after the pick the editor must
        // show 60x40, proving it switched to the chosen photo.
        AppConstants.placeholder = Bitmap.createBitmap(10, 10, Bitmap.Config.ARGB_8888);
        shadowOf(app).grantPermissions(STORAGE);
        SeltaViaActivity editor = Robolectric.buildActivity(SeltaViaActivity.class).setup().get();
        editor.galleryBtnLayout.performClick();
        ShadowActivity.IntentForResult started = shadowOf(editor).getNextStartedActivityForResult();
        assertEquals(233, started.requestCode);
        PhotoPickerActivity picker = picker(started.intent);
        tapFirstPhoto(picker);
        // Delivers the picker's result intent to the editor, as the platform would when the picker
        // finishes.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
        Bitmap shown = ((BitmapDrawable) editor.image.getDrawable()).getBitmap();
        assertEquals(60, shown.getWidth());
        assertEquals(40, shown.getHeight());
    }

    @Test
    public void backAndUpArrowLeaveThePicker() {
        PhotoPickerActivity picker = picker(new Intent(app, PhotoPickerActivity.class));
        picker.onBackPressed();
        assertTrue(picker.isFinishing());

        // A second picker is needed because the first is already finishing after back.
        picker = picker(new Intent(app, PhotoPickerActivity.class));
        Toolbar toolbar = picker.findViewById(R.id.toolbar);
        // The toolbar's navigation (up) button is an `ImageButton` child; clicking every such
        // child covers it without needing its id.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        assertTrue(picker.isFinishing());
    }

    @Test
    public void creationsButtonAsksWith102AndGrantedOpensCreations() {
        MainActivity main = home();
        ShadowActivity.PermissionsRequest request = click(main, main.creationButton);
        assertEquals(102, request.requestCode);
        assertArrayEquals(STORAGE, request.requestedPermissions);
        answer(main, 102, true);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(CreationActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void backOfflineOpensAdScreen() {
        MainActivity main = home();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes back skip the loading dialog and open `AdActivity` at once.
        shadowOf(cm).setActiveNetworkInfo(null);
        main.onBackPressed();
        assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertNull(main.loadingDialog);
    }

    @Test
    public void backOnlineShowsLoadingUntilNoFillThenOpensAdScreen() {
        MainActivity main = home();
        // Back with the default connected network shows the dialog and starts nothing yet.
        main.onBackPressed();
        assertNotNull(main.loadingDialog);
        assertTrue(main.loadingDialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // Idling runs the posted work that closes the dialog and only then starts `AdActivity`.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(main.loadingDialog.isShowing());
        assertEquals(AdActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
