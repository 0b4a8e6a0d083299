/*
 * Preparation handler for the share screen's video. It sets up the seek bar range and time labels
 * from the media duration, then starts playback.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import d.d.a.a.i_2;
import renvomex.vidsparrow.videomaker.activity.VideoShareActivity;

public class VideoSharePreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoShareActivity activity;

    public VideoSharePreparedListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        try {
            // Playback starts 100 ms in, not at zero.
            mp.seekTo(100);
            // The seek bar's maximum equals the duration in milliseconds, so its progress is read
            // in milliseconds too.
            activity.seekBar.setMax(mp.getDuration());
            activity.updateProgress(mp.getDuration(), mp.getDuration());
            activity.currentTimeText.setText(i_2.d(mp.getCurrentPosition()));
            activity.totalTimeText.setText(i_2.d(mp.getDuration()));
            activity.videoView.start();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }
}
