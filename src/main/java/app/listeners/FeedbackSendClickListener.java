/*
 * On click, hides the keyboard, checks that a title and a description were entered, gathers app
 * name, package name, version name, device model and API level, and posts them with the user's
 * text through the feedback API client. The reply is handled by FeedbackCallback. The activity's
 * isSending flag and progressDialog are the shared state that keeps a second send from starting
 * while one is in flight.
 */
package app.listeners;

import android.app.ProgressDialog;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import bodybuilder.photo.suit.editor.vectorart.R;
import bodybuilder.photo.suit.editor.vectorart.activity.FeedbackActivity;
import bodybuilder.photo.suit.editor.vectorart.feedbackApi.APIClient;
import bodybuilder.photo.suit.editor.vectorart.feedbackApi.APIInterface;

public final class FeedbackSendClickListener implements View.OnClickListener {
    public final FeedbackActivity activity;

    public FeedbackSendClickListener(FeedbackActivity mainActivity) {
        activity = mainActivity;
    }

	@Override
	public final void onClick(View v) {
		FeedbackSendClickListener.handleClick(activity);
	}


	private static void handleClick(FeedbackActivity activity) {
		activity.hideKeyboard();
		// Title is checked before description. Only an empty field is rejected.
		if (activity.title.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(activity, "Please enter a title.", Toast.LENGTH_SHORT).show();
		} else if (activity.description.getText().toString().equalsIgnoreCase("")) {
			Toast.makeText(activity, "Please enter a description.", Toast.LENGTH_SHORT).show();
		} else {
			PackageInfo packageInfo = null;
			PackageManager packageManager = activity.getPackageManager();
			String packageName = activity.getPackageName();
			try {
				// Flag 0 asks for no extra package data, since only versionName is read.
				packageInfo = packageManager.getPackageInfo(packageName, 0);
			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();
			}
			String version = packageInfo.versionName;
			String name = activity.getResources().getString(R.string.app_name);
			int api = Build.VERSION.SDK_INT;
			String model = Build.MODEL;
			// The API level is sent as text, so 33 becomes "33".
			String s_api = String.valueOf(api);
			String title = activity.title.getText().toString();
			String des = activity.description.getText().toString();
			// Taps while a send is in progress fall through and do nothing.
			if (!activity.isSending) {
				activity.progressDialog = new ProgressDialog(activity);
				activity.progressDialog.setMessage("Send Feedback...");
				// Non-cancelable, so back presses and outside touches cannot dismiss the dialog.
				activity.progressDialog.setCancelable(false);
				activity.progressDialog.show();
				// Set before enqueue so a rapid second tap is ignored.
				activity.isSending = true;
				// Arguments go in the order name, package, title, description, model, API level,
				// version; enqueue runs the call asynchronously.
				APIClient.getClient().create(APIInterface.class)
						.sendfeedback(name, packageName, title, des, model, s_api, version)
						.enqueue(new FeedbackCallback(activity));
			}
		}
	}
}
