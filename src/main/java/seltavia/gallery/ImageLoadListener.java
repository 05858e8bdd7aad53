package seltavia.gallery;

import j.c.a.m.u.r_2;

/**
 * Hides a cell's progress bar once its image arrives. The adapter argument is not kept.
 */
public class ImageLoadListener implements j.c.a.q.d {
    public final ClothListAdapter.ClothListHolder holder;

    public ImageLoadListener(ClothListAdapter adapter, ClothListAdapter.ClothListHolder holder) {
        this.holder = holder;
    }

    @Override
    public boolean a(Object resource, Object model, j.c.a.q.i.i_2 target, j.c.a.m.a dataSource, boolean isFirstResource) {
        // 8 equals View.GONE, so the bar also gives up its space.
        this.holder.progressBar.setVisibility(8);
        return false;
    }

    @Override
    public boolean b(r_2 e, Object model, j.c.a.q.i.i_2 target, boolean isFirstResource) {
        // On failure the progress bar stays visible.
        return false;
    }
}
