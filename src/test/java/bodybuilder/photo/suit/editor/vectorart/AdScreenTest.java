/*
 * Robolectric tests of AdActivity's online and offline paths. A BackendServer started once for the
 * class serves the app list. The online test polls until the recycler fills; offline tests clear
 * the active network before building the screen. Dialog tests press the back dialog's buttons by
 * id, check their labels, and then read the next started activity from the application's shadow.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;
import bodybuilder.photo.suit.editor.vectorart.activity.AdActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

import java.io.File;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AdScreenTest {
    /**
     * Shared by every test in the class; it is started before the first test and stopped after the
     * last.
     */
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        server = BackendServer.start(new File("."));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void onlineListsTheAppsNotInstalledThatHaveAnImageAndATapOpensItsLink() throws Exception {
        AdActivity ads = Robolectric.buildActivity(AdActivity.class).setup().get();
        // The first row only shows up once real time passes and the main looper runs. So each
        // round sleeps 20 ms and advances the looper 20 ms, for at most 500 rounds.
        for (int i = 0; i < 500 && ads.recyclerView.getChildCount() == 0; i++) {
            Thread.sleep(20);
            idle(20);
        }
        // Extra looper time lets the remaining rows bind and the progress layout hide.
        idle(300);
        // The expected count and first thumbnail depend on which served entries pass the
        // activity's filter.
        assertEquals(2, ads.adapter.getItemCount());
        assertEquals("https://publisher.example/images/app2.png", ads.items.get(0).th);
        assertEquals(View.GONE, ads.progressLayout.getVisibility());
        assertEquals(View.GONE, ads.noConnectionText.getVisibility());

        // Tapping the second row must start an ACTION_VIEW intent carrying that app's link.
        ads.recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
        Intent link = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.example.stickers", link.getDataString());
    }

    @Test
    public void offlineShowsTheNoConnectionTextAndAToast() {
        AdActivity ads = offlineAds();
        assertEquals(View.VISIBLE, ads.noConnectionText.getVisibility());
        assertEquals(View.GONE, ads.progressLayout.getVisibility());
        assertEquals("Please check the internet connectivity", ShadowToast.getTextOfLatestToast());
        assertNull(ads.adapter);
    }

    @Test
    public void exitInTheBackDialogClosesTheAppsTask() {
        AdActivity ads = offlineAds();
        ads.onBackPressed();
        clickDialogButton(R.id.exit, "Exit");
        assertTrue(ads.isFinishing());
        // Exit must start no other screen, unlike Not now.
        assertNull(shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void notNowFromTheOwnBackButtonsDialogOpensHomeAndClosesTheScreen() {
        AdActivity ads = offlineAds();
        ads.backView.performClick();
        clickDialogButton(R.id.notnow, "Not now");
        Intent home = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertTrue(ads.isFinishing());
    }

    private static AdActivity offlineAds() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // The null network must be set before the build, so the activity's onCreate already sees
        // itself offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        AdActivity ads = Robolectric.buildActivity(AdActivity.class).setup().get();
        // Advancing the looper lets posted work, such as the toast, run before the assertions.
        idle(300);
        return ads;
    }

    /**
     * Takes the latest dialog, finds the button group by id, checks the text of its first child,
     * clicks it and expects the dialog dismissed.
     */
    private static void clickDialogButton(int id, String label) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup button = dialog.findViewById(id);
        assertEquals(label, ((TextView) button.getChildAt(0)).getText().toString());
        button.performClick();
        assertFalse(dialog.isShowing());
    }

    private static void idle(long millis) {
        // Advances only the paused main looper's clock; no real time passes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
