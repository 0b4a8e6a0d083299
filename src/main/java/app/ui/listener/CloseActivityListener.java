/*
 * Click handler that finishes the music list activity directly, without storing a selection or
 * setting a result.
 */
package app.ui.listener;

import android.view.View;

import renvomex.vidsparrow.videomaker.activity.MusicListActivity;

public class CloseActivityListener implements View.OnClickListener {
		public final MusicListActivity activity;

		public CloseActivityListener(MusicListActivity activity) {
			this.activity = activity;
		}
		@Override
		public void onClick(View v) {
			activity.finish();
		}
	}
