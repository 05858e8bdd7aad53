/*
 * Edits a photo held in the shared AppConstants.placeholder bitmap. The photo is shown in a layout
 * that takes zoom touches, together with a suit image whose scale a seek bar sets. Toolbar buttons
 * are wired to listeners that receive this activity. Results come back through onActivityResult:
 * request 555 puts AppConstants.downloadedBitmap into the suit, 222 re-shows placeholder, and a
 * gallery pick is decoded, turned upright by its EXIF orientation, stored in placeholder and
 * shown. showStickerFragment adds or re-shows one tagged BackgroundTabsFragment. Back removes that
 * fragment, calls CacheCleaner.clean() and finishes.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.picker.fragment.PhotoPickerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.background.fragment.BackgroundTabsFragment;
import app.background.fragment.BackgroundSource;
import app.listeners.SeltaViaListener;
import app.listeners.SuitButtonClickListener;
import app.listeners.OpenGalleryClickListener;
import app.listeners.ToggleViewClickListener;
import app.listeners.ActivityBackClickListener;
import app.listeners.FilterOpenClickListener;
import app.listeners.ResetClickListener;
import app.listeners.EraserOpenListener;
import app.listeners.FlipHorizontalClickListener;
import app.photo.suit.editor.core.touch.ZoomTouchListener;
import app.util.ImageUtils;
import seltavia.gallery.AppConstants;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class SeltaViaActivity extends AppCompatActivity implements BackgroundSource {
    public RelativeLayout mainLayout;
    public ImageView suitImage, bgImage, proSuitImage,tbgImage;
    public ImageView backButton, image, galleryButton, flipButton, extraButton, hideButton;
    public LinearLayout suitLayout, hideLayout,sizeLayout,toolsLayout;
    public SeekBar sizeSeekBar;
    public RelativeLayout mainParentLayout;
    public RelativeLayout suitBtnLayout,bgBtnLayout,extraBtnLayout,galleryBtnLayout,flipBtnLayout,hideBtnLayout;
    public LinearLayout doneLayout;
    /**
     * Set to the activity on every onCreate, giving other classes a static handle to the latest
     * instance.
     */
    public static SeltaViaActivity instance;
    public int screenWidth;
    /**
     * Display height minus ImageUtils.dpToPx(this, 120); together with screenWidth it is the
     * target size for decoding the tbg1 background.
     */
    public int canvasHeight;
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (resultCode == RESULT_OK && requestCode == 555) {
            suitImage.setImageBitmap(AppConstants.downloadedBitmap);
        }
        if (resultCode == RESULT_OK && requestCode == 222) {
            image.setImageBitmap(AppConstants.placeholder);
        }
        // Photo picked from the gallery: decode it and undo its EXIF rotation
        if (requestCode == PhotoPickerFragment.REQUEST_CODE && resultCode == RESULT_OK) {


            // A null path makes new File throw, and that exception is caught below, so it ends in
            // the import error toast like any unreadable file.
            String folder_main = intent.getStringExtra("SELECTED_PHOTOS");
            Bitmap photo_bitmap = null;

            try {
                File filePhoto = new File(folder_main);
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decodes at 4 bytes per pixel with full colour and alpha.
                options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                FileInputStream in = new FileInputStream(filePhoto);
                photo_bitmap = BitmapFactory.decodeStream(in, null, options);
                in.close();
            } catch (Exception e) {

                e.printStackTrace();
            }
            // A file that cannot be read or decoded is reported, and the current photo stays.
            if (photo_bitmap == null) {
                Toast.makeText(this, getResources().getString(R.string.import_error), Toast.LENGTH_SHORT).show();
                return;
            }
            try {
                // If reading EXIF throws IOException, placeholder is not updated and the image
                // view below re-shows the previous photo.
                ExifInterface ei = new ExifInterface(folder_main);
                // A missing tag gives ORIENTATION_UNDEFINED, which, like normal and the flip
                // values, matches no case, so the bitmap stays as decoded. ROTATE_90 turns a
                // 4000x3000 bitmap into 3000x4000.
                int orientation = ei.getAttributeInt(ExifInterface.TAG_ORIENTATION,

                        ExifInterface.ORIENTATION_UNDEFINED);

                switch (orientation) {
                    case ExifInterface.ORIENTATION_ROTATE_90:
                        photo_bitmap = rotateBitmap(photo_bitmap, 90);
                        break;

                    case ExifInterface.ORIENTATION_ROTATE_180:
                        photo_bitmap = rotateBitmap(photo_bitmap, 180);

                        break;

                    case ExifInterface.ORIENTATION_ROTATE_270:
                        photo_bitmap = rotateBitmap(photo_bitmap, 270);
                        break;

                }
                // Stored in the shared field so other screens reading AppConstants.placeholder get
                // the upright photo.
                AppConstants.placeholder = photo_bitmap;
            } catch (IOException e) {

                e.printStackTrace();
            }


            image.setImageBitmap(AppConstants.placeholder);

        }
    }
	/**
	 * Null until showStickerFragment first runs; afterwards it refers to the fragment found by tag
	 * or newly added.
	 */
	public BackgroundTabsFragment stickerFragment;
    public BackgroundTabsFragment.BackgroundTabsListener stickerListener;

    @Override
    public void onBackPressed() {
            // The fragment is removed only if it was ever shown. The commit is queued and does not
            // run synchronously before finish.
            if (stickerFragment!=null)
            {
                FragmentManager fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.remove(stickerFragment);
                ft.commit();
            }
            CacheCleaner.clean();
            overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
            finish();


    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_police_suit_eraser);
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        instance = this;
		mainLayout = findViewById(R.id.main_rel);
        sizeLayout = findViewById(R.id.lay_size_seek);
		suitLayout = findViewById(R.id.suit_lin);
		backButton = findViewById(R.id.btn_back);
        doneLayout = findViewById(R.id.btn_done);
        tbgImage = findViewById(R.id.tbg_img);
		suitImage = findViewById(R.id.suitimage);
        suitImage.setImageResource(R.drawable.seltavia);
		proSuitImage = findViewById(R.id.prosuit);
		mainParentLayout = findViewById(R.id.main_rel_parent);
		bgBtnLayout = findViewById(R.id.bg_btn_lay);
		extraBtnLayout = findViewById(R.id.extra_btn_rel);
		galleryBtnLayout = findViewById(R.id.gallery_btn_rel);
		flipBtnLayout = findViewById(R.id.flip_btn_rel);
		hideBtnLayout = findViewById(R.id.hide_btn_lay);
		hideLayout = findViewById(R.id.hide_lin);
		toolsLayout = findViewById(R.id.tools_layout);
		suitBtnLayout = findViewById(R.id.suit_btn_rel);
		bgImage = findViewById(R.id.bg);
		extraButton = findViewById(R.id.btnextra);
		flipButton = findViewById(R.id.btnflip);
		galleryButton = findViewById(R.id.btngallery);
		hideButton = findViewById(R.id.hide);
		image = findViewById(R.id.img);

        // With pageSize 1, the suit controls and suit image are hidden and only the photo is
        // edited.
        if (AppConstants.pageSize==1) {
            suitLayout.setVisibility(View.GONE);
            hideLayout.setVisibility(View.GONE);
            suitImage.setVisibility(View.GONE);

        }
        image.setImageBitmap(AppConstants.placeholder);

        // Resets the layout to no zoom and no offset, so each opening starts from an identity
        // transform.
        mainLayout.setScaleX(1f);
        mainLayout.setScaleY(1f);
        mainLayout.setTranslationX(0.0f);
        mainLayout.setTranslationY(0.0f);

        // Removes every child. The photo view is only added back after the 1000 ms delay below, so
        // until then the layout is empty.
        mainLayout.removeAllViews();
        // Touches on mainLayout go to a ZoomTouchListener with its enabled flag set.
        ZoomTouchListener mMoveListner = new ZoomTouchListener();
        mMoveListner.enabled = true;
        mainLayout.setOnTouchListener(mMoveListner);
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int height = displayMetrics.heightPixels;
        int width = displayMetrics.widthPixels;
        screenWidth=width;
        canvasHeight=height-ImageUtils.dpToPx(SeltaViaActivity.this,120);
        // After 1000 ms, the tbg1 background is decoded through ImageUtils.decodeSampledResource
        // with screenWidth and canvasHeight as targets, and the photo view is re-added.
        mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                tbgImage.setImageBitmap(ImageUtils.decodeSampledResource(SeltaViaActivity.this,R.drawable.tbg1,screenWidth,canvasHeight));
                mainLayout.addView(image);
            }
        },1000);
        suitBtnLayout.setOnClickListener(new SuitButtonClickListener(SeltaViaActivity.this));
        bgBtnLayout.setOnClickListener(new ResetClickListener(SeltaViaActivity.this));
        extraBtnLayout.setOnClickListener(new EraserOpenListener(SeltaViaActivity.this));
        galleryBtnLayout.setOnClickListener(new OpenGalleryClickListener(SeltaViaActivity.this));
        flipBtnLayout.setOnClickListener(new FlipHorizontalClickListener(SeltaViaActivity.this));
        hideBtnLayout.setOnClickListener(new ToggleViewClickListener(SeltaViaActivity.this));
        doneLayout.setOnClickListener(new FilterOpenClickListener(SeltaViaActivity.this));
        backButton.setOnClickListener(new ActivityBackClickListener(SeltaViaActivity.this));
		sizeSeekBar = findViewById(R.id.size_seekbar);
		// With a max of 40, the suit scale runs from 1.0 to 1.4.
		sizeSeekBar.setMax(40);
        sizeSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // The float cast avoids integer division, which would give 0; progress 25 gives
                // step 0.25 and a scale of 1.25 on both axes.
                float step = (float) progress/100;
                suitImage.setScaleX(1f + step);
                suitImage.setScaleY(1f + step);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
	
}

    /**
     * Looks the fragment up by tag so repeated calls reuse it. A new one gets tabposition "0" and
     * hex "no" and is added to the container; an existing one is shown again. Both branches create
     * stickerListener only once. Any exception is printed and swallowed.
     */
    public void showStickerFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        stickerFragment = (BackgroundTabsFragment) fragmentManager.findFragmentByTag("myStickerFragmentTag");
        try {
            if (stickerFragment == null) {
                stickerFragment = new BackgroundTabsFragment();

                Bundle b = new Bundle();
                b.putString("tabposition", "0");
                b.putString("hex", "no");
                stickerFragment.setArguments(b);

                FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();

                fragmentTransaction.add(R.id.sticker_grid_fragment_container, stickerFragment, "myStickerFragmentTag");
                fragmentTransaction.commit();
                if (stickerListener==null) {
                    stickerListener=
                            new SeltaViaListener(SeltaViaActivity.this);
                }

            } else {
                if (stickerListener==null) {
                    stickerListener=
                            new SeltaViaListener(SeltaViaActivity.this);
                }
                fragmentManager = getSupportFragmentManager();
                FragmentTransaction ft = fragmentManager.beginTransaction();
                ft.show(stickerFragment);
                ft.commit();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Returns a new bitmap of the whole source rotated by angle degrees, filtered for smooth
     * edges. For 90 or 270 the width and height swap.
     */
    public static Bitmap rotateBitmap(Bitmap source, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
    }
}
