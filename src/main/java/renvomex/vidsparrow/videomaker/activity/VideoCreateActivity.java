/*
 * Ties three parts together: ImageCreatorService, which renderFrames starts and which fills
 * application.selectedPaths and sets ImageCreatorService.isDone; the handler-driven
 * PreviewRunnable; and a looping MediaPlayer. resetPreview is the shared stop step. onResume
 * restarts playback through PreviewController, while onPause and onDestroy reset it. save and
 * onProgressFinished call each other until isDone is true, then ProgressVideoActivity opens. The
 * music and edit screens report back through onActivityResult, which either reloads the music or
 * renders the frames again.
 */
package renvomex.vidsparrow.videomaker.activity;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

import java.io.File;
import java.util.ArrayList;

import app.media.adapter.FrameAdapter;
import app.media.adapter.ThemeAdapter;
import app.media.model.MediaItem;
import app.ui.listener.DurationSeekBarListener;
import app.ui.listener.ProgressCountdownTimer;
import d.g.a.e_2;
import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.service.ImageCreatorService;

/**
 * Plays the rendered frames as a preview under the chosen frame overlay and music, lets the theme,
 * frame, duration, music and images change, and goes on to ProgressVideoActivity to save.
 */
public class VideoCreateActivity extends AppCompatActivity {
    /**
     * Both edit screens share REQUEST_EDIT, so an OK result from either one renders the frames
     * again.
     */
    public static final int REQUEST_MUSIC = 1;
    public static final int REQUEST_EDIT = 2;
    /** Rough time the service needs per frame path, for the progress HUD's countdown. */
    public static final int MILLIS_PER_PATH = 50;

    public MyApplication application;
    public ImageView previewView;
    public ImageView frameView;
    public View loaderView;
    public TextView musicView;
    public Handler handler = new Handler(Looper.getMainLooper());
    /**
     * A single instance is used so handler.removeCallbacks in stop finds every pending post.
     */
    public PreviewRunnable previewRunnable = new PreviewRunnable();
    public PreviewController previewController = new PreviewController();
    public VideoConfig videoConfig = new VideoConfig();
    /** Seconds per image pair (its 30 frame paths). */
    public float frameDuration = 2;
    public RequestManager requestManager;
    public MediaPlayer mediaPlayer;
    /**
     * Kept in a field so that repeated save taps do not stack a second HUD while one is showing.
     */
    public e_2 progressHud;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_create);
        application = MyApplication.getInstance();
        requestManager = Glide.with(this);
        previewView = findViewById(R.id.ivPreview);
        frameView = findViewById(R.id.ivFrame);
        loaderView = findViewById(R.id.pbLoader);
        musicView = findViewById(R.id.tvMusic);
        // 0 means no frame overlay is chosen, so the layout's own image is left in place.
        if (application.frame != 0) {
            frameView.setImageResource(application.frame);
        }

        RecyclerView themeList = findViewById(R.id.rvThemes);
        themeList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        themeList.setAdapter(new ThemeAdapter(this));
        RecyclerView frameList = findViewById(R.id.rvFrames);
        frameList.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
        frameList.setAdapter(new FrameAdapter(this));

        SeekBar durationBar = findViewById(R.id.sbDuration);
        durationBar.setMax(6);
        // Starts at 2, the same as frameDuration's initial value.
        durationBar.setProgress(2);
        durationBar.setOnSeekBarChangeListener(new DurationSeekBarListener(this));

        findViewById(R.id.btnBack).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save();
            }
        });
        findViewById(R.id.btnMusic).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(VideoCreateActivity.this, MusicListActivity.class), REQUEST_MUSIC);
            }
        });
        findViewById(R.id.btnEdit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "extra_from_preview" tells the next screen that it was opened from this preview.
                startActivityForResult(new Intent(VideoCreateActivity.this, ImageArrangeActivity.class)
                        .putExtra("extra_from_preview", true), REQUEST_EDIT);
            }
        });
        findViewById(R.id.btnAdd).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivityForResult(new Intent(VideoCreateActivity.this, ImageSelectionActivity.class)
                        .putExtra("extra_from_preview", true), REQUEST_EDIT);
            }
        });

        // Music is loaded before frames are rendered. onCreate runs before onResume, so the player
        // is prepared by the time PreviewController.restart starts it.
        loadMusic();
        renderFrames();
    }

    /**
     * Starts the frame service for app.theme over the current images; the preview plays the frames
     * as they come (the service replaces selectedPaths when it starts).
     */
    public void renderFrames() {
        // Both flags are reset before the service starts, so the preview and save wait for the new
        // frames instead of trusting the last run.
        MyApplication.breakCreation = false;
        ImageCreatorService.isDone = false;
        // Emptying the list makes the preview show the loader until the first new frame arrives.
        application.selectedPaths.clear();
        loaderView.setVisibility(View.VISIBLE);
        Intent intent = new Intent(this, ImageCreatorService.class);
        intent.putExtra("selected_theme", application.theme.toString());
        startService(intent);
    }

    /** Stops the preview at its first frame and rewinds the music. */
    public void resetPreview() {
        previewRunnable.stop();
        previewRunnable.index = 0;
        if (mediaPlayer != null) {
            // pause is only called while the song is playing; seekTo(0) then rewinds it in either
            // case.
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
            }
            mediaPlayer.seekTo(0);
        }
    }

    /** Prepares MyApplication.selectedMusic's song to loop with the preview and shows its name. */
    public void loadMusic() {
        releaseMusic();
        MediaItem music = application.selectedMusic;
        // With no song or no path, no player is created and the preview plays silently.
        if (music == null || music.path == null) {
            musicView.setText(R.string.video_no_music);
            return;
        }
        musicView.setText(new File(music.path).getName());
        try {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setDataSource(music.path);
            mediaPlayer.setLooping(true);
            // The player is only prepared here; PreviewController.restart is what starts it.
            mediaPlayer.prepare();
        } catch (Exception e) {
            e.printStackTrace();
            // After a failed prepare the field becomes null, so later start and seek calls skip
            // the player.
            releaseMusic();
        }
    }

    public void releaseMusic() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }

    /**
     * Goes on once every frame is rendered; until then the progress HUD counts down an estimate of
     * the time left.
     */
    public void save() {
        if (ImageCreatorService.isDone) {
            onProgressFinished();
            return;
        }
        // While a HUD is already showing, extra taps are ignored.
        if (progressHud != null && progressHud.a.isShowing()) {
            return;
        }
        progressHud = new e_2(this, getString(R.string.video_preparing));
        progressHud.show();
        // Each consecutive image pair yields 30 paths. For example, with 5 images, 4 pairs give
        // 120 paths; with 45 rendered, pending is 75, so the countdown lasts 75 × 50 = 3750 ms.
        int pending = (application.selectedImages.size() - 1) * 30 - application.selectedPaths.size();
        // When nothing or less than nothing is pending, the floor of 1 still gives a 50 ms
        // countdown.
        int duration = Math.max(1, pending) * MILLIS_PER_PATH;
        new ProgressCountdownTimer(this, duration, 100, duration).start();
    }

    /** The HUD's countdown ended: saves when the frames are done, else waits another round. */
    public void onProgressFinished() {
        // The frames are not ready yet, so save starts another estimate round.
        if (!ImageCreatorService.isDone) {
            save();
            return;
        }
        // The preview and music are stopped before the next screen opens.
        resetPreview();
        startActivity(new Intent(this, ProgressVideoActivity.class).putExtra("frameDuration", frameDuration));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled screen leaves the current music and frames as they were.
        if (resultCode != RESULT_OK) {
            return;
        }
        if (requestCode == REQUEST_MUSIC) {
            loadMusic();
        } else if (requestCode == REQUEST_EDIT) {
            renderFrames();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        previewController.restart();
    }

    @Override
    protected void onPause() {
        super.onPause();
        resetPreview();
    }

    @Override
    protected void onDestroy() {
        // resetPreview still uses mediaPlayer, so releasing the player has to come after it.
        resetPreview();
        releaseMusic();
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Leaving the screen stops the frame service.
        MyApplication.breakCreation = true;
        super.onBackPressed();
    }

    /** Duration settings of the video being made. */
    public static class VideoConfig {
        /**
         * Separate from the activity's own frameDuration; the preview and ProgressVideoActivity
         * both use the activity's field.
         */
        public float frameDuration = 2;
    }

    public class PreviewController {
        /** Plays the preview and the music again from the start. */
        public void restart() {
            // Resetting first removes any pending post and rewinds index, so only one loop runs
            // and it starts at frame 0.
            resetPreview();
            // running must be true before the post, or run returns at once.
            previewRunnable.running = true;
            handler.post(previewRunnable);
            if (mediaPlayer != null) {
                mediaPlayer.start();
            }
        }
    }

    /**
     * Shows app.selectedPaths in order, each image pair's 30 paths over frameDuration seconds. At
     * the end it starts again once the service is done, else it waits for more frames.
     */
    public class PreviewRunnable implements Runnable {
        public int index;
        public boolean running;

        public void stop() {
            running = false;
            handler.removeCallbacks(this);
        }

        @Override
        public void run() {
            if (!running) {
                return;
            }
            ArrayList<String> paths = application.selectedPaths;
            // The end of the list was reached: while the service is still working, or nothing has
            // been rendered yet, the loader shows and the list is polled again every 100 ms.
            if (index >= paths.size()) {
                if (!ImageCreatorService.isDone || paths.isEmpty()) {
                    loaderView.setVisibility(View.VISIBLE);
                    handler.postDelayed(this, 100);
                    return;
                }
                // After the last frame, both the frames and the music restart from the beginning,
                // so they stay in step.
                index = 0;
                if (mediaPlayer != null) {
                    mediaPlayer.seekTo(0);
                }
            }
            loaderView.setVisibility(View.GONE);
            previewView.setImageBitmap(BitmapFactory.decodeFile(paths.get(index++)));
            // The delay per path is frameDuration × 1000 / 30. For example, 2 s gives 66.67, which
            // the cast truncates to 66 ms.
            handler.postDelayed(this, (long) (frameDuration * 1000 / 30));
        }
    }
}
