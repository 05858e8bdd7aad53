/*
 * Hosts the photo picker fragment. It reads its options from the launching intent, colours the
 * status bar, installs the toolbar as the action bar, and then creates or reuses a
 * PhotoPickerFragment under the tag "tag", passing the options in its argument bundle. The
 * progress layout is exposed through a static field. Once the fragment is in place, an empty click
 * listener is put on its presenter, and the Up arrow acts like Back.
 */
package bodybuilder.photo.suit.editor.vectorart.picker;

import android.os.Build;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.picker.event.OnItemClickListener;
import bodybuilder.photo.suit.editor.vectorart.picker.fragment.PhotoPickerFragment;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import java.util.ArrayList;

public class PhotoPickerActivity extends AppCompatActivity {
    public PhotoPickerFragment pickerFragment;
    /**
     * Replaced in onCreate by the MAX_COUNT extra, which defaults to 9.
     */
    public int maxCount = 9;
    /**
     * Stays null when the ORIGINAL_PHOTOS extra is absent, and is passed as-is into the fragment
     * arguments.
     */
    public ArrayList<String> originalPhotos = null;
    /**
     * Static, so it holds the layout of the most recently created instance.
     */
    public static LinearLayout progressLayout;
    public boolean isMainActivity;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Extra defaults: camera shown, GIFs hidden, preview enabled, not the main activity.
        boolean showCamera = getIntent().getBooleanExtra("SHOW_CAMERA", true);
        boolean showGif = getIntent().getBooleanExtra("SHOW_GIF", false);
        boolean previewEnable = getIntent().getBooleanExtra("PREVIEW_ENABLED", true);
        isMainActivity = getIntent().getBooleanExtra("MAIN_ACTIVITY", false);

        setContentView(R.layout.picker_activity_photo_picker);
        // setStatusBarColor takes effect only when the window draws system bar backgrounds and is
        // not translucent-status, hence the flag changes first; the whole block needs API 21.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            // finally change the color
            window.setStatusBarColor(getResources().getColor(R.color.bgcolor));
        }

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        setTitle(this.getResources().getString(R.string.tap_to_select));
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar returns the toolbar only because setSupportActionBar ran above;
        // moving this before that call could leave actionBar null.
        actionBar.setDisplayHomeAsUpEnabled(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            actionBar.setElevation(25);
        }
        progressLayout = findViewById(R.id.lyt_progress);

        this.maxCount = getIntent().getIntExtra("MAX_COUNT", 9);
        // The grid column count defaults to 3.
        int column = getIntent().getIntExtra("column", 3);
        this.originalPhotos = getIntent().getStringArrayListExtra("ORIGINAL_PHOTOS");
        // After recreation, the fragment manager restores the fragment under "tag", so this lookup
        // avoids adding a second copy.
        this.pickerFragment = (PhotoPickerFragment) getSupportFragmentManager().findFragmentByTag("tag");
        if (pickerFragment == null) {
            // The argument keys ("camera", "gif", "column", "count", "origin") differ from the
            // intent extra names; only PREVIEW_ENABLED keeps its name.
            Bundle args = new Bundle();
            args.putBoolean("camera", showCamera);
            args.putBoolean("gif", showGif);
            args.putBoolean("PREVIEW_ENABLED", previewEnable);
            args.putInt("column", column);
            args.putInt("count", maxCount);
            args.putStringArrayList("origin", originalPhotos);
            PhotoPickerFragment fragment = new PhotoPickerFragment();
            fragment.setArguments(args);
            this.pickerFragment = fragment;
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            transaction.replace(R.id.container, pickerFragment, "tag");
            transaction.commit();
            // Runs the committed transaction immediately rather than later, so the fragment is
            // attached before its presenter is accessed below.
            getSupportFragmentManager().executePendingTransactions();
        }

        // Runs on both the new and the restored path. The anonymous class has no body, so
        // OnItemClickListener has no abstract methods to implement.
        pickerFragment.presenter.onItemClickListener = new OnItemClickListener() {
        };
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up calls super.onBackPressed directly and then still falls through to the default
        // handling below.
        if (id == android.R.id.home) {
            super.onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returns true without inflating anything, so the menu is enabled but has no items.
        return true;
    }
}
