package bodybuilder.photo.suit.editor.vectorart.utils;

import android.graphics.Typeface;

import java.util.HashMap;

/**
 * Typefaces loaded from assets, kept by asset path so each font file is read once.
 */
public class FontCache {
    public static HashMap<String, Typeface> cache = new HashMap<>();
}
