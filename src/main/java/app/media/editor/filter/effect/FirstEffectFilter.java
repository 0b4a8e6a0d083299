package app.media.editor.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Tropic" look: warmer reds and greens over cooler blues.
 */
public class FirstEffectFilter extends GPUImageColorMatrixFilter {
    public FirstEffectFilter(Context context) {
        // Each group of four gives one output channel (red, green, blue, alpha) as a weighted sum
        // of the input red, green, blue and alpha.
        super(1.0f, new float[]{
                1.15f, 0.05f, 0.0f, 0.0f,
                0.0f, 1.1f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.85f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
