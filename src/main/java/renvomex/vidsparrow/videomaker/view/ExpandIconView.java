package renvomex.vidsparrow.videomaker.view;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A chevron that turns from pointing down (progress 0) to pointing up (progress 1); with
 * colorEnabled its colour follows the progress from startColor to endColor.
 */
public class ExpandIconView extends View {
    public float progress;
    public boolean colorEnabled;
    public int startColor = Color.BLACK;
    public int endColor = Color.GRAY;
    /** Height of the arms' outer ends above the middle point, as a share of the arm length. */
    public float armLift = -0.5f;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ExpandIconView(Context context) {
        this(context, null);
    }

    public ExpandIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        paint.setColor(startColor);
    }

    public void updateProgress() {
        armLift = progress - 0.5f;
    }

    public void updateColors(ArgbEvaluator evaluator) {
        paint.setColor((Integer) evaluator.evaluate(progress, startColor, endColor));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float arm = Math.min(getWidth(), getHeight()) / 3f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float lift = armLift * arm;
        canvas.drawLine(cx - arm, cy + lift, cx, cy - lift, paint);
        canvas.drawLine(cx, cy - lift, cx + arm, cy + lift, paint);
    }
}
