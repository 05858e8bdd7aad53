package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * "Lomo" preset of the filter strip: strong contrast with a green-yellow cast.
 * Each row of the matrix gives one output channel (red, green, blue, alpha) from the input's
 * red, green, blue and alpha; the alpha column adds an offset to opaque pixels.
 */
public class ContextFilter5 extends GPUImageColorMatrixFilter {

    public ContextFilter5(Context context) {
        super(1.0f, new float[]{
                1.4f, 0.0f, 0.0f, -0.2f,
                0.0f, 1.45f, 0.0f, -0.18f,
                0.0f, 0.0f, 1.3f, -0.2f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
