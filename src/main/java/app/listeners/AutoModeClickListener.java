/*
 * Switches the eraser screen to its fill tool by highlighting the auto button, turning touch
 * drawing on the logic view back on and redrawing the view in fill mode.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class AutoModeClickListener implements View.OnClickListener {
    private final SeltaViaEraserActivity activity;

    public AutoModeClickListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.selectTool(R.id.auto_btn_lay);
        activity.logicView.setTouchEnabled(true);
        // Clearing the layout's touch listener removes the ZoomTouchListener that the zoom tool
        // installs there.
        activity.mainLayout.setOnTouchListener(null);
        activity.logicView.setMODE(activity.logicView.MODE_FILL);
        activity.logicView.invalidate();
    }
}
