/*
 * Animation listener that makes the share screen's controls visible when the animation starts and
 * leaves them visible afterwards.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import renvomex.vidsparrow.videomaker.activity.VideoShareActivity;

public class VideoShareStartListener implements Animation.AnimationListener {
    public final VideoShareActivity activity;

    public VideoShareStartListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.controlsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
