package bodybuilder.photo.suit.editor.vectorart.feedbackApi;

/**
 * The feedback API's answer: whether the post was taken, and a message for the user.
 */
public class Feedback {
    private boolean status;
    private String message;

    public boolean getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }
}
