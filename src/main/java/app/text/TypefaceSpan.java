/*
 * A span that applies a given Typeface to the text it covers. It sets the typeface on the paint
 * for both drawing and measuring so glyph widths match the layout, and it also turns on subpixel
 * text positioning.
 */
package app.text;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class TypefaceSpan extends MetricAffectingSpan {

    public TypefaceSpan(Typeface typeface) {
        this.typeface = typeface;
    }
    private Typeface typeface;
    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setTypeface(typeface);
        ds.setFlags(ds.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }

    @Override
    public void updateMeasureState(TextPaint p) {
        p.setTypeface(typeface);
        p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
    }
}
