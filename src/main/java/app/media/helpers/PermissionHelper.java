package app.media.helpers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

/**
 * Asks for the storage permissions the picture index and the videos need.
 */
public class PermissionHelper {
    public static final int REQUEST_CODE = 101;
    public static final String[] PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    public final Activity activity;

    public PermissionHelper(Activity activity) {
        this.activity = activity;
    }

    /** True while any of the storage permissions is not granted. */
    public boolean needsPermission() {
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                return true;
            }
        }
        return false;
    }

    /** The answer arrives in the activity's onRequestPermissionsResult. */
    public void requestPermission() {
        ActivityCompat.requestPermissions(activity, PERMISSIONS, REQUEST_CODE);
    }
}
