package app.ui.listener;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

import renvomex.vidsparrow.videomaker.activity.VideoShareActivity;

/**
 * Shows the controls when the animation starts and leaves them visible after it ends.
 */
public class VideoShareStartListener implements Animation.AnimationListener {
    public final VideoShareActivity activity;

    public VideoShareStartListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE; the raw int is why WrongConstant is suppressed.
        activity.controlsView.setVisibility(0);
    }

    @Override
    public void onAnimationEnd(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
