package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * "Tropic" preset of the filter strip: warm, saturated colours.
 * Each row of the matrix gives one output channel (red, green, blue, alpha) from the input's
 * red, green, blue and alpha; the alpha column adds an offset to opaque pixels.
 */
public class ContextFilter1 extends GPUImageColorMatrixFilter {

    public ContextFilter1(Context context) {
        super(1.0f, new float[]{
                1.2f, -0.1f, -0.1f, 0.05f,
                -0.05f, 1.15f, -0.1f, 0.02f,
                -0.1f, -0.1f, 1.0f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
