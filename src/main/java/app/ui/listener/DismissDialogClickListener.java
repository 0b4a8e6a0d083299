/*
 * Click handler that closes MainActivity's exit dialog; exitDialog must be non-null when the click
 * arrives.
 */
package app.ui.listener;

import android.view.View;

import renvomex.vidsparrow.videomaker.activity.MainActivity;

public final class DismissDialogClickListener implements View.OnClickListener {
  public final MainActivity activity;

  @Override
  public final void onClick(View it) {
    activity.exitDialog.dismiss();
  }

  public DismissDialogClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }
}
