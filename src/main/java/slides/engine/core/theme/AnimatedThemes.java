package slides.engine.core.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

/**
 * Masks of animated transitions: frame f of a mask is opaque where the second image shows, growing
 * from nothing at frame 0 to the whole picture at ThemeFrames.LAST_FRAME.
 */
public class AnimatedThemes {
    public static Paint maskPaint;

    /** Makes the shared mask paint (opaque, anti-aliased). */
    public static void prepare() {
        if (maskPaint == null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLACK);
            paint.setStyle(Paint.Style.FILL);
            maskPaint = paint;
        }
    }

    public abstract static class AnimatedTheme {
        public Bitmap drawFrame(int w, int h, int frame) {
            prepare();
            Bitmap mask = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            float t = Math.max(0, Math.min(ThemeFrames.LAST_FRAME, frame)) / (float) ThemeFrames.LAST_FRAME;
            if (t > 0) {
                draw(new Canvas(mask), w, h, t);
            }
            return mask;
        }

        protected abstract void draw(Canvas canvas, int w, int h, float t);
    }

    /** A circle growing from the centre. */
    public static class Circle extends AnimatedTheme {
        @Override
        protected void draw(Canvas canvas, int w, int h, float t) {
            canvas.drawCircle(w / 2f, h / 2f, t * ((float) Math.hypot(w, h) / 2 + 2), maskPaint);
        }
    }

    /** Bars widening side by side (vertical or horizontal). */
    public static class Bars extends AnimatedTheme {
        private final boolean vertical;

        public Bars(boolean vertical) {
            this.vertical = vertical;
        }

        @Override
        protected void draw(Canvas canvas, int w, int h, float t) {
            int count = 8;
            float size = (vertical ? w : h) / (float) count;
            for (int i = 0; i < count; i++) {
                float start = i * size;
                float end = start + size * t + (t >= 1 ? 1 : 0);
                if (vertical) {
                    canvas.drawRect(start, 0, end, h, maskPaint);
                } else {
                    canvas.drawRect(0, start, w, end, maskPaint);
                }
            }
        }
    }

    /** A diagonal edge sweeping from the top-left corner. */
    public static class Diagonal extends AnimatedTheme {
        @Override
        protected void draw(Canvas canvas, int w, int h, float t) {
            Path path = new Path();
            path.moveTo(0, 0);
            path.lineTo(2.05f * w * t, 0);
            path.lineTo(0, 2.05f * h * t);
            path.close();
            canvas.drawPath(path, maskPaint);
        }
    }
}
