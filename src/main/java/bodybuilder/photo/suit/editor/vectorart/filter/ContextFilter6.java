package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * "Autumn" preset of the filter strip: orange tones with muted blues.
 * Each row of the matrix gives one output channel (red, green, blue, alpha) from the input's
 * red, green, blue and alpha; the alpha column adds an offset to opaque pixels.
 */
public class ContextFilter6 extends GPUImageColorMatrixFilter {

    public ContextFilter6(Context context) {
        super(1.0f, new float[]{
                1.1f, 0.15f, 0.0f, 0.02f,
                0.05f, 0.9f, 0.0f, 0.0f,
                0.0f, 0.0f, 0.6f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
