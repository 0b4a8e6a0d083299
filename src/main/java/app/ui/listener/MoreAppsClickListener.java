package app.ui.listener;

import android.view.View;

import app.media.helpers.AdsConfig;
import renvomex.vidsparrow.videomaker.activity.MainActivity;

public class MoreAppsClickListener implements View.OnClickListener {

    public final MainActivity activity;

    public MoreAppsClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Sends the same fixed package name to AdsConfig.openAppPage on every click.
        AdsConfig.openAppPage(activity, "com.example.promotedapp");
    }
}
