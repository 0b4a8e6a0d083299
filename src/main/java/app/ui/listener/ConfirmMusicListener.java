package app.ui.listener;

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
			// The pick is handed to the application before the screen closes.
			MyApplication.getInstance().setSelectedMusic(activity.selectedMusic);
			// -1 equals Activity.RESULT_OK, so the caller sees the selection as accepted.
			activity.setResult(-1);
			activity.finish();
		}
	}
