/*
 * Home screen that starts the ad, push-notification and analytics SDKs, wires three buttons to
 * listeners that receive this activity, and loads banner, native and interstitial ads.
 * onRequestPermissionsResult branches on request code: 101 and 103 open the one-photo picker, and
 * 102 opens CreationActivity and then the interstitial. In those three branches, a denial the user
 * can no longer be asked about opens this app's system settings page. Back press opens AdActivity
 * when offline. Otherwise it shows a blocking loading dialog and loads a new interstitial with an
 * InterstitialAdListener. The paused flag tracks the lifecycle as in the other screens.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.picker.PhotoPickerActivity;
import bodybuilder.photo.suit.editor.vectorart.picker.fragment.PhotoPickerFragment;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.firebase.analytics.FirebaseAnalytics;

import app.listeners.GalleryPermissionClickListener;
import app.listeners.ImportPermissionClickListener;
import app.listeners.InterstitialAdListener;
import app.listeners.MainAdHideListener;
import app.listeners.MainAdListener;
import app.listeners.NativeAdListener;
import app.listeners.PermissionRequestListener;
import app.listeners.ResultAdHideListener;

import app.picker.utils.PermissionCodes;

import com.onesignal.OneSignal;

public class MainActivity extends AppCompatActivity {
    /**
     * Assigned in onCreate and assigned again on each online back press, which replaces the
     * earlier ad.
     */
    public InterstitialAd interstitialAd;

    public TextView spaceView, bottomSpace;

    public LinearLayout galleryButton, editButton, creationButton;

    /**
     * Nothing in this class assigns it; onDestroy releases it only when it is non-null.
     */
    public UnifiedNativeAd nativeAd;
    public FrameLayout adContainer;
    public Dialog loadingDialog;
    public FrameLayout adPlaceholder;
    public boolean paused;
    public AdView bannerAd;
    /**
     * Physical height in pixels from the default display; it decides whether a banner is built.
     */
    public int screenHeight;




    @Override
    public void onBackPressed() {

        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // getActiveNetworkInfo returns null when there is no default network, which counts as
        // offline below.
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();

        if (netInfo == null || !netInfo.isConnected()) {
            startActivity(new Intent(MainActivity.this, AdActivity.class));
        }
        else  {
            // Not cancelable, so the back key cannot close it. It stays on screen until something
            // dismisses it through the public loadingDialog field.
            loadingDialog = new Dialog(MainActivity.this, android.R.style.Theme_Material_Dialog);
            loadingDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

            loadingDialog.setContentView(R.layout.load_progress);
            WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
            // Copies the window's current attributes first, so only width, height and gravity
            // change.
            lp.copyFrom(loadingDialog.getWindow().getAttributes());
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity= Gravity.CENTER;
            // A transparent window background lets only the layout's own background show around
            // the content.
            loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            loadingDialog.getWindow().setAttributes(lp);
            loadingDialog.setCancelable(false);
            loadingDialog.show();

            interstitialAd = new InterstitialAd(this);
            interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
            interstitialAd.loadAd(new AdRequest.Builder().build());
            interstitialAd.setAdListener(new InterstitialAdListener(this));

        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        // Starts the ads SDK before any ad view or loader below is created.
        MobileAds.initialize(this, getResources().getString(R.string.ads_id));
        OneSignal.initWithContext(this);
        OneSignal.setAppId(getResources().getString(R.string.one_signal_app_id));
        FirebaseAnalytics.getInstance(this);
        paused=false;
        adContainer = findViewById(R.id.ad_view_container);
        adPlaceholder = findViewById(R.id.fl_adplaceholder);

        galleryButton = findViewById(R.id.gallary);
        editButton = findViewById(R.id.editprobtn);
        creationButton=findViewById(R.id.creation);

       bottomSpace=findViewById(R.id.bottom_space);
        spaceView=findViewById(R.id.space);

        editButton.setOnClickListener(new ImportPermissionClickListener(this));
        galleryButton.setOnClickListener(new GalleryPermissionClickListener(this));
        creationButton.setOnClickListener(new PermissionRequestListener(this));

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        screenHeight = metrics.heightPixels;
        // Banners go only on screens at least 1280 px tall. A 720x1280 screen gets one, and a
        // 480x800 screen does not.
        if (screenHeight >= 1280) {
            this.bannerAd = new AdView(this);
            this.bannerAd.setAdUnitId(getString(R.string.banner_id));
            this.bannerAd.setAdListener(new MainAdHideListener(this));
            // The view is added to the container before it has a size or ad; it stays empty until
            // loadAd succeeds.
            this.adContainer.addView(this.bannerAd);
            AdRequest build = new AdRequest.Builder().addTestDevice("TEST_DEVICE_ID_PLACEHOLDER").build();

            Display display = getWindowManager().getDefaultDisplay();
            DisplayMetrics outMetrics = new DisplayMetrics ();
            display.getMetrics(outMetrics);

            float widthPixels = outMetrics.widthPixels;

            // The adaptive size call takes a width in dp, so pixels are divided by density. For
            // example, 1080 px at density 3.0 gives 360 dp.
            int width  = (int)(widthPixels / outMetrics.density);
            AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, width);

            // An AdView needs its size before loadAd; loading without one throws.
            bannerAd.setAdSize(adSize);
            this.bannerAd.loadAd(build);

        }

            // Requests one native ad; NativeAdListener receives the result together with this
            // activity.
            AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_id));

        builder.forUnifiedNativeAd(new NativeAdListener(this));

        // build() and loadAd() are chained, so the AdLoader is not kept; ResultAdHideListener gets
        // the load events.
        builder.withAdListener(new ResultAdHideListener(this)).build().loadAd(new AdRequest.Builder().build());
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // MainAdListener receives this activity, so events from this ad can act on this screen.
        interstitialAd.setAdListener(new MainAdListener(this));

    }

    /**
     * Index 0 is read and index 1 is write; every hasPermission call below depends on that order.
     */
    public static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The three request-code blocks are separate if statements, but the codes differ, so at
        // most one runs per call.
        if (requestCode == 101) {
            boolean readPermissionGranted = hasPermission(MainActivity.permissions[0]);
            boolean writePermissionGranted = hasPermission(MainActivity.permissions[1]);
            if (readPermissionGranted && writePermissionGranted) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();

                // Picker options: one photo, no preview, no camera tile.
                mBundle.putInt("MAX_COUNT", 1);
                mBundle.putBoolean("PREVIEW_ENABLED", false);
                mBundle.putBoolean("SHOW_CAMERA", false);
                // Read access is checked again. If it is missing, code 2 is requested instead of
                // opening the picker, and this method has no branch for code 2.
                boolean hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!hasStoragePermission) {
                    ActivityCompat.requestPermissions(this, PermissionCodes.STORAGE_PERMISSIONS, 2);
                }
                if (hasStoragePermission) {
                    intent.setClass(this, PhotoPickerActivity.class);
                    intent.putExtras(mBundle);
                    // The picker's result comes back under PhotoPickerFragment.REQUEST_CODE.
                    startActivityForResult(intent, PhotoPickerFragment.REQUEST_CODE);
                }
                return;
            }
            // Below API 23, or when Android would still show a rationale, it returns without
            // further action. Only when a denial can no longer be asked about, for example after
            // "don't ask again", does the code go on to open settings.
            if (Build.VERSION.SDK_INT < 23 || this.shouldShowRequestPermissionRationale(MainActivity.permissions[0])) {
                return;
            }
            Intent intent2 = new Intent();
            intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
            // The package: URI limits the settings page to this app.
            intent2.setData(Uri.parse("package:" + this.getPackageName()));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            // Opened for result under code 120.
            startActivityForResult(intent2, 120);
        }

        if (requestCode == 102) {
            boolean readPermissionGranted = hasPermission(MainActivity.permissions[0]);
            boolean writePermissionGranted = hasPermission(MainActivity.permissions[1]);
            if (readPermissionGranted && writePermissionGranted) {

                // CreationActivity starts first; the interstitial is then shown only if it has
                // finished loading, and errors are silently dropped.
                startActivity(new Intent(MainActivity.this, CreationActivity.class));
                try {
                    if (interstitialAd != null && interstitialAd.isLoaded()) {
                        interstitialAd.show();
                    }
                } catch (Exception e) {
                }
                return;
            }
            if (Build.VERSION.SDK_INT < 23 || this.shouldShowRequestPermissionRationale(MainActivity.permissions[0])) {
                return;
            }
            Intent intent2 = new Intent();
            intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
            intent2.setData(Uri.parse("package:" + this.getPackageName()));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(intent2, 120);
        }
        // The same flow as code 101: it opens the one-photo picker when both permissions are held.
        if (requestCode == 103) {
            boolean readPermissionGranted = hasPermission(MainActivity.permissions[0]);
            boolean writePermissionGranted = hasPermission(MainActivity.permissions[1]);
            if (readPermissionGranted && writePermissionGranted) {
                Intent intent = new Intent();
                Bundle mBundle = new Bundle();

                mBundle.putInt("MAX_COUNT", 1);
                mBundle.putBoolean("PREVIEW_ENABLED", false);
                mBundle.putBoolean("SHOW_CAMERA", false);
                boolean hasStoragePermission = ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED;
                if (!hasStoragePermission) {
                    ActivityCompat.requestPermissions(this, PermissionCodes.STORAGE_PERMISSIONS, 2);
                }
                if (hasStoragePermission) {
                    intent.setClass(this, PhotoPickerActivity.class);
                    intent.putExtras(mBundle);
                    startActivityForResult(intent, PhotoPickerFragment.REQUEST_CODE);
                }
                return;
            }
            if (Build.VERSION.SDK_INT < 23 || this.shouldShowRequestPermissionRationale(MainActivity.permissions[0])) {
                return;
            }
            Intent intent2 = new Intent();
            intent2.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent2.addCategory(Intent.CATEGORY_DEFAULT);
            intent2.setData(Uri.parse("package:" + this.getPackageName()));
            intent2.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent2.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            intent2.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS);
            startActivityForResult(intent2, 120);
        }

    }
    /**
     * Up to API 22, permissions are granted at install, so this always returns true.
     */
    public final boolean hasPermission(String permission) {
        return Build.VERSION.SDK_INT <= 22 || ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Marked paused before the ads are released.
        paused = true;
        // The native ad is released only if one was received; the banner only if it was built.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
        if (bannerAd != null) {
            bannerAd.destroy();
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }
    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }
}
