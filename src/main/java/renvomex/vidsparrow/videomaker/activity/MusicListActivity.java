/*
 * Scans the public music folder into musicList through VideoAlbumActivity.collectFiles and shows
 * it with the nested MusicAdapter. MusicAdapter draws each row's selection and play icons from its
 * SparseBooleanArray and gives every row a MusicItemClickListener. Playback uses a single
 * MediaPlayer field: playSelectedMusic always calls stopMusic before building a new player, so at
 * most one player is held, and onDestroy releases it. selectedMusicPath must be set before
 * playSelectedMusic runs. Back shows a confirmation dialog only while musicChanged is true.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;

import app.media.model.MediaItem;
import app.ui.listener.BaseActivity;
import app.ui.listener.CloseActivityListener;
import app.ui.listener.ConfirmMusicListener;
import app.ui.listener.MusicItemClickListener;
import app.ui.listener.MusicListExitDialogListener;
import renvomex.vidsparrow.videomaker.R;

/**
 * Lists the songs (.mp3) of the device's music folder; a tap picks and plays one, confirm hands the
 * pick to the application.
 */
public class MusicListActivity extends BaseActivity {

    /**
     * Replaced in onCreate by the scanned list. The adapter reads it by position for every row, so
     * a change to it needs a matching notify through updateSelection.
     */
    public ArrayList<MediaItem> musicList = new ArrayList<>();
    public MediaItem selectedMusic;
    public String selectedMusicPath;
    public boolean musicChanged = false;
    public MusicAdapter adapter;
    /**
     * Null whenever nothing is loaded; stopMusic releases the player and sets this back to null.
     */
    public MediaPlayer mediaPlayer;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_music_list);
        // Only this one shared-storage folder is scanned, so songs stored elsewhere never appear.
        File musicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        musicList = VideoAlbumActivity.collectFiles(musicDir, "music", getApplicationContext());
        RecyclerView list = findViewById(R.id.rvMusicList);
        list.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is created after musicList is filled, so the first layout already counts
        // every song.
        adapter = new MusicAdapter(this);
        list.setAdapter(adapter);
        findViewById(R.id.imgDone).setOnClickListener(new ConfirmMusicListener(this));
        findViewById(R.id.imgBack).setOnClickListener(new CloseActivityListener(this));
    }

    /** Refreshes the selection marks of one row, or of every row for -1. */
    public void updateSelection(int position) {
        // Any negative position refreshes the whole list. For example, updateSelection(-1) rebinds
        // every row, while updateSelection(3) rebinds only row 3.
        if (position < 0) {
            adapter.notifyDataSetChanged();
        } else {
            adapter.notifyItemChanged(position);
        }
    }

    /** Plays selectedMusicPath from its start, stopping what played before. */
    public void playSelectedMusic() {
        // Releasing the old player first keeps two songs from playing over each other and keeps
        // the old player from staying open.
        stopMusic();
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(selectedMusicPath);
            mediaPlayer.setLooping(true);
            // prepare() is the synchronous form, so it returns only once the file is ready, and
            // start() is only reached after that.
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            // A file the player cannot read stays picked but silent.
            Log.e("Music--)", "" + e.getMessage());
        }
    }

    public void stopMusic() {
        if (mediaPlayer != null) {
            // Setting the field to null makes stopMusic safe to call again, for example from
            // onDestroy after an earlier stop.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    @Override
    public void onBackPressed() {
        // A dialog button with a null listener only dismisses the dialog, so Cancel keeps the user
        // on this screen.
        if (musicChanged) {
            new AlertDialog.Builder(this)
                    .setMessage(R.string.music_exit_message)
                    .setPositiveButton(R.string.music_exit_yes, new MusicListExitDialogListener(this))
                    .setNegativeButton(R.string.cancel, null)
                    .show();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        // The player is released before super so the song does not keep playing after the screen
        // is gone.
        stopMusic();
        super.onDestroy();
    }

    public static class MusicAdapter extends RecyclerView.Adapter<MusicAdapter.MusicViewHolder> {
        public final MusicListActivity activity;
        /**
         * Keyed by adapter position; a position with no entry reads as not selected.
         */
        public final SparseBooleanArray selectedItems = new SparseBooleanArray();
        /**
         * -1 stands for no picked row.
         */
        public int selectedPosition = -1;

        public MusicAdapter(MusicListActivity activity) {
            this.activity = activity;
        }

        @Override
        public MusicViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return new MusicViewHolder(LayoutInflater.from(activity).inflate(R.layout.item_music, parent, false));
        }

        @Override
        public void onBindViewHolder(MusicViewHolder holder, int position) {
            // Only the file name is shown. For example, a path ending in /Music/song.mp3 is shown
            // as "song.mp3".
            holder.titleView.setText(new File(activity.musicList.get(position).path).getName());
            boolean selected = selectedItems.get(position, false);
            // Resource 0 clears the image, so rows that are not selected show no mark.
            holder.selectView.setImageResource(selected ? R.drawable.select_music : 0);
            holder.playView.setImageResource(selected ? R.drawable.ic_poss_music : android.R.drawable.ic_media_play);
            // The listener captures the position at bind time, so rows must be rebound after the
            // list or the selection changes.
            holder.itemView.setOnClickListener(new MusicItemClickListener(this, holder, position));
        }

        @Override
        public int getItemCount() {
            return activity.musicList.size();
        }

        public static class MusicViewHolder extends RecyclerView.ViewHolder {
            public final TextView titleView;
            public final ImageView selectView;
            public final ImageView playView;

            public MusicViewHolder(View view) {
                super(view);
                titleView = view.findViewById(R.id.txtMusicName);
                selectView = view.findViewById(R.id.imgSelect);
                playView = view.findViewById(R.id.imgPlay);
            }
        }
    }
}
