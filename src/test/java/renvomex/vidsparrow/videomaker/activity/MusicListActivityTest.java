/*
 * Exercises the music picker screen under Robolectric with small placeholder files in the public
 * Music folder. The first test checks which files become rows and that tapping a row records and
 * plays that path. It then checks that back asks before leaving, that Done hands the pick to the
 * application object with RESULT_OK, and that destroying the activity releases its player. The
 * second test checks that an empty folder gives no rows, that back finishes at once, and that Done
 * leaves no selection.
 */
package renvomex.vidsparrow.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Environment;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
public class MusicListActivityTest {

    /**
     * Writes 16 zero bytes to dir/name and returns the file, creating missing parent folders first
     * so nested names such as "album/b.mp3" work. The bytes are never decoded; the shadow player
     * gets its timing from ShadowMediaPlayer.addMediaInfo instead.
     */
    static File file(File dir, String name) throws IOException {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(f)) {
            out.write(new byte[16]);
        }
        return f;
    }

    @Test
    public void tapPlaysSongAndConfirmHandsItOn() throws IOException {
        File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MUSIC);
        File song = file(dir, "a.mp3");
        File nested = file(dir, "album/b.mp3");
        // The .wav and upper-case .MP4 files are written too, so the count of two below shows that
        // only the two .mp3 files become rows, the one in a subfolder included.
        file(dir, "c.wav");
        file(dir, "d.MP4");
        // Gives the shadow player a 3000 ms entry for a.mp3 so that setting it as the data source
        // and starting playback succeed.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(song.getPath()),
                new ShadowMediaPlayer.MediaInfo(3000, 0));
        ActivityController<MusicListActivity> controller =
                Robolectric.buildActivity(MusicListActivity.class).setup();
        MusicListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvMusicList);
        // Runs whatever the activity posted to the main looper during setup before the adapter is
        // counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, list.getAdapter().getItemCount());
        // The test does not fix the row order, so it finds the row holding a.mp3 first; with two
        // rows, the other index (1 - row) must hold the nested file.
        int row = activity.musicList.get(0).path.equals(song.getPath()) ? 0 : 1;
        assertEquals(nested.getPath(), activity.musicList.get(1 - row).path);

        list.findViewHolderForAdapterPosition(row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(song.getPath(), activity.selectedMusicPath);
        assertEquals(DataSource.toDataSource(song.getPath()), shadowOf(activity.mediaPlayer).getDataSource());
        assertTrue(activity.mediaPlayer.isPlaying());

        // After a pick, back asks first; leaving through the dialog closes the screen.
        activity.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertFalse(activity.isFinishing());
        dialog.dismiss();

        // After the dialog is dismissed, Done stores the picked path in the application's
        // selectedMusic, sets RESULT_OK and finishes.
        activity.findViewById(R.id.imgDone).performClick();
        assertEquals(song.getPath(), MyApplication.getInstance().selectedMusic.path);
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // Pausing, stopping and destroying must leave mediaPlayer null, as the next assertion
        // checks.
        controller.pause().stop().destroy();
        assertNull(activity.mediaPlayer);
    }

    @Test
    public void emptyFolderListsNothingAndLeavesNoChoice() {
        ActivityController<MusicListActivity> controller =
                Robolectric.buildActivity(MusicListActivity.class).setup();
        MusicListActivity activity = controller.get();
        RecyclerView list = activity.findViewById(R.id.rvMusicList);
        assertEquals(0, list.getAdapter().getItemCount());
        // With nothing picked, back finishes directly without a dialog, and a later Done click
        // still leaves selectedMusic null.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
        activity.findViewById(R.id.imgDone).performClick();
        assertNull(MyApplication.getInstance().selectedMusic);
    }
}
