/*
 * Click handler for SaveActivity that plays the anim_click animation on the tapped view and then
 * passes control to the activity's own back handling through onBackPressed.
 */
package app.listeners;

import android.view.View;
import android.view.animation.AnimationUtils;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

public class BackPressListener implements View.OnClickListener {
    public final SaveActivity saveActivity;

    public BackPressListener(SaveActivity saveActivity) {
        this.saveActivity = saveActivity;
    }

    @Override
    public void onClick(View view) {
        view.startAnimation(AnimationUtils.loadAnimation(this.saveActivity.activityContext, R.anim.anim_click));
        this.saveActivity.onBackPressed();
    }
}
