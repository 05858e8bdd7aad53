// Stand-in for the image-popup library (com.ceylonlabs.imageviewpopup.ImagePopup, not served
// here): holds the popup's settings and shows the image in a dialog, closed by its close button
// or, when asked for, by a tap on the image.
package com.ceylonlabs.imageviewpopup;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import bodybuilder.photo.suit.editor.vectorart.R;

public class ImagePopup {
    private final Context context;
    private int windowWidth;
    private int windowHeight;
    private int backgroundColor = Color.BLACK;
    private boolean fullScreen;
    private boolean hideCloseIcon;
    private boolean imageOnClickClose;
    private View popupView;
    private ImageView imageView;

    public ImagePopup(Context context) {
        this.context = context;
    }

    public void setWindowWidth(int windowWidth) {
        this.windowWidth = windowWidth;
    }

    public void setWindowHeight(int windowHeight) {
        this.windowHeight = windowHeight;
    }

    public void setBackgroundColor(int backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public void setHideCloseIcon(boolean hideCloseIcon) {
        this.hideCloseIcon = hideCloseIcon;
    }

    public void setImageOnClickClose(boolean imageOnClickClose) {
        this.imageOnClickClose = imageOnClickClose;
    }

    /** Builds the popup's view with the given image; viewPopup shows it. */
    public void initiatePopup(Drawable drawable) {
        popupView = LayoutInflater.from(context).inflate(R.layout.image_popup, null);
        popupView.setBackgroundColor(backgroundColor);
        imageView = popupView.findViewById(R.id.popup_image);
        imageView.setImageDrawable(drawable);
    }

    /**
     * Shows the popup: full screen, else the set width and height when either is set, else 80% by
     * 60% of the screen, over a screen dimmed to 0.3.
     */
    public void viewPopup() {
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        int width;
        int height;
        if (fullScreen) {
            width = ViewGroup.LayoutParams.MATCH_PARENT;
            height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else if (windowWidth != 0 || windowHeight != 0) {
            width = windowWidth;
            height = windowHeight;
        } else {
            width = (int) (displayMetrics.widthPixels * 0.8);
            height = (int) (displayMetrics.heightPixels * 0.6);
        }
        if (popupView.getParent() != null) {
            ((ViewGroup) popupView.getParent()).removeView(popupView);
        }
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(popupView);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(width, height);
        window.setDimAmount(0.3f);
        View.OnClickListener close = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        };
        // A hidden close button still closes the popup when clicked.
        ImageView closeButton = popupView.findViewById(R.id.popup_close);
        if (hideCloseIcon) {
            closeButton.setVisibility(View.GONE);
        }
        closeButton.setOnClickListener(close);
        if (imageOnClickClose) {
            imageView.setOnClickListener(close);
        }
        dialog.show();
    }
}
