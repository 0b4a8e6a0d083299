package app.video.core.ui;

import android.content.Intent;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/** Offline dialog: starts the splash again, which checks the connection anew. */
public final class RestartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public RestartClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SplashActivity.class));
        activity.finish();
    }
}
