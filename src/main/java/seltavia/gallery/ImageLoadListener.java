/*
 * Glide listener for one ClothListAdapter row that hides the row's progress bar once its image is
 * ready.
 */
package seltavia.gallery;

import android.view.View;

import com.bumptech.glide.load.engine.GlideException;

public class ImageLoadListener implements com.bumptech.glide.request.RequestListener {
    public final ClothListAdapter.ClothListHolder holder;

    public ImageLoadListener(ClothListAdapter adapter, ClothListAdapter.ClothListHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean onResourceReady(Object resource, Object model, com.bumptech.glide.request.target.Target target, com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // GONE, so the bar also gives up its space.
        this.holder.progressBar.setVisibility(View.GONE);
        // Returning false lets Glide go on to set the image on the target itself.
        return false;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target target, boolean isFirstResource) {
        // Returning false leaves failure handling to Glide, and the progress bar is left as it is.
        return false;
    }
}
