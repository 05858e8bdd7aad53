/*
 * Undoes one step of the eraser's edit history. The click shows a non-cancelable progress dialog,
 * and a background thread posts the rebuild to the UI thread, waits half a second, then closes the
 * dialog through SeltaViaEraserActivity.dismissImportDialog unless the activity is finishing. The
 * rebuild resets the static LogicView to its original bitmap, moves its history index back by one
 * and replays the history that remains.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import bodybuilder.photo.suit.editor.vectorart.classfile.LogicView;

public class UndoClickListener implements View.OnClickListener {
    public final SeltaViaEraserActivity activity;

    public UndoClickListener(SeltaViaEraserActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Log.e("Click", "onClick: undo");
        activity.importDialog = ProgressDialog.show(activity, "", activity.getString(R.string.undoing) + "...", true);
        activity.importDialog.setCancelable(false);
        new Thread(new Runnable() {
            @Override
            public void run() {

                try {
                    class UndoRefreshRunnable implements Runnable {
                        @Override
                        public void run() {
                            LogicView logicView = SeltaViaEraserActivity.logicView;
                            logicView.hasPath = false;
                            // Restoring originalBitmap gives replayHistory an unedited base to
                            // redraw the remaining entries onto.
                            logicView.setImageBitmap(logicView.originalBitmap);
                            // The undo count reported below is currHistoryIndex + 1, so -1 means
                            // nothing is applied; in that case only the image reset happens.
                            if (logicView.currHistoryIndex >= 0) {
                                logicView.currHistoryIndex--;
                                logicView.replayHistory();
                                if (logicView.undoRedoListener != null) {
                                    // Worked example: with 5 paths and the index moved from 2 to
                                    // 1, undo reports 2 steps left and redo reports 5 - 1 - 1 = 3.
                                    logicView.undoRedoListener.onUndoStateChanged(true, logicView.currHistoryIndex + 1);
                                    logicView.undoRedoListener.onRedoStateChanged(true, (logicView.paths.size()) - logicView.currHistoryIndex - 1);
                                }
                                // After undoing the first entry the index is -1, so undo is then
                                // reported as disabled with a count of 0.
                                if (logicView.currHistoryIndex < 0) {
                                    if (logicView.undoRedoListener != null) {
                                        logicView.undoRedoListener.onUndoStateChanged(false, logicView.currHistoryIndex + 1);
                                    }
                                }
                            }
                        }
                    }
                    activity.runOnUiThread(new UndoRefreshRunnable());
                    // runOnUiThread called from this worker only posts the rebuild, so the sleep
                    // gives it time to run before the dialog is closed.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                if (activity.isFinishing()) {
                    return;
                }

                SeltaViaEraserActivity.dismissImportDialog(activity);
            }
        }).start();
    }
}
