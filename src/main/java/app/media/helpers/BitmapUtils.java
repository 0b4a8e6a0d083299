package app.media.helpers;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;

import androidx.exifinterface.media.ExifInterface;

import java.io.IOException;

/** Decoding and fitting pictures for the video frames. */
public class BitmapUtils {

    /** Decodes the picture at path (at most about 2880 px a side) and turns it upright by its EXIF orientation. */
    public static Bitmap decodeOrientedBitmap(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= 1440) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return null;
        }
        try {
            ExifInterface exif = new ExifInterface(path);
            Matrix matrix = new Matrix();
            matrix.postRotate(exif.getRotationDegrees());
            if (exif.isFlipped()) {
                matrix.postScale(-1, 1);
            }
            if (!matrix.isIdentity()) {
                Bitmap upright = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
                if (upright != bitmap) {
                    bitmap.recycle();
                }
                return upright;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return bitmap;
    }

    /** Scales the bitmap to cover w x h and cuts out the middle. */
    public static Bitmap centerCrop(Bitmap bitmap, int w, int h) {
        float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
        return draw(null, bitmap, w, h, scale);
    }

    /**
     * A w x h picture: the cropped image blurred as background (darkened by dim, 0..1) and the whole
     * source fitted over it at fitScale (1 = touching the edges).
     */
    public static Bitmap blurAndFit(Bitmap source, Bitmap cropped, int w, int h, float fitScale, float dim) {
        Bitmap small = Bitmap.createScaledBitmap(cropped, Math.max(1, w / 24), Math.max(1, h / 24), true);
        Bitmap background = Bitmap.createScaledBitmap(small, w, h, true);
        if (small != cropped) {
            small.recycle();
        }
        if (dim > 0) {
            new Canvas(background).drawColor(Color.argb(Math.round(255 * Math.min(1, dim)), 0, 0, 0));
        }
        float scale = fitScale * Math.min(w / (float) source.getWidth(), h / (float) source.getHeight());
        return draw(background, source, w, h, scale);
    }

    /** Scales the bitmap to exactly w x h. */
    public static Bitmap scaleBitmap(Bitmap bitmap, int w, int h) {
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }

    /** Draws bitmap scaled and centred on target (a new w x h bitmap when target is null). */
    private static Bitmap draw(Bitmap target, Bitmap bitmap, int w, int h, float scale) {
        Bitmap out = target != null && target.isMutable() ? target : Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(out);
        if (target != null && out != target) {
            canvas.drawBitmap(target, 0, 0, null);
        }
        Matrix matrix = new Matrix();
        matrix.setScale(scale, scale);
        matrix.postTranslate((w - bitmap.getWidth() * scale) / 2, (h - bitmap.getHeight() * scale) / 2);
        canvas.drawBitmap(bitmap, matrix, new Paint(Paint.FILTER_BITMAP_FLAG));
        return out;
    }
}
