/*
 * Opens a fixed Play Store developer page from the settings screen. If no app can handle the link,
 * the error is logged and the click has no visible effect.
 */
package app.ui.listener;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.SettingActivity;

public final class SettingPlayStoreClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  @Override
  public final void onClick(View it) {
    try {
      activity.startActivity(new Intent("android.intent.action.VIEW",
          Uri.parse("https://play.google.com/store/apps/dev?id=YOUR_DEVELOPER_ID")));
    } catch (ActivityNotFoundException e) {
      e.printStackTrace();
    }
  }

  public SettingPlayStoreClickListener(SettingActivity activity) {
    super();
    this.activity = activity;
  }
}
