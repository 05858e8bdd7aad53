/*
 * Click handler for the eraser screen that flips the brush shape on the activity's shared static
 * LogicView and swaps the brush button's background to match the new state.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.SeltaViaEraserActivity;
import bodybuilder.photo.suit.editor.vectorart.classfile.LogicView;

/**
 * Toggles squareBrush. cursorDirty is set on both paths so the view notices the switch. Nothing
 * happens while logicView is null.
 */
public final class BrushToggleClickListener implements View.OnClickListener {
	public final SeltaViaEraserActivity activity;

	public BrushToggleClickListener(SeltaViaEraserActivity mainActivity) {
		activity = mainActivity;
	}

	@Override
	public final void onClick(View v) {
		// The static field is read once into a local for the null check and the first branch.
		LogicView logicView = SeltaViaEraserActivity.logicView;
		if (logicView != null) {
			if (logicView.squareBrush) {
				logicView.squareBrush = false;
				logicView.cursorDirty = true;
				// invalidate schedules a redraw so the cursor is drawn with the new shape.
				logicView.invalidate();
				// brush_unpress marks the non-square brush and brush_press the square one, so the
				// button image follows squareBrush.
				activity.brushButton.setBackgroundResource(R.drawable.brush_unpress);
			} else {
				logicView.squareBrush = true;
				logicView.cursorDirty = true;
				activity.brushButton.setBackgroundResource(R.drawable.brush_press);
				SeltaViaEraserActivity.logicView.invalidate();
			}
		}
	}
}
