/*
 * Shows a grid screen that, when a network connection is active, requests data over HTTP from
 * AppConstants.adUrl with Volley, and otherwise shows a no-connection message and a toast and
 * posts an AdRefreshRunnable. Whatever the connectivity, onCreate also starts loading a native ad
 * for the native_id unit, with AdLoadedListener and NoOpAdListener given this activity. The
 * nativeAd field holds the ad that onBackPressed places into an exit dialog through
 * populateAdView, and that onDestroy releases. Pressing back opens that dialog instead of
 * finishing, and its two buttons decide what happens next.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import bodybuilder.photo.suit.editor.vectorart.R;

import bodybuilder.photo.suit.editor.vectorart.adapter.ImageGridAdapter;
import app.background.fragment.BackgroundItem;
import seltavia.gallery.AppConstants;
import app.listeners.AdBackClickListener;
import app.listeners.AdDataCallback;
import app.listeners.AdEventListener;
import app.listeners.AdLoadedListener;
import app.listeners.AdRefreshRunnable;
import app.listeners.DismissExitListener;
import app.listeners.DismissMainListener;
import app.listeners.NoOpAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;

import java.util.ArrayList;

public class AdActivity extends AppCompatActivity {
    public ArrayList<BackgroundItem> items = new ArrayList<>();
    public int spanCount = 3;
    public ImageGridAdapter adapter;
    public RecyclerView recyclerView;
    public TextView noConnectionText;
    public LinearLayout progressLayout;
    public ImageView backView;
    /**
     * Ad shown in the exit dialog; it may still be null when back is pressed, and it is destroyed
     * in onDestroy only when set.
     */
    public UnifiedNativeAd nativeAd;
    @Override
    public void onBackPressed() {
        LayoutInflater inflater = getLayoutInflater();
        View dialogLayout = inflater.inflate(R.layout.exit_dialog, null);
        LinearLayout notNowButton = (LinearLayout) dialogLayout.findViewById(R.id.notnow);
        LinearLayout exitButton = (LinearLayout) dialogLayout.findViewById(R.id.exit);
        FrameLayout nativeAdContainer = (FrameLayout) dialogLayout.findViewById(R.id.ad_container);
        // Any failure while filling the ad is swallowed, so the dialog still appears, just without
        // an ad; with nativeAd still null, populateAdView throws on getHeadline and lands here.
        try {
            UnifiedNativeAdView adView =
                    (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
            populateAdView(nativeAd, adView);
            // Clears the container first so that only this freshly inflated ad view is left in it.
            nativeAdContainer.removeAllViews();
            nativeAdContainer.addView(adView);
        } catch (Exception ignored) {
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(AdActivity.this);
        builder.setView(dialogLayout);
        // Cancelable, so the back key or a tap outside dismisses the dialog without running either
        // button listener.
        builder.setCancelable(true);
        final AlertDialog alertDialog = builder.create();

        // A transparent window background, so only exit_dialog's own background is drawn.
        alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        alertDialog.show();

        exitButton.setOnClickListener(new DismissExitListener(this, alertDialog));
        notNowButton.setOnClickListener(new DismissMainListener(this, alertDialog));

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coustom_ad);

        // setStatusBarColor exists only from API 21; the bar colour only takes effect once system
        // bar backgrounds are drawn and the translucent status flag is cleared.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        recyclerView = findViewById(R.id.recyclergrid_tredi);
        backView = findViewById(R.id.ivBackview);
        noConnectionText = findViewById(R.id.no_connection);
        progressLayout = findViewById(R.id.lyt_progress);
        backView.setOnClickListener(new AdBackClickListener(AdActivity.this));
        ConnectivityManager connMgr = (ConnectivityManager)
                getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no network at all, so it is checked
        // before isConnected is called.
        if (connMgr.getActiveNetworkInfo() != null && connMgr.getActiveNetworkInfo().isConnected()) {
            noConnectionText.setVisibility(View.GONE);
            fetchAds();
        } else {
            noConnectionText.setVisibility(View.VISIBLE);
            if (progressLayout != null) {
                // The runnable is posted 200 ms later on the main thread, and only when the
                // progress layout was found.
                Handler handler = new Handler();
                handler.postDelayed(new AdRefreshRunnable(AdActivity.this), 200);
            }
            Toast.makeText(getApplicationContext(), "Please check the internet connectivity", Toast.LENGTH_SHORT).show();
        }

        // Native ad loading runs even without a connection; if it fails, nativeAd can stay null
        // and the exit dialog shows no ad.
        AdLoader.Builder builder = new AdLoader.Builder(AdActivity.this, getResources().getString(R.string.native_id));

        builder.forUnifiedNativeAd(new AdLoadedListener(AdActivity.this));
        AdLoader adLoader = builder.withAdListener(new NoOpAdListener(AdActivity.this)).build();
        adLoader.loadAd(new AdRequest.Builder().build());

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    public void fetchAds() {
        String url = AppConstants.adUrl;
        // Each call builds a new request queue. A string response goes to AdDataCallback and any
        // error goes to the shared AdEventListener.INSTANCE.
        Volley.newRequestQueue(getApplicationContext()).add(new StringRequest(
                Request.Method.GET, url, new AdDataCallback(AdActivity.this), AdEventListener.INSTANCE));
    }

    /**
     * Registers each asset view with adView, fills it from nativeAd, and calls setNativeAd last so
     * every asset is bound before the ad is attached.
     */
    public final void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView(adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // A missing body or call to action uses INVISIBLE, which keeps its space in the layout.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE instead, so its space collapses.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeAd);
    }
}
