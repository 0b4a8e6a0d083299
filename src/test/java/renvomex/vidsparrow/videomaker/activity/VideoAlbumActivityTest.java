/*
 * Robolectric tests that drive the video album and player screens through their views. Before each
 * test the shared videoDir is emptied; the test then writes files into it, and open() builds the
 * album and idles the main looper so that the rows are bound. clickRow and pickMenuItem press a
 * row's buttons or its popup menu items, and sharedUri unpacks the chooser intent that each share
 * action starts. The last test feeds the player a ShadowMediaPlayer with a 65000 ms clip, then
 * follows back navigation from the player to the album and on to the main screen.
 */
package renvomex.vidsparrow.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Looper;
import android.widget.ListView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.IOException;

import renvomex.vidsparrow.videomaker.R;
import util.storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class VideoAlbumActivityTest {

    /**
     * Both fields are set by open(), so every test must call it before clickRow or pickMenuItem.
     */
    VideoAlbumActivity activity;
    RecyclerView list;

    /**
     * Runs before each test, so the row counts asserted later (3, then 2, then 0) see only the
     * files that test wrote.
     */
    @Before
    public void emptyVideoDir() {
        // videoDir is static: clear what earlier tests left in it.
        FileUtils.deleteFile(FileUtils.videoDir);
        FileUtils.videoDir.mkdirs();
    }

    /**
     * setup() takes the activity through create, start and resume; idling the main looper then
     * runs posted work, so the RecyclerView has bound its rows.
     */
    void open() {
        activity = Robolectric.buildActivity(VideoAlbumActivity.class).setup().get();
        list = activity.findViewById(R.id.rvVideoAlbum);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void clickRow(int row, int id) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, and that
        // would throw here; the idle afterwards lets the dialogs and adapter updates posted by the
        // click take effect.
        list.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Always acts on row 0: it opens that row's menu, takes the ListView inside the latest popup
     * window and clicks the entry at index, as a tap would.
     */
    void pickMenuItem(int index) {
        clickRow(0, R.id.imageMenu);
        ListView items = (ListView) shadowOf(activity.getApplication()).getLatestPopupWindow().getContentView();
        items.performItemClick(items.getChildAt(index), index, items.getItemIdAtPosition(index));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static Uri sharedUri(Intent chooser) {
        // Share actions start a chooser, and the stream Uri sits in the intent wrapped in its
        // EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        return send.getParcelableExtra(Intent.EXTRA_STREAM);
    }

    @Test
    public void listsVideosAndDeletesOnlyWhenConfirmed() throws IOException {
        // Videos at depths 0, 1 and 2 sit beside an mp3 and a txt; the count of 3 shows that the
        // album searches sub-folders and lists only the .mp4 files.
        File top = MusicListActivityTest.file(FileUtils.videoDir, "a.mp4");
        File nested = MusicListActivityTest.file(FileUtils.videoDir, "x/b.mp4");
        File deeper = MusicListActivityTest.file(FileUtils.videoDir, "y/z/c.mp4");
        MusicListActivityTest.file(FileUtils.videoDir, "c.mp3");
        MusicListActivityTest.file(FileUtils.videoDir, "x/d.txt");
        open();
        assertEquals(3, list.getAdapter().getItemCount());
        // The order of activity.files is not asserted, so each path is found with anyMatch.
        assertTrue(activity.files.stream().anyMatch(m -> m.path.equals(top.getPath())));
        assertTrue(activity.files.stream().anyMatch(m -> m.path.equals(nested.getPath())));
        assertTrue(activity.files.stream().anyMatch(m -> m.path.equals(deeper.getPath())));

        // The negative button must close the dialog and leave all three files and rows in place.
        clickRow(0, R.id.icon_delete);
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnNegative).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(top.exists() && nested.exists() && deeper.exists());
        assertEquals(3, list.getAdapter().getItemCount());

        // Row 0 may hold any of the three videos, so its path is read before the confirmed delete;
        // afterwards both the adapter count and the laid-out child count drop to 2.
        File first = new File(activity.files.get(0).path);
        clickRow(0, R.id.icon_delete);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(first.exists());
        assertEquals(2, list.getAdapter().getItemCount());
        assertEquals(2, list.getChildCount());
    }

    @Test
    public void rowActionsShareAndOpenThePlayer() throws IOException {
        File video = MusicListActivityTest.file(FileUtils.videoDir, "a.mp4");
        open();
        clickRow(0, R.id.icon_share);
        assertEquals("content", sharedUri(shadowOf(activity).getNextStartedActivity()).getScheme());
        clickRow(0, R.id.list_item_video_thumb);
        Intent play = shadowOf(activity).getNextStartedActivity();
        assertEquals(VideoShareActivity.class.getName(), play.getComponent().getClassName());
        assertEquals(video.getPath(), play.getStringExtra(Intent.EXTRA_TEXT));

        // The row menu's items (play, share, delete) run the same actions.
        pickMenuItem(0);
        assertEquals(video.getPath(), shadowOf(activity).getNextStartedActivity().getStringExtra(Intent.EXTRA_TEXT));
        pickMenuItem(1);
        assertEquals("content", sharedUri(shadowOf(activity).getNextStartedActivity()).getScheme());
        // Index 2 opens the same confirmation as the delete icon; confirming removes the only
        // video and empties files.
        pickMenuItem(2);
        ShadowDialog.getLatestDialog().findViewById(R.id.btnPositive).performClick();
        assertFalse(video.exists());
        assertEquals(0, activity.files.size());
    }

    @Test
    public void playerShowsTimesSharesAndGoesBackToAlbum() throws IOException {
        File video = MusicListActivityTest.file(FileUtils.videoDir, "a.mp4");
        Intent intent = new Intent().putExtra(Intent.EXTRA_TEXT, video.getPath()).putExtra("EXTRA_FROM_VIDEO", true);
        VideoShareActivity player = Robolectric.buildActivity(VideoShareActivity.class, intent).setup().get();
        assertEquals(video.getPath(), shadowOf(player.videoView).getVideoPath());

        // ShadowMediaPlayer needs media info registered for a source before prepare(): here 65000
        // ms long with no preparation delay. The VideoView's listeners are then called by hand
        // with this player.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("clip"), new ShadowMediaPlayer.MediaInfo(65000, 0));
        MediaPlayer mp = new MediaPlayer();
        mp.setDataSource("clip");
        mp.prepare();
        shadowOf(player.videoView).getOnPreparedListener().onPrepared(mp);
        assertEquals("00:00", player.currentTimeText.getText().toString());
        // 65000 ms is 65 s, which is 1 minute 5 seconds and shows as 01:05, while the seek bar's
        // maximum stays in milliseconds.
        assertEquals("01:05", player.totalTimeText.getText().toString());
        assertEquals(65000, player.seekBar.getMax());
        shadowOf(player.videoView).getOnCompletionListener().onCompletion(mp);
        assertTrue(player.isCompleted);
        assertEquals("01:05", player.currentTimeText.getText().toString());

        player.findViewById(R.id.imgShare).performClick();
        assertEquals("content", sharedUri(shadowOf(player).getNextStartedActivity()).getScheme());
        // Back starts VideoAlbumActivity, passes EXTRA_FROM_VIDEO on and finishes the player.
        player.onBackPressed();
        Intent back = shadowOf(player).getNextStartedActivity();
        assertEquals(VideoAlbumActivity.class.getName(), back.getComponent().getClassName());
        assertTrue(back.getBooleanExtra("EXTRA_FROM_VIDEO", false));
        assertTrue(player.isFinishing());
        // From a made video, the album's back arrow goes on to home.
        VideoAlbumActivity album = Robolectric.buildActivity(VideoAlbumActivity.class, back).setup().get();
        album.findViewById(R.id.imgBack).performClick();
        assertEquals(MainActivity.class.getName(), shadowOf(album).getNextStartedActivity().getComponent().getClassName());
        assertTrue(album.isFinishing());
    }
}
