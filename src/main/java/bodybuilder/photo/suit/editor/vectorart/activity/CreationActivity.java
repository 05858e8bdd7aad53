/*
 * Shows the saved images and one native ad. onCreate colours the status bar, wires the grid's tap
 * and starts a single native ad request. onResume calls listImages, which scans the save folder,
 * sorts it newest first, publishes the array in the static imageFiles and builds a new
 * ClothPagerAdapter from the same files' paths. So a grid position is also an index into
 * imageFiles, and a tap stores it in AppConstants.selectedIndex before opening the viewer.
 * onDestroy releases the ad this screen kept.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.GridView;

import androidx.appcompat.app.AppCompatActivity;

import bodybuilder.photo.suit.editor.vectorart.R;

import app.listeners.AdStatusListener;
import app.listeners.NativeAdLoadedListener3;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import seltavia.gallery.AppConstants;
import seltavia.gallery.ClothPagerAdapter;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

/**
 * "My creations": a grid of the JPEGs that saving wrote under external storage/app_name, listed
 * again each time the screen shows. A tap opens the image in DisplayImageActivity.
 */
public class CreationActivity extends AppCompatActivity {
    /**
     * The listed files in grid order; DisplayImageActivity pages through the same list.
     */
    public static File[] imageFiles = new File[0];

    public GridView gridView;
    public ClothPagerAdapter adapter;
    public UnifiedNativeAd nativeAd;
    public FrameLayout nativeAdContainer;
    public View adLoadingView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_creation);

        // setStatusBarColor exists only from Lollipop on; the colour shows only with system bar
        // backgrounds drawn and the translucent status flag cleared.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        gridView = findViewById(R.id.creation_grid);
        nativeAdContainer = findViewById(R.id.creation_ad_container);
        adLoadingView = findViewById(R.id.creation_ad_loading);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The grid and imageFiles come from one sorted array, so this position picks the
                // same file in both.
                AppConstants.selectedIndex = position;
                startActivity(new Intent(CreationActivity.this, DisplayImageActivity.class));
            }
        });

        // A delivered ad goes to NativeAdLoadedListener3 and load events go to AdStatusListener,
        // both given this activity; one request is made per onCreate.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener3(this));
        builder.withAdListener(new AdStatusListener(this)).build().loadAd(new AdRequest.Builder().build());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Listing here rather than in onCreate makes images saved while the screen was hidden
        // appear on return.
        listImages();
    }

    /**
     * Lists the JPEGs in the save folder, newest first, and shows them in the grid.
     */
    public void listImages() {
        File folder = new File(Environment.getExternalStorageDirectory(), getResources().getString(R.string.app_name));
        File[] files = folder.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                String name = file.getName().toLowerCase();
                return file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg"));
            }
        });
        // listFiles gives null when the folder is missing or unreadable, for example before
        // anything was saved; an empty array lets the sort and loop run and leaves the grid empty.
        if (files == null) {
            files = new File[0];
        }
        // Comparing b before a reverses the order: files modified at 200 and 100 come out as 200
        // first.
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(b.lastModified(), a.lastModified());
            }
        });
        // Replaced on every listing, so the array always matches what the grid shows.
        imageFiles = files;
        ArrayList<String> paths = new ArrayList<>();
        for (File file : files) {
            paths.add(file.getAbsolutePath());
        }
        // A new adapter is built on every listing instead of updating the old one.
        adapter = new ClothPagerAdapter(this, paths);
        gridView.setAdapter(adapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Null when no ad was kept.
        if (nativeAd != null) {
            nativeAd.destroy();
        }
    }

    /**
     * Fills the native ad view with the ad's assets, as the filter screen does.
     */
    public static void populateNativeAdView(Activity activity, UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        // Lets the home and result screen listeners fill their ad views the same way.
        FilterActivity.populateAdView(nativeAd, adView);
    }
}
