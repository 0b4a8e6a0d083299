/*
 * Robolectric tests for the video creation screen, run with native graphics so that the frame file
 * written on a tap holds real pixels. open() builds a resumed activity, tapRow clicks the
 * clickableView inside a RecyclerView child, and lastService drains the queue of started service
 * intents and returns the newest one, or null if there is none. Before acting, the tests set the
 * shared flags MyApplication.breakCreation and ImageCreatorService.isDone, to show how the screen
 * resets them or waits on them.
 */
package renvomex.vidsparrow.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;

import java.time.Duration;

import app.media.model.MediaItem;
import app.media.theme.Theme;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.service.ImageCreatorService;
import util.storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VideoCreateActivityTest {

    private VideoCreateActivity open() {
        return Robolectric.buildActivity(VideoCreateActivity.class).setup().get();
    }

    private void tapRow(VideoCreateActivity activity, int list, int position) {
        RecyclerView recyclerView = activity.findViewById(list);
        // getChildAt counts laid-out children, which equals the adapter position only while the
        // list sits unscrolled at its start.
        recyclerView.getChildAt(position).findViewById(R.id.clickableView).performClick();
    }

    private Intent lastService() {
        ShadowApplication app = shadowOf(MyApplication.getInstance());
        Intent last = null;
        // getNextStartedService removes each intent it returns, so after this loop a later call
        // sees only the services started afterwards.
        for (Intent next; (next = app.getNextStartedService()) != null; ) last = next;
        return last;
    }

    @Test
    public void openingAndThemeTapStartTheFrameService() {
        // The flag is set before opening, so the assert below shows that opening clears the stop
        // flag and starts ImageCreatorService.
        MyApplication.breakCreation = true;
        ActivityController<VideoCreateActivity> controller = Robolectric.buildActivity(VideoCreateActivity.class).setup();
        VideoCreateActivity activity = controller.get();
        Intent service = lastService();
        assertEquals(ImageCreatorService.class.getName(), service.getComponent().getClassName());
        assertEquals("NoTheme", service.getStringExtra("selected_theme"));
        assertFalse(MyApplication.breakCreation);

        // Theme row 2 is Bars: the tap stores it on the application and starts the service again
        // with that name.
        tapRow(activity, R.id.rvThemes, 2);
        assertEquals(Theme.Bars, activity.application.theme);
        assertEquals("Bars", lastService().getStringExtra("selected_theme"));
        controller.destroy();
    }

    @Test
    public void frameTapWritesTheFrameFile() {
        VideoCreateActivity activity = open();
        // The old file is deleted so that the bitmap decoded below can only come from this tap.
        FileUtils.frameFile.getParentFile().mkdirs();
        FileUtils.frameFile.delete();
        tapRow(activity, R.id.rvFrames, 1);
        // Frame row 1 is R.drawable.frame_1; the file written is 720x480, with a fully transparent
        // centre at (360, 240) and an opaque corner at (5, 5).
        assertEquals(R.drawable.frame_1, activity.application.frame);
        Bitmap frame = BitmapFactory.decodeFile(FileUtils.frameFile.getPath());
        assertEquals(720, frame.getWidth());
        assertEquals(480, frame.getHeight());
        assertEquals(0, Color.alpha(frame.getPixel(360, 240)));
        assertEquals(255, Color.alpha(frame.getPixel(5, 5)));
    }

    @Test
    public void durationSetsFrameDurationAndSaveOpensProgress() {
        ImageCreatorService.isDone = true; // left over from an earlier render
        VideoCreateActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        SeekBar bar = activity.findViewById(R.id.sbDuration);
        // setProgress does not call onStopTrackingTouch, so the test calls it by hand; progress 4
        // becomes a frame duration of 3 seconds on both the activity and videoConfig.
        bar.setProgress(4);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals(3f, activity.frameDuration, 0f);
        assertEquals(3f, activity.videoConfig.frameDuration, 0f);

        // The new render is not done: the HUD counts down and the save waits for the service.
        activity.findViewById(R.id.btnSave).performClick();
        // After a second of looper time with isDone still false, nothing has started, so the wait
        // runs on the main looper; once isDone turns true, the next second hides the HUD and
        // starts ProgressVideoActivity with frameDuration 3.
        assertTrue(activity.progressHud.a.isShowing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(shadow.getNextStartedActivity());
        ImageCreatorService.isDone = true;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(activity.progressHud.a.isShowing());
        Intent progress = shadow.getNextStartedActivity();
        assertEquals(ProgressVideoActivity.class.getName(), progress.getComponent().getClassName());
        assertEquals(3f, progress.getFloatExtra("frameDuration", 0f), 0f);

        // With isDone already true, a second save starts ProgressVideoActivity at once, without
        // idling the looper.
        activity.findViewById(R.id.btnSave).performClick();
        assertEquals(ProgressVideoActivity.class.getName(),
                shadow.getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void musicAndEditControlsStartTheirScreens() {
        VideoCreateActivity activity = open();
        ShadowActivity shadow = shadowOf(activity);
        activity.findViewById(R.id.btnMusic).performClick();
        Intent music = shadow.getNextStartedActivity();
        assertEquals(MusicListActivity.class.getName(), music.getComponent().getClassName());
        MediaItem song = new MediaItem();
        song.path = "/sdcard/Music/song.mp3";
        activity.application.setSelectedMusic(song);
        // The song reaches the screen through the application, not through the result intent,
        // which is null; the label shows only the file name from its path.
        shadow.receiveResult(music, Activity.RESULT_OK, null);
        assertEquals("song.mp3", ((TextView) activity.findViewById(R.id.tvMusic)).getText().toString());
        // Done with no song tapped hands on null: the label says there is no music.
        activity.application.setSelectedMusic(null);
        shadow.receiveResult(music, Activity.RESULT_OK, null);
        assertEquals("No music", ((TextView) activity.findViewById(R.id.tvMusic)).getText().toString());

        activity.findViewById(R.id.btnEdit).performClick();
        Intent edit = shadow.getNextStartedActivity();
        assertEquals(ImageArrangeActivity.class.getName(), edit.getComponent().getClassName());
        // extra_from_preview tells the edit screen, and the add screen below, that they were
        // opened from here.
        assertTrue(edit.getBooleanExtra("extra_from_preview", false));
        // A removal in the arranger stopped the service; coming back renders again.
        lastService();
        // The lastService() call above emptied the queue, so the intent read after the result can
        // only come from returning; setting breakCreation plays the arranger's stop, which the
        // result must clear.
        MyApplication.breakCreation = true;
        shadow.receiveResult(edit, Activity.RESULT_OK, null);
        assertFalse(MyApplication.breakCreation);
        assertEquals("NoTheme", lastService().getStringExtra("selected_theme"));

        activity.findViewById(R.id.btnAdd).performClick();
        Intent add = shadow.getNextStartedActivity();
        assertEquals(ImageSelectionActivity.class.getName(), add.getComponent().getClassName());
        assertTrue(add.getBooleanExtra("extra_from_preview", false));
    }
}
