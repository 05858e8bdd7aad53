/*
 * Rotates the crop image by 90 degrees per click. It first shows the rotate icon as pressed and
 * resets the free-size and square icons.
 */
package app.listeners;

import android.os.Handler;
import android.view.View;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.CroppActivity;

public class RotateClickListener implements View.OnClickListener {
    public final CroppActivity cropActivity;

    public RotateClickListener(CroppActivity cropActivity) {
        this.cropActivity = cropActivity;
    }

    /**
     * Reads the crop view through the outer listener when it runs, so each rotation acts on the
     * activity's crop view at that moment.
     */
    class RotateRunnable implements Runnable {
        RotateRunnable() {
        }

        @Override
        public void run() {
            CroppActivity activity = RotateClickListener.this.cropActivity;
            activity.cropView.rotateImage(90);
        }
    }

    @Override
    public void onClick(View view) {
        this.cropActivity.freeSizeIcon.setImageResource(R.drawable.free_size_unpress);
        this.cropActivity.squareIcon.setImageResource(R.drawable.square_unpress);
        this.cropActivity.rotateIcon.setImageResource(R.drawable.rotate_press);
        // The turn runs 300 ms after the icons change; each click posts its own 90-degree turn, so
        // two quick taps give 180 degrees.
        new Handler().postDelayed(new RotateRunnable(), 300);
    }
}
