package app.video.core.ui;

import android.content.Intent;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.MainActivity;
import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/** The start card: opens the home screen in place of the splash. */
public final class StartClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public StartClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, MainActivity.class));
        activity.finish();
    }
}
