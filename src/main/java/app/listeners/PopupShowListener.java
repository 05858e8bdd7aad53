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

/**
 * Sizes and shows the ImagePopup when clicked. The SaveActivity argument is not kept.
 */
public class PopupShowListener implements View.OnClickListener {
    public final ImagePopup popup;

    public PopupShowListener(final SaveActivity activity, final ImagePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        ImagePopup imagePopup = this.popup;
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((Activity) imagePopup.getContext()).getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        // Size rules: j gives the full screen. Otherwise a nonzero f or g gives width g and height
        // f. Otherwise the popup takes 80% by 60% of the screen, so 1080x1920 gives 864x1152.
        if (imagePopup.j) {
            imagePopup.c = new PopupWindow(imagePopup.d, screenWidth, screenHeight, true);
        } else if (imagePopup.f != 0 || imagePopup.g != 0) {
            imagePopup.c = new PopupWindow(imagePopup.d, imagePopup.g, imagePopup.f, true);
        } else {
            imagePopup.c = new PopupWindow(imagePopup.d, (int)(((double)screenWidth) * 0.8), (int)(((double)screenHeight) * 0.6), true);
        }
        // The window is shown before its content view is looked up, so the lookups below run
        // against a popup already on screen.
        imagePopup.c.showAtLocation(imagePopup.d, Gravity.CENTER, 0, 0);
        ImageView imageView = (ImageView)imagePopup.d.findViewById(j.d.a.c.closeBtn);
        // When i is set the close button is hidden, but it still gets its click listener below.
        if (imagePopup.i) {
            imageView.setVisibility(View.GONE);
        }
        imageView.setOnClickListener(new j.d.a.a(imagePopup));
        if (imagePopup.h) {
            imagePopup.e.setOnClickListener(new j.d.a.b(imagePopup));
        }
        PopupWindow popupWindow = imagePopup.c;
        // Dim the screen behind the popup window
        try {
            if (popupWindow.getBackground() != null) {
                if (Build.VERSION.SDK_INT >= 23) {
                    view = (View)popupWindow.getContentView().getParent().getParent();
                } else {
                    view = (View)popupWindow.getContentView().getParent();
                }
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                view = (View)popupWindow.getContentView().getParent();
            } else {
                view = popupWindow.getContentView();
            }
            WindowManager windowManager = (WindowManager)popupWindow.getContentView().getContext().getSystemService(Context.WINDOW_SERVICE);
            WindowManager.LayoutParams layoutParams = (WindowManager.LayoutParams)view.getLayoutParams();
            layoutParams.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
            layoutParams.dimAmount = 0.3f;
            windowManager.updateViewLayout(view, layoutParams);
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }
}
