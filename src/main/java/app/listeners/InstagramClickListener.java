package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

/**
 * Shares the image to Instagram only, the way ShareClickListener does for its app.
 */
public class InstagramClickListener extends ShareClickListener {
    public InstagramClickListener(SaveActivity activity) {
        super(activity, "com.instagram.android", "Instagram");
    }
}
