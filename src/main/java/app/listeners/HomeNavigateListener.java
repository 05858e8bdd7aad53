/*
 * Returns from SaveActivity to MainActivity, showing an interstitial ad on the way when one is
 * ready, and then finishes SaveActivity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

public class HomeNavigateListener implements View.OnClickListener {
    public final SaveActivity saveActivity;

    public HomeNavigateListener(SaveActivity saveActivity) {
        this.saveActivity = saveActivity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.saveActivity, MainActivity.class);
        // With CLEAR_TOP, any activities above an existing MainActivity in the task are closed
        // instead of a second copy being stacked on top.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        this.saveActivity.startActivity(intent);
        try {
            // The ad shows only when it exists, has loaded and the activity is not paused; any
            // exception is swallowed so finish still runs.
            if (this.saveActivity.mInterstitialAd != null && this.saveActivity.mInterstitialAd.isLoaded() && !this.saveActivity.isPaused) {
                this.saveActivity.mInterstitialAd.show();
            }
        } catch (Exception ignored) {
        }
        this.saveActivity.finish();
    }
}
