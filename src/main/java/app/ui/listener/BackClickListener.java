/*
 * Routes the edit screen's back button to onBackPressed, so a tap and the system back key take the
 * same path.
 */
package app.ui.listener;

import android.view.View;

import renvomex.vidsparrow.videomaker.activity.EditImageActivity;

/**
 * Leaves the edit screen without a result.
 */
public class BackClickListener implements View.OnClickListener {
    public final EditImageActivity activity;

    public BackClickListener(EditImageActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
