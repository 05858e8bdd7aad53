/*
 * Switches the crop view to free cropping by turning off its fixed aspect ratio. It then shows the
 * free-size icon as pressed and resets the square and rotate icons, the same three icons
 * SquareAspectListener and RotateClickListener set.
 */
package app.listeners;

import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

public class FreeSizeClickListener implements View.OnClickListener {
    public final CroppActivity cropActivity;

    public FreeSizeClickListener(CroppActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    @Override
    public void onClick(View view) {
        this.cropActivity.cropView.setFixedAspectRatio(false);
        this.cropActivity.freeSizeIcon.setImageResource(R.drawable.free_size_press);
        this.cropActivity.squareIcon.setImageResource(R.drawable.square_unpress);
        this.cropActivity.rotateIcon.setImageResource(R.drawable.rotate_unpress);
    }
}
