package renvomex.vidsparrow.videomaker.activity;

import android.app.Activity;

/**
 * The back key's step shared by the screens that override onBackPressed: it leaves the screen.
 */
public class BackPressHelper {

    public static void onBackPressed(Activity activity) {
        activity.finish();
    }
}
