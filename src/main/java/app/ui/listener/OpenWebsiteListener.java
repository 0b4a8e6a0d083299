/*
 * Opens a fixed web page from the settings screen by starting an ACTION_VIEW intent, which the
 * system hands to whichever app handles web links.
 */
package app.ui.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SettingActivity;

public final class OpenWebsiteListener implements View.OnClickListener {
		public final SettingActivity activity;

		public OpenWebsiteListener(SettingActivity activity) {
			this.activity = activity;
		}
		@Override
		public final void onClick(View v) {
			Intent intent = new Intent("android.intent.action.VIEW");
			intent.setData(Uri.parse("https://apps.example/video"));
			activity.startActivity(intent);
		}
	}
