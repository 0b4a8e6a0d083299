/*
 * Countdown that drives the percentage shown in the video-create screen's progress dialog and
 * shuts that dialog down when time runs out. Each tick turns the time left into an elapsed
 * percentage and passes it to the progress view. The finish step marks the dialog state, dismisses
 * the dialog, and tells the activity that progress has ended.
 */
package app.ui.listener;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.util.Log;

import d.g.a.c_2;
import d.g.a.e_2;
import renvomex.vidsparrow.videomaker.activity.VideoCreateActivity;

public class ProgressCountdownTimer extends CountDownTimer {
    /**
     * The total in milliseconds that elapsed time is measured against. It is separate from
     * millisInFuture, so the two should match for the percentage to reach 100.
     */
    public final int duration;
    public final VideoCreateActivity activity;

    public ProgressCountdownTimer(VideoCreateActivity activity, long millisInFuture,
                                  long countDownInterval, int duration) {
        super(millisInFuture, countDownInterval);
        this.activity = activity;
        this.duration = duration;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // elapsed share of the total time, as a percentage
        double val = (float) (duration - millisUntilFinished) / duration;
        // Example: duration 10000 and 2500 ms left give 0.75, so 75 is sent to the progress view.
        int newValue = (int) (val * 100.0);
        Log.e("Total--)", newValue + "");
        e_2.a_2 dialog = activity.progressHud.a;
        c_2 progressView = dialog.b;
        // Nothing is updated until the dialog holds a progress view.
        if (progressView != null) {
            progressView.a(newValue);
            e_2 hud = activity.progressHud;
            // When hud.g is true, the dialog closes as soon as the percentage reaches hud.f,
            // before the timer finishes.
            if (hud.g && newValue >= hud.f) {
                dialog.dismiss();
            }
        }
    }

    @Override
    public void onFinish() {
        // Completion is reported only while the dialog is still showing. If a tick has already
        // dismissed it early, onProgressFinished is not called from here.
        if (activity.progressHud != null && activity.progressHud.a != null
                && activity.progressHud.a.isShowing()) {
            e_2 hud = activity.progressHud;
            hud.h = true;
            Context context = hud.d_4;
            // d_4 is cast to Activity, so when it is non-null it must be an Activity. Dismissing
            // is skipped while that activity is finishing.
            if (context != null && !((Activity) context).isFinishing()
                    && hud.a != null && hud.a.isShowing()) {
                hud.a.dismiss();
            }
            activity.onProgressFinished();
        }
    }
}
