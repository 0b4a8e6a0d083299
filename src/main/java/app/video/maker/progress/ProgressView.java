/*
 * Draws a square ring in the middle of the view: a full track, then a round-capped arc over it
 * whose sweep follows the stored progress. setProgressInternal clamps the value and requests a
 * redraw, and onDraw recomputes the square each time, so changes in size need no extra handling.
 */
package app.video.maker.progress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring that fills clockwise from the top with the progress, 0 (empty) to 1 (full).
 */
public class ProgressView extends View {
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float progress;

    public ProgressView(Context context) {
        this(context, null);
    }

    public ProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 8 dp, converted to pixels for the screen density.
        float stroke = 8 * getResources().getDisplayMetrics().density;
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(stroke);
        trackPaint.setColor(0xFFD6D6D6);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(stroke);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setColor(0xFFE53935);
    }

    /** Sets the progress, held to 0..1, and redraws. */
    public void setProgressInternal(float progress) {
        // Out-of-range input is clamped, e.g. 1.5 gives 1 and -0.2 gives 0.
        this.progress = Math.max(0f, Math.min(1f, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Insetting by half the stroke keeps the whole stroke inside the view.
        float inset = trackPaint.getStrokeWidth() / 2;
        float size = Math.min(getWidth(), getHeight());
        bounds.set(inset, inset, size - inset, size - inset);
        // Centres the square on the longer side; e.g. a 300x200 view gives size 200, moved 50 px
        // right.
        bounds.offset((getWidth() - size) / 2, (getHeight() - size) / 2);
        canvas.drawOval(bounds, trackPaint);
        // Starts at -90 degrees (the top); progress 0.25 sweeps 90 degrees.
        canvas.drawArc(bounds, -90, 360 * progress, false, progressPaint);
    }
}
