/*
 * Builds an e-mail draft from the suggestion text when the send button is tapped. The
 * ACTION_SENDTO intent with a mailto URI is offered only to apps that handle that scheme. The
 * subject comes from a string resource, and the body is read from the EditText at click time, not
 * when the listener is made.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.SettingActivity;

/** Suggestions dialog: hands the typed text to an e-mail app. */
public final class SendSuggestionListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final EditText messageText;

    public SendSuggestionListener(SettingActivity activity, EditText messageText) {
        this.activity = activity;
        this.messageText = messageText;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:support@apps.example"));
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.suggestion_subject));
        intent.putExtra(Intent.EXTRA_TEXT, messageText.getText().toString());
        try {
            // When no app can handle the intent, the exception is only logged, so the tap gives
            // the user no visible result.
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
