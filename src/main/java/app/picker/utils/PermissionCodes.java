package app.picker.utils;

import android.Manifest;

/**
 * The storage permissions the photo picker needs: read first, then write.
 */
public class PermissionCodes {
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
}
