/*
 * Click listener that shows a prepared ImagePopup by calling viewPopup on each tap. Only the popup
 * is stored, so the image shown is whatever the popup was set up with before the click.
 */
package app.listeners;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

import com.ceylonlabs.imageviewpopup.ImagePopup;

public class PopupShowListener implements View.OnClickListener {
    public final ImagePopup popup;

    public PopupShowListener(final SaveActivity activity, final ImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.viewPopup();
    }
}
