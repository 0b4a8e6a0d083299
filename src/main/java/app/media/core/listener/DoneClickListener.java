/*
 * A tap ends arranging through the arrange screen's exitArrange; what is kept or returned is
 * decided in that activity.
 */
package app.media.core.listener;

import android.view.View;

import renvomex.vidsparrow.videomaker.activity.ImageArrangeActivity;

public class DoneClickListener implements View.OnClickListener {
    public final ImageArrangeActivity activity;

    public DoneClickListener(ImageArrangeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.exitArrange();
    }
}
