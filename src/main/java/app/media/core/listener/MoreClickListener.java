/*
 * The home screen's More button starts SettingActivity with an explicit intent, on top of
 * MainActivity, so leaving the settings returns to the home screen.
 */
package app.media.core.listener;

import android.content.Intent;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.MainActivity;
import renvomex.vidsparrow.videomaker.activity.SettingActivity;

/** Home's More button: opens the settings. */
public final class MoreClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public MoreClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }
}
