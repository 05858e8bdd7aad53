/*
 * Retrofit callback for a feedback submission from FeedbackActivity. Both outcomes first clear the
 * activity's isSending flag and close its progress dialog, so another submission can start. A
 * network failure shows a fixed toast instead.
 */
package app.listeners;

import android.widget.Toast;

import bodybuilder.photo.suit.editor.vectorart.activity.FeedbackActivity;
import bodybuilder.photo.suit.editor.vectorart.feedbackApi.Feedback;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FeedbackCallback implements Callback<Feedback> {
    private final FeedbackActivity activity;

    public FeedbackCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * Every answer clears isSending and dismisses the dialog. The fields are cleared only when
     * response.code() equals 200 and getStatus() is true.
     */
    @Override
    public void onResponse(Call<Feedback> call, Response<Feedback> response) {
        activity.isSending = false;
        activity.progressDialog.dismiss();
        // Any other status code leaves the form and screen unchanged, with no message.
        if (response.code() == 200) {
            if (response.body().getStatus()) {
                // Concatenating with "" turns a null message into the text "null" instead of
                // throwing.
                Toast.makeText(activity, "" + response.body().getMessage(), Toast.LENGTH_SHORT).show();
                activity.title.setText("");
                activity.description.setText("");
            }
        }
    }

    @Override
    public void onFailure(Call<Feedback> call, Throwable error) {
        // Retrofit calls onFailure for transport errors such as no network or an unreadable body;
        // HTTP error codes arrive in onResponse instead.
        activity.isSending = false;
        activity.progressDialog.dismiss();
        Toast.makeText(activity, "Please send feedback in playstore", Toast.LENGTH_SHORT).show();
    }
}
