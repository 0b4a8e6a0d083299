/*
 * The settings screen's privacy button starts an ACTION_VIEW intent on a fixed web address, so the
 * system picks whichever app handles that link.
 */
package app.media.core.listener;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SettingActivity;

/** Settings: opens the privacy policy. */
public final class PrivacyClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public PrivacyClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://apps.example/privacy")));
    }
}
