/*
 * Makes the video on a worker thread after the frame service has finished. run polls
 * ImageCreatorService.isDone, names a timestamped file and calls encode, which draws each run of
 * paths onto one reused 720x480 canvas, converts it to YUV, encodes it with jcodec's H.264 encoder
 * and muxes it into MP4. addMusic then adds the mp3 frames. Progress, the result and failures
 * reach the screen through activity.handler, and a change of ProgressVideoActivity.instance stops
 * the work.
 */
package app.video.tasks;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.Log;

import org.jcodec.codecs.h264.H264Encoder;
import org.jcodec.common.AudioFormat;
import org.jcodec.common.Codec;
import org.jcodec.common.MuxerTrack;
import org.jcodec.common.VideoCodecMeta;
import org.jcodec.common.VideoEncoder;
import org.jcodec.common.io.ByteBufferSeekableByteChannel;
import org.jcodec.common.io.NIOUtils;
import org.jcodec.common.io.SeekableByteChannel;
import org.jcodec.common.model.ColorSpace;
import org.jcodec.common.model.Packet;
import org.jcodec.common.model.Picture;
import org.jcodec.common.model.Size;
import org.jcodec.containers.mp3.MPEGAudioDemuxer;
import org.jcodec.containers.mp4.muxer.MP4Muxer;
import org.jcodec.scale.RgbToYuv420p;

import java.io.File;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

import app.media.model.MediaItem;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.ProgressVideoActivity;
import renvomex.vidsparrow.videomaker.service.ImageCreatorService;
import util.storage.FileUtils;

/**
 * Waits for the frame service, then encodes app.selectedPaths (30 per image pair, each pair
 * lasting activity.frameDuration seconds) into an H.264 .mp4 in FileUtils.videoDir, with the
 * chosen frame drawn over every picture and the chosen mp3 as the sound, cut to the video's length.
 * A run of equal paths is one picture shown for their total time. Progress runs from 25 to 100.
 */
public class VideoEncoderTask implements Runnable {
    public static final int WIDTH = 720;
    public static final int HEIGHT = 480;
    /**
     * Track time units per second: pts and durations are counted in 1/600 s.
     */
    public static final int TIMESCALE = 600;
    public static final int PATHS_PER_PAIR = 30;
    public final ProgressVideoActivity activity;

    public VideoEncoderTask(ProgressVideoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        File video = null;
        try {
            while (!ImageCreatorService.isDone) {
                // The screen was left or replaced, so no file is made.
                if (ProgressVideoActivity.instance != activity) {
                    return;
                }
                Thread.sleep(100);
            }
            FileUtils.videoDir.mkdirs();
            // Milliseconds in the name keep two videos made in the same second apart; Locale.US
            // keeps the digits ASCII.
            String name = new SimpleDateFormat("yyyyMMdd_HHmmss_SSS", Locale.US).format(new Date());
            video = new File(FileUtils.videoDir, "Video_" + name + ".mp4");
            if (encode(video)) {
                final File made = video;
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        activity.onVideoCreated(made);
                    }
                });
            } else {
                // An encode cut short leaves a partial file, so it is removed.
                video.delete();
            }
        } catch (Exception e) {
            Log.e("VideoEncoderTask", "video not made", e);
            if (video != null) {
                video.delete();
            }
            // Any failure, including an interrupted sleep, closes the progress screen after
            // deleting the partial file.
            activity.handler.post(new Runnable() {
                @Override
                public void run() {
                    activity.finish();
                }
            });
        }
    }

    /** Writes the video; false when the screen was left before the end. */
    public boolean encode(File video) throws Exception {
        MyApplication app = activity.application;
        // The copy keeps the loop's indices stable if the application's list is replaced during
        // encoding.
        ArrayList<String> paths = new ArrayList<>(app.selectedPaths);
        // Seconds shown per path; e.g. frameDuration 3 gives 0.1 s.
        float seconds = activity.frameDuration / PATHS_PER_PAIR;
        Bitmap overlay = null;
        // The overlay is used only when a real frame is chosen and its image file has been
        // written.
        if (app.frame != 0 && app.frame != R.drawable.no_frame && FileUtils.frameFile.exists()) {
            overlay = BitmapFactory.decodeFile(FileUtils.frameFile.getPath());
        }
        Bitmap canvasBitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        Rect bounds = new Rect(0, 0, WIDTH, HEIGHT);
        // These buffers are reused for every encoded picture.
        int[] argb = new int[WIDTH * HEIGHT];
        Picture rgb = Picture.create(WIDTH, HEIGHT, ColorSpace.RGB);
        Picture yuv = Picture.create(WIDTH, HEIGHT, ColorSpace.YUV420J);
        // Output room for one encoded frame: three bytes per pixel.
        ByteBuffer buffer = ByteBuffer.allocate(WIDTH * HEIGHT * 3);
        H264Encoder encoder = H264Encoder.createH264Encoder();

        SeekableByteChannel out = NIOUtils.writableChannel(video);
        try {
            MP4Muxer muxer = MP4Muxer.createMP4MuxerToChannel(out);
            MuxerTrack track = muxer.addVideoTrack(Codec.H264,
                    VideoCodecMeta.createSimpleVideoCodecMeta(new Size(WIDTH, HEIGHT), ColorSpace.YUV420J));
            int frameNo = 0;
            // Each pass encodes the run of equal paths from start up to, but not including, end.
            for (int start = 0, end; start < paths.size(); start = end) {
                if (ProgressVideoActivity.instance != activity) {
                    return false;
                }
                end = start + 1;
                while (end < paths.size() && paths.get(end).equals(paths.get(start))) {
                    end++;
                }
                // If decoding fails, the canvas still holds the previous picture, which is encoded
                // again.
                Bitmap picture = BitmapFactory.decodeFile(paths.get(start));
                if (picture != null) {
                    canvas.drawBitmap(picture, null, bounds, null);
                    picture.recycle();
                }
                if (overlay != null) {
                    // Drawn after the picture so the frame covers it.
                    canvas.drawBitmap(overlay, null, bounds, null);
                }
                canvasBitmap.getPixels(argb, 0, WIDTH, 0, 0, WIDTH, HEIGHT);
                byte[] plane = rgb.getPlaneData(0);
                for (int i = 0; i < argb.length; i++) {
                    // jcodec keeps samples as signed bytes centred on zero, so each 0..255 channel
                    // is shifted: 255 becomes 127, 0 becomes -128.
                    plane[3 * i] = (byte) (((argb[i] >> 16) & 0xff) - 128);
                    plane[3 * i + 1] = (byte) (((argb[i] >> 8) & 0xff) - 128);
                    plane[3 * i + 2] = (byte) ((argb[i] & 0xff) - 128);
                }
                new RgbToYuv420p().transform(rgb, yuv);
                // The encoder writes from the buffer's position, so it must be reset for each
                // frame.
                buffer.clear();
                VideoEncoder.EncodedFrame frame = encoder.encodeFrame(yuv, buffer);
                // With 0.1 s per path, a run from 30 to 60 gives pts 1800 and duration 3600 - 1800
                // = 1800, i.e. 3 s; rounding both ends keeps errors from adding up.
                long pts = Math.round(start * seconds * TIMESCALE);
                long duration = Math.round(end * seconds * TIMESCALE) - pts;
                // The encoded data is copied because buffer is overwritten by the next frame.
                track.addFrame(Packet.createPacket(NIOUtils.clone(frame.getData()), pts, TIMESCALE, duration,
                        frameNo++, frame.isKeyFrame() ? Packet.FrameType.KEY : Packet.FrameType.INTER, null));
                // Integer math; e.g. end 60 of 120 paths gives 25 + 75 * 60 / 120 = 62.
                final int percent = 25 + 75 * end / paths.size();
                activity.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // The cap keeps the bar below 100 while the music and the MP4 index are
                        // still to be written.
                        activity.showProgress(Math.min(percent, 99));
                    }
                });
            }
            MediaItem music = app.selectedMusic;
            if (music != null && music.path != null && new File(music.path).exists()) {
                // The music is cut to the video length; e.g. 120 paths at 0.1 s gives 12 s.
                addMusic(muxer, new File(music.path), paths.size() * seconds);
            }
            // Writes the MP4 index of the added tracks.
            muxer.finish();
        } finally {
            // Runs on the early return and on exceptions too.
            out.close();
            canvasBitmap.recycle();
        }
        return true;
    }

    /** Copies the mp3's frames as they are into an audio track, up to the given length. */
    public static void addMusic(MP4Muxer muxer, File mp3, double seconds) throws Exception {
        // An ID3v1 tag ("TAG" in the last 128 bytes) is not audio: the demuxer ends before it.
        ByteBuffer bytes = NIOUtils.mapFile(mp3);
        // Below zero when the file is shorter than 128 bytes; the tag check is then skipped.
        int tag = bytes.limit() - 128;
        if (tag >= 0 && bytes.get(tag) == 'T' && bytes.get(tag + 1) == 'A' && bytes.get(tag + 2) == 'G') {
            bytes.limit(tag);
        }
        SeekableByteChannel in = ByteBufferSeekableByteChannel.readFromByteBuffer(bytes);
        try {
            // An ID3v2 tag at the start hides the first frame from the demuxer: start after it.
            ByteBuffer header = ByteBuffer.allocate(10);
            in.read(header);
            long start = 0;
            if (header.get(0) == 'I' && header.get(1) == 'D' && header.get(2) == '3') {
                // ID3v2 size is four 7-bit bytes plus the 10-byte header, and 10 more when the
                // footer flag is set; e.g. size bytes 0, 0, 2, 1 give 10 + 257 = 267.
                start = 10 + ((header.get(6) & 0x7f) << 21 | (header.get(7) & 0x7f) << 14
                        | (header.get(8) & 0x7f) << 7 | (header.get(9) & 0x7f))
                        + ((header.get(5) & 0x10) != 0 ? 10 : 0);
            }
            in.setPosition(start);
            MPEGAudioDemuxer demuxer = new MPEGAudioDemuxer(in);
            AudioFormat format = demuxer.getMeta().getAudioCodecMeta().getFormat();
            int rate = format.getSampleRate();
            // The track's timescale is the sample rate, so pts below counts samples.
            MuxerTrack track = muxer.addCompressedAudioTrack(Codec.MP3,
                    new AudioFormat(rate, 16, format.getChannels(), true, false));
            // The demuxer's times are wrong for MPEG-2/2.5 (low rates): count the samples instead.
            long pts = 0;
            int frameNo = 0;
            Packet packet;
            // Stops once the length is reached; e.g. 12 s at 44100 Hz stops when pts reaches
            // 529200, so the last frame may run over by one frame.
            while (pts < seconds * rate && (packet = demuxer.nextFrame()) != null) {
                ByteBuffer data = packet.getData();
                // Second header byte, read without moving the buffer's position.
                int flags = data.get(data.position() + 1) & 0xff;
                int layer = (flags >> 1) & 3;
                int version = (flags >> 3) & 3;
                // Layer bits 3 are Layer I (384 samples); MPEG-1 or Layer II gives 1152;
                // MPEG-2/2.5 Layer III gives 576.
                int samples = layer == 3 ? 384 : (version == 3 || layer == 2) ? 1152 : 576;
                track.addFrame(Packet.createPacket(NIOUtils.clone(data), pts, rate, samples, frameNo++,
                        Packet.FrameType.KEY, null));
                pts += samples;
            }
        } finally {
            in.close();
        }
    }
}
