/*
 * Keeps the BodyCatgoriesActivity header in step with its two-page ViewPager. When a page is
 * selected, one of two images is shown and the matching label is drawn white while the other is
 * greyed.
 */
package app.listeners;

import android.graphics.Color;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import bodybuilder.photo.suit.editor.vectorart.activity.BodyCatgoriesActivity;

public class BodyCategoryPageListener implements ViewPager.OnPageChangeListener {
    public final BodyCatgoriesActivity activity;

    public BodyCategoryPageListener(BodyCatgoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Page 0 shows offImage and highlights manUrlText, while page 1 shows onlineImage and
        // highlights womanUrlText.
        if (position == 0) {
            activity.offImage.setVisibility(View.VISIBLE);
            activity.onlineImage.setVisibility(View.GONE);
            activity.manUrlText.setTextColor(Color.parseColor("#ffffff"));
            activity.womanUrlText.setTextColor(Color.parseColor("#FF918F8F"));

        }
        // Positions other than 0 and 1 match neither branch and leave the header unchanged.
        if (position == 1) {
            activity.offImage.setVisibility(View.GONE);
            activity.onlineImage.setVisibility(View.VISIBLE);
            activity.manUrlText.setTextColor(Color.parseColor("#FF918F8F"));
            activity.womanUrlText.setTextColor(Color.parseColor("#ffffff"));
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
