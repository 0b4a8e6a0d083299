/*
 * Dialog button handler that finishes the music-list screen, whichever button index i is pressed.
 */
package app.ui.listener;

import android.content.DialogInterface;

import renvomex.vidsparrow.videomaker.activity.MusicListActivity;

public class MusicListExitDialogListener implements DialogInterface.OnClickListener {
    public final MusicListActivity activity;

    public MusicListExitDialogListener(MusicListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        activity.finish();
    }
}
