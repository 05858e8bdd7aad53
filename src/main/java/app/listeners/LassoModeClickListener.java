/*
 * Selects the lasso tool on the eraser screen: it shows the offset controls, highlights the lasso
 * button, turns touch on the logic view back on, drops any zoom touch handler and switches the
 * view to path mode.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class LassoModeClickListener implements View.OnClickListener {
    private final SeltaViaEraserActivity activity;

    // Constructor to pass the activity
    public LassoModeClickListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Among these tool listeners only the lasso reveals the offset row; EraserStageListener
        // hides it again when stage 5 is reached.
        activity.offsetSeekLayoutParent.setVisibility(View.VISIBLE);
        activity.selectTool(R.id.lasso_btn_lay);
        activity.logicView.setTouchEnabled(true);
        activity.mainLayout.setOnTouchListener(null);
        activity.logicView.setMODE(activity.logicView.MODE_PATH);
        activity.logicView.invalidate();
    }
}
