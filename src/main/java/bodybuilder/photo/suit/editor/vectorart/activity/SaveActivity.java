/*
 * Shows the finished image from the shared static AppConstants.placeholder. Tapping the image
 * opens it full screen in a popup, and the home, back, share, WhatsApp, Instagram and Facebook
 * buttons are wired to listener objects that each receive this activity. During onCreate it starts
 * loading an interstitial and a native ad, whose listeners also get the activity and so can reach
 * its public fields, such as nativeAdFrame and nativeAd. A rate-us dialog opens on each creation
 * until the "ratePref" flag in the "rating" preferences is false. The isPaused flag, kept by the
 * lifecycle callbacks, decides whether leaving with back shows the interstitial.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.reflect.Method;

import bodybuilder.photo.suit.editor.vectorart.R;

import com.ceylonlabs.imageviewpopup.ImagePopup;
import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.listeners.ShareClickListener;
import app.listeners.DialogDismissListener;
import app.listeners.RatingClickListener;
import app.listeners.NativeAdLoadedListener2;
import app.listeners.SaveAdListener;
import app.listeners.PopupShowListener;
import app.listeners.HomeNavigateListener;
import app.listeners.BackPressListener;
import app.listeners.ShareImageListener;
import app.listeners.WhatsappClickListener;
import app.listeners.InstagramClickListener;
import seltavia.gallery.AppConstants;

public class SaveActivity extends AppCompatActivity {
    /**
     * Set to this in onCreate; public, so any code holding the activity can read it as a Context.
     */
    public Context activityContext;

    public ImageView mainImageView;
    public TextView spaceTextView;
    public InterstitialAd mInterstitialAd;
    /**
     * True whenever the activity has left the foreground (pause, stop, destroy) and false only
     * after onResume. The interstitial is shown only while it is false.
     */
    public boolean isPaused;

    public LinearLayout viewBackLayout;
    public LinearLayout homeLayout;
    public LinearLayout shareLayout;
    public LinearLayout whatsappLayout;
    public LinearLayout instagramLayout;
    public LinearLayout facebookLayout;

    public FrameLayout nativeAdFrame;
    public UnifiedNativeAd nativeAd;
    public SharedPreferences ratingPrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save);

        // setStatusBarColor exists only from API 21. The bar is coloured only with
        // FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and a translucent status bar cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        // Starts as not paused; onResume, which follows onCreate, sets false again.
        isPaused = false;
        activityContext = this;

        // Lets file:// URIs be shared without a FileUriExposedException
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            try {
                // The method is found by name through reflection because it is not part of the
                // public SDK. It is static, so invoke takes null as its target. A failure is only
                // logged.
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Loading starts here; onBackPressed shows the ad only if isLoaded() is already true by
        // then.
        mInterstitialAd = new InterstitialAd(this);
        mInterstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
        mInterstitialAd.loadAd(new AdRequest.Builder().build());
        mInterstitialAd.setAdListener(new app.listeners.SaveInterstitialListener(this));

        mainImageView = (ImageView) findViewById(R.id.img);
        // The image comes from the shared static, which other screens replace; the smoothing
        // screen's done button is one of them.
        mainImageView.setImageBitmap(AppConstants.placeholder);

        shareLayout = ((LinearLayout) findViewById(R.id.Share));
        viewBackLayout = ((LinearLayout) findViewById(R.id.ViewBackImg));
        whatsappLayout = ((LinearLayout) findViewById(R.id.whatsapp));
        instagramLayout = ((LinearLayout) findViewById(R.id.instagram));
        facebookLayout = ((LinearLayout) findViewById(R.id.facebook));
        homeLayout = ((LinearLayout) findViewById(R.id.home));
        nativeAdFrame = (FrameLayout) findViewById(R.id.native_frame);

        spaceTextView = (TextView) findViewById(R.id.space);

        final ImagePopup imagePopup = new ImagePopup(this);
        // The size is fixed at 800 by 800 pixels, but the popup is also set to full screen, a
        // transparent background, no close icon, and closing when the image is tapped.
        imagePopup.setWindowHeight(800);
        imagePopup.setWindowWidth(800);
        imagePopup.setBackgroundColor(Color.TRANSPARENT);
        imagePopup.setFullScreen(true);
        imagePopup.setHideCloseIcon(true);
        imagePopup.setImageOnClickClose(true);
        // The popup is built from the drawable the view holds now, which is the placeholder bitmap
        // set above. An initiation error is only logged, and the tap listener is attached anyway.
        Drawable drawable = mainImageView.getDrawable();

        try {
            imagePopup.initiatePopup(drawable);
        } catch (Exception e2) {
            e2.printStackTrace();
        }

        mainImageView.setOnClickListener(new PopupShowListener(this,imagePopup));
        homeLayout.setOnClickListener(new HomeNavigateListener(this));
        viewBackLayout.setOnClickListener(new BackPressListener(this));
        shareLayout.setOnClickListener(new ShareImageListener(this));
        whatsappLayout.setOnClickListener(new WhatsappClickListener(this));
        instagramLayout.setOnClickListener(new InstagramClickListener(this));
        facebookLayout.setOnClickListener(new ShareClickListener(this));

        // Each loaded UnifiedNativeAd goes to NativeAdLoadedListener2, and the loader's ad events
        // go to SaveAdListener; both hold this activity.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener2(this));

        AdLoader adLoader = builder.withAdListener(new SaveAdListener(this)).build();

        adLoader.loadAd(new AdRequest.Builder().build());

        ratingPrefs = getSharedPreferences("rating", Context.MODE_PRIVATE);

        // getBoolean defaults to true, so the dialog shows when the key was never written. It
        // stops only once something stores false under "ratePref".
        if (ratingPrefs.getBoolean("ratePref", true)) {
            final Dialog dialog = new Dialog(this);
            // Transparent window and no title, so only the dialog_rateus layout is visible.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_rateus);

            RatingBar ratingBar = (RatingBar) dialog.findViewById(R.id.ratingbar);
            // Both buttons get a listener holding the dialog; the submit listener also holds the
            // rating bar.
            dialog.findViewById(R.id.txt_notnow).setOnClickListener(new DialogDismissListener(this,dialog));
            dialog.findViewById(R.id.txt_submit).setOnClickListener(new RatingClickListener(this,dialog,ratingBar));
            dialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        try {
            if (mInterstitialAd != null && mInterstitialAd.isLoaded() && !isPaused) {
                mInterstitialAd.show();
            }
        } catch (Exception e) {
        }
        finish();
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused = true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused = true;
    }

    @Override
    public void onDestroy() {
        // Set before super.onDestroy, keeping the flag true from the moment the activity starts
        // being torn down.
        isPaused = true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }
}
