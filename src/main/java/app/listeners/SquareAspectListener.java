/*
 * Locks the crop view to a fixed aspect ratio and updates the three tool icons so that square
 * shows pressed and free size and rotate show unpressed; FreeSizeClickListener releases the lock.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

public class SquareAspectListener implements View.OnClickListener {
    public final CroppActivity cropActivity;

    public SquareAspectListener(CroppActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        this.cropActivity.cropView.setFixedAspectRatio(true);
        this.cropActivity.freeSizeIcon.setImageResource(R.drawable.free_size_unpress);
        this.cropActivity.squareIcon.setImageResource(R.drawable.square_press);
        this.cropActivity.rotateIcon.setImageResource(R.drawable.rotate_unpress);
    }
}
