/*
 * Opens a title-less, cancelable dialog from the settings screen that asks for a suggestion,
 * wiring its Send label to a SendSuggestionListener that gets the message field and its Cancel
 * label to a DismissDialogListener that gets the dialog.
 */
package app.ui.listener;

import android.app.Dialog;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.SettingActivity;

public final class SuggestionDialogListener implements View.OnClickListener {
		public final SettingActivity activity;

		public SuggestionDialogListener(SettingActivity activity) {
			this.activity = activity;
		}
		@Override
		public final void onClick(View v) {
			Dialog dialog = new Dialog(activity, R.style.UploadDialog);
			// The feature has to be requested before setContentView.
			dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
			dialog.setContentView(R.layout.contactus_dialog);
			// Cancelable means the back key closes the dialog without either button running.
			dialog.setCancelable(true);
			dialog.show();
			((TextView) dialog.findViewById(R.id.textTitle)).setText((CharSequence) "Suggestions");
			final EditText edMsg = (EditText) dialog.findViewById(R.id.edtMsg);
			TextView send = (TextView) dialog.findViewById(R.id.txtSend);
			TextView cancel = (TextView) dialog.findViewById(R.id.txtCancel);
			send.setOnClickListener(new SendSuggestionListener(activity, edMsg));
			cancel.setOnClickListener(new DismissDialogListener(dialog));
		}
	}
