/*
 * Holds process-wide state as public static fields that screens read and write directly, such as
 * selected and downloaded images; the static block sets the page size and two endpoint strings.
 */
package seltavia.gallery;

import android.graphics.Bitmap;

public class AppConstants {
    public static String adClickUrl;
    public static String adUrl;
    public static boolean suitHidden = false;
    public static  Bitmap cachedBitmap ;
    public static Bitmap downloadedBitmap;
    public static Bitmap placeholder;
    public static int pageSize;
    public static int selectedIndex;
    public static String selectedUrl;
    public static String lastUrl;
    public static boolean controlsHidden;

    static {
        pageSize = 1;
        adUrl = "https://publisher.example/in-house-ads";
        adClickUrl = "https://publisher.example/add-click";
    }
}
