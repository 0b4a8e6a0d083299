/*
 * Confirms the music choice: the activity's selectedMusic goes to the application, the result is
 * set to OK and the activity closes.
 */
package app.ui.listener;

import android.app.Activity;
import android.view.View;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.activity.MusicListActivity;

public class ConfirmMusicListener implements View.OnClickListener {
		public final MusicListActivity activity;

		public ConfirmMusicListener(MusicListActivity a) {
			activity = a;
		}
		@Override
		public void onClick(View v) {
			MyApplication.getInstance().setSelectedMusic(activity.selectedMusic);
			// setResult has to come before finish for the caller to receive RESULT_OK.
			activity.setResult(Activity.RESULT_OK);
			activity.finish();
		}
	}
