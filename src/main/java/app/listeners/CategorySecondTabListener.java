/*
 * Tab button for the category screen: it plays the click animation on the pressed view and moves
 * the activity's view pager to page 1.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.BodyCatgoriesActivity;

public final class CategorySecondTabListener implements View.OnClickListener {
    private final BodyCatgoriesActivity activity;

    public CategorySecondTabListener(BodyCatgoriesActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.anim_click));
        // Index 1 is the second page; ViewPager clamps an index past its adapter's last page to
        // that last page.
        activity.viewPager.setCurrentItem(1);
    }

}
