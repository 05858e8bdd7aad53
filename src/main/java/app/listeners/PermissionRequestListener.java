/*
 * On click, asks for read and write external storage permission for MainActivity with request code
 * 102. The activity's permission result callback gets that code back, which lets it tell this
 * request apart from others.
 */
package app.listeners;

import android.Manifest;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.MainActivity;

public final class PermissionRequestListener implements View.OnClickListener {
    public final MainActivity mainActivity;

    @Override
    public final void onClick(View view) {
        MainActivity activity = this.mainActivity;
        androidx.core.app.ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 102);
    }

    public PermissionRequestListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }
}
