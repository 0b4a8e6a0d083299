/*
 * Moves a label by one-finger drags and, when pinchScalable is set, scales it with a pinch. The
 * same listener can serve several labels: each event sets target, which the scale callback then
 * reads. ACTION_DOWN first reports the touch to onGestureControl, then records the raw start
 * point; each move applies the raw delta since the last event.
 */
package photo.editor.core;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * Touch handler of a label: one finger moves it, two fingers pinch-scale it (when allowed).
 */
public class MultiTouchListener implements View.OnTouchListener {
    public interface OnGestureControl {
        void onTouch();
    }

    public OnGestureControl onGestureControl;
    public final View deleteView;
    public final RelativeLayout parentView;
    public final View photoEditorView;
    public final boolean pinchScalable;
    public final OnPhotoEditorListener listener;
    /**
     * Its callback scales whichever view received the current event.
     */
    private final ScaleGestureDetector scaleDetector;
    private View target;
    private float lastX;
    private float lastY;
    private boolean resync;

    public MultiTouchListener(View deleteView, RelativeLayout parentView, View photoEditorView,
                              boolean pinchScalable, OnPhotoEditorListener listener) {
        this.deleteView = deleteView;
        this.parentView = parentView;
        this.photoEditorView = photoEditorView;
        this.pinchScalable = pinchScalable;
        this.listener = listener;
        this.scaleDetector = new ScaleGestureDetector(parentView.getContext(),
                new ScaleGestureDetector.SimpleOnScaleGestureListener() {
                    @Override
                    public boolean onScale(ScaleGestureDetector detector) {
                        // Both axes take the X scale times the pinch factor, clamped to 0.5..10.
                        float scale = Math.max(0.5f, Math.min(10f, target.getScaleX() * detector.getScaleFactor()));
                        target.setScaleX(scale);
                        target.setScaleY(scale);
                        return true;
                    }
                });
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        // Must be set before the detector runs, since onScale reads it.
        target = view;
        if (pinchScalable) {
            scaleDetector.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (onGestureControl != null) {
                    onGestureControl.onTouch();
                }
                // Raw screen coordinates are used because view-relative ones shift as the label
                // moves.
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The first move after a finger lifts only records the new point, so the label
                // does not jump.
                if (resync) {
                    resync = false;
                } else if (event.getPointerCount() == 1 && !scaleDetector.isInProgress()) {
                    // Moves only when a single finger is down and no pinch is running.
                    view.setX(view.getX() + event.getRawX() - lastX);
                    view.setY(view.getY() + event.getRawY() - lastY);
                }
                lastX = event.getRawX();
                lastY = event.getRawY();
                break;
            case MotionEvent.ACTION_POINTER_UP:
                // The finger left on the label takes over from the next move on.
                resync = true;
                break;
            default:
                break;
        }
        // Consuming every event keeps the rest of the gesture coming to this view.
        return true;
    }
}
