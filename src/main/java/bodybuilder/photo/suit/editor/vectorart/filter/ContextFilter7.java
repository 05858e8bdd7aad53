package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * "Fresh" preset of the filter strip: cool, bright tones.
 * Each row of the matrix gives one output channel (red, green, blue, alpha) from the input's
 * red, green, blue and alpha; the alpha column adds an offset to opaque pixels.
 */
public class ContextFilter7 extends GPUImageColorMatrixFilter {

    public ContextFilter7(Context context) {
        super(1.0f, new float[]{
                0.95f, 0.0f, 0.0f, 0.02f,
                0.0f, 1.05f, 0.0f, 0.05f,
                0.0f, 0.05f, 1.1f, 0.06f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
