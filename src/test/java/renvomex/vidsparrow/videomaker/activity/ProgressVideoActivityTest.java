/*
 * Runs the whole video build with 60 frame paths, a frame overlay PNG and a short mp3 on the
 * application object. Progress reported by ImageCreatorProgressTask alone starts no encoding. Once
 * ImageCreatorService.isDone is set, the activity encodes an MP4, opens VideoShareActivity with
 * its path and finishes. The file is then decoded with jcodec to check the two tracks' frame
 * counts and durations and that the overlay is drawn over the first picture.
 */
package renvomex.vidsparrow.videomaker.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Looper;

import org.jcodec.api.FrameGrab;
import org.jcodec.common.DemuxerTrackMeta;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Picture;
import org.jcodec.containers.mp4.demuxer.MP4Demuxer;
import org.jcodec.scale.ColorUtil;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import app.media.model.MediaItem;
import app.video.tasks.ImageCreatorProgressTask;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.service.ImageCreatorService;
import util.storage.FileUtils;

@RunWith(RobolectricTestRunner.class)
@Config(sdk = 35)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ProgressVideoActivityTest {

    /**
     * Compresses bitmap into file at quality 100 and returns that file.
     */
    static File save(Bitmap bitmap, File file, Bitmap.CompressFormat format) throws Exception {
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(format, 100, out);
        }
        return file;
    }

    /**
     * Writes a solid 72x48 JPEG named after the color's int value, so equal colors share one file,
     * and returns its path.
     */
    static String frame(File dir, int color) throws Exception {
        Bitmap bitmap = Bitmap.createBitmap(72, 48, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(color);
        return save(bitmap, new File(dir, color + ".jpg"), Bitmap.CompressFormat.JPEG).getPath();
    }

    /** RGB of a decoded pixel. */
    static int[] rgb(Picture rgb, int x, int y) {
        // Plane 0 of an RGB Picture holds 3 bytes per pixel row by row, so pixel (x, y) starts at
        // 3*(y*width+x); adding 128 turns jcodec's signed samples into 0–255.
        byte[] data = rgb.getPlaneData(0);
        int i = 3 * (y * rgb.getWidth() + x);
        return new int[]{data[i] + 128, data[i + 1] + 128, data[i + 2] + 128};
    }

    @Test
    public void encodesPairsWithFrameAndMusicThenOpensTheVideo() throws Exception {
        MyApplication app = MyApplication.getInstance();
        File dir = app.getCacheDir();
        String red = frame(dir, Color.RED), blue = frame(dir, Color.BLUE);
        app.selectedPaths = new ArrayList<>();
        // The first 30 paths are red and the last 30 blue.
        for (int i = 0; i < 60; i++) {
            app.selectedPaths.add(i < 30 ? red : blue);
        }
        // The chosen frame: an opaque green band over the top quarter, clear below.
        Bitmap overlay = Bitmap.createBitmap(720, 480, Bitmap.Config.ARGB_8888);
        Paint green = new Paint();
        green.setColor(Color.GREEN);
        new Canvas(overlay).drawRect(0, 0, 720, 120, green);
        FileUtils.frameFile.getParentFile().mkdirs();
        save(overlay, FileUtils.frameFile, Bitmap.CompressFormat.PNG);
        app.frame = R.drawable.frame_1;
        // The music: 50 silent MPEG-2 layer III frames (16 kHz mono, 576 samples, 1.8 s in all) between
        // an ID3v2 tag and an ID3v1 tag ("TAG", title, artist).
        File mp3 = new File(dir, "song.mp3");
        try (FileOutputStream out = new FileOutputStream(mp3)) {
            out.write(new byte[]{'I', 'D', '3', 3, 0, 0, 0, 0, 0, 20});
            out.write(new byte[20]);
            byte[] silent = new byte[36];
            silent[0] = (byte) 0xFF;
            silent[1] = (byte) 0xF3;
            silent[2] = 0x18;
            silent[3] = (byte) 0xC0;
            for (int i = 0; i < 50; i++) {
                out.write(silent);
            }
            byte[] tag = new byte[128];
            System.arraycopy("TAGEvening".getBytes(), 0, tag, 0, 10);
            System.arraycopy("Artist".getBytes(), 0, tag, 33, 6);
            out.write(tag);
        }
        MediaItem music = new MediaItem();
        music.path = mp3.getPath();
        app.selectedMusic = music;
        // Clears the static flag so the activity keeps waiting for the service before encoding.
        ImageCreatorService.isDone = false;

        ProgressVideoActivity activity = Robolectric.buildActivity(ProgressVideoActivity.class,
                new Intent().putExtra("frameDuration", 1.5f)).setup().get();
        // While the service makes frames, their progress fills the first quarter, and nothing is encoded.
        new ImageCreatorProgressTask(null, 60).run();
        assertEquals("15%\nVideo Created", activity.progressText.getText().toString());
        // The sleep and idle give any background work time to run, so a missing started activity
        // shows that encoding waits for isDone.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());

        ImageCreatorService.isDone = true;
        Intent started = null;
        // Polls up to 600 times, 100 ms apart (about 60 s), idling the main looper each time so
        // results posted by background work are delivered.
        for (int i = 0; i < 600 && started == null; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
            started = shadowOf(activity).getNextStartedActivity();
        }
        assertNotNull(started);
        assertEquals(VideoShareActivity.class.getName(), started.getComponent().getClassName());
        assertTrue(started.getBooleanExtra("EXTRA_FROM_VIDEO", false));
        assertEquals("100%\nVideo Created", activity.progressText.getText().toString());
        assertTrue(activity.isFinishing());
        // The output path arrives in EXTRA_TEXT, and the file must sit directly in
        // FileUtils.videoDir.
        File video = new File(started.getStringExtra(Intent.EXTRA_TEXT));
        assertEquals(FileUtils.videoDir, video.getParentFile());

        MP4Demuxer demuxer = MP4Demuxer.createMP4Demuxer(NIOUtils.readableChannel(video));
        DemuxerTrackMeta videoMeta = demuxer.getVideoTrack().getMeta();
        // Two video frames over 3.0 s means 1.5 s each, the frameDuration passed in the intent.
        assertEquals(3.0, videoMeta.getTotalDuration(), 0.01);
        assertEquals(2, videoMeta.getTotalFrames());
        // The song's 50 frames of 36 ms (the demuxer alone would time them as 72 ms), the tag left out.
        assertEquals(1, demuxer.getAudioTracks().size());
        DemuxerTrackMeta audioMeta = demuxer.getAudioTracks().get(0).getMeta();
        assertEquals(50, audioMeta.getTotalFrames());
        // 50 frames of 36 ms give 1.8 s.
        assertEquals(1.8, audioMeta.getTotalDuration(), 0.01);

        // Decodes the first video frame and converts it to 720x480 RGB to sample pixels.
        Picture decoded = FrameGrab.createFrameGrab(NIOUtils.readableChannel(video)).getNativeFrame();
        Picture rgb = Picture.create(720, 480, ColorSpace.RGB);
        ColorUtil.getTransform(decoded.getColor(), ColorSpace.RGB).transform(decoded, rgb);
        // (360, 40) lies in the overlay's green band (rows 0–119); (360, 300) lies below it, where
        // the overlay is clear and the red first picture shows. The loose thresholds allow for
        // lossy encoding.
        int[] top = rgb(rgb, 360, 40), middle = rgb(rgb, 360, 300);
        assertTrue("green frame on top", top[1] > 200 && top[0] < 60 && top[2] < 60);
        assertTrue("red picture below", middle[0] > 200 && middle[1] < 60 && middle[2] < 60);
        video.delete();
        FileUtils.frameFile.delete();
    }
}
