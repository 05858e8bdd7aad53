/*
 * Holds string fields for one background entry; the shown listeners set only title.
 */
package app.background.fragment;

public class BackgroundItem {
    public String imagePath;
    public String title, imageUrl;
    public String th, tn, th1;

}
