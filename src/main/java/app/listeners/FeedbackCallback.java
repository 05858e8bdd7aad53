package app.listeners;

import android.widget.Toast;

import bodybuilder.photo.suit.editor.vectorart.activity.FeedbackActivity;
import bodybuilder.photo.suit.editor.vectorart.feedbackApi.Feedback;

public class FeedbackCallback implements q.f_2<Feedback> {
    private final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * isSubmitting is cleared only when response.a.d equals 200. The fields are cleared and the
     * dialog dismissed only when getStatus() is also true. A duration of 0 is Toast.LENGTH_SHORT.
     */
    @Override
    public void a(q.d<Feedback> call, q.a0<Feedback> response) {
        if (response.a.d == 200) {
            activity.isSubmitting = false;
            if (response.b.getStatus()) {
                Toast.makeText(activity, "" + response.b.getMessage(), 0).show();
                activity.subjectEditText.setText("");
                activity.messageEditText.setText("");
                activity.progressDialog.dismiss();
            }
        }
    }

    @Override
    public void b(q.d<Feedback> call, Throwable error) {
        // On failure the dialog is always dismissed before the message is shown.
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Please send feedback in playstore", 0).show();
    }
}
