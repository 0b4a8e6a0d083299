/*
 * Opens the system data-roaming settings from the offline dialog, leaving the splash open
 * underneath, so the user comes back to it.
 */
package app.video.core.ui;

import android.content.Intent;
import android.provider.Settings;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SplashActivity;

/** Offline dialog: opens the mobile-data settings. */
public final class CellularClickListener implements View.OnClickListener {
    public final SplashActivity activity;

    public CellularClickListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The intent has no target class, so the system picks the settings screen that handles
        // this action.
        activity.startActivity(new Intent(Settings.ACTION_DATA_ROAMING_SETTINGS));
    }
}
