/*
 * Exit button of the home screen's dialog: it dismisses the dialog before finishAffinity, so the
 * dialog is closed before this activity and the ones below it in its task finish.
 */
package app.media.core.listener;

import android.view.View;

import renvomex.vidsparrow.videomaker.activity.MainActivity;

/** Exit dialog: closes the dialog and leaves the app. */
public final class ExitClickListener implements View.OnClickListener {
    public final MainActivity activity;

    public ExitClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitDialog.dismiss();
        activity.finishAffinity();
    }
}
