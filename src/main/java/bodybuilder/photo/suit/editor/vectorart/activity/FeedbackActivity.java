package bodybuilder.photo.suit.editor.vectorart.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;

import bodybuilder.photo.suit.editor.vectorart.R;

import app.listeners.FeedbackBackClickListener;
import app.listeners.FeedbackSendClickListener;

/**
 * Feedback form: a title and a description posted to the feedback API, one post at a time.
 */
public class FeedbackActivity extends AppCompatActivity {
    public EditText title, description;
    /**
     * True while a post is on its way; the send listener starts no second one meanwhile.
     */
    public boolean isSending;
    public ProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);

        title = findViewById(R.id.feedback_title);
        description = findViewById(R.id.feedback_description);
        findViewById(R.id.feedback_send).setOnClickListener(new FeedbackSendClickListener(this));
        findViewById(R.id.feedback_back).setOnClickListener(new FeedbackBackClickListener(this));
    }

    public void hideKeyboard() {
        View view = getCurrentFocus();
        if (view != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
