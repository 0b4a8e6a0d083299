/*
 * Sends a tap to the arrange screen's onBackPressed, so the button and the system back key take
 * the same path.
 */
package app.media.core.listener;

import android.view.View;

import renvomex.vidsparrow.videomaker.activity.ImageArrangeActivity;

public class BackClickListener implements View.OnClickListener {
    public final ImageArrangeActivity activity;

    public BackClickListener(ImageArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
