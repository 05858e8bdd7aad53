/*
 * Switches the eraser screen to zoom and pan. Gestures go to a new ZoomTouchListener on the main
 * layout, the zoom button is highlighted and the view's mode is set to 0. The other tool listeners
 * undo this by clearing the layout listener and turning touch back on.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

import app.photo.suit.editor.core.touch.ZoomTouchListener;

public class ZoomModeClickListener implements View.OnClickListener {
    private final SeltaViaEraserActivity activity;

    public ZoomModeClickListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.logicView.setTouchEnabled(false);  // Disable touch interactions on the logic view.

        // A new listener is made on each click, so gesture state held by an earlier one is not
        // carried over.
        ZoomTouchListener touchListener = new ZoomTouchListener();
        activity.mainLayout.setOnTouchListener(touchListener);

        activity.selectTool(R.id.zoom_btn_lay);

        // The mode is passed as the raw value 0, not as one of logicView's MODE constants.
        activity.logicView.setMODE(0);

        activity.logicView.invalidate();
    }
}
