/*
 * Click handler that shows a short fixed Toast on the settings screen and does nothing else.
 */
package app.ui.listener;

import android.view.View;
import android.widget.Toast;

import renvomex.vidsparrow.videomaker.activity.SettingActivity;

public final class SettingAboutClickListener implements View.OnClickListener {
  public final SettingActivity activity;

  @Override
  public final void onClick(View it) {
    Toast.makeText(activity, "Abous us!!", Toast.LENGTH_SHORT).show();
  }

  public SettingAboutClickListener(SettingActivity activity) {
    super();
    this.activity = activity;
  }

}
