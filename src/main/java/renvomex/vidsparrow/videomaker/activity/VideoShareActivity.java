/*
 * Loads the video path from EXTRA_TEXT into a VideoView and hands the prepared and completion
 * events to separate listener classes. progressRunnable re-posts itself every 200 ms on the main
 * handler to move the seek bar and the time label. updateProgress starts a single chain of those
 * posts, and pausing or onDestroy removes it. A tap on the video toggles playback and fades the
 * controls, and share sends the file through a FileProvider URI. Back finishes the screen and,
 * after a video was just made, opens VideoAlbumActivity first.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.core.content.FileProvider;

import java.io.File;

import app.ui.listener.BaseActivity;
import app.ui.listener.VideoShareCompletionListener;
import app.ui.listener.VideoShareFadeListener;
import app.ui.listener.VideoSharePreparedListener;
import app.ui.listener.VideoShareStartListener;
import d.d.a.a.i_2;
import renvomex.vidsparrow.videomaker.R;

/**
 * Plays the video at EXTRA_TEXT with a seek bar and time labels, and shares it.
 */
public class VideoShareActivity extends BaseActivity {

    public VideoView videoView;
    public SeekBar seekBar;
    public TextView currentTimeText;
    public TextView totalTimeText;
    public View controlsView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * togglePlayback reads this flag to rewind to 0 before playing again, and updateProgress
     * clears it.
     */
    public boolean isCompleted = false;
    public String videoPath;
    public boolean fromVideo;

    /** Moves the seek bar and the time label along while the video plays. */
    public final Runnable progressRunnable = new Runnable() {
        @Override
        public void run() {
            // The position is in milliseconds, the same unit as the seek bar's max set in
            // updateProgress.
            int position = videoView.getCurrentPosition();
            seekBar.setProgress(position);
            currentTimeText.setText(i_2.d(position));
            // The runnable re-posts itself, so it only stops through handler.removeCallbacks.
            handler.postDelayed(this, 200);
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_share);
        videoPath = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        fromVideo = getIntent().getBooleanExtra("EXTRA_FROM_VIDEO", false);
        videoView = findViewById(R.id.videoView);
        seekBar = findViewById(R.id.seekBar);
        currentTimeText = findViewById(R.id.txtCurrentTime);
        totalTimeText = findViewById(R.id.txtTotalTime);
        controlsView = findViewById(R.id.controlsView);
        // The listeners are attached before setVideoPath starts loading, so the prepared and
        // completion events reach them.
        videoView.setOnPreparedListener(new VideoSharePreparedListener(this));
        videoView.setOnCompletionListener(new VideoShareCompletionListener(this));
        videoView.setVideoPath(videoPath);
        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
                // Only user drags seek the video. setProgress from progressRunnable arrives with
                // fromUser false, so it does not seek back and forth in a loop.
                if (fromUser) {
                    videoView.seekTo(progress);
                    currentTimeText.setText(i_2.d(progress));
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
            }
        });
        findViewById(R.id.videoFrame).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                togglePlayback();
            }
        });
        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareVideo();
            }
        });
        findViewById(R.id.imgBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    /** Starts the progress updates on a seek bar of max steps (ms) for a video of duration ms. */
    public void updateProgress(int max, int duration) {
        isCompleted = false;
        // The max is in the same milliseconds that getCurrentPosition returns, so the thumb tracks
        // the playback position.
        seekBar.setMax(max);
        totalTimeText.setText(i_2.d(duration));
        // Old posts are removed before the new one, so only one update chain runs; otherwise each
        // call would double the update rate.
        handler.removeCallbacks(progressRunnable);
        handler.post(progressRunnable);
    }

    /** A tap pauses and shows the controls, or plays again (from the start after the end) and fades them. */
    public void togglePlayback() {
        Animation animation;
        if (videoView.isPlaying()) {
            videoView.pause();
            // Removing the updates keeps the bar still while the video is paused.
            handler.removeCallbacks(progressRunnable);
            animation = new AlphaAnimation(0f, 1f);
            animation.setAnimationListener(new VideoShareStartListener(this));
        } else {
            if (isCompleted) {
                videoView.seekTo(0);
            }
            videoView.start();
            // The bar's current max is kept; only the time label and the update chain restart.
            updateProgress(seekBar.getMax(), videoView.getDuration());
            animation = new AlphaAnimation(1f, 0f);
            animation.setAnimationListener(new VideoShareFadeListener(this));
        }
        animation.setDuration(500);
        controlsView.startAnimation(animation);
    }

    public void shareVideo() {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        // FileProvider gives a content URI under the authority held in resources. It throws
        // IllegalArgumentException for a file that lies outside the provider's configured paths.
        intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this,
                getString(R.string.file_provider_authority), new File(videoPath)));
        // The receiving app gets read access to that URI only through this grant.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        startActivity(Intent.createChooser(intent, "Share Video"));
    }

    /** Back goes to the album: a new one after making a video, else the one below. */
    @Override
    public void onBackPressed() {
        if (fromVideo) {
            Intent intent = new Intent(this, VideoAlbumActivity.class);
            // The flag is passed on so the album can tell it was opened after making a video.
            intent.putExtra("EXTRA_FROM_VIDEO", true);
            startActivity(intent);
        }
        finish();
    }

    @Override
    public void onDestroy() {
        // Updates are stopped before playback ends, so no queued post reads the position of a
        // stopped view.
        handler.removeCallbacks(progressRunnable);
        videoView.stopPlayback();
        super.onDestroy();
    }
}
