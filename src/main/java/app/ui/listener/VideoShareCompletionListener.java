/*
 * Playback-completion handler for the share screen. It marks the video as completed, stops the
 * activity's progress updates, and sets both time labels to the same value, formatted from the
 * full duration.
 */
package app.ui.listener;

import android.media.MediaPlayer;

import d.d.a.a.i_2;
import renvomex.vidsparrow.videomaker.activity.VideoShareActivity;

public class VideoShareCompletionListener implements MediaPlayer.OnCompletionListener {
    public final VideoShareActivity activity;

    public VideoShareCompletionListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        activity.isCompleted = true;
        // Removing the posted runnable stops further progress updates after playback ends.
        activity.handler.removeCallbacks(activity.progressRunnable);
        activity.currentTimeText.setText(i_2.d(mp.getDuration()));
        activity.totalTimeText.setText(i_2.d(mp.getDuration()));
    }
}
