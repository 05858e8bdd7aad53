/*
 * Checks the feedback form against a local BackendServer that is started once for the class. Each
 * accepted post is expected to add one JSON line to target/backend/feedback.log, and the tests
 * count those lines before and after each send. The tests cover input checks, a single post behind
 * a progress dialog with a duplicate click ignored, and a failed connection followed by a working
 * resend.
 */
package bodybuilder.photo.suit.editor.vectorart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import backend.BackendServer;
import bodybuilder.photo.suit.editor.vectorart.activity.FeedbackActivity;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {
    /**
     * A relative path, so it resolves against the working directory, as does the server's root.
     */
    private static final File LOG = new File("target/backend/feedback.log");
    private static BackendServer server;

    @BeforeClass
    public static void startBackend() throws Exception {
        // One server serves every test; the failure test stops it and starts a replacement, which
        // stopBackend then stops.
        server = BackendServer.start(new File("."));
    }

    @AfterClass
    public static void stopBackend() {
        server.stop();
    }

    @Test
    public void anEmptyTitleOrDescriptionIsRefusedWithItsToast() {
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.description.setText("Crops too tight");
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals("Please enter a title.", ShadowToast.getTextOfLatestToast());

        feedback.title.setText("Crop");
        feedback.description.setText("");
        feedback.findViewById(R.id.feedback_send).performClick();
        assertEquals("Please enter a description.", ShadowToast.getTextOfLatestToast());
        // A refused form starts no send: no progress dialog is created and isSending stays false.
        assertNull(feedback.progressDialog);
        assertFalse(feedback.isSending);
    }

    @Test
    public void aFilledFormIsPostedOnceBehindADialogAndTheAnswerIsToastedAndTheFieldsCleared() throws Exception {
        // The log grows across tests and runs, so only the change from this count is checked.
        int before = lines().size();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        feedback.title.setText("Suit size");
        feedback.description.setText("Please add bigger suits");
        feedback.findViewById(R.id.feedback_send).performClick();
        // The second click comes while the first send is still running; exactly one toast and one
        // new log line show it was ignored.
        feedback.findViewById(R.id.feedback_send).performClick();
        assertTrue(feedback.progressDialog.isShowing());

        waitFor(() -> !feedback.isSending);
        assertEquals("Thank you for your feedback", ShadowToast.getTextOfLatestToast());
        assertEquals(1, ShadowToast.shownToastCount());
        assertFalse(feedback.progressDialog.isShowing());
        assertEquals("", feedback.title.getText().toString());
        assertEquals("", feedback.description.getText().toString());

        List<String> lines = lines();
        assertEquals(before + 1, lines.size());
        // The newest line is this post, so the fields typed in and the app's identity must appear
        // in it.
        JSONObject post = new JSONObject(lines.get(lines.size() - 1));
        assertTrue(post.getBoolean("status"));
        assertEquals("Suit size", post.getString("title"));
        assertEquals("Please add bigger suits", post.getString("description"));
        assertEquals(feedback.getPackageName(), post.getString("package_name"));
        assertEquals(feedback.getString(R.string.app_name), post.getString("app_name"));
    }

    @Test
    public void aFailedConnectionDismissesTheDialogAndPointsToThePlayStoreAndSendWorksAgain() throws Exception {
        // With the server down, the post fails and the fields must survive for a retry.
        server.stop();
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class).setup().get();
        try {
            feedback.title.setText("Suit size");
            feedback.description.setText("Please add bigger suits");
            feedback.findViewById(R.id.feedback_send).performClick();
            assertTrue(feedback.progressDialog.isShowing());

            waitFor(() -> !feedback.progressDialog.isShowing());
            assertEquals("Please send feedback in playstore", ShadowToast.getTextOfLatestToast());
            assertEquals("Suit size", feedback.title.getText().toString());
        } finally {
            // The restart sits in finally so that later tests in this class have a backend even if
            // an assert above fails.
            server = BackendServer.start(new File("."));
        }
        int before = lines().size();
        feedback.findViewById(R.id.feedback_send).performClick();
        assertTrue(feedback.progressDialog.isShowing());
        waitFor(() -> !feedback.progressDialog.isShowing());
        assertEquals(before + 1, lines().size());
    }

    private static List<String> lines() throws Exception {
        // No log file yet means no post has reached the backend, so the count is zero.
        return LOG.isFile() ? Files.readAllLines(LOG.toPath()) : List.of();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Allows up to 500 rounds of 20 ms; idle() runs only tasks already due and does not move
        // the looper clock.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
