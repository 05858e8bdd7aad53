/*
 * Redo for the eraser screen. A click shows a non-cancelable progress dialog. A background thread
 * then posts ShowNextImageTask to the UI thread, waits 500 ms and closes the dialog if the
 * activity is still alive. The task moves logicView one step forward in its history by redrawing
 * from the original bitmap and replaying up to the new index. It then reports the new undo and
 * redo counts to undoRedoListener.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;

public class RedoClickListener implements View.OnClickListener {
    private final SeltaViaEraserActivity activity;

    public RedoClickListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.progressDialog = ProgressDialog.show( activity,"","" + activity.getString(R.string.redoing) + "...",true);
        activity.progressDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    activity.runOnUiThread(new ShowNextImageTask());
                    // The sleep keeps the dialog up for at least half a second; the posted task
                    // runs on the UI thread meanwhile.
                    Thread.sleep(500L);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                // The activity may have closed during the wait, so the dialog is dismissed only
                // while the screen is alive and the dialog is showing.
                if (!activity.isFinishing() && activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
            public class ShowNextImageTask implements Runnable {
                @Override
                public void run() {
                    activity.logicView.hasPath = false;
                    // Redo runs only while a later path exists. With 3 paths and index 1: 2 < 3,
                    // so the index becomes 2, and then 3 >= 3 turns redo off below.
                    if (activity.logicView.currHistoryIndex + 1 < activity.logicView.paths.size()) {
                        // Replay starts from the original bitmap, so every path up to the new
                        // index is applied once, in order.
                        activity.logicView.setImageBitmap(activity.logicView.originalBitmap);
                        activity.logicView.currHistoryIndex += 1;
                        activity.logicView.replayHistory();
                        if (activity.logicView.undoRedoListener != null) {
                            // The undo count is index + 1, e.g. 3 at index 2; the redo count is
                            // changeModes.size() minus that.
                            activity.logicView.undoRedoListener.onUndoStateChanged(true, activity.logicView.currHistoryIndex + 1);
                            activity.logicView.undoRedoListener.onRedoStateChanged(true, activity.logicView.changeModes.size() - (activity.logicView.currHistoryIndex + 1));
                        }
                        // At the last entry, redo is reported again as disabled, replacing the
                        // true sent just above.
                        if (activity.logicView.currHistoryIndex + 1 >= activity.logicView.paths.size() && activity.logicView.undoRedoListener != null) {
                            activity.logicView.undoRedoListener.onRedoStateChanged(false, activity.logicView.changeModes.size() - (activity.logicView.currHistoryIndex + 1));
                        }
                    }
                }
            }
        } ).start();
    }
}
