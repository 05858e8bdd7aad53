/*
 * Tests choosing suits and backgrounds for the editor against a local backend that is started once
 * for the whole class from the working directory. Offline items come from the app's assets and
 * online items from lists the backend serves; files written under `TEST_DATA` change what those
 * lists contain and are deleted after every test. The editor, the categories screen and the
 * background tabs talk through activity results and static fields
 * (`AppConstants.downloadedBitmap`, `AppConstants.selectedUrl`, `ImageUtils.backgroundBitmap`), so
 * `resetState` clears them before each test. Network loading runs off the main thread, so
 * `waitFor` alternates real sleeps with main-looper idling until a condition holds.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.background.fragment.BackgroundAdapter;
import app.background.fragment.BackgroundTabsFragment;
import app.background.fragment.CarBackgroundsFragment;
import app.shirts.ui.OfflineShirtsFragment;
import app.shirts.ui.OnlineShirtsFragment;
import app.util.ImageUtils;
import backend.BackendServer;
import bodybuilder.photo.suit.editor.vectorart.activity.BodyCatgoriesActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaActivity;
import seltavia.gallery.AppConstants;
import seltavia.gallery.RequestManager;
import seltavia.gallery.TabFragmentAdapter;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Comparator;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SuitsBackgroundsTest {
    /**
     * List names in the order of background tabs 1 to 8; tab `i` reads entry `i - 1`, spelled as
     * the backend names them.
     */
    private static final String[] LISTS = {"beach", "car", "farmous", "laxuries", "architecture", "city", "function", "stree"};
    private static final File TEST_DATA = new File("target/backend/data");
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("."));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Before
    public void resetState() {
        // Clearing these statics keeps a value left by an earlier test from satisfying a later
        // wait or assertion, such as the wait for `backgroundBitmap` to become non-null.
        AppConstants.pageSize = 0;
        AppConstants.downloadedBitmap = null;
        ImageUtils.backgroundBitmap = null;
    }

    @After
    public void removeTestData() throws Exception {
        if (TEST_DATA.isDirectory()) {
            // Reverse order visits deeper paths first, so files and subfolders are deleted before
            // the folders that hold them.
            Files.walk(TEST_DATA.toPath()).sorted(Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
        }
    }

    @Test
    public void suitButtonOpensCategoriesAndAnOfflineSuitReachesTheEditor() throws Exception {
        SeltaViaActivity editor = Robolectric.buildActivity(SeltaViaActivity.class).setup().get();
        ShadowActivity.IntentForResult started = tapSuitButton(editor);
        assertEquals(BodyCatgoriesActivity.class.getName(), started.intent.getComponent().getClassName());
        // The suit button opens the categories screen for a result with request code 555.
        assertEquals(555, started.requestCode);

        BodyCatgoriesActivity categories = Robolectric.buildActivity(BodyCatgoriesActivity.class, started.intent).setup().get();
        RecyclerView grid = ((OfflineShirtsFragment) pages(categories).getItem(0)).shirtGrid;
        waitFor(() -> grid.getChildCount() > 0);
        // The offline page lists one item per file in the `seltavia` asset folder.
        assertEquals(categories.getAssets().list("seltavia").length, grid.getAdapter().getItemCount());

        // Position 1 maps to `suit2.png`, so the downloaded bitmap must share that asset's width.
        grid.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertTrue(categories.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        assertEquals(decode(categories.getAssets().open("seltavia/suit2.png")).getWidth(), AppConstants.downloadedBitmap.getWidth());
        // The result carries no data; the editor reads the suit from
        // `AppConstants.downloadedBitmap`, so `assertSame` checks it shows that exact object.
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(AppConstants.downloadedBitmap, shown(editor.suitImage));
    }

    @Test
    public void tabButtonsAndSwipesSwitchPagesAndTheirHighlight() throws Exception {
        BodyCatgoriesActivity categories = Robolectric.buildActivity(BodyCatgoriesActivity.class).setup().get();
        categories.womanLayout.performClick();
        // Tapping the woman tab selects page 1 and moves the highlight to the online side.
        assertEquals(1, categories.viewPager.getCurrentItem());
        assertHighlight(categories, false);

        // Direction 1 drags right, from 10% to 90% of the width, which moves back from page 1 to
        // page 0; direction -1 drags the other way.
        swipe(categories.viewPager, 1);
        assertEquals(0, categories.viewPager.getCurrentItem());
        assertHighlight(categories, true);

        swipe(categories.viewPager, -1);
        assertEquals(1, categories.viewPager.getCurrentItem());
        assertHighlight(categories, false);

        categories.manLayout.performClick();
        assertEquals(0, categories.viewPager.getCurrentItem());
        assertHighlight(categories, true);
    }

    @Test
    public void onlineSuitsComeFromTheShirtListAndATappedOneReachesTheEditor() throws Exception {
        SeltaViaActivity editor = Robolectric.buildActivity(SeltaViaActivity.class).setup().get();
        ShadowActivity.IntentForResult started = tapSuitButton(editor);
        BodyCatgoriesActivity categories = Robolectric.buildActivity(BodyCatgoriesActivity.class, started.intent).setup().get();
        categories.womanLayout.performClick();
        OnlineShirtsFragment online = (OnlineShirtsFragment) pages(categories).getItem(1);
        waitFor(() -> online.shirtGrid.getChildCount() > 0);
        // The backend's shirt list holds three entries; idling 300 ms afterwards lets the progress
        // layout be hidden.
        assertEquals(3, online.adapter.getItemCount());
        idle(300);
        assertEquals(View.GONE, online.progressLayout.getVisibility());

        online.shirtGrid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Downloading the tapped suit happens off the main thread, so the test waits for the
        // screen to finish instead of checking right away.
        waitFor(categories::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        assertEquals(online.shirts.get(2).url, AppConstants.selectedUrl);
        // Position 2 is the third list entry, whose image is `suit3.png`; its width is compared
        // with the copy of that file under `stubs/server/data`.
        assertEquals(standIn("outfits.example/suitwearoutfit/images/suit3.png").getWidth(), AppConstants.downloadedBitmap.getWidth());
        shadowOf(editor).receiveResult(started.intent, Activity.RESULT_OK, null);
        assertSame(AppConstants.downloadedBitmap, shown(editor.suitImage));
    }

    @Test
    public void backgroundButtonShowsNineTabsAndAnAssetBackgroundSetsTheEditorsBackground() throws Exception {
        SeltaViaActivity editor = editorWithBackgrounds();
        BackgroundTabsFragment tabs = editor.stickerFragment;
        // Nine tabs: page 0 with asset backgrounds, then one per entry of `LISTS`.
        assertEquals(9, tabs.tabLayout.getTabCount());

        RecyclerView grid = page(tabs, 0).getView().findViewById(R.id.recyclerview);
        assertEquals(editor.getAssets().list("background").length, grid.getAdapter().getItemCount());
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // Position 2 maps to `bg3.png`, and the same bitmap must appear on the editor's background
        // view.
        assertEquals(decode(editor.getAssets().open("background/bg3.png")).getWidth(), ImageUtils.backgroundBitmap.getWidth());
        assertSame(ImageUtils.backgroundBitmap, shown(editor.tbgImage));

        tabs.doneButton.performClick();
        // The done button's removal of the fragment takes effect only after the main looper runs,
        // so 100 ms are idled before the lookup by tag.
        idle(100);
        assertNull(editor.getSupportFragmentManager().findFragmentByTag("myStickerFragmentTag"));
    }

    @Test
    public void eachOnlineBackgroundTabShowsItsOwnListAndARemoteBackgroundSetsTheEditorsBackground() throws Exception {
        SeltaViaActivity editor = editorWithBackgrounds();
        for (int i = 1; i <= 8; i++) {
            View page = page(editor.stickerFragment, i).getView();
            RecyclerView grid = page.findViewById(R.id.recyclerview);
            // Both conditions are needed: the adapter is set when the list arrives, and children
            // exist only after layout.
            waitFor(() -> grid.getAdapter() != null && grid.getChildCount() > 0);
            BackgroundAdapter adapter = (BackgroundAdapter) grid.getAdapter();
            assertEquals(LISTS[i - 1], 2, adapter.getItemCount());
            // Each list has two entries, and the second entry's title ends with
            // `/images/<list>2.png`; for tab 1, `beach2.png`.
            assertTrue(adapter.items.get(1).title.endsWith("/images/" + LISTS[i - 1] + "2.png"));
            idle(300);
            assertEquals(View.GONE, page.findViewById(R.id.lyt_progress).getVisibility());
        }
        // Two calls to `getInstance` must return the same request queue, so all pages share one.
        assertSame(RequestManager.getInstance(editor).requestQueue, RequestManager.getInstance(editor).requestQueue);

        RecyclerView street = page(editor.stickerFragment, 8).getView().findViewById(R.id.recyclerview);
        street.findViewHolderForAdapterPosition(0).itemView.performClick();
        // The remote image is fetched off the main thread, so the test waits until the static
        // background bitmap is set.
        waitFor(() -> ImageUtils.backgroundBitmap != null);
        assertEquals(standIn("app-backend.example/application/backgrounds/images/stree1.png").getWidth(), ImageUtils.backgroundBitmap.getWidth());
        assertSame(ImageUtils.backgroundBitmap, shown(editor.tbgImage));
    }

    @Test
    public void offlineEachOnlinePageShowsItsNoConnectionTextAndToastAndHidesItsProgress() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes every online page take its no-connection path.
        shadowOf(cm).setActiveNetworkInfo(null);

        BodyCatgoriesActivity categories = Robolectric.buildActivity(BodyCatgoriesActivity.class).setup().get();
        idle(300);
        OnlineShirtsFragment online = (OnlineShirtsFragment) pages(categories).getItem(1);
        assertEquals(View.VISIBLE, online.noConnectionText.getVisibility());
        assertEquals(View.GONE, online.progressLayout.getVisibility());
        // The categories screen shows exactly one toast, from its single online page.
        assertEquals(1, ShadowToast.shownToastCount());

        SeltaViaActivity editor = editorWithBackgrounds();
        for (int i = 1; i <= 8; i++) {
            View page = page(editor.stickerFragment, i).getView();
            idle(300);
            assertEquals(LISTS[i - 1], View.VISIBLE, page.findViewById(R.id.no_connection).getVisibility());
            assertEquals(View.GONE, page.findViewById(R.id.lyt_progress).getVisibility());
        }
        // Nine toasts in all: one from the shirts page plus one from each of the eight background
        // tabs.
        assertEquals(9, ShadowToast.shownToastCount());
        assertEquals("Please Check your Internet connectivity First", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aListThatIsNotJsonLeavesThePageWithoutAGridAndAnEntryWithoutItsFieldIsSkipped() throws Exception {
        // The shirt list has one entry with `icon` and one without, so only one item should
        // appear.
        testData("outfits.example/suitwearoutfit/tshirts.json", "[{\"icon\": \"https://outfits.example/suitwearoutfit/images/suit1.png\"}, {\"name\": \"x\"}]");
        // A body that is not JSON: the beach page must end with no adapter and its progress still
        // visible.
        testData("app-backend.example/application/backgrounds/bgjson/beach.json", "<html>not json</html>");
        testData("backgrounds.example/application/backgrounds/bgjson/car.json", "[{\"title\": \"https://backgrounds.example/application/backgrounds/images/car1.png\"}, {\"name\": \"x\"}]");

        BodyCatgoriesActivity categories = Robolectric.buildActivity(BodyCatgoriesActivity.class).setup().get();
        OnlineShirtsFragment online = (OnlineShirtsFragment) pages(categories).getItem(1);
        SeltaViaActivity editor = editorWithBackgrounds();
        View beach = page(editor.stickerFragment, 1).getView();
        CarBackgroundsFragment car = (CarBackgroundsFragment) page(editor.stickerFragment, 2);
        waitFor(() -> online.adapter != null && car.adapter != null);
        // A full second of idling delivers every pending response before the assertions.
        idle(1000);

        assertEquals(1, online.adapter.getItemCount());
        assertEquals(View.GONE, online.progressLayout.getVisibility());
        assertEquals(1, car.adapter.getItemCount());
        assertEquals(View.GONE, car.getView().findViewById(R.id.lyt_progress).getVisibility());
        assertNull(((RecyclerView) beach.findViewById(R.id.recyclerview)).getAdapter());
        assertEquals(View.VISIBLE, beach.findViewById(R.id.lyt_progress).getVisibility());
    }

    private static SeltaViaActivity editorWithBackgrounds() {
        SeltaViaActivity editor = Robolectric.buildActivity(SeltaViaActivity.class).setup().get();
        editor.bgBtnLayout.performClick();
        // Idling 100 ms lets the background tabs fragment be added and laid out.
        idle(100);
        return editor;
    }

    private static TabFragmentAdapter pages(BodyCatgoriesActivity categories) {
        return (TabFragmentAdapter) categories.viewPager.getAdapter();
    }

    private static ShadowActivity.IntentForResult tapSuitButton(SeltaViaActivity editor) {
        editor.suitBtnLayout.performClick();
        return shadowOf(editor).getNextStartedActivityForResult();
    }

    private static Fragment page(BackgroundTabsFragment tabs, int index) {
        // Selecting by clicking the tab's view exercises the same path a user takes; the assertion
        // then checks the pager followed.
        tabs.tabLayout.getTabAt(index).view.performClick();
        idle(100);
        assertEquals(index, tabs.viewPager.getCurrentItem());
        // `FragmentPagerAdapter` tags each page fragment `android:switcher:<pager id>:<index>`,
        // which is how the fragment for a page is found.
        return tabs.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.pager + ":" + index);
    }

    private static void assertHighlight(BodyCatgoriesActivity categories, boolean offline) {
        // Offline: `offImage` visible, `onlineImage` gone, the man label white and the woman label
        // grey; online swaps each of these.
        assertEquals(offline ? View.VISIBLE : View.GONE, categories.offImage.getVisibility());
        assertEquals(offline ? View.GONE : View.VISIBLE, categories.onlineImage.getVisibility());
        assertEquals(Color.WHITE, (offline ? categories.manUrlText : categories.womanUrlText).getCurrentTextColor());
        assertEquals(Color.parseColor("#FF918F8F"), (offline ? categories.womanUrlText : categories.manUrlText).getCurrentTextColor());
    }

    private static void swipe(View pager, int direction) {
        idle(100);
        // For a width of 1080 and direction 1 the drag starts at x = 108 and moves 864 to x = 972;
        // direction -1 starts at 972 and ends at 108, both along the vertical middle.
        float y = pager.getHeight() / 2f, from = pager.getWidth() * (direction > 0 ? 0.1f : 0.9f), by = pager.getWidth() * 0.8f * direction;
        long down = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, from, y, 0));
        // Ten moves 10 ms apart, then the up event at 110 ms, make a steady drag the pager treats
        // as a page swipe.
        for (int step = 1; step <= 10; step++) {
            pager.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 10, MotionEvent.ACTION_MOVE, from + by * step / 10, y, 0));
        }
        pager.dispatchTouchEvent(MotionEvent.obtain(down, down + 110, MotionEvent.ACTION_UP, from + by, y, 0));
        // 500 ms of idling lets the pager settle on its new page before the caller checks it.
        idle(500);
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static Bitmap standIn(String path) {
        // Decodes a file under `stubs/server/data` relative to the working directory, used only to
        // compare widths with what the app loaded.
        return BitmapFactory.decodeFile("stubs/server/data/" + path);
    }

    private static Bitmap decode(java.io.InputStream in) throws Exception {
        // Try-with-resources on the existing parameter closes the asset stream once it is decoded.
        try (in) {
            return BitmapFactory.decodeStream(in);
        }
    }

    private static void testData(String path, String body) throws Exception {
        File file = new File(TEST_DATA, path);
        // Creates the folders named by the path, such as `car.json`'s parent, before the body is
        // written.
        file.getParentFile().mkdirs();
        Files.writeString(file.toPath(), body);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock by the given time and runs every task due within it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of a 20 ms sleep plus 20 ms of looper time, about 10 seconds of real
        // time; the sleep lets background threads progress and the idle delivers the callbacks
        // they post.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(20);
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
