package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import bodybuilder.photo.suit.editor.vectorart.classfile.LogicView;

/**
 * Reacts to stages reported by LogicView.
 */
public class EraserStageListener implements LogicView.ActionListener {
    public final SeltaViaEraserActivity activity;

    public EraserStageListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    // Define the behavior when a processing stage is reached.
    @Override
    public void onStageReached(final int stage) {
        // The work is posted to the UI thread, so the callback can arrive on any thread.
        activity.runOnUiThread(new Runnable() {
            public void run() {
                // Only stage 5 has an effect; it hides the offset controls that the lasso tool
                // shows. Other stages are ignored.
                switch (stage) {
                    case 5:
                        // When stage is reached, hide the offset seek layout parent.
                        activity.offsetSeekLayoutParent.setVisibility(View.GONE);
                        break;  // Exit the switch statement.
                }
            }
        });
    }
}
