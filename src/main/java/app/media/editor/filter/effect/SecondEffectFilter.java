package app.media.editor.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Valencia" look: a faded, warm tint with lifted shadows.
 */
public class SecondEffectFilter extends GPUImageColorMatrixFilter {
    public SecondEffectFilter(Context context) {
        // Each group of four gives one output channel (red, green, blue, alpha) as a weighted sum
        // of the input red, green, blue and alpha.
        super(1.0f, new float[]{
                0.85f, 0.1f, 0.0f, 0.08f,
                0.05f, 0.85f, 0.0f, 0.05f,
                0.0f, 0.05f, 0.75f, 0.04f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
