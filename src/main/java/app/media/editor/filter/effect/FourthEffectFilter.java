package app.media.editor.filter.effect;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.filter.GPUImageColorMatrixFilter;

/**
 * The "Lomo" look: stronger contrast with crushed blacks and a green cast.
 */
public class FourthEffectFilter extends GPUImageColorMatrixFilter {
    public FourthEffectFilter(Context context) {
        // Each group of four gives one output channel (red, green, blue, alpha) as a weighted sum
        // of the input red, green, blue and alpha.
        super(1.0f, new float[]{
                1.3f, 0.0f, 0.0f, -0.15f,
                0.0f, 1.35f, 0.0f, -0.12f,
                0.0f, 0.0f, 1.2f, -0.15f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
