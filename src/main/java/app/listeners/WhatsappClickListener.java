package app.listeners;

import bodybuilder.photo.suit.editor.vectorart.activity.SaveActivity;

/**
 * Shares the image to WhatsApp only, the way ShareClickListener does for its app.
 */
public class WhatsappClickListener extends ShareClickListener {
    public WhatsappClickListener(SaveActivity activity) {
        super(activity, "com.whatsapp", "Whatsapp");
    }
}
