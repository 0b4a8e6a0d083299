/*
 * Passes this app's own package name to AdsConfig.openAppPage, which tries the market: link first
 * and falls back to the web store page.
 */
package app.media.core.listener;

import android.view.View;

import app.media.helpers.AdsConfig;
import renvomex.vidsparrow.videomaker.activity.SettingActivity;

/** Settings: opens this app's store page to rate it. */
public final class RateClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public RateClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AdsConfig.openAppPage(activity, activity.getPackageName());
    }
}
