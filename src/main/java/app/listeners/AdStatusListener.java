/*
 * Hides CreationActivity's ad loading view as soon as the ad reports a result. Success and failure
 * have the same outcome, so the loading view does not stay on screen once either result arrives.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.CreationActivity;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public class AdStatusListener extends AdListener {
    public final CreationActivity creationActivity;

    public AdStatusListener(final CreationActivity creationActivity) {
        this.creationActivity = creationActivity;
    }

    @Override public void onAdFailedToLoad(LoadAdError loadAdError) {
        super.onAdFailedToLoad(loadAdError);
        this.creationActivity.adLoadingView.setVisibility(View.GONE);
    }

    @Override public void onAdLoaded() {
        super.onAdLoaded();
        this.creationActivity.adLoadingView.setVisibility(View.GONE);
    }
}
