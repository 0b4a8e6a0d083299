package app.media.editor.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Autumn" look: orange tones with the blues pulled down.
 */
public class FifthEffectFilter extends GPUImageColorMatrixFilter {
    public FifthEffectFilter(Context context) {
        // Each group of four gives one output channel (red, green, blue, alpha) as a weighted sum
        // of the input red, green, blue and alpha.
        super(1.0f, new float[]{
                1.2f, 0.1f, 0.0f, 0.0f,
                0.1f, 0.9f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.6f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
