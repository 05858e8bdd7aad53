package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * "Valencia" preset of the filter strip: faded, warm tones with lifted shadows.
 * Each row of the matrix gives one output channel (red, green, blue, alpha) from the input's
 * red, green, blue and alpha; the alpha column adds an offset to opaque pixels.
 */
public class ContextFilter2 extends GPUImageColorMatrixFilter {

    public ContextFilter2(Context context) {
        super(1.0f, new float[]{
                0.9f, 0.1f, 0.05f, 0.06f,
                0.05f, 0.85f, 0.05f, 0.04f,
                0.05f, 0.05f, 0.7f, 0.05f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
