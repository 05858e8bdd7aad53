package app.background.fragment;

import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Applies a custom typeface with fake bold text.
 */
public class SpanTypefaceBold extends MetricAffectingSpan {

    public final Typeface typeface;

    /**
     * Creates a span using the supplied typeface.
     *
     * @param typeface custom typeface
     */
    public SpanTypefaceBold(Typeface typeface) {
        this.typeface = typeface;
    }

    @Override
    public void updateDrawState(TextPaint paint) {
        // Set in both draw and measure so the text is measured with the same typeface and fake
        // bold it is drawn with; otherwise width and layout would not match.
        paint.setFakeBoldText(true);
        paint.setTypeface(typeface);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        paint.setFakeBoldText(true);
        paint.setTypeface(typeface);
    }


}
