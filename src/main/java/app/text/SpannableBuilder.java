/*
 * Extends SpannableStringBuilder with chainable helpers that append text from string resources,
 * plain strings or other builders and attach styling spans over exactly the range just appended.
 * It keeps the Context given at construction to look up strings, colours, dimensions and the app's
 * fonts. It also offers factory methods for the spans that the append helpers take. Each
 * append-with-span method appends first, then takes the start as the current length minus the
 * appended length, so nothing else may be inserted in between.
 */
package app.text;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableStringBuilder;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.SuperscriptSpan;

import androidx.annotation.ColorRes;
import androidx.annotation.DimenRes;
import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

import app.fonts.AppFonts;

public class SpannableBuilder extends SpannableStringBuilder {

    private final Context context;

    public SpannableBuilder(Context context) {
        super();
        this.context = context;
    }

    private int resolveColor(@ColorRes int color) {
        return ContextCompat.getColor(context, color);
    }

    /**
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted later at either edge of the range from taking
     * on the span, so later appends stay unstyled.
     */
    private void applySpan(@NonNull Object o, int start, int end) {
        setSpan(o, start, end, SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public SpannableBuilder appendString(@StringRes int resId) {
        super.append(context.getString(resId));
        return this;
    }

    

    public SpannableBuilder appendResourceWithSpan(@StringRes int resId, Object span) {
        appendString(resId);
        // The resource is looked up a second time to measure it. Example: with 10 characters
        // already present and a 5-character string, length() becomes 15 and the span covers 10 to
        // 15.
        applySpan(span, length() - (context.getString(resId).length()), length());
        return this;
    }

    public SpannableBuilder appendResourceWithSpans(@StringRes int resId, Object ...spans) {
        appendString(resId);
        // All spans share one range. An empty spans array appends the text with no styling.
        for (Object span: spans) {
            applySpan(span, length() - (context.getString(resId).length()), length());
        }
        return this;
    }

    public SpannableBuilder appendBuilder(SpannableBuilder builder) {
        super.append(builder);
        return this;
    }

    public SpannableBuilder appendBuilderWithSpans(SpannableBuilder builder, Object ...spans) {
        appendBuilder(builder);
        for (Object span: spans) {
            // append copies any spans already inside the appended builder along with its text. The
            // spans given here are laid over the whole copied range.
            applySpan(span, length() - builder.length(), length());
        }
        return this;
    }

    public SpannableBuilder appendWithSpan(CharSequence x, Object span) {
        // Works for any CharSequence, including Spanned text, whose own spans are kept alongside
        // the new one.
        append(x);
        applySpan(span, length() - x.length(), length());
        return this;
    }

    public SpannableBuilder appendText(String text) {
        super.append(text);
        return this;
    }

    public SpannableBuilder appendTextWithSpan(String text, Object span) {
        appendText(text);
        applySpan(span, length() - text.length(), length());
        return this;
    }

    public SpannableBuilder appendTextWithSpans(String text,  Object ...spans) {
        appendText(text);
        for (Object span: spans) {
            applySpan(span,length() - text.length(), length());
        }
        return this;
    }

    public Typeface getRegularTypeface() {
        return AppFonts.Companion.getRegularFont(context);
    }

    public ForegroundColorSpan createColorSpan(@ColorRes int color) {
        return new ForegroundColorSpan(resolveColor(color));
    }

    public Typeface getBoldTypeface() {
        return AppFonts.Companion.getBoldFont(context);
    }

    public Typeface getSemiBoldTypeface() {
        return AppFonts.Companion.getBoldFont(context);
    }

    /**
     * getDimensionPixelSize converts the dimension to whole pixels. The false flag therefore tells
     * AbsoluteSizeSpan the value is in pixels, not dip.
     */
    public AbsoluteSizeSpan createAbsoluteSizeSpan(@DimenRes int sizeDimen) {
        return new AbsoluteSizeSpan(context.getResources().getDimensionPixelSize(sizeDimen), false);
    }

    public StyleSpan createStyleSpan(int style) {
        return new StyleSpan(style);
    }

    public SuperscriptSpan createSuperscriptSpan() {
        return new SuperscriptSpan();
    }

    public TypefaceSpan createTypefaceSpan(Typeface typeface) {
        return new TypefaceSpan(typeface);
    }

    /**
     * Searches the whole current text with indexOf, so only the first occurrence is styled, and a
     * null text leaves the builder unchanged. Example: on "Total: 5 EUR", applySpanToText("5",
     * span) marks index 7 to 8.
     */
    public SpannableBuilder applySpanToText(String text, Object span) {
        if (text != null) {
            int start = toString().indexOf(text);
            // only span text that is actually present
            if (start != -1) {
                applySpan(span, start, start + text.length());
            }
        }
        return this;
    }
}
