package app.video.core.ui;

import android.content.Intent;

import renvomex.vidsparrow.videomaker.activity.MainActivity;
import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/** The splash's start step: goes on to the home screen, unless the start card already did. */
public final class DelayedStartRunnable implements Runnable {
    public final SplashActivity activity;

    public DelayedStartRunnable(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (!activity.isFinishing()) {
            activity.startActivity(new Intent(activity, MainActivity.class));
            activity.finish();
        }
    }
}
