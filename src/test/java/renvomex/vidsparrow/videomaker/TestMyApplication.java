package renvomex.vidsparrow.videomaker;

import android.app.ActivityManager;
import android.content.pm.ConfigurationInfo;

import org.robolectric.Shadows;

/**
 * Robolectric's application for the tests (found by its name): the device reports OpenGL ES 2.0,
 * as a phone does, so GPUImageView inflates.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        ConfigurationInfo info = new ConfigurationInfo();
        info.reqGlEsVersion = 0x20000;
        Shadows.shadowOf((ActivityManager) getSystemService(ACTIVITY_SERVICE)).setDeviceConfigurationInfo(info);
        super.onCreate();
    }
}
