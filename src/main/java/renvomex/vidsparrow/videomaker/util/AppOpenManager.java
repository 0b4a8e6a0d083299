package renvomex.vidsparrow.videomaker.util;

import android.app.Application;

/**
 * Where an app-open ad would be shown over the application. The ads stand-in never serves one, so
 * none is shown.
 */
public class AppOpenManager {
    public final Application application;

    public AppOpenManager(Application application) {
        this.application = application;
    }
}
