/*
 * Robolectric tests of the saved-creations grid and the full-screen viewer it opens. Each test
 * starts with an app-named folder on external storage and a MediaRows provider registered under
 * the media store authority. save writes both a JPEG there and its media row. Images are told
 * apart by their widths (30, 40 and 50 px), and their ages set file times that decide the order.
 * Helpers open the viewer from a grid tap, read the width of the shown bitmap, follow the share
 * chooser to its stream and count media rows by path.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import bodybuilder.photo.suit.editor.vectorart.activity.CreationActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.DisplayImageActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CreationsTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File folder;
    private MediaRows media;

    @Before
    public void setUp() {
        // The assertion needs the folder not to exist yet; every test depends on starting without
        // it.
        folder = new File(Environment.getExternalStorageDirectory().toString() + "/" + app.getString(R.string.app_name));
        assertTrue(folder.mkdirs());
        // Registers MediaRows under the media store authority, so the app's resolver calls reach
        // this database.
        media = Robolectric.setupContentProvider(MediaRows.class, MediaStore.AUTHORITY);
    }

    @After
    public void tearDown() {
        // Closes the in-memory database, dropping every row before the next test.
        media.shutdown();
    }

    /**
     * The device's media store as the app's saving uses it (rows keyed by file path); the host's
     * own fake refuses _data and deletes by id only.
     */
    public static class MediaRows extends ContentProvider {
        private SQLiteDatabase db;

        @Override
        public boolean onCreate() {
            // create(null) opens an in-memory database; _data holds the file path that queries and
            // deletes match on.
            db = SQLiteDatabase.create(null);
            db.execSQL("CREATE TABLE images (_id INTEGER PRIMARY KEY, _data TEXT, mime_type TEXT)");
            return true;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // The new row's id is appended to the given URI to form the returned one.
            return ContentUris.withAppendedId(uri, db.insert("images", null, values));
        }

        @Override
        public Cursor query(Uri uri, String[] columns, String where, String[] args, String order) {
            // Every URI maps to the single images table, and the where clause, arguments and order
            // pass through unchanged.
            return db.query("images", columns, where, args, null, null, order);
        }

        @Override
        public int update(Uri uri, ContentValues values, String where, String[] args) {
            return db.update("images", values, where, args);
        }

        @Override
        public int delete(Uri uri, String where, String[] args) {
            return db.delete("images", where, args);
        }

        @Override
        public String getType(Uri uri) {
            return "image/jpeg";
        }

        @Override
        public void shutdown() {
            db.close();
        }
    }

    /** Writes a JPEG and its media row as saving does; a higher age is newer, the width tells them apart. */
    private File save(String name, int width, int age) throws Exception {
        File file = new File(folder, name);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, file.getAbsolutePath());
        row.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        // The row is written before the file; both exist by the time save returns.
        app.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        Bitmap bitmap = Bitmap.createBitmap(width, 20, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        }
        // The time is a base plus one minute per age step. For example, age 2 gives
        // 1_600_000_120_000 ms, one minute after age 1, so the higher age comes first in a
        // newest-first list.
        assertTrue(file.setLastModified(1_600_000_000_000L + age * 60_000L));
        return file;
    }

    private CreationActivity grid(ActivityController<CreationActivity> controller) {
        // Idling runs the grid's pending loading and layout before its state is read.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    private DisplayImageActivity openViewer(CreationActivity creations, int position) {
        // The child at the position is passed as the clicked view, and the position also serves as
        // the id.
        creations.gridView.performItemClick(creations.gridView.getChildAt(position), position, position);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(DisplayImageActivity.class.getName(), next.getComponent().getClassName());
        DisplayImageActivity viewer = Robolectric.buildActivity(DisplayImageActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return viewer;
    }

    private static int shownWidth(DisplayImageActivity viewer) {
        // Reads the page at the pager's current item. Its bitmap width names the image, since save
        // gives each image a distinct width.
        return ((BitmapDrawable) viewer.imageViews.get(viewer.viewPager.getCurrentItem()).getDrawable()).getBitmap().getWidth();
    }

    private Uri sharedStream(DisplayImageActivity viewer) {
        // Share must start a chooser that wraps an ACTION_SEND, and the stream extra of that send
        // is returned.
        viewer.shareIcon.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    private int rowsFor(File file) {
        // Counts the rows whose _data equals the file's absolute path, the key save stored.
        try (Cursor cursor = app.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, null,
                MediaStore.Images.Media.DATA + "=?", new String[]{file.getAbsolutePath()}, null)) {
            return cursor.getCount();
        }
    }

    @Test
    public void gridListsTheSavedImagesEachTimeItShows() throws Exception {
        ActivityController<CreationActivity> controller = Robolectric.buildActivity(CreationActivity.class).setup();
        CreationActivity creations = grid(controller);
        assertEquals(0, creations.gridView.getAdapter().getCount());

        File older = save("Image-1.jpg", 30, 1);
        File newer = save("Image-2.jpg", 40, 2);
        // Stopping and restarting brings the same grid back into view; the two new files must show
        // up without a new activity.
        controller.pause().stop().restart().start().resume();
        grid(controller);
        assertEquals(2, creations.gridView.getAdapter().getCount());
        // Newest first: the age-2 file sorts before the age-1 file.
        assertEquals(newer.getAbsolutePath(), creations.gridView.getAdapter().getItem(0));
        assertEquals(older.getAbsolutePath(), creations.gridView.getAdapter().getItem(1));
        // The grid must have laid out a child for each listed item.
        assertEquals(2, creations.gridView.getChildCount());
    }

    @Test
    public void aSecondGridLeavesTheFirstGridsListAlone() throws Exception {
        save("Image-1.jpg", 30, 1);
        CreationActivity first = grid(Robolectric.buildActivity(CreationActivity.class).setup());
        save("Image-2.jpg", 40, 2);
        grid(Robolectric.buildActivity(CreationActivity.class).setup());
        // The second grid sees two files, while the first must keep its count of 1, so the two
        // instances must not share a list.
        assertEquals(1, first.gridView.getAdapter().getCount());
    }

    @Test
    public void tapOpensTheViewerAtThatImage() throws Exception {
        save("Image-1.jpg", 30, 1);
        save("Image-2.jpg", 40, 2);
        save("Image-3.jpg", 50, 3);
        // In a newest-first list of widths 50, 40 and 30, position 1 is the 40 px image.
        DisplayImageActivity viewer = openViewer(grid(Robolectric.buildActivity(CreationActivity.class).setup()), 1);
        assertEquals(3, viewer.viewPager.getAdapter().getCount());
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(40, shownWidth(viewer));
    }

    @Test
    public void swipingMovesBetweenImagesAndShareSendsTheShownOne() throws Exception {
        File first = save("Image-1.jpg", 30, 1);
        File second = save("Image-2.jpg", 40, 2);
        DisplayImageActivity viewer = openViewer(grid(Robolectric.buildActivity(CreationActivity.class).setup()), 0);
        // Position 0 is the newer file, so share sends Image-2.
        assertEquals(Uri.fromFile(second), sharedStream(viewer));

        // A left swipe moves to the next page, the older image of width 30.
        swipeLeft(viewer);
        assertEquals(1, viewer.viewPager.getCurrentItem());
        assertEquals(30, shownWidth(viewer));
        assertEquals(Uri.fromFile(first), sharedStream(viewer));
    }

    private static void swipeLeft(DisplayImageActivity viewer) {
        int width = viewer.viewPager.getWidth();
        float y = viewer.viewPager.getHeight() / 2f;
        long start = SystemClock.uptimeMillis();
        // The finger lands at 90% of the width and moves left in eight steps of 10% and 10 ms
        // each, reaching 10% of the width. It lifts there at 90 ms.
        viewer.viewPager.dispatchTouchEvent(MotionEvent.obtain(start, start, MotionEvent.ACTION_DOWN, width * 0.9f, y, 0));
        for (int step = 1; step <= 8; step++) {
            viewer.viewPager.dispatchTouchEvent(MotionEvent.obtain(start, start + step * 10, MotionEvent.ACTION_MOVE, width * (0.9f - 0.1f * step), y, 0));
        }
        viewer.viewPager.dispatchTouchEvent(MotionEvent.obtain(start, start + 90, MotionEvent.ACTION_UP, width * 0.1f, y, 0));
        // The device draws frames, which run the pager's settle animation; the host does not.
        View screen = viewer.getWindow().getDecorView();
        // Drawing the window into an offscreen canvas for 60 frames of 16 ms, about 960 ms of
        // looper time, gives the pager's settle time to finish.
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            screen.draw(canvas);
        }
    }

    private AlertDialog answerDelete(DisplayImageActivity viewer, int button) {
        viewer.deleteIcon.performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Clicks the requested dialog button, then idles so the work the click posts can run.
        dialog.getButton(button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void deleteYesRemovesFileAndRowClosesAndTheGridNoLongerListsIt() throws Exception {
        File kept = save("Image-1.jpg", 30, 1);
        File shown = save("Image-2.jpg", 40, 2);
        ActivityController<CreationActivity> controller = Robolectric.buildActivity(CreationActivity.class).setup();
        DisplayImageActivity viewer = openViewer(grid(controller), 0);
        // The grid is stopped before the delete, as it is while the viewer covers it.
        controller.pause().stop();

        answerDelete(viewer, DialogInterface.BUTTON_POSITIVE);
        // Yes must remove only the shown file and its row, and must close the viewer.
        assertFalse(shown.exists());
        assertEquals(0, rowsFor(shown));
        assertEquals(1, rowsFor(kept));
        assertTrue(viewer.isFinishing());

        // Bringing the grid back must list only the file that was kept.
        controller.restart().start().resume();
        CreationActivity creations = grid(controller);
        assertEquals(1, creations.gridView.getAdapter().getCount());
        assertEquals(kept.getAbsolutePath(), creations.gridView.getAdapter().getItem(0));
    }

    @Test
    public void deleteNoKeepsTheFileAndBackReturnsToTheGrid() throws Exception {
        File shown = save("Image-1.jpg", 30, 1);
        DisplayImageActivity viewer = openViewer(grid(Robolectric.buildActivity(CreationActivity.class).setup()), 0);

        // No dismisses the dialog and leaves the file, its row and the viewer in place.
        assertFalse(answerDelete(viewer, DialogInterface.BUTTON_NEGATIVE).isShowing());
        assertTrue(shown.exists());
        assertEquals(1, rowsFor(shown));
        assertFalse(viewer.isFinishing());

        viewer.backIcon.performClick();
        assertTrue(viewer.isFinishing());
    }
}
