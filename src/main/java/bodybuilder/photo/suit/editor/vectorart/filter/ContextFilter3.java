package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * "Nashville" preset of the filter strip: pink highlights over lifted blue shadows.
 * Each row of the matrix gives one output channel (red, green, blue, alpha) from the input's
 * red, green, blue and alpha; the alpha column adds an offset to opaque pixels.
 */
public class ContextFilter3 extends GPUImageColorMatrixFilter {

    public ContextFilter3(Context context) {
        super(1.0f, new float[]{
                1.0f, 0.1f, 0.0f, 0.06f,
                0.0f, 0.9f, 0.05f, 0.03f,
                0.0f, 0.05f, 0.8f, 0.12f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
