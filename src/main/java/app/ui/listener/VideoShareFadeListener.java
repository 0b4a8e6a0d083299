/*
 * Animation listener that keeps the share screen's controls visible while the animation runs and
 * makes them invisible when it ends.
 */
package app.ui.listener;

import android.view.View;
import android.view.animation.Animation;

import renvomex.vidsparrow.videomaker.activity.VideoShareActivity;

public class VideoShareFadeListener implements Animation.AnimationListener {

    public final VideoShareActivity activity;

    public VideoShareFadeListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.controlsView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE keeps the controls' layout space, so the screen does not reflow when they
        // disappear.
        activity.controlsView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
