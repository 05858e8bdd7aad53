package bodybuilder.photo.suit.editor.vectorart.filter;

import android.content.Context;

import jp.co.cyberagent.android.gpuimage.GPUImageColorMatrixFilter;

/**
 * "B&W" preset of the filter strip: black and white from the luminance weights.
 * Each row of the matrix gives one output channel (red, green, blue, alpha) from the input's
 * red, green, blue and alpha; the alpha column adds an offset to opaque pixels.
 */
public class ContextFilter4 extends GPUImageColorMatrixFilter {

    public ContextFilter4(Context context) {
        super(1.0f, new float[]{
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.299f, 0.587f, 0.114f, 0.0f,
                0.0f, 0.0f, 0.0f, 1.0f});
    }
}
