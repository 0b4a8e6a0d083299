package slides.engine.core.theme;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Plain transitions between two images of the same size. Frame 0 shows the first image, frame
 * LAST_FRAME the second.
 */
public class ThemeFrames {
    public static final int LAST_FRAME = 21;

    public static final List<FrameRenderer> RENDERERS = Collections.unmodifiableList(Arrays.asList(
            new Fade(), new Slide(), new Wipe()));

    public abstract static class FrameRenderer {
        protected int width;
        protected int height;
        protected final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

        /** Prepares a pair: the frames take the first image's size. */
        public void render(Bitmap first, Bitmap second) {
            width = first.getWidth();
            height = first.getHeight();
        }

        public Bitmap renderFrame(Bitmap first, Bitmap second, int frame) {
            if (width == 0) {
                render(first, second);
            }
            Bitmap out = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            float t = Math.max(0, Math.min(LAST_FRAME, frame)) / (float) LAST_FRAME;
            draw(new Canvas(out), first, second, t);
            return out;
        }

        /** Draws the transition at progress t (0 = first image, 1 = second image). */
        protected abstract void draw(Canvas canvas, Bitmap first, Bitmap second, float t);
    }

    /** Cross-fade. */
    public static class Fade extends FrameRenderer {
        @Override
        protected void draw(Canvas canvas, Bitmap first, Bitmap second, float t) {
            paint.setAlpha(255);
            canvas.drawBitmap(first, 0, 0, paint);
            paint.setAlpha(Math.round(255 * t));
            canvas.drawBitmap(second, 0, 0, paint);
            paint.setAlpha(255);
        }
    }

    /** The second image pushes the first out to the left. */
    public static class Slide extends FrameRenderer {
        @Override
        protected void draw(Canvas canvas, Bitmap first, Bitmap second, float t) {
            float x = Math.round(width * t);
            canvas.drawBitmap(first, -x, 0, paint);
            canvas.drawBitmap(second, width - x, 0, paint);
        }
    }

    /** The second image is uncovered from the left edge. */
    public static class Wipe extends FrameRenderer {
        @Override
        protected void draw(Canvas canvas, Bitmap first, Bitmap second, float t) {
            canvas.drawBitmap(first, 0, 0, paint);
            canvas.save();
            canvas.clipRect(0, 0, Math.round(width * t), height);
            canvas.drawBitmap(second, 0, 0, paint);
            canvas.restore();
        }
    }
}
