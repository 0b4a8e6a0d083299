/*
 * Lists every .mp4 file under FileUtils.videoDir, searched recursively, in a two-column grid with
 * an empty-state view. collectFiles builds its result in the static mediaItems list, which
 * onCreate keeps in files and hands to VideoAlbumAdapter along with a VideoAlbumActionHandler. The
 * popup menu listener finds an item's position in files and hands it to the same play, share and
 * delete listeners a row uses. Back from the toolbar image, the home menu item or the system key
 * goes through onBackPressed, which calls BackPressHelper and, when the activity was opened with
 * EXTRA_FROM_VIDEO, starts MainActivity in a new, cleared task.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;

import androidx.appcompat.widget.PopupMenu;

import util.storage.FileUtils;

import app.ui.listener.BaseActivity;
import app.video.core.ui.EmptyViewClickListener;
import app.ui.listener.VideoAlbumActionHandler;
import app.media.adapter.VideoAlbumAdapter;
import app.media.adapter.VideoDeleteClickListener;
import app.media.adapter.VideoFileShareClickListener;
import app.media.adapter.VideoShareClickListener;
import app.ui.widget.GridSpacingDecoration;
import app.media.model.MediaItem;

import java.io.File;
import java.util.ArrayList;

import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.view.EmptyRecyclerView;

public class VideoAlbumActivity extends BaseActivity {


    /**
     * The list given to the adapter; popup menu positions are looked up in it, so it has to stay
     * the same object the adapter holds.
     */
    public ArrayList<MediaItem> files = new ArrayList<>();

    public static ArrayList<MediaItem> mediaItems = new ArrayList<>();
    public EmptyRecyclerView recyclerView;
    public boolean fromVideo = false;
    public VideoAlbumAdapter adapter;
    public ImageView backButton;


    /**
     * Walks path depth-first and keeps files whose name ends with ".mp3" for type "music" or
     * ".mp4" for type "video"; any other type keeps no files, and the match is case-sensitive, so
     * "clip.MP4" is skipped.
     */
    public static ArrayList<MediaItem> collectFiles(File path, String type, Context context) {
        // Each call, recursive ones too, starts a new static list, so a second call replaces,
        // rather than extends, the result of an earlier one.
        mediaItems = new ArrayList<>();
        File[] files = path.listFiles();

        // listFiles returns null when path is not a readable directory, so a missing folder gives
        // an empty list.
        if (files != null && files.length > 0) {
            for (int i = 0; i < files.length; i++) {
                if (files[i].isDirectory()) {
                    // The recursive call replaces the static mediaItems, so this local keeps the
                    // caller's list. For example, with a.mp4 and a folder holding b.mp4, found
                    // holds [a], the call returns [b], found becomes [a, b], and it is put back
                    // into the static field.
                    ArrayList<MediaItem> found = mediaItems;
                    found.addAll(collectFiles(files[i], type, context));
                    mediaItems = found;
                } else if ("music".equals(type)) {
                    MediaItem item = new MediaItem();
                    if (files[i].getName().endsWith(".mp3")) {
                        item.path = files[i].toString();
                    } else {
                        continue;
                    }
                    mediaItems.add(item);
                } else if ("video".equals(type)) {
                    MediaItem item = new MediaItem();
                    if (files[i].getName().endsWith(".mp4")) {
                        item.path = files[i].toString();

                    } else {
                        continue;
                    }
                    mediaItems.add(item);
                }
            }
        }
        return mediaItems;
    }

    /**
     * WrongConstant is suppressed for the intent flags set below.
     */
    @SuppressLint("WrongConstant")
    public void onBackPressed() {
        BackPressHelper.onBackPressed(this);
        // Only when opened with EXTRA_FROM_VIDEO does back leave the album for a fresh
        // MainActivity; CLEAR_TASK drops every activity left in the task.
        if (this.fromVideo) {
            Intent intent = new Intent(this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            startActivity(intent);
            finish();
        }
    }

    /**
     * One listener per menu, holding the MediaItem it was opened for rather than a position, so
     * the position is looked up again when a choice is made.
     */
    public class PopupMenuItemListener implements PopupMenu.OnMenuItemClickListener {
        public MediaItem item;

        public PopupMenuItemListener(MediaItem item) {
            this.item = item;
        }

        /** The menu's items run the row's own play, share and delete actions on this video. */
        public boolean onMenuItemClick(MenuItem menuItem) {
            // Returns -1 once the item is no longer in files, for example after a delete, and the
            // choice is then ignored.
            int position = files.indexOf(item);
            if (position < 0) {
                return false;
            }
            int id = menuItem.getItemId();
            if (id == R.id.action_play) {
                // The row listeners are called directly with no view, reusing the adapter's own
                // handling for this position.
                new VideoShareClickListener(adapter, position).onClick(null);
            } else if (id == R.id.action_share) {
                new VideoFileShareClickListener(adapter, position).onClick(null);
            } else if (id == R.id.action_delete) {
                new VideoDeleteClickListener(adapter, position).onClick(null);
            } else {
                return false;
            }
            return true;
        }

    }

    public class BackClickListener implements View.OnClickListener {

        public void onClick(View v) {
            VideoAlbumActivity.this.onBackPressed();
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only the presence of the extra matters; its value is never read.
        this.fromVideo = getIntent().hasExtra("EXTRA_FROM_VIDEO");
        setContentView(R.layout.activity_video_album);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            getWindow().setStatusBarColor(getColor(R.color.AppColor));
        }

        this.recyclerView = findViewById(R.id.rvVideoAlbum);
        this.backButton = findViewById(R.id.imgBack);
        this.files = new ArrayList<>();
        // After this call files is the same list object as the static mediaItems.
        this.files = collectFiles(FileUtils.videoDir, "video", getApplicationContext());
        this.recyclerView.setLayoutManager(new GridLayoutManager(getApplicationContext(), 2));
        this.recyclerView.setEmptyView(findViewById(R.id.list_empty));
        this.recyclerView.setItemAnimator(new DefaultItemAnimator());
        // The grid spacing comes from the DP_5dp dimension, so it scales with screen density.
        this.recyclerView.addItemDecoration(new GridSpacingDecoration(getResources().getDimensionPixelSize(R.dimen.DP_5dp)));
        this.adapter = new VideoAlbumAdapter(this, this.files, new VideoAlbumActionHandler(VideoAlbumActivity.this));
        this.recyclerView.setAdapter(this.adapter);
        // Tapping the empty view is handled by EmptyViewClickListener with this activity.
        findViewById(R.id.list_empty).setOnClickListener(new EmptyViewClickListener(VideoAlbumActivity.this));
        backButton.setOnClickListener(new BackClickListener());


    }

    /**
     * Only defers to the superclass; no cleanup of the list or adapter happens here.
     */
    public void onDestroy() {
        super.onDestroy();
    }

    public boolean onOptionsItemSelected(MenuItem item) {
        // 16908332 is android.R.id.home, the toolbar's up button, which is routed through the same
        // back handling.
        if (item.getItemId() == 16908332) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    public void onPause() {
        super.onPause();
    }

    public void onResume() {
        super.onResume();
    }

}
