/*
 * Text view that applies one bundled font from every constructor. The loaded typeface is stored in
 * the shared FontCache.cache map under its asset path, so later views reuse it instead of reading
 * the asset again.
 */
package bodybuilder.photo.suit.editor.vectorart.filterlib;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import bodybuilder.photo.suit.editor.vectorart.utils.FontCache;

public class CustomTextView extends AppCompatTextView {

    public CustomTextView(Context context) {
        super(context);
        applyFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        applyFont(context);
    }

    public CustomTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        applyFont(context);
    }

    /**
     * Being final, this method cannot be overridden by a subclass while it runs from the
     * constructor.
     */
    public final void applyFont(Context context) {
        // Reuses a cached typeface, loading it from assets on first use
        Typeface customFont = FontCache.cache.get("fonts/AvenirLTStdMedium.otf");
        if (customFont == null) {
            try {
                customFont = Typeface.createFromAsset(context.getAssets(), "fonts/AvenirLTStdMedium.otf");
                FontCache.cache.put("fonts/AvenirLTStdMedium.otf", customFont);
            } catch (Exception e) {
                // On a load failure setTypeface receives null and nothing is cached, so every
                // later view retries loading the asset.
                customFont = null;
            }
        }
        setTypeface(customFont);
    }
}
