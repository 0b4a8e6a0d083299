/*
 * Starts VideoEncoderTask on its own thread with this screen, and exposes the screen through the
 * static instance while it is alive. Progress is reported through showProgress. Once the file
 * exists, onVideoCreated hands its path to VideoShareActivity and closes this screen.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import java.io.File;
import java.util.Locale;

import app.ui.listener.BaseActivity;
import app.video.maker.progress.ProgressView;
import app.video.tasks.VideoEncoderTask;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;

/**
 * Makes the video file: shows the frames' progress (first quarter), then encodes the frames and
 * the chosen music in the background and opens the finished video.
 */
public class ProgressVideoActivity extends BaseActivity {
    /**
     * Set in onCreate. onDestroy clears it only while it still points at this screen, so
     * destroying an older screen does not wipe out a newer one.
     */
    public static ProgressVideoActivity instance;
    public TextView progressText;
    public ProgressView progressView;
    public MyApplication application;
    public float frameDuration;
    public final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_progress_video);
        progressText = findViewById(R.id.progressText);
        progressView = findViewById(R.id.progressView);
        application = MyApplication.getInstance();
        // Seconds per image pair; 2.0 is used when the caller passes no value.
        frameDuration = getIntent().getFloatExtra("frameDuration", 2.0f);
        instance = this;
        // Views may only be touched on the main thread, so work from this thread reaches
        // showProgress and onVideoCreated by way of the main-looper handler.
        new Thread(new VideoEncoderTask(this)).start();
    }

    /** Shows the whole job's progress, 0..100. */
    public void showProgress(int percent) {
        // The percent is padded to two digits. For example, 5 shows as "05%" above the label line.
        progressText.setText(String.format(Locale.getDefault(), "%02d%%\nVideo Created", percent));
        // The view takes a fraction, so 50 becomes 0.5f.
        progressView.setProgressInternal(percent / 100.0f);
    }

    /** Opens the finished video and closes this screen. */
    public void onVideoCreated(File video) {
        showProgress(100);
        Intent intent = new Intent(this, VideoShareActivity.class);
        // VideoShareActivity reads the path from EXTRA_TEXT.
        intent.putExtra(Intent.EXTRA_TEXT, video.getAbsolutePath());
        intent.putExtra("EXTRA_FROM_VIDEO", true);
        startActivity(intent);
        // Finishing means back from the share screen does not return to this finished job.
        finish();
    }

    @Override
    public void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }
}
