package app.ui.listener;

import android.content.Intent;
import android.view.View;

import renvomex.vidsparrow.videomaker.activity.MainActivity;
import renvomex.vidsparrow.videomaker.activity.VideoAlbumActivity;

public final class MainVideoAlbumClickListener implements View.OnClickListener {
  public final MainActivity activity;

  @Override
  public final void onClick(View it) {
    // While the helper reports permission is needed, the click only requests permission and the album
    // screen is not opened.
    if (activity.permissionHelper.needsPermission()) {
      activity.permissionHelper.requestPermission();
    } else {
      Intent intent = new Intent(activity, VideoAlbumActivity.class);
      activity.startActivity(intent);
    }

  }

  public MainVideoAlbumClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }
}
