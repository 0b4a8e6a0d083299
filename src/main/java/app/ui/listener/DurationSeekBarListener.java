/*
 * Maps the frame-duration seek bar's final position to a frame duration on the video-create
 * screen. It stores the duration in the activity and in its video config, and restarts the preview
 * only when the value actually changes.
 */
package app.ui.listener;

import android.util.Log;
import android.widget.SeekBar;

import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;

public class DurationSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final VideoCreateActivity activity;

    public DurationSeekBarListener(VideoCreateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Positions 0 to 6 map to 1 + 0.5 × progress, so position 3 gives 2.5 and position 6 gives
        // 4. Any other position keeps this default of 2.
        float duration = 2;
        if (seekBar.getProgress() == 0) {
            duration = 1;
        } else if (seekBar.getProgress() == 1) {
            duration = 1.5f;
        } else if (seekBar.getProgress() == 2) {
            duration = 2;
        } else if (seekBar.getProgress() == 3) {
            duration = 2.5f;
        } else if (seekBar.getProgress() == 4) {
            duration = 3;
        } else if (seekBar.getProgress() == 5) {
            duration = 3.5f;

        } else if (seekBar.getProgress() == 6) {
            duration = 4;
        }
        Log.e("Duration", "===" + duration);

        // This comparison skips the preview restart when the user releases the thumb on the same
        // step, for example moving from 3 back to 3. Only onStopTrackingTouch reacts, so dragging
        // alone changes nothing.
        if (duration != activity.frameDuration) {
            activity.frameDuration = duration;
            // The activity field and the config field are kept equal, so the restarted preview
            // reads the new value.
            activity.videoConfig.frameDuration = activity.frameDuration;
            activity.previewController.restart();
        }
    }

}
