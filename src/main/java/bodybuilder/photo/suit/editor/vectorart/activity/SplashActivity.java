/*
 * Splash screen that initializes the Mobile Ads SDK and starts loading an interstitial whose
 * events go to SplashAdListener, which receives this activity. isPaused tracks foreground state:
 * it is false after onCreate and onResume, and true after onPause, onStop and onDestroy.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import bodybuilder.photo.suit.editor.vectorart.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import app.listeners.SplashAdListener;

public class SplashActivity extends AppCompatActivity {
    public InterstitialAd interstitialAd;
    public boolean isPaused;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        if (Build.VERSION.SDK_INT>= Build.VERSION_CODES.LOLLIPOP){
            Window window= getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        isPaused=false;

        // The callback is empty; the interstitial request below is issued without waiting for
        // initialization to finish.
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {

            }
        });

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));

        AdRequest adRequest = new AdRequest.Builder().build();

        interstitialAd.loadAd(adRequest);
        // The listener receives the activity, so it can read isPaused and interstitialAd through
        // their public fields.
        interstitialAd.setAdListener(new SplashAdListener(SplashActivity.this));
    }

    @Override
    public void onBackPressed() {
        // System.exit(0) ends the whole process after finishing, so back from the splash quits the
        // app instead of returning to an earlier screen.
        finish();
        System.exit(0);
    }

    @Override
    public void onPause() {
        super.onPause();
        isPaused =true;
    }

    @Override
    public void onStop() {
        super.onStop();
        isPaused =true;
    }

    @Override
    public void onDestroy() {
        isPaused =true;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        isPaused = false;
    }
}
