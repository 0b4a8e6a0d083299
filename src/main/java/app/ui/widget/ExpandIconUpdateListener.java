/*
 * Drives an ExpandIconView from a ValueAnimator: each frame writes the animated float into the
 * view's progress, lets the view recompute from it, blends colours only when the view enables
 * them, and schedules a redraw.
 */
package app.ui.widget;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;

import renvomex.vidsparrow.videomaker.view.ExpandIconView;

public class ExpandIconUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ExpandIconView icon;
    /**
     * A single evaluator is created per listener and reused for every frame's colour update.
     */
    public final ArgbEvaluator evaluator;

    public ExpandIconUpdateListener(ExpandIconView icon) {
        this.icon = icon;
        this.evaluator = new ArgbEvaluator();
    }

    @Override
    public void onAnimationUpdate(@NonNull ValueAnimator animation) {
        // The cast needs the animator to yield Float values, as ValueAnimator.ofFloat does; any
        // other value type throws ClassCastException.
        icon.progress = (float) animation.getAnimatedValue();
        icon.updateProgress();
        if (icon.colorEnabled) {
            icon.updateColors(evaluator);
        }
        icon.postInvalidateOnAnimation();
    }
}
