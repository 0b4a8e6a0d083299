/*
 * Click handler that runs the settings activity's own back-press handling, so the tapped view acts
 * like the system back key.
 */
package app.ui.listener;

import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SettingActivity;

public final class BackPressListener implements View.OnClickListener {
		public final SettingActivity activity;

		public BackPressListener(SettingActivity activity) {
			this.activity = activity;
		}
		@Override
		public final void onClick(View v) {
			activity.onBackPressed();
		}
	}
