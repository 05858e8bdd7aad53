/*
 * Pages a ViewPager through a fixed list of prebuilt ImageViews, adding each view to the container
 * when its page is shown and removing it when the page is dropped.
 */
package seltavia.gallery;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

public class ImagePagerAdapter extends androidx.viewpager.widget.PagerAdapter {
    public List<ImageView> images ;
    public ImagePagerAdapter(List<ImageView> images) {
        this.images = images;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view as the page key, so an identity check is enough.
        return (view == object);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view is found by position, and it is the same view that instantiateItem returned as
        // the page key.
        container.removeView(images.get(position));
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = images.get(position);
        container.addView(view);
        return view;
    }
}
