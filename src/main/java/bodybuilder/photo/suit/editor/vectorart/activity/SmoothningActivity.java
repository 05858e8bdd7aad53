/*
 * Lets the user smooth the shared image in AppConstants.placeholder with a seek bar, then keep or
 * drop the result. The static previewBitmap holds what is on screen. It starts as the placeholder
 * and is reset to it when the bar ends at zero; at any other level, a worker thread running
 * SmoothingRunnable starts while a non-cancelable progress dialog is shown. Done copies
 * previewBitmap into AppConstants.placeholder and returns RESULT_OK, while back leaves the
 * placeholder untouched. blurLayers builds blurred alpha masks of an image at two sizes.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.SeekBar;

import bodybuilder.photo.suit.editor.vectorart.R;

import app.util.ImageUtils;

import app.listeners.SmoothingRunnable;
import app.listeners.SmoothingDismissListener;
import seltavia.gallery.AppConstants;

public class SmoothningActivity extends Activity implements View.OnClickListener {

    /**
     * Returns two bitmaps the size of image. [0] is the blurred alpha mask shrunk by spread pixels
     * per side and centred; [1] is the same mask grown by spread pixels per side and cropped back
     * to size. For a 100x80 image and spread 5, [0] draws a 90x70 mask at (5,5) and [1] a 110x90
     * mask at (-5,-5). Twice spread must stay below both dimensions, or the shrunken size is zero
     * or negative and createScaledBitmap throws.
     */
    public Bitmap[] blurLayers(Bitmap image, int spread) {
        Bitmap blurredAlpha = Bitmap.createBitmap(image.getWidth(), image.getHeight(), image.getConfig());
        // extractAlpha keeps only the alpha channel. An alpha-only bitmap drawn with a Paint takes
        // the paint colour (black by default), so blurredAlpha ends up as a black shape whose
        // edges are softened with radius spread.
        Bitmap alpha = image.extractAlpha();

        Canvas canvas = new Canvas();
        canvas.setBitmap(blurredAlpha);

        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setMaskFilter(new BlurMaskFilter((float) spread, BlurMaskFilter.Blur.NORMAL));

        canvas.drawBitmap(alpha, 0.0f, 0.0f, paint);

        Bitmap[] layers = new Bitmap[2];

        Bitmap innerLayer = Bitmap.createBitmap(blurredAlpha.getWidth(), blurredAlpha.getHeight(), blurredAlpha.getConfig());
        // The last argument turns on filtering, so the mask is smoothed while it is scaled.
        Bitmap shrunk = Bitmap.createScaledBitmap(blurredAlpha, blurredAlpha.getWidth() - (spread * 2), blurredAlpha.getHeight() - (spread * 2), true);

        Canvas innerCanvas = new Canvas();
        innerCanvas.setBitmap(innerLayer);
        innerCanvas.drawBitmap(shrunk, (float) spread, (float) spread, null);

        layers[0] = innerLayer;

        Bitmap outerLayer = Bitmap.createBitmap(blurredAlpha.getWidth(), blurredAlpha.getHeight(), blurredAlpha.getConfig());
        Bitmap grown = Bitmap.createScaledBitmap(blurredAlpha, blurredAlpha.getWidth() + (spread * 2), blurredAlpha.getHeight() + (spread * 2), true);

        Canvas outerCanvas = new Canvas();
        outerCanvas.setBitmap(outerLayer);

        // The negative offset centres the larger mask; its outer spread pixels fall outside the
        // canvas and are clipped.
        outerCanvas.drawBitmap(grown, (float) -spread, (float) -spread, null);

        layers[1] = outerLayer;
        return layers;
    }

    /**
     * Static, so it outlives this instance; onClick publishes it when done is pressed.
     */
    public static Bitmap previewBitmap = null;
    public ImageView backgroundImageView;
    public ImageView mainImageView;
    public SeekBar seekBar;

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes the activity; this override adds the slide-right
        // transition.
        super.onBackPressed();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }

    public void onClick(View view) {
        int id = view.getId();
        // Only back and done are handled; any other id returns at once. Back finishes without
        // writing previewBitmap anywhere, which discards the preview.
        if (id != R.id.btn_back) {
            if (id != R.id.btn_done) {
                return;
            }
            try {
                // The result travels through the shared static, not through an Intent; setResult
                // carries only RESULT_OK.
                AppConstants.placeholder = previewBitmap;
            } catch (Exception e) {
            }
            setResult(RESULT_OK);
            finish();
            // Called right after finish() so this animation is used for leaving the screen.
            overridePendingTransition(R.anim.trans_left_in, R.anim.trans_left_out);
            return;
        }
        finish();
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
    }

    /**
     * Work happens only when the user lifts the thumb, so dragging does not start a thread for
     * each step.
     */
    public class SeekBarChangeHandler implements SeekBar.OnSeekBarChangeListener {

        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        }

        public void onStartTrackingTouch(SeekBar seekBar) {
        }

        public void onStopTrackingTouch(SeekBar seekBar) {
            // Zero means no smoothing, so the untouched placeholder is shown again.
            if (seekBar.getProgress() == 0) {
                previewBitmap = AppConstants.placeholder;
                mainImageView.setImageBitmap(previewBitmap);
                return;
            }

            SmoothningActivity smoothingActivity = SmoothningActivity.this;
            // Each run starts from the placeholder, not from previewBitmap, so a new level
            // replaces the previous preview instead of stacking on it.
            Bitmap source = AppConstants.placeholder;
            final int progress = seekBar.getProgress();

            final ProgressDialog progressDialog = ProgressDialog.show(smoothingActivity, "", smoothingActivity.getString(R.string.processing_image), true);
            // Non-cancelable, so the dialog stays until code dismisses it, and the seek bar can't
            // be used meanwhile.
            progressDialog.setCancelable(false);

            // A one-element array handed to both the runnable and the dismiss listener, giving the
            // worker thread and the UI-thread callback one shared slot.
            final Bitmap[] result = new Bitmap[1];

            new Thread(new SmoothingRunnable(smoothingActivity,result,source,progress,progressDialog)).start();
            progressDialog.setOnDismissListener(new SmoothingDismissListener(smoothingActivity,result));
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advance_edit);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // Height leaves 50dp off the screen height. The background drawable is decoded against
        // these bounds rather than at its full size.
        int height = displayMetrics.heightPixels - ImageUtils.dpToPx(SmoothningActivity.this, 50);
        int width = displayMetrics.widthPixels;
        backgroundImageView = (ImageView) findViewById(R.id.tbg_img);
        backgroundImageView.setImageBitmap(null);
        backgroundImageView.setImageBitmap(ImageUtils.decodeSampledResource(SmoothningActivity.this, R.drawable.tbg1, width, height));

        mainImageView = (ImageView) findViewById(R.id.main_img);
        try {
            // The preview starts equal to the shared image, so pressing done without moving the
            // bar writes it back unchanged.
            previewBitmap = AppConstants.placeholder;
            mainImageView.setImageBitmap(previewBitmap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        seekBar = (SeekBar) findViewById(R.id.seekbar);
        // Reset to 0 to match previewBitmap holding the unsmoothed image.
        seekBar.setProgress(0);
        seekBar.setOnSeekBarChangeListener(new SeekBarChangeHandler());
    }
}
