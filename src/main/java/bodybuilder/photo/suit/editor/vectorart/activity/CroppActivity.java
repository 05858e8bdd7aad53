/*
 * Loads the one image file named by the "SELECTED_PHOTOS" extra, turns it upright from its Exif
 * orientation, fits it to the screen and shows it in a crop view. The aspect, rotate, save and
 * back actions are handled by separate listener objects, each given this activity. The decoded
 * bitmap passes through the shared AppConstants.placeholder before it reaches the bitmap field, so
 * code that reads that static sees the rotated but unscaled image. An interstitial ad loads at
 * creation. The paused flag is false after create and resume and true after pause, stop and
 * destroy, and DismissListener reads it before showing that ad.
 */
package bodybuilder.photo.suit.editor.vectorart.activity;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import bodybuilder.photo.suit.editor.vectorart.R;

import app.listeners.CroppBackClickListener;
import app.listeners.CroppSaveClickListener;
import app.listeners.FinishDialogClickListener;
import app.listeners.FreeSizeClickListener;
import app.listeners.InterstitialEventListener;
import app.listeners.RotateClickListener;
import app.listeners.SquareAspectListener;

import app.util.ImageUtils;
import seltavia.gallery.AppConstants;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

public class CroppActivity extends AppCompatActivity {


    /**
     * Image shown in the crop view; it stays null when the path is absent or decoding fails, and
     * then onCreate shows the error dialog.
     */
    public Bitmap bitmap = null;
    ArrayList<String> imagesEncodedList = new ArrayList<>();
    public ImageView backButton, nextButton, squareIcon, freeSizeIcon, rotateIcon;
    public LinearLayout squareButton, freeSizeButton, rotateButton;
    public String imagePath;
    public InterstitialAd interstitialAd;

    public CropImageView cropView;
    public boolean paused;

    public ProgressDialog progressDialog;




    @Override
    public void onBackPressed() {
        CacheCleaner.clean();
        // Set before finish() so the screen closes with the right-slide animations.
        overridePendingTransition(R.anim.trans_right_in, R.anim.trans_right_out);
        finish();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cropping);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }
        paused=false;
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interestial_add));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        // The listener is handed this activity, so it can reach the public fields declared above.
        interstitialAd.setAdListener(new InterstitialEventListener(this));

        cropView = findViewById(R.id.CropImageView);

        freeSizeButton = findViewById(R.id.free_size);
        squareButton = findViewById(R.id.square);
        rotateButton = findViewById(R.id.rotate);
        nextButton = findViewById(R.id.nextbtn);
         backButton = findViewById(R.id.backbutton);
        squareIcon = findViewById(R.id.sq);
        freeSizeIcon = findViewById(R.id.fs);
        rotateIcon = findViewById(R.id.rot);

       freeSizeButton.setOnClickListener(new FreeSizeClickListener(this));
        squareButton.setOnClickListener(new SquareAspectListener(this));
        rotateButton.setOnClickListener(new RotateClickListener(this));
        nextButton.setOnClickListener(new CroppSaveClickListener(this));
        backButton.setOnClickListener(new CroppBackClickListener(this));

        Intent intent = getIntent();
        // May be null when the extra is absent. new File(null) then throws NullPointerException,
        // the catch below logs it, and the local bitmap stays null.
        imagePath = intent.getStringExtra("SELECTED_PHOTOS");

        Bitmap bitmap = null;
        try {
            File file = new File(imagePath);

            //BitmapDecoder for creating bitmap.
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decodes at 4 bytes per pixel, so a 4000x3000 photo takes about 48 MB before any
            // scaling.
            options.inPreferredConfig = Bitmap.Config.ARGB_8888;
            FileInputStream in = new FileInputStream(file);
            bitmap = BitmapFactory.decodeStream(in, null, options);
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            //Create Exif interface from file for getting orientation of image.
            ExifInterface exif = new ExifInterface(imagePath);

            // A missing tag gives the default 0, and that value, like any orientation other than
            // the three rotations, leaves the bitmap as decoded.
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 0);

            // Rotate Bitmap according to Orientation.
            switch (orientation) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    // If decoding failed, the bitmap is null and rotateBitmap throws. The catch
                    // then stores that null in the placeholder.
                    bitmap = rotateBitmap(bitmap, 90);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    bitmap = rotateBitmap(bitmap, 180);
                    break;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    bitmap = rotateBitmap(bitmap, 270);
                    break;
            }
            // The field reads the image from here, not from the local variable. When the Exif read
            // throws, the image is used as decoded.
            AppConstants.placeholder = bitmap;
        } catch (Exception e) {
            AppConstants.placeholder = bitmap;
            e.printStackTrace();
        }
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        int valueInPixels = ImageUtils.dpToPx(this, 50);
        int width = metrics.widthPixels;
        // The fit area is the full screen width, and the screen height less the pixel value
        // ImageUtils.dpToPx returns for 50.
        int height = metrics.heightPixels - valueInPixels ;

        // finish() only schedules closing, so with a null path onCreate carries on and the null
        // check below also builds the error dialog.
        if (imagePath != null) {
              this.bitmap=AppConstants.placeholder;
        } else {
            Toast.makeText(this, getResources().getString(R.string.import_error),
                    Toast.LENGTH_SHORT).show(); // no image path, close this screen
            finish();
        }
        if (this.bitmap == null) {
            // Not cancelable, so the back key cannot close it; the OK button with its
            // FinishDialogClickListener is the way out.
            AlertDialog alertDialog = new AlertDialog.Builder(CroppActivity.this,android.R.style.Theme_DeviceDefault_Dialog)
                    .setTitle(getResources().getString(R.string.title_error)).setMessage(getResources().getString(R.string.import_error)).setCancelable(false)
                    .setPositiveButton(getResources().getString(R.string.ok),new FinishDialogClickListener(this,this)).create();
            alertDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation_;
            alertDialog.show();
        } else {
            // Scales when either side is larger than the fit area, or when both sides are smaller.
            // With a 1080x1770 area, a 4000x3000 image and an 800x600 image are both passed to
            // scaleToFit. A 1080x500 image is not, because its width is neither larger nor
            // smaller.
            if ((this.bitmap.getWidth() > width || this.bitmap.getHeight() > height)
                    || (this.bitmap.getWidth() < width && this.bitmap.getHeight() < height)) {
                this.bitmap = ImageUtils.scaleToFit(this.bitmap, width, height);


            }
            // Starts in free-form cropping; the square listener can change this later.
            cropView.setFixedAspectRatio(false);
            cropView.setImageBitmap(this.bitmap);
        }
    }
    /**
     * Returns a new bitmap rotated by angle degrees and leaves the input untouched. createBitmap
     * moves the rotated result back to the origin, and the true flag turns on filtering. A
     * 4000x3000 input turned 90 degrees comes out 3000x4000.
     */
    public static Bitmap rotateBitmap(Bitmap bitmap, float angle) {
        Matrix matrix = new Matrix();
        matrix.postRotate(angle);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        paused = true;
    }
    /**
     * As an inner class it reads the enclosing activity's interstitialAd and paused fields. When
     * the dialog closes it opens SeltaViaActivity first and only then tries the ad.
     */
    public class DismissListener implements DialogInterface.OnDismissListener {

        @Override
        public void onDismiss(DialogInterface dialog) {
            Intent intent =new Intent(CroppActivity.this,SeltaViaActivity.class);
            startActivity(intent);
            try {
                // The ad shows only if one was created, has finished loading, and this screen is
                // not paused. Any exception from show() is only logged.
                if (interstitialAd != null && interstitialAd.isLoaded() && !paused) {
                    interstitialAd.show();
                }
            }catch (Exception e){e.printStackTrace();}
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
