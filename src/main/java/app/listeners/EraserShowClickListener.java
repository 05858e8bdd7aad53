/*
 * On click, reveals the eraser activity's offset seek panel and commits the current path of the
 * static LogicView. It also stops any running animation on the inside and outside cut layouts.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class EraserShowClickListener implements View.OnClickListener {
    public final SeltaViaEraserActivity activity;

    public EraserShowClickListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.offsetSeekLayoutParent.setVisibility(View.VISIBLE);
        SeltaViaEraserActivity.logicView.commitPath(true);
        activity.insideCutLayout.clearAnimation();
        activity.outsideCutLayout.clearAnimation();
    }
}
