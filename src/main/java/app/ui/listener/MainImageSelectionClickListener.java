/*
 * Handles the main screen's image-selection button. Without permission it only asks for it. With
 * permission it resets the shared creation state, copies the watermark resource into the app's
 * data directory, and opens the image-selection screen.
 */
package app.ui.listener;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import java.io.IOException;

import renvomex.vidsparrow.videomaker.MyApplication;
import renvomex.vidsparrow.videomaker.R;
import renvomex.vidsparrow.videomaker.activity.ImageSelectionActivity;
import renvomex.vidsparrow.videomaker.activity.MainActivity;

public final class MainImageSelectionClickListener implements View.OnClickListener {
  public final MainActivity activity;

  @Override
  public final void onClick(View it) {
    if (activity.permissionHelper.needsPermission()) {
      activity.permissionHelper.requestPermission();
    } else {
      // Clears the stop flag and the chosen song before a new image selection starts.
      MyApplication.breakCreation = false;
      MyApplication.getInstance().setSelectedMusic(null);
      try {
        // Context.getDataDir exists only from API 24 (N), so on older devices the copy is skipped
        // and the screen opens without it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
          activity.copyWatermarkResource(R.raw.logo_watermark_new,
              activity.getDataDir() + "/.tempUV");
        }
      } catch (IOException e) {
        // A failed copy is only logged; the selection screen still opens.
        e.printStackTrace();
      }
      Intent intent = new Intent(activity, ImageSelectionActivity.class);
      activity.startActivity(intent);
    }
  }

  public MainImageSelectionClickListener(MainActivity activity) {
    super();
    this.activity = activity;
  }
}
