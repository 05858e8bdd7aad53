/*
 * Photo-editing screen that shows one bitmap in a GPU-backed image view and lets the user apply a
 * preset filter from a horizontal strip, or adjust brightness, contrast, blur, saturation or hue
 * with seekbars. onCreate connects the buttons, panels and seekbars to this activity and fills the
 * 21-entry filter list. It also starts native and interstitial ad loads, and either decodes and
 * EXIF-rotates the image named in the intent or reuses the bitmap already in
 * AppConstants.placeholder. Panel buttons go through onClick to setPanelVisibility, filter picks
 * arrive at applyFilter, and seekbar moves arrive at onProgressChanged; those last two each hand
 * the view one new filter. The toolbar's home and done items open a save dialog; saving renders
 * the filtered bitmap, stores it back in AppConstants.placeholder and writes it out as a JPEG in
 * SaveImageTask, away from the UI thread.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.opengl.GLSurfaceView;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import bodybuilder.photo.suit.editor.vectorart.R;
import app.listeners.FilterAdListener;
import bodybuilder.photo.suit.editor.vectorart.listeners.InterstitialAdListener;
import app.listeners.NativeAdLoadedListener;
import app.listeners.SaveImageRunnable;

import seltavia.gallery.AppConstants;

import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter1;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter2;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter3;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter4;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter5;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter6;
import bodybuilder.photo.suit.editor.vectorart.filter.ContextFilter7;
import bodybuilder.photo.suit.editor.vectorart.filter.FilterAdapter;
import bodybuilder.photo.suit.editor.vectorart.filter.FilterItem;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Random;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;

import jp.co.cyberagent.android.gpuimage.GPUImageView;

import jp.co.cyberagent.android.gpuimage.GPUImageBrightnessFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageContrastFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageGaussianBlurFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageHueFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageLookupFilter;
import jp.co.cyberagent.android.gpuimage.GPUImageSaturationFilter;

public class FilterActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener, FilterAdapter.OnFilterClickListener, View.OnClickListener {
    /**
     * Native ad drawn into the save dialog when showads is true; onDestroy destroys it when it is
     * not null.
     */
    public UnifiedNativeAd Nativead;
    /**
     * Last mapped seekbar value, rewritten on each onProgressChanged call just before it is passed
     * to a filter constructor.
     */
    public float currentValue = 0;
    /**
     * True from onPause, onStop or onDestroy until the next onResume; onCreate starts it at false.
     */
    public boolean pause;
    public LinearLayoutManager layoutManager;
    /**
     * Replaced in onCreate by a freshly built list, which is the one handed to the adapter.
     */
    public ArrayList<FilterItem> filterItems = new ArrayList<>();
    public RecyclerView filterRecyclerView;
    public FilterAdapter filterAdapter;
    public GPUImageView imageView;
    public ProgressDialog progressDialog;
    public ImageView filterbutton, brightnessbutton, contrastbutton, blurbutton, saturationbutton, huebutton;
    public InterstitialAd interstitialAd;
    /**
     * Path from the "SELECTED_PHOTOS" intent extra, used both to decode the bitmap and to read its
     * EXIF orientation.
     */
    public String selected_image;
    public LinearLayout filterlay, brightnesslay, contrastlay, vignettelay, saturationlay, sharplay;
    public SeekBar seekbar_brightness, seekbar_contrast, seekbar_vignette, seekbar_saturation, seekbar_sharp;
    public TextView txt_brightness, txt_contrast, txt_vignette, txt_saturation, txt_sharp;
    /**
     * Same object as this, used as the Context for the adapter and for the filters that need one.
     */
    public Activity activity = this;
    /**
     * Bounds of the linear seekbar mapping; each seekbar case sets both before use, so no value
     * carries over between seekbars.
     */
    public float range_min;
    public float range_max;
    /**
     * Gates the native ad in the save dialog; as a boolean field it starts false.
     */
    public boolean showads;
    public FrameLayout frmlay;

    @Override
    public void onBackPressed() {
        // Back leaves at once, without the save dialog that the toolbar home item opens.
        finish();
        CacheCleaner.clean();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_editor);
        // The status bar colour calls need API 21, hence the check; older devices keep the theme's
        // status bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        pause = false;
        filterbutton = findViewById(R.id.filterbutton);
        brightnessbutton = findViewById(R.id.brightnessbutton);
        contrastbutton = findViewById(R.id.contastbutton);
        blurbutton = findViewById(R.id.blurbutton);
        saturationbutton = findViewById(R.id.saturationbutton);
        huebutton = findViewById(R.id.huebutton);

        filterbutton.setOnClickListener(this);
        brightnessbutton.setOnClickListener(this);
        contrastbutton.setOnClickListener(this);
        blurbutton.setOnClickListener(this);
        saturationbutton.setOnClickListener(this);
        huebutton.setOnClickListener(this);


        Toolbar toolbar = findViewById(R.id.toolbarofmain);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_unpress);
        getSupportActionBar().setHomeButtonEnabled(true);

        TextView toolbar_title = toolbar.findViewById(R.id.toolbar_title);
        // The title font is read from the app assets on each onCreate.
        Typeface font = Typeface.createFromAsset(getAssets(), "AvenirLTStd-Medium.otf");
        toolbar_title.setTypeface(font);
        String title = getResources().getString(R.string.PhotoEditingActivity_Title);
        toolbar_title.setText(title);

        this.filterRecyclerView = findViewById(R.id.recyclerViewFilter);
        // Horizontal and not reversed, so the first filter entry sits at the left of the strip.
        this.layoutManager = new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false);
        this.filterRecyclerView.setLayoutManager(this.layoutManager);



        imageView = findViewById(R.id.imageView);
        filterlay = findViewById(R.id.filterLayout);
        brightnesslay = findViewById(R.id.brightnessLayout);
        contrastlay = findViewById(R.id.contrastLayout);
        vignettelay = findViewById(R.id.vignetteLayout);
        saturationlay = findViewById(R.id.saturationLayout);
        sharplay = findViewById(R.id.sharpLayout);
        txt_brightness = findViewById(R.id.txtBrightness);
        txt_contrast = findViewById(R.id.txtContrast);
        txt_vignette = findViewById(R.id.txtVignette);
        txt_saturation = findViewById(R.id.txtSaturation);
        txt_sharp = findViewById(R.id.txtSharp);
        seekbar_brightness = findViewById(R.id.BSeekbar);
        seekbar_contrast = findViewById(R.id.CSeekbar);
        seekbar_vignette = findViewById(R.id.VSeekbar);
        seekbar_saturation = findViewById(R.id.SSeekbar);
        seekbar_sharp = findViewById(R.id.sharpSeekbar);
        frmlay = findViewById(R.id.frame);
        seekbar_brightness.setOnSeekBarChangeListener(this);
        seekbar_contrast.setOnSeekBarChangeListener(this);
        seekbar_vignette.setOnSeekBarChangeListener(this);
        seekbar_saturation.setOnSeekBarChangeListener(this);
        seekbar_sharp.setOnSeekBarChangeListener(this);
        // Starts with the filter strip shown and every other panel hidden.
        this.setPanelVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);

        // The 21 entries built here, at positions 0 to 20, match cases 0 to 20 of applyFilter in
        // count.
        this.filterItems.clear();
        ArrayList<FilterItem> arrayList = new ArrayList<>();
        arrayList.add(new FilterItem(R.drawable.filter_1, "Original"));
        arrayList.add(new FilterItem(R.drawable.filter_2, "Tropic"));
        arrayList.add(new FilterItem(R.drawable.filter_3, "Valencia"));
        arrayList.add(new FilterItem(R.drawable.filter_4, "Nashville"));
        arrayList.add(new FilterItem(R.drawable.filter_5, "B&W"));
        arrayList.add(new FilterItem(R.drawable.filter_6, "Lomo"));
        arrayList.add(new FilterItem(R.drawable.filter_7, "Autumn"));
        arrayList.add(new FilterItem(R.drawable.filter_8, "Fresh"));
        arrayList.add(new FilterItem(R.drawable.filter_9, "Elegance"));
        arrayList.add(new FilterItem(R.drawable.filter_10, "Mellow"));
        arrayList.add(new FilterItem(R.drawable.filter_11, "Time"));
        arrayList.add(new FilterItem(R.drawable.filter_12, "Earlybird"));
        arrayList.add(new FilterItem(R.drawable.filter_13, "Dark"));
        arrayList.add(new FilterItem(R.drawable.filter_14, "Retro"));
        arrayList.add(new FilterItem(R.drawable.filter_15, "Twilight"));
        arrayList.add(new FilterItem(R.drawable.filter_16, "Inkwell"));
        arrayList.add(new FilterItem(R.drawable.filter_17, "Rise"));
        arrayList.add(new FilterItem(R.drawable.filter_18, "Myth"));
        arrayList.add(new FilterItem(R.drawable.filter_19, "Soft"));
        arrayList.add(new FilterItem(R.drawable.filter_20, "Sweet"));
        arrayList.add(new FilterItem(R.drawable.filter_21, "Forest"));
        this.filterItems = arrayList;

        this.filterAdapter = new FilterAdapter(this.activity, this.filterItems);
        this.filterRecyclerView.setAdapter(this.filterAdapter);

        // Native ad request for the native_id unit; the loaded ad and ad events go to
        // NativeAdLoadedListener and FilterAdListener, each given this activity.
        AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.native_id));
        builder.forUnifiedNativeAd(new NativeAdLoadedListener(this));
        builder.withAdListener(new FilterAdListener(this)).build().loadAd(new AdRequest.Builder().build());

        // When AppConstants.pageSize is not 100 the image is loaded from the intent path;
        // otherwise the bitmap already held in AppConstants.placeholder is shown unchanged.
        if (AppConstants.pageSize != 100) {
            selected_image = getIntent().getStringExtra("SELECTED_PHOTOS");
            Bitmap bitmap = null;
            try {
                File f = new File(selected_image);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // ARGB_8888 keeps full 32-bit colour; no sample size is set, so the file decodes
                // at its full pixel size.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                FileInputStream in = new FileInputStream(f);
                bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
            } catch (Exception e) {
                // Any exception during decoding leaves bitmap null, which the check below handles.
                e.printStackTrace();
            }

            // If decoding failed, bitmap is still null here: the user is told and the screen
            // closes, so null is never rotated or stored in placeholder.
            if (bitmap == null) {
                Toast.makeText(this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            try {
                ExifInterface ei = new ExifInterface(selected_image);
                // A missing tag yields ORIENTATION_UNDEFINED, which falls to the default branch
                // with no rotation, as do the mirrored orientation values.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_UNDEFINED);
                switch (orientation) {

                    case ExifInterface.ORIENTATION_ROTATE_90:
                        // A 4000x3000 photo tagged ROTATE_90 comes back as 3000x4000, turned
                        // upright.
                        bitmap = rotateBitmap(bitmap, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        bitmap = rotateBitmap(bitmap, 180);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        bitmap = rotateBitmap(bitmap, 270);
                        break;

                    case ExifInterface.ORIENTATION_NORMAL:
                    default:
                        break;
                }
                // The upright bitmap goes into the shared AppConstants.placeholder, which is shown
                // below and later overwritten by processImage.
                AppConstants.placeholder = bitmap;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Reached on both branches, so the view always shows whatever placeholder holds at this
        // point.
        imageView.setImage(AppConstants.placeholder);
        // The interstitial starts loading as the screen opens; its events go to
        // InterstitialAdListener with this activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        interstitialAd.setAdListener(new InterstitialAdListener(this));

    }

    /**
     * Returns a new bitmap turned clockwise by angle degrees; createBitmap sizes the result to the
     * rotated bounds, so 90 and 270 swap width and height, and the true flag enables bilinear
     * filtering.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }

    /**
     * Save dialog with three exits: close only dismisses it, not now dismisses it and leaves the
     * screen unsaved, and submit dismisses it and saves.
     */
    public void showSaveDialog() {
        AlertDialog.Builder builder;

        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.save_dailog, null);
        final TextView notnow = view.findViewById(R.id.txt_notnow);
        final TextView submit = view.findViewById(R.id.txt_submit);
        ImageView close = view.findViewById(R.id.close);
        // This local shadows the frmlay field, so the ad goes into the dialog's own frame, not the
        // activity's.
        final FrameLayout frmlay = view.findViewById(R.id.frmlay);
        // Any exception while filling the ad is swallowed, so the dialog still opens, just without
        // the ad.
        try {
            if (showads) {
                UnifiedNativeAdView unifiedNativeAdView = (UnifiedNativeAdView) getLayoutInflater().inflate(R.layout.main_native_add_new, null);
                populateAdView(Nativead, unifiedNativeAdView);
                // Cleared first so the frame holds only this one ad view.
                frmlay.removeAllViews();
                frmlay.addView(unifiedNativeAdView);
            }
        } catch (Exception e) {
        }
        builder = new AlertDialog.Builder(this);
        builder.setView(view);
        // Cancelable, so back or a tap outside dismisses it like the close icon, without saving.
        builder.setCancelable(true);
        final AlertDialog dialog = builder.create();
        // A transparent window background leaves only the inflated layout's own drawing visible
        // around the dialog content.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.show();

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        notnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // Leaves the screen with nothing written to storage.
                finish();
            }
        });

        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                // The dialog is dismissed before saving starts, so the progress dialog from
                // SaveImageTask is the only one showing.
                processImage();

            }
        });
    }

    // Renders the current image with its filter into an offscreen pixel buffer, then saves the result.
    private void processImage() {
        // getBitmapWithFilterApplied uses the filter currently set on the view, meaning the last
        // preset or seekbar adjustment, and runs here on the UI thread before the task starts.
        Bitmap photo = imageView.getGPUImage().getBitmapWithFilterApplied();
        processedBitmap = photo;
        // doInBackground compresses AppConstants.placeholder, so it must hold the rendered bitmap
        // before the task executes.
        AppConstants.placeholder = processedBitmap;
        // A new task object is created each time, as an AsyncTask instance can execute only once.
        new SaveImageTask().execute();
    }

    @Override
    public void applyFilter(int id) {
        Activity mContext = this.activity;
        // An id outside 0 to 20 matches no case, so filter stays null and null is what reaches
        // setFilter.
        GPUImageFilter filter = null;
        switch (id) {
            case 0:
                // The base GPUImageFilter draws the image unchanged, giving the unfiltered look.
                filter = new GPUImageFilter();
                break;
            case 1:
                // Cases 1 to 7 build ContextFilter1 to ContextFilter7, each given the activity as
                // its context.
                filter = new ContextFilter1(mContext);
                break;
            case 2:
                filter = new ContextFilter2(mContext);
                break;
            case 3:
                filter = new ContextFilter3(mContext);
                break;
            case 4:
                filter = new ContextFilter4(mContext);
                break;
            case 5:
                filter = new ContextFilter5(mContext);
                break;
            case 6:
                filter = new ContextFilter6(mContext);
                break;
            case 7:
                filter = new ContextFilter7(mContext);
                break;
            case 8:
                // Cases 8 to 20 differ only in the lookup table drawable; the table is decoded
                // from resources anew on every pick.
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf2));
                break;
            case 9:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf6));
                break;
            case 10:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf3));
                break;
            case 11:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf8));
                break;
            case 12:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf10));
                break;
            case 13:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf11));
                break;
            case 14:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf12));
                break;
            case 15:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf14));
                break;
            case 16:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf17));
                break;
            case 17:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf18));
                break;
            case 18:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf24));
                break;
            case 19:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf28));
                break;
            case 20:
                filter = new GPUImageLookupFilter();
                ((GPUImageLookupFilter) filter).setBitmap(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.pf32));
                break;
        }
        // Replaces whatever filter was set before, including a seekbar adjustment, so only one
        // effect is on the image at a time.
        imageView.setFilter(filter);
    }


    @Override
    public void onClick(View view) {
        // Exactly one panel is shown at a time: the clicked button's.
        switch (view.getId()) {
            case R.id.brightnessbutton:
                setPanelVisibility(View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
            case R.id.contastbutton:
                setPanelVisibility(View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE, View.GONE);
                break;
            // blurbutton opens the vignette panel, whose VSeekbar applies a Gaussian blur;
            // huebutton opens the sharp panel, whose sharpSeekbar applies a hue shift.
            case R.id.blurbutton:
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE, View.GONE);
                break;
            case R.id.saturationbutton:
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE, View.GONE);
                break;
            case R.id.huebutton:
                setPanelVisibility(View.GONE, View.GONE, View.GONE, View.GONE, View.GONE, View.VISIBLE);
                break;
            case R.id.filterbutton:
                setPanelVisibility(View.VISIBLE, View.GONE, View.GONE, View.GONE, View.GONE, View.GONE);
                break;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Supplies the menu_done item that onOptionsItemSelected routes to the save dialog.
        getMenuInflater().inflate(R.menu.menu_done, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        pause = true;
        // Releases the native ad; the null check covers the case where none was ever stored.
        if (Nativead != null)
            Nativead.destroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Home and done both lead to the same save dialog, so the up arrow never leaves the
            // screen directly.
            case android.R.id.home:
                showSaveDialog();
                return true;
            case R.id.menu_done:
                showSaveDialog();
                return true;
        }

        // False leaves every other item to the default handling.
        return false;
    }

    @Override
    public void onPause() {
        super.onPause();
        pause = true;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Each case maps progress linearly, currentValue = (range_max - range_min) * progress /
        // 100 + range_min, over progress 0 to 100. fromUser is ignored, so changes made in code
        // apply too, and the label shows the raw progress, not the mapped value.
        switch (seekBar.getId()) {
            case R.id.BSeekbar:
                range_min = -0.5f;
                range_max = 0.5f;
                // Brightness: progress 0 gives -0.5, 50 gives 0.0 and 100 gives 0.5.
                currentValue = (((range_max - range_min) * progress) / 100) + range_min;
                // Like applyFilter, this replaces the current filter, so moving a seekbar drops
                // any preset or other adjustment set before it.
                imageView.setFilter(new GPUImageBrightnessFilter(currentValue));
                txt_brightness.setText(String.valueOf(progress));
                break;
            case R.id.CSeekbar:
                range_min = 0.4f;
                range_max = 2.0f;
                // Contrast: progress 0 gives 0.4, 50 gives 1.2 (1.6 * 50 / 100 + 0.4), and 100
                // gives 2.0.
                currentValue = (((range_max - range_min) * progress) / 100) + range_min;
                imageView.setFilter(new GPUImageContrastFilter(currentValue));
                txt_contrast.setText(String.valueOf(progress));
                break;
            case R.id.sharpSeekbar:
                range_min = 0.f;
                range_max = 360.f;
                // progress 25 gives 90, 100 gives 360.
                currentValue = (((range_max - range_min) * progress) / 100) + range_min;
                // GPUImageHueFilter takes its hue in degrees, so 0 to 360 spans a full turn of the
                // colour wheel.
                imageView.setFilter(new GPUImageHueFilter(currentValue));
                txt_sharp.setText(String.valueOf(progress));
                break;
            case R.id.VSeekbar:
                range_min = 0.f;
                range_max = 1.f;
                // Vignette: progress 40 gives 0.4.
                currentValue = (((range_max - range_min) * progress) / 100) + range_min;
                // The mapped value becomes the blur size: progress 0 gives 0 and 100 gives 1.0.
                imageView.setFilter(new GPUImageGaussianBlurFilter(currentValue));
                txt_vignette.setText(String.valueOf(progress));
                break;
            case R.id.SSeekbar:
                range_min = 0.f;
                range_max = 2.f;
                // Saturation: progress 50 gives 1.0, 100 gives 2.0.
                currentValue = (((range_max - range_min) * progress) / 100) + range_min;
                imageView.setFilter(new GPUImageSaturationFilter(currentValue));
                txt_saturation.setText(String.valueOf(progress));
                break;
        }


    }

    @Override
    public void onResume() {
        super.onResume();
        pause = false;
    }

    /**
     * Empty: effects are applied on every progress change, not when a touch starts or ends.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStop() {
        super.onStop();
        pause = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Arguments run in the order filter, brightness, contrast, vignette, saturation, sharp;
     * callers pass View.VISIBLE or View.GONE for each.
     */
    public void setPanelVisibility(int filterVisibility, int brightnessVisibility, int contrastVisibility, int vignetteVisibility, int saturationVisibility, int sharpVisibility) {
        this.filterlay.setVisibility(filterVisibility);
        this.brightnesslay.setVisibility(brightnessVisibility);
        this.contrastlay.setVisibility(contrastVisibility);
        this.vignettelay.setVisibility(vignetteVisibility);
        this.saturationlay.setVisibility(saturationVisibility);
        this.sharplay.setVisibility(sharpVisibility);

    }


    /**
     * Registers each asset view with the ad view, fills it from the ad, then binds the ad. The
     * layout must contain every id looked up here.
     */
    public static void populateAdView(UnifiedNativeAd nativeAd, UnifiedNativeAdView adView) {
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));

        ((TextView) adView.getHeadlineView()).setText(nativeAd.getHeadline());

        // INVISIBLE keeps the body's space in the layout when the ad has no body text.
        if (nativeAd.getBody() == null) {
            adView.getBodyView().setVisibility(View.INVISIBLE);
        } else {
            adView.getBodyView().setVisibility(View.VISIBLE);
            ((TextView) adView.getBodyView()).setText(nativeAd.getBody());
        }

        // Same rule for the call-to-action button: hidden but still taking space when the ad
        // supplies none.
        if (nativeAd.getCallToAction() == null) {
            adView.getCallToActionView().setVisibility(View.INVISIBLE);
        } else {
            adView.getCallToActionView().setVisibility(View.VISIBLE);
            ((TextView) adView.getCallToActionView()).setText(nativeAd.getCallToAction());
        }

        // A missing icon uses GONE instead, collapsing the icon's space.
        if (nativeAd.getIcon() == null) {
            adView.getIconView().setVisibility(View.GONE);
        } else {
            ((ImageView) adView.getIconView()).setImageDrawable(
                    nativeAd.getIcon().getDrawable());
            adView.getIconView().setVisibility(View.VISIBLE);
        }
        // Called last, after every asset view is registered and filled.
        adView.setNativeAd(nativeAd);
    }

    /**
     * Last bitmap rendered by processImage; the same bitmap is also stored in
     * AppConstants.placeholder.
     */
    public Bitmap processedBitmap;

    /**
     * Shows a progress dialog, writes AppConstants.placeholder to a new JPEG in a folder named
     * after the app, registers it with the media store, and returns the file's path, or null on
     * failure.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        /**
         * Exposes the outer activity as a field of the task.
         */
        public final FilterActivity activity = FilterActivity.this;

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Created on the UI thread and kept in the outer progressDialog field, where
            // onPostExecute can reach it.
            progressDialog = new ProgressDialog(FilterActivity.this);
            progressDialog.setMessage("Saving ...");
            progressDialog.show();
        }

        @SuppressLint("WrongThread")
        @Override
        public String doInBackground(Void... params) {

            // Folder named after the app's name string, directly under external storage, e.g.
            // "<storage>/<app name>".
            String path = Environment.getExternalStorageDirectory().toString() + "/" + getResources().getString(R.string.app_name);
            File file = new File(path);
            // The result of mkdirs is ignored; it returns false when the folder already exists,
            // which is fine here.
            file.mkdirs();
            Random r = new Random();
            // nextInt(10000) gives 0 to 9999, so a name looks like Image-4821.jpg.
            int random = r.nextInt(10000);
            String filename = "Image-" + random + ".jpg";
            File image = new File(file, filename);

            // A name that is already taken is drawn again, so an earlier image is never replaced.
            while (image.exists())
                image = new File(file, "Image-" + r.nextInt(10000) + ".jpg");
            FileOutputStream out = null;
            try {
                // Opening the stream creates the file; any failure from here jumps to the catch
                // below.
                out = new FileOutputStream(image);

                // Quality 100 is the highest JPEG setting. Any exception here, including a null
                // placeholder, is caught below: nothing is registered and null is returned.
                AppConstants.placeholder.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();

                try {
                    ContentValues values = new ContentValues();
                    values.put(MediaStore.Images.Media.DATA, image.getAbsolutePath());
                    values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                    // A failure to register the file is swallowed; the JPEG stays on disk and the
                    // save still counts as a success.
                    getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                } catch (Exception e) {
                }

            } catch (Exception e) {
                // The stream is closed if it was opened, and null tells onPostExecute the save
                // failed.
                e.printStackTrace();
                try {
                    if (out != null)
                        out.close();
                } catch (IOException ignored) {
                }
                return null;
            }
            try {
                // Asks the media scanner to index the new file; any failure is ignored and the
                // path is still returned.
                sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(image)));
            } catch (Exception e) {
            }

            return image.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String result) {
            super.onPostExecute(result);
            // A null result is a failed save: the user is told and stays on this screen.
            if (result == null) {
                if (progressDialog != null && progressDialog.isShowing())
                    progressDialog.dismiss();
                Toast.makeText(getApplicationContext(), "Your Image could not be saved", Toast.LENGTH_LONG).show();
                return;
            }
            // onPostExecute already runs on the UI thread, so runOnUiThread runs
            // SaveImageRunnable, given this task, straight away.
            runOnUiThread(new SaveImageRunnable(this));
        }
    }

}
