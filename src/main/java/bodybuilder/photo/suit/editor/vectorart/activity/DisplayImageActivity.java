/*
 * A full-screen pager previews saved images. It builds one ImageView per page by decoding
 * CreationActivity.imageFiles in index order, hands the list to an ImagePagerAdapter, and opens on
 * AppConstants.selectedIndex. The page count comes from a ClothPagerAdapter, which is used here
 * only for getCount, so that count must not be larger than imageFiles.length.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import bodybuilder.photo.suit.editor.vectorart.R;

import app.listeners.AnimatedBackListener;
import app.listeners.PreviewPageChangeListener;

import seltavia.gallery.AppConstants;
import seltavia.gallery.ClothPagerAdapter;
import seltavia.gallery.ImagePagerAdapter;

import java.io.File;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

public class DisplayImageActivity extends AppCompatActivity {

    public ImageView imageView, shareIcon, backIcon, deleteIcon;
    public ViewPager viewPager;
    public List<ImageView> imageViews;
    public File file;

    public Context context;

    @Override
    public void onBackPressed() {

        CacheCleaner.clean();
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hides the status bar; it is set before setContentView, so the layout is measured at full
        // screen.
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_traditional_wear_pager);
        // allow file:// URIs to be shared on Android N and above
        if (Build.VERSION.SDK_INT >= 24) {
            try {
                Method m = StrictMode.class.getMethod("disableDeathOnFileUriExposure");
                m.invoke(null);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        deleteIcon = (ImageView) findViewById(R.id.DeleteIn);
        shareIcon = (ImageView) findViewById(R.id.ShareIn);
        backIcon = (ImageView) findViewById(R.id.BackIn);
        viewPager = findViewById(R.id.viewpager);



        // Kept as a field so listeners given this activity can use it as a Context.
        context = this;
        ClothPagerAdapter pagerAdapter = new ClothPagerAdapter(context);
        imageViews = new ArrayList<ImageView>();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            this.imageView = new ImageView(this);
            // CENTER draws the image at its own size with no scaling, cropped if it is larger than
            // the page.
            this.imageView.setScaleType(ImageView.ScaleType.CENTER);
            this.imageViews.add(this.imageView);
            BitmapFactory.Options options = new BitmapFactory.Options();
            // decodeFile returns null for a missing or unreadable file, and the page then shows
            // nothing. Default options decode at full resolution.
            imageView.setImageBitmap(BitmapFactory.decodeFile(CreationActivity.imageFiles[i].toString(), options));
            // Runs once per page but always sets the same listener type on the same icon, so only
            // the last one stays attached.
            backIcon.setOnClickListener(new AnimatedBackListener(this));

        }

        viewPager.setAdapter(new ImagePagerAdapter(this.imageViews));

        // ViewPager clamps an out-of-range index to the first or last page.
        viewPager.setCurrentItem(AppConstants.selectedIndex);
        // Added after setCurrentItem, so the opening page does not call the listener's
        // page-selected callback.
        viewPager.addOnPageChangeListener(new PreviewPageChangeListener(this));

    }
}
