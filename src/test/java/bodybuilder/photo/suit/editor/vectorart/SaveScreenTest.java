/*
 * Tests the save screen: the saved image held in the static `AppConstants.placeholder`, its
 * full-size popup, sharing through the media store, per-app send buttons, navigation, and the
 * rating dialog that `open` makes appear on every visit until a rating above three is given.
 * `setUp` gives each test a known 60x40 red bitmap, so shared copies can be checked by size and
 * colour. Dialog checks go through `ShadowDialog.getLatestDialog`, so whether a visit creates a
 * dialog shows up as whether the latest one changes.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.RatingBar;

import bodybuilder.photo.suit.editor.vectorart.activity.FeedbackActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import java.io.FileInputStream;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import seltavia.gallery.AppConstants;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SaveScreenTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void setUp() {
        // Red over the whole 60x40 bitmap makes the shared copy checkable at any pixel, such as
        // (30, 20) at its centre.
        AppConstants.placeholder = Bitmap.createBitmap(60, 40, Bitmap.Config.ARGB_8888);
        AppConstants.placeholder.eraseColor(Color.RED);
    }

    private SaveActivity open() {
        SaveActivity activity = Robolectric.buildActivity(SaveActivity.class).setup().get();
        // Idling lets the rating dialog that the screen posts on opening appear before the test
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static Bitmap shown(ImageView view) {
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    @Test
    public void showsThePlaceholderAndItsPopupClosedByCloseButtonOrImageTap() {
        SaveActivity activity = open();
        // `assertSame` checks that the view holds the very same bitmap object, not a copy.
        assertSame(AppConstants.placeholder, shown(activity.mainImageView));

        activity.mainImageView.performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        ImageView image = popup.findViewById(R.id.popup_image);
        assertTrue(popup.isShowing());
        assertSame(AppConstants.placeholder, shown(image));
        popup.findViewById(R.id.popup_close).performClick();
        assertFalse(popup.isShowing());

        activity.mainImageView.performClick();
        // Each tap on the main image builds a new popup, so the latest dialog is fetched again
        // before the second close path is checked.
        popup = ShadowDialog.getLatestDialog();
        assertTrue(popup.isShowing());
        popup.findViewById(R.id.popup_image).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void shareSendsAMediaStoreCopyAndTheRecommendationThroughAChooser() throws Exception {
        // Sharing wraps an `ACTION_SEND` in a chooser, so the send intent is read from the
        // chooser's `EXTRA_INTENT`.
        open().shareLayout.performClick();
        Intent chooser = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri row = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream must be a row under the external images URI, meaning the bitmap was inserted
        // into the media store, not shared as a raw file.
        assertTrue(row.toString().startsWith(MediaStore.Images.Media.EXTERNAL_CONTENT_URI.toString()));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("Let me recommend you this application"));
        // Resolves the row to its file path through the `DATA` column and decodes that file,
        // checking the copy is 60 wide and red at the centre (30, 20) of the 60x40 image.
        try (Cursor cursor = app.getContentResolver().query(row, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
             FileInputStream copy = new FileInputStream(cursor.moveToFirst() ? cursor.getString(0) : "")) {
            Bitmap sent = BitmapFactory.decodeStream(copy);
            assertEquals(60, sent.getWidth());
            assertEquals(Color.RED, sent.getPixel(30, 20));
        }
    }

    @Test
    public void appButtonsSendToThatAppOnlyWhenInstalledElseToast() throws Exception {
        SaveActivity activity = open();
        // With activity checking on, starting an intent that no activity can handle fails, which
        // is how an absent app is simulated here.
        shadowOf(app).checkActivities(true);
        Object[][] apps = {
                {activity.whatsappLayout, "com.whatsapp", "Whatsapp"},
                {activity.instagramLayout, "com.instagram.android", "Instagram"},
                {activity.facebookLayout, "com.facebook.orca", "Facebook"}};
        for (Object[] target : apps) {
            String pkg = (String) target[1];
            ((View) target[0]).performClick();
            // Before the package is installed, the click must start nothing and only show the
            // "have not been installed." toast built from the display name.
            assertNull(shadowOf(app).getNextStartedActivity());
            assertEquals(target[2] + " have not been installed.", ShadowToast.getTextOfLatestToast());

            install(pkg);
            ((View) target[0]).performClick();
            Intent send = shadowOf(app).getNextStartedActivity();
            assertEquals(Intent.ACTION_SEND, send.getAction());
            // Once installed, the send intent is pinned to that package and carries both the image
            // stream and text containing this app's package name.
            assertEquals(pkg, send.getPackage());
            assertNotNull(send.getParcelableExtra(Intent.EXTRA_STREAM));
            assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(app.getPackageName()));
        }
    }

    private void install(String pkg) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        // Registers the package and an activity named after it that accepts `ACTION_SEND` with the
        // default category and `text/plain`, so the send intent can resolve under activity
        // checking.
        shadowOf(app.getPackageManager()).installPackage(info);
        ComponentName share = new ComponentName(pkg, pkg + ".Share");
        IntentFilter filter = new IntentFilter(Intent.ACTION_SEND);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataType("text/plain");
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(share);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(share, filter);
    }

    @Test
    public void homeOpensMainOnAClearedStackAndBackCloses() {
        SaveActivity activity = open();
        activity.homeLayout.performClick();
        Intent home = shadowOf(app).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        // `FLAG_ACTIVITY_CLEAR_TOP` must be set, so activities above the existing home screen are
        // removed when it comes back.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(activity.isFinishing());

        // A fresh screen is opened because the first is already finishing after the home click.
        SaveActivity other = open();
        other.viewBackLayout.performClick();
        assertTrue(other.isFinishing());
    }

    private Dialog rate(float stars) {
        // Opening the screen shows the rating dialog on its own; the helper sets the stars and
        // submits, and the dialog must close either way.
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((RatingBar) dialog.findViewById(R.id.ratingbar)).setRating(stars);
        dialog.findViewById(R.id.txt_submit).performClick();
        assertFalse(dialog.isShowing());
        return dialog;
    }

    @Test
    public void notNowDismissesAndTheDialogComesBackNextVisit() {
        open();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        dialog.findViewById(R.id.txt_notnow).performClick();
        assertFalse(dialog.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        // A second visit must show the dialog again, since "not now" records no rating.
        open();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingOfThreeOpensFeedbackAndKeepsAsking() {
        // Three stars counts as low: the app opens `FeedbackActivity` and keeps showing the dialog
        // on later visits.
        rate(3);
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), next.getComponent().getClassName());

        open();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void ratingAboveThreeOpensTheStoreAndStopsTheDialogForGood() {
        Dialog dialog = rate(4);
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        // Four stars opens the app's own store details page by `ACTION_VIEW`.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.getPackageName(), store.getDataString());

        open();
        // The latest dialog being the same instance shows that the next visit created no new
        // rating dialog.
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
