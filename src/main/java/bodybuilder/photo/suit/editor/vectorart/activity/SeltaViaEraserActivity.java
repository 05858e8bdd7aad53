/*
 * Runs a photo eraser screen: a bitmap from AppConstants.placeholder is scaled to the view, padded
 * with a transparent margin and handed to a LogicView for editing, with a ShaderView on top and a
 * green-tinted preview underneath. onCreate binds the views, gives each listener the activity,
 * then after 1000 ms decodes the background and calls loadImage. loadImage does the bitmap work on
 * a worker thread behind a non-cancelable progress dialog, and that dialog's dismissal is the
 * hand-off: its listener either finishes the activity or builds the editing views on the UI
 * thread. selectTool switches the panel, header and button images for a tool id. The logicView,
 * the bitmaps, the shader and the image size are static, so they belong to the class rather than
 * to one instance.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Shader;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.classfile.LogicView;
import bodybuilder.photo.suit.editor.vectorart.classfile.ShaderView;

import seltavia.gallery.AppConstants;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.listeners.EraserShowClickListener;
import app.listeners.UndoClickListener;
import app.listeners.RedoClickListener;
import app.listeners.AutoModeClickListener;
import app.listeners.LassoModeClickListener;
import app.listeners.EraseModeClickListener;
import app.listeners.RestoreModeClickListener;
import app.listeners.ZoomModeClickListener;
import app.listeners.ToggleVisibilityClickListener;
import app.listeners.EraserStageListener;
import app.listeners.AdStateListener;
import app.listeners.EraserOffsetSeekListener;
import app.listeners.EraserRadiusSeekListener;
import app.listeners.EraserThresholdSeekListener;
import app.listeners.BrushToggleClickListener;
import app.listeners.NoOpTouchListener;
import app.listeners.EraserBackClickListener;
import app.listeners.EraserSmoothCropClickListener;
import app.listeners.EraserClearAnimationClickListener;
import app.photo.suit.editor.core.touch.ZoomTouchListener;

import app.util.ImageUtils;

public class SeltaViaEraserActivity extends AppCompatActivity
{
    public ImageView zoomButton;

    public RelativeLayout zoomButtonLayout;


    public TextView headerText;
    /**
     * Mutable copy of the scaled image taken before the margin is added; the dismiss listener
     * draws it at the margin offset into both the preview and the shader bitmaps.
     */
    public static Bitmap originalBitmap;
    /**
     * Shader tiled with REPEAT on both axes over the padded original scaled to the view; rebuilt
     * on every successful load.
     */
    public static BitmapShader patternShader;
    /**
     * Created, pointed at the ad unit from string resources and loaded in onCreate; its events go
     * to AdStateListener.
     */
    public InterstitialAd interstitialAd;
    public ImageView autoButton;

    public RelativeLayout autoButtonLayout;
    public LinearLayout thresholdSeekLayout;
    public ProgressDialog progressDialog;
    public ImageView eraseButton;

    public ImageView restoreButton;

    public ImageView lassoButton;
    public RelativeLayout eraseButtonLayout;
    public LinearLayout lassoCutLayout;
    public LinearLayout offsetSeekLayout;

    public ImageView backButton;

    public ImageView doneButton;

    public ImageView brushButton;

    public ImageView hideButton;

    public ImageView redoButton;

    public ImageView undoButton;
    public RelativeLayout seekContainerLayout;
    public LinearLayout hideLinearLayout;

    public ImageView suitImage;

    public static LogicView logicView;
    public RelativeLayout mainLayout;
    public RelativeLayout offsetSeekLayoutParent;
    public SeekBar radiusSeekBar;

    public SeekBar thresholdSeekBar;

    /**
     * offsetSeekBar, offsetSeekBar1 and offsetSeekBar2 share one EraserOffsetSeekListener;
     * progress runs 150 above the LogicView offset, so progress 225 matches offset 75.
     */
    public SeekBar offsetSeekBar;
    public SeekBar offsetSeekBar1;
    public SeekBar offsetSeekBar2;

    /**
     * Green-tinted copy of the image placed under logicView; visible only while the restore tool
     * is selected.
     */
    public ImageView previewImage;
    public RelativeLayout insideCutLayout;
    public RelativeLayout outsideCutLayout;
    /**
     * Replaced on each successful load; the old instance is removed from main_rel_parent first so
     * that only one is attached.
     */
    public ShaderView shaderView;

    public RelativeLayout lassoButtonLayout;
    public RelativeLayout restoreButtonLayout;
    public RelativeLayout hideButtonLayout;
    public ImageView bkimage;
    /**
     * Shown by loadImage; dismissing it runs the listener that either finishes the activity or
     * builds the editor.
     */
    public ProgressDialog importDialog;
    /**
     * Written on the worker thread in loadImage and read by the dismiss listener to choose between
     * finishing and building the editor.
     */
    public boolean importFailed = false;
    /**
     * imageHeight and imageWidth hold the size of the scaled image before padding, and are used to
     * size the preview and shader bitmaps.
     */
    public static int imageHeight;
    public static int imageWidth;
    public static Bitmap maskBitmap;
    /**
     * False in onCreate and onResume, true in onPause, onStop and onDestroy; nothing in this class
     * reads it.
     */
    public boolean paused;
    public int screenWidth;
    public static Bitmap sourceBitmap;
    /**
     * Height available to the image: display height minus 120 dp for the bars.
     */
    public int viewHeight;
    /**
     * Moves through stages in loadImage: placeholder, resized, fitted, padded, fitted again; then
     * it is shown by logicView and recycled.
     */
    public Bitmap workingBitmap = null;

    /**
     * Static helper used from the worker thread; it does nothing when the dialog was never created
     * or is no longer showing, so the several calls in loadImage's paths end in at most one
     * dismissal.
     */
    public static void dismissImportDialog(final SeltaViaEraserActivity seltaViaEraserActivity) {
        if (seltaViaEraserActivity.importDialog != null && seltaViaEraserActivity.importDialog.isShowing()) {
            seltaViaEraserActivity.importDialog.dismiss();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // The layout must be set before any findViewById below, or each lookup returns null.
        setContentView(R.layout.activity_effecteraser);
        this.paused = false;
        this.offsetSeekLayoutParent = (RelativeLayout)findViewById(R.id.offset_seekbar_lay);
        this.seekContainerLayout = (RelativeLayout)findViewById(R.id.rel_seek_container);
        this.autoButtonLayout = (RelativeLayout)findViewById(R.id.auto_btn_rel);
        this.eraseButtonLayout = (RelativeLayout)findViewById(R.id.erase_btn_rel);
        this.restoreButtonLayout = (RelativeLayout)findViewById(R.id.restore_btn_rel);
        this.lassoButtonLayout = (RelativeLayout)findViewById(R.id.lasso_btn_rel);
        RelativeLayout brushButtonLayout = (RelativeLayout)findViewById(R.id.brush_btn_lay);
        this.zoomButtonLayout = (RelativeLayout)findViewById(R.id.zoom_btn_rel);
        this.headerText = (TextView)findViewById(R.id.headertext);
        this.mainLayout = (RelativeLayout)findViewById(R.id.main_rel);
        this.thresholdSeekLayout = (LinearLayout)findViewById(R.id.lay_threshold_seek);
        this.offsetSeekLayout = (LinearLayout)findViewById(R.id.lay_offset_seek);
        this.lassoCutLayout = (LinearLayout)findViewById(R.id.lay_lasso_cut);
        this.insideCutLayout = (RelativeLayout)findViewById(R.id.inside_cut_lay);
        this.outsideCutLayout = (RelativeLayout)findViewById(R.id.outside_cut_lay);

        this.hideButtonLayout = (RelativeLayout)findViewById(R.id.hide_btn_lay);
        this.hideLinearLayout = (LinearLayout)findViewById(R.id.hide_lin);
        this.undoButton = (ImageView)findViewById(R.id.btn_undo);
        this.redoButton = (ImageView)findViewById(R.id.btn_redo);
        LinearLayout linearLayout = (LinearLayout)findViewById(R.id.rel_up_btns);
        this.autoButton = (ImageView)findViewById(R.id.auto_btn);
        this.eraseButton = (ImageView)findViewById(R.id.erase_btn);
        this.restoreButton = (ImageView)findViewById(R.id.restore_btn);
        this.lassoButton = (ImageView)findViewById(R.id.lasso_btn);
        this.zoomButton = (ImageView)findViewById(R.id.zoom_btn);
        this.backButton = (ImageView)findViewById(R.id.btn_back);
        this.doneButton = (ImageView)findViewById(R.id.btn_done);
        this.brushButton = (ImageView)findViewById(R.id.btn_brush);
        this.hideButton = (ImageView)findViewById(R.id.hide);
        this.bkimage = findViewById(R.id.tbg_img);
        this.suitImage = findViewById(R.id.suitimage);

        // The suit image comes from AppConstants.cachedBitmap; any exception while setting it is
        // printed and the screen carries on without it.
        try {
            this.suitImage.setImageBitmap(AppConstants.cachedBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // With pageSize 1 the suit image and its hide row are removed from the layout, not just
        // made invisible.
        if(AppConstants.pageSize==1)
        {
            hideLinearLayout.setVisibility(View.GONE);
            suitImage.setVisibility(View.GONE);

        }
        // Both start disabled; the UndoRedoListener installed in loadImage enables them when
        // LogicView reports history.
        this.undoButton.setEnabled(false);
        this.redoButton.setEnabled(false);
        this.offsetSeekBar = (SeekBar)findViewById(R.id.offset_seekbar);
        this.offsetSeekBar1 = (SeekBar)findViewById(R.id.offset_seekbar1);
        this.offsetSeekBar2 = (SeekBar)findViewById(R.id.offset_seekbar2);
        final EraserOffsetSeekListener offsetSeekListener = new EraserOffsetSeekListener(this);
        this.offsetSeekBar.setOnSeekBarChangeListener(offsetSeekListener);
        this.offsetSeekBar1.setOnSeekBarChangeListener(offsetSeekListener);
        this.offsetSeekBar2.setOnSeekBarChangeListener(offsetSeekListener);
        this.radiusSeekBar = (SeekBar)findViewById(R.id.radius_seekbar);
        this.radiusSeekBar.setOnSeekBarChangeListener(new EraserRadiusSeekListener(this));
        this.thresholdSeekBar = (SeekBar)findViewById(R.id.threshold_seekbar);
        this.thresholdSeekBar.setOnSeekBarChangeListener(new EraserThresholdSeekListener(this));
        this.offsetSeekLayout.setOnTouchListener(new NoOpTouchListener(this));
        // Each listener gets the activity so it can reach the public fields and selectTool; the
        // mode buttons listen on their surrounding layouts rather than on the images.
        this.backButton.setOnClickListener(new EraserBackClickListener(this));
        this.doneButton.setOnClickListener(new EraserSmoothCropClickListener(this));
        this.outsideCutLayout.setOnClickListener(new EraserClearAnimationClickListener(this));
        this.insideCutLayout.setOnClickListener(new EraserShowClickListener(this));
        this.undoButton.setOnClickListener(new UndoClickListener(this));
        this.brushButton.setOnClickListener(new BrushToggleClickListener(this));
        this.redoButton.setOnClickListener(new RedoClickListener(this));
        this.autoButtonLayout.setOnClickListener(new AutoModeClickListener(this));
        this.lassoButtonLayout.setOnClickListener(new LassoModeClickListener(this));
        this.eraseButtonLayout.setOnClickListener(new EraseModeClickListener(this));
        this.restoreButtonLayout.setOnClickListener(new RestoreModeClickListener(this));
        this.zoomButtonLayout.setOnClickListener(new ZoomModeClickListener(this));
        this.hideButtonLayout.setOnClickListener(new ToggleVisibilityClickListener(this));
        // Ad loading starts immediately; the listener is attached right after loadAd.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(this.getResources().getString(R.string.interestial_add));
        this.interstitialAd.loadAd(new AdRequest.Builder().build());
        this.interstitialAd.setAdListener(new AdStateListener(this));
        this.headerText.setTypeface(null);
        ((TextView)findViewById(R.id.txt_offset)).setTypeface(null);
        ((TextView)findViewById(R.id.txt_offset1)).setTypeface(null);
        ((TextView)findViewById(R.id.txt_offset2)).setTypeface(null);
        ((TextView)findViewById(R.id.txt_radius)).setTypeface(null);
        ((TextView)findViewById(R.id.txt_threshold)).setTypeface(null);
        ((TextView)findViewById(R.id.txt_inside)).setTypeface(null);
        ((TextView)findViewById(R.id.txt_outside)).setTypeface(null);
        final DisplayMetrics displayMetrics = new DisplayMetrics();
        this.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // For example, if dpToPx(this, 120) returns 360, a 1920-pixel-tall display leaves a
        // viewHeight of 1560.
        final int heightPixels = displayMetrics.heightPixels;
        this.screenWidth = displayMetrics.widthPixels;
        this.viewHeight = heightPixels - ImageUtils.dpToPx(this, 120);
        // Runs 1000 ms after creation: the background is decoded sampled to screenWidth by
        // viewHeight for display, sourceBitmap is decoded at full size, and only then does the
        // first loadImage start.
        this.mainLayout.postDelayed(new Runnable() {
            @Override
            public void run() {
                bkimage.setImageBitmap(ImageUtils.decodeSampledResource(SeltaViaEraserActivity.this, R.drawable.tbg1, screenWidth, viewHeight));
                sourceBitmap = ImageUtils.decodeResource(SeltaViaEraserActivity.this, R.drawable.tbg1);
                loadImage();
            }
        }, 1000L);
        // On API 21 and above the window draws its own status bar background, so the translucent
        // flag is cleared and the bgcolor resource is applied.
        if (Build.VERSION.SDK_INT >= 21) {
            final Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(this.getResources().getColor(R.color.bgcolor));
        }
        // mainLayout's scale is read back in selectTool and reset to identity in loadImage.
        final ZoomTouchListener zoomTouchListener = new ZoomTouchListener();
        this.mainLayout.setOnTouchListener(zoomTouchListener);
        final HorizontalScrollView horizontalScrollView = (HorizontalScrollView)findViewById(R.id.horizontalScrollView);
        // After 100 ms the tool strip jumps to its right end, then scrollX is animated back to
        // getLeft() over 3 seconds, so the strip slides across once.
        horizontalScrollView.postDelayed(new Runnable() {
            @Override
            public void run() {
                horizontalScrollView.scrollTo(horizontalScrollView.getRight(), horizontalScrollView.getTop());
                final ObjectAnimator scrollAnimator = ObjectAnimator.ofInt(horizontalScrollView, "scrollX", new int[] { horizontalScrollView.getLeft() });
                scrollAnimator.setDuration(3000L);
                scrollAnimator.start();
            }
        }, 100L);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Only a successful result for request code 333 reloads the image.
        if (resultCode == RESULT_OK && requestCode == 333) {
            loadImage();
        }
    }



    @Override
    public void onBackPressed() {
        // The transition is overridden after finish so that it applies to this exit.
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    @Override
    public void onDestroy() {
        // Only the instance field is recycled here; the static bitmaps and logicView are left as
        // they are.
        if (workingBitmap != null) {
            workingBitmap.recycle();
            workingBitmap = null;
        }
        // A showing dialog is dismissed, so its window does not outlive the activity.
        if (logicView != null && logicView.progressDialog != null && logicView.progressDialog.isShowing()) {
            logicView.progressDialog.dismiss();
        }
        super.onDestroy();
        paused = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        paused = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        paused = true;
    }

    /**
     * Runs in two halves: a worker thread prepares workingBitmap and sets importFailed, then the
     * import dialog's dismiss listener uses that result on the UI thread. onActivityResult calls
     * it again for request code 333, and each run starts over from AppConstants.placeholder.
     */
    public final void loadImage() {
        workingBitmap = AppConstants.placeholder;

        importFailed = false;
        // Indeterminate and non-cancelable, so the user cannot dismiss it and start the setup
        // before the worker has finished.
        importDialog = ProgressDialog.show(this, "", this.getResources().getString(R.string.importing_image), true);
        importDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (workingBitmap != null) {
                        // The longer of the two view sides caps the resize; for example 1080 by
                        // 1560 gives maxSize 1560.
                        int maxSize;
                        if (screenWidth > viewHeight) {
                            maxSize = screenWidth;
                        }
                        else {
                            maxSize = viewHeight;
                        }
                        Bitmap resized = null;
                        try {
                            // A failure here is printed and leaves resized null.
                            resized = ImageUtils.resizeToMaxSize(workingBitmap, maxSize);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        workingBitmap = resized;
                        // Scale to the view unless the bitmap already fits and touches one of its edges
                        if (workingBitmap.getWidth() <= screenWidth) {
                            if (workingBitmap.getHeight() <= viewHeight) {
                                if (workingBitmap.getWidth() < screenWidth && workingBitmap.getHeight() < viewHeight) {
                                    workingBitmap = ImageUtils.scaleToFit(workingBitmap, screenWidth, viewHeight);
                                }
                            }
                            else {
                                workingBitmap = ImageUtils.scaleToFit(workingBitmap, screenWidth, viewHeight);
                            }
                        }
                        else {
                            workingBitmap = ImageUtils.scaleToFit(workingBitmap, screenWidth, viewHeight);
                        }
                    }
                    else {
                        // A null placeholder shows the import error and finishes; workingBitmap
                        // stays null, so importFailed is set just below.
                        Toast.makeText(SeltaViaEraserActivity.this, SeltaViaEraserActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                        SeltaViaEraserActivity.this.finish();
                    }
                    if (workingBitmap == null) {
                        importFailed = true;
                    }
                    else {
                        // Taken before padding, so originalBitmap and imageWidth by imageHeight
                        // describe the bare image.
                        originalBitmap = workingBitmap.copy(workingBitmap.getConfig(), true);
                        // Margin added on each side; for example, if dpToPx gives 126, a 1080 by
                        // 1350 image becomes 1332 by 1602.
                        final int imgSizeOffset = ImageUtils.dpToPx(SeltaViaEraserActivity.this, 42);
                        imageWidth = workingBitmap.getWidth();
                        imageHeight = workingBitmap.getHeight();
                        // Pad the image with a transparent margin on every side
                        final Bitmap bitmap = Bitmap.createBitmap(workingBitmap.getWidth() + imgSizeOffset + imgSizeOffset, workingBitmap.getHeight() + imgSizeOffset + imgSizeOffset, workingBitmap.getConfig());
                        final Canvas canvas = new Canvas(bitmap);
                        // The margin stays clear.
                        canvas.drawColor(Color.TRANSPARENT);
                        canvas.drawBitmap(workingBitmap, (float) imgSizeOffset, (float)imgSizeOffset, null);
                        workingBitmap = bitmap;
                        // Padding can push the image past the view, so the same fit rule runs
                        // again; the 1332-pixel-wide example exceeds a 1080 screen and is scaled
                        // down.
                        if (workingBitmap.getWidth() <= screenWidth) {
                            if (workingBitmap.getHeight() <= viewHeight) {
                                if (workingBitmap.getWidth() < screenWidth && workingBitmap.getHeight() < viewHeight) {
                                    workingBitmap = ImageUtils.scaleToFit(workingBitmap, screenWidth, viewHeight);
                                }
                            }
                            else {
                                workingBitmap = ImageUtils.scaleToFit(workingBitmap, screenWidth, viewHeight);
                            }
                        }
                        else {
                            workingBitmap = ImageUtils.scaleToFit(workingBitmap, screenWidth, viewHeight);
                        }
                    }
                    // On success the dialog is dismissed only after this one-second pause, by
                    // which time the dismiss listener set after start() is attached.
                    Thread.sleep(1000L);
                }
                catch (final OutOfMemoryError outOfMemoryError) {
                    outOfMemoryError.printStackTrace();
                    importFailed = true;
                    if (isFinishing()) {
                        return;
                    }
                    dismissImportDialog(SeltaViaEraserActivity.this);
                }
                catch (Exception e) {
                    e.printStackTrace();
                    importFailed = true;
                    if (isFinishing()) {
                        return;
                    }
                    dismissImportDialog(SeltaViaEraserActivity.this);
                }
                // Dismissal is skipped once the activity is finishing, since the listener would
                // otherwise build views for a closing screen.
                if (isFinishing()) {
                    return;
                }
                dismissImportDialog(SeltaViaEraserActivity.this);
            }
        }).start();

        // Dialog dismiss callbacks are delivered on the thread that created the dialog, here the
        // UI thread, so views can be built even though dismissal started on the worker.
        this.importDialog.setOnDismissListener( new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(final DialogInterface dialogInterface) {
                if (SeltaViaEraserActivity.this.importFailed) {
                    Toast.makeText(SeltaViaEraserActivity.this, SeltaViaEraserActivity.this.getResources().getString(R.string.import_error), Toast.LENGTH_LONG).show();
                    SeltaViaEraserActivity.this.finish();
                }
                else {
                    // A new LogicView is made on every load and stored in the static field,
                    // replacing any earlier one.
                    SeltaViaEraserActivity.logicView = new LogicView(SeltaViaEraserActivity.this);
                    previewImage = new ImageView(SeltaViaEraserActivity.this);
                    SeltaViaEraserActivity.logicView.setImageBitmap(workingBitmap);
                    final ImageView previewImageView = previewImage;
                    final Bitmap source = workingBitmap;
                    // Green at alpha 80 of 255, drawn only over the image rectangle, so the margin
                    // of the preview stays transparent.
                    final Paint paint = new Paint();
                    paint.setColor(Color.GREEN);
                    paint.setAlpha(80);
                    final int imgSizeOffset = ImageUtils.dpToPx(SeltaViaEraserActivity.this, 42);
                    // bitmap is the tinted preview and bitmap2 the plain original, both with the
                    // same margin as workingBitmap and both fitted to the view like it, so the
                    // preview and the shader line up with the edited image.
                    final Bitmap bitmap = Bitmap.createBitmap(imageWidth + imgSizeOffset + imgSizeOffset, imageHeight + imgSizeOffset + imgSizeOffset, source.getConfig());
                    final Canvas canvas = new Canvas(bitmap);
                    canvas.drawColor(Color.TRANSPARENT);
                    canvas.drawBitmap(originalBitmap, (float)imgSizeOffset, (float)imgSizeOffset, null);
                    canvas.drawRect((float)imgSizeOffset, (float)imgSizeOffset, (float)(imageWidth + imgSizeOffset), (float)(imageHeight + imgSizeOffset), paint);
                    final Bitmap bitmap2 = Bitmap.createBitmap(imageWidth + imgSizeOffset + imgSizeOffset, imageHeight + imgSizeOffset + imgSizeOffset, source.getConfig());
                    final Canvas canvas2 = new Canvas(bitmap2);
                    canvas2.drawColor(Color.TRANSPARENT);
                    canvas2.drawBitmap(originalBitmap, (float)imgSizeOffset, (float)imgSizeOffset, null);
                    SeltaViaEraserActivity.patternShader = new BitmapShader(ImageUtils.scaleToFit(bitmap2, screenWidth, viewHeight), Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
                    previewImageView.setImageBitmap(ImageUtils.scaleToFit(bitmap, screenWidth, viewHeight));
                    // Touch starts disabled in mode 0; the tool listeners change this later.
                    SeltaViaEraserActivity.logicView.setTouchEnabled(false);
                    SeltaViaEraserActivity.logicView.setMODE(0);
                    SeltaViaEraserActivity.logicView.invalidate();
                    // The seek bars and LogicView are set to matching defaults: offset progress
                    // 225 minus the 150 shift gives setOffset(75); the threshold bar starts at 20.
                    offsetSeekBar.setProgress(225);
                    radiusSeekBar.setProgress(18);
                    thresholdSeekBar.setProgress(20);
                    SeltaViaEraserActivity.logicView.setRadius(20);
                    SeltaViaEraserActivity.logicView.setOffset(75);
                    SeltaViaEraserActivity.logicView.invalidate();
                    final RelativeLayout relativeLayout = (RelativeLayout)findViewById(R.id.main_rel_parent);
                    // The magnifier of an earlier load is removed before its replacement is added.
                    relativeLayout.removeView(SeltaViaEraserActivity.this.shaderView);
                    SeltaViaEraserActivity.this.shaderView = new ShaderView(SeltaViaEraserActivity.this);
                    // The ShaderView covers the whole parent and is added on top of it.
                    SeltaViaEraserActivity.this.shaderView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
                    relativeLayout.addView(SeltaViaEraserActivity.this.shaderView);
                    // LogicView gets the magnifier it draws into.
                    SeltaViaEraserActivity.logicView.setShaderView(SeltaViaEraserActivity.this.shaderView);
                    // Scale and translation go back to identity so the new image starts unzoomed;
                    // removeAllViews drops the views of a previous load, and previewImage is added
                    // first so it sits under logicView.
                    SeltaViaEraserActivity.this.mainLayout.setScaleX(1.0f);
                    SeltaViaEraserActivity.this.mainLayout.setScaleY(1.0f);
                    SeltaViaEraserActivity.this.mainLayout.setTranslationX(0.0f);
                    SeltaViaEraserActivity.this.mainLayout.setTranslationY(0.0f);
                    SeltaViaEraserActivity.this.mainLayout.removeAllViews();
                    SeltaViaEraserActivity.this.mainLayout.addView(previewImage);
                    SeltaViaEraserActivity.this.mainLayout.addView(SeltaViaEraserActivity.logicView);
                    SeltaViaEraserActivity.logicView.invalidate();
                    // The preview stays hidden until the restore tool is chosen.
                    previewImage.setVisibility(View.GONE);
                    workingBitmap.recycle();
                    // The undo and redo callbacks go through runOnUiThread, so LogicView may
                    // report from any thread; the step count is not used.
                    SeltaViaEraserActivity.logicView.setActionListener(new EraserStageListener(SeltaViaEraserActivity.this));
                    SeltaViaEraserActivity.logicView.setUndoRedoListener(new LogicView.UndoRedoListener() {
                        @Override
                        public void onUndoStateChanged(final boolean canUndo, int steps) {
                            runOnUiThread(new Runnable() { public void run() { undoButton.setEnabled(canUndo); } });
                        }

                        @Override
                        public void onRedoStateChanged(final boolean canRedo, int steps) {
                            runOnUiThread(new Runnable() { public void run() { redoButton.setEnabled(canRedo); } });
                        }
                    });
                }
            }
        });
    }


    /**
     * Each tool id is checked in its own if, so an id that matches none of them leaves the panels
     * and button images as they were but still hides the preview and updates the zoom. Example:
     * the auto id with a LogicView offset of 75 sets offsetSeekBar1 to 225, shows only the
     * threshold panel and marks the magic button as pressed.
     */
    public void selectTool(final int id) {
        if (id == R.id.erase_btn_lay) {
            this.offsetSeekLayout.setVisibility(View.VISIBLE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
            this.headerText.setText(this.getResources().getString(R.string.erase));
            this.eraseButton.setImageResource(R.drawable.eraser_press);
            this.autoButton.setImageResource(R.drawable.magic_unpress);
            this.lassoButton.setImageResource(R.drawable.lasso_unpress);
            this.restoreButton.setImageResource(R.drawable.repair_unpress);
            this.zoomButton.setImageResource(R.drawable.zoom_unpress);
        }
        if (id == R.id.auto_btn_lay) {
            // Adds back the 150 shift that the shared offset listener takes off, so the bar
            // matches the current offset.
            this.offsetSeekBar1.setProgress(logicView.getOffset() + 150);
            this.offsetSeekLayout.setVisibility(View.GONE);
            this.thresholdSeekLayout.setVisibility(View.VISIBLE);
            this.lassoCutLayout.setVisibility(View.GONE);
            this.headerText.setText(this.getResources().getString(R.string.auto));
            this.autoButton.setImageResource(R.drawable.magic_press);
            this.eraseButton.setImageResource(R.drawable.eraser_unpress);
            this.lassoButton.setImageResource(R.drawable.lasso_unpress);
            this.restoreButton.setImageResource(R.drawable.repair_unpress);
            this.zoomButton.setImageResource(R.drawable.zoom_unpress);
        }
        if (id == R.id.lasso_btn_lay) {
            this.offsetSeekBar2.setProgress(logicView.getOffset() + 150);
            this.offsetSeekLayout.setVisibility(View.GONE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.VISIBLE);
            this.headerText.setText(this.getResources().getString(R.string.lasso));
            this.lassoButton.setImageResource(R.drawable.lasso_press);
            this.autoButton.setImageResource(R.drawable.magic_unpress);
            this.eraseButton.setImageResource(R.drawable.eraser_unpress);
            this.restoreButton.setImageResource(R.drawable.repair_unpress);
            this.zoomButton.setImageResource(R.drawable.zoom_unpress);
        }
        if (id == R.id.restore_btn_lay) {
            this.offsetSeekLayout.setVisibility(View.VISIBLE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
            this.headerText.setText(this.getResources().getString(R.string.restore));
            this.restoreButton.setImageResource(R.drawable.repair_press);
            this.autoButton.setImageResource(R.drawable.magic_unpress);
            this.eraseButton.setImageResource(R.drawable.eraser_unpress);
            this.lassoButton.setImageResource(R.drawable.lasso_unpress);
            this.zoomButton.setImageResource(R.drawable.zoom_unpress);
        }
        if (id == R.id.zoom_btn_lay) {
            this.offsetSeekLayout.setVisibility(View.GONE);
            this.thresholdSeekLayout.setVisibility(View.GONE);
            this.lassoCutLayout.setVisibility(View.GONE);
            this.headerText.setText(this.getResources().getString(R.string.zoom));
            this.zoomButton.setImageResource(R.drawable.zoom_press);
            this.autoButton.setImageResource(R.drawable.magic_unpress);
            this.eraseButton.setImageResource(R.drawable.eraser_unpress);
            this.lassoButton.setImageResource(R.drawable.lasso_unpress);
            this.restoreButton.setImageResource(R.drawable.repair_unpress);
        }
        // Only the restore tool shows the tinted preview under the LogicView.
        if (id == R.id.restore_btn_lay) {
            this.previewImage.setVisibility(View.VISIBLE);
        }
        else {
            this.previewImage.setVisibility(View.GONE);
        }
        // For every tool except zoom, LogicView receives mainLayout's current scale, which the
        // zoom touch listener may have changed.
        if (id != R.id.zoom_btn_lay) {
            logicView.setZoom(this.mainLayout.getScaleX());
        }
    }
}
