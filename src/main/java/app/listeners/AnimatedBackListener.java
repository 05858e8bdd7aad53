/*
 * Plays the shared click animation on the tapped view, then sends the display activity back as if
 * the system back key were pressed.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.DisplayImageActivity;

public class AnimatedBackListener implements View.OnClickListener {
    private final DisplayImageActivity activity;

    public AnimatedBackListener(DisplayImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        v.startAnimation(AnimationUtils.loadAnimation(activity.context, R.anim.anim_click));
        // The animation only starts here; going back does not wait for it to finish.
        activity.onBackPressed();
    }
}
