package app.media.editor.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "B&W" look: every channel becomes the picture's luminance.
 */
public class ThirdEffectFilter extends GPUImageColorMatrixFilter {
    public ThirdEffectFilter(Context context) {
        // Each group of four gives one output channel (red, green, blue, alpha) as a weighted sum
        // of the input red, green, blue and alpha.
        super(1.0f, new float[]{
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
