/*
 * Handles a tap on a music row: makes it the only selected row, starts playback when it differs
 * from the previous selection, marks the music as changed and rebinds the list.
 */
package app.ui.listener;

import android.util.Log;
import android.view.View;

import app.util.StringUtils;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.MusicListActivity;

public class MusicItemClickListener implements View.OnClickListener {
		public final MusicListActivity.MusicAdapter adapter;
		public final MusicListActivity.MusicAdapter.MusicViewHolder holder;
		public final int position;

		public MusicItemClickListener(MusicListActivity.MusicAdapter adapter, MusicListActivity.MusicAdapter.MusicViewHolder holder, int position) {
			this.adapter = adapter;
			this.holder = holder;
			this.position = position;
		}
		@Override
		public void onClick(View v) {
			holder.selectView.setImageResource(R.drawable.select_music);
			holder.playView.setImageResource(R.drawable.ic_poss_music);
			// Clearing first keeps selectedItems at a single entry, so only one row can show as
			// selected.
			adapter.selectedItems.clear();
			adapter.selectedItems.put(position, true);
			adapter.activity.updateSelection(-1);
			// Tapping the row that is already selectedPosition skips reloading and playing, so
			// playback is not restarted.
			if (adapter.selectedPosition != position) {
				adapter.activity.selectedMusic = adapter.activity.musicList.get(position);
				adapter.activity.selectedMusicPath = adapter.activity.selectedMusic.path;
				Log.e("Music--)", StringUtils.newBuilder("").append(adapter.activity.selectedMusicPath).toString());
				adapter.activity.playSelectedMusic();
			}
			adapter.selectedPosition = position;
			adapter.activity.musicChanged = true;
			adapter.notifyDataSetChanged();
		}
	}
