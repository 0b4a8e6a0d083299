/*
 * Opens the system Wi-Fi settings from the offline dialog, keeping the splash in the back stack
 * for the user's return.
 */
package app.video.core.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/** Offline dialog: opens the Wi-Fi settings. */
public final class WifiClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public WifiClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The splash is not finished, unlike the restart and start listeners.
        activity.startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
    }
}
