package app.ui.listener;

import android.annotation.SuppressLint;
import android.view.animation.Animation;

import renvomex.vidsparrow.videomaker.activity.VideoShareActivity;

public class VideoShareFadeListener implements Animation.AnimationListener {

    public final VideoShareActivity activity;

    public VideoShareFadeListener(VideoShareActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onAnimationStart(Animation animation) {
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; raw ints need the WrongConstant suppression.
        activity.controlsView.setVisibility(0);
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE hides the controls after the fade but keeps their space in the layout.
        activity.controlsView.setVisibility(4);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
