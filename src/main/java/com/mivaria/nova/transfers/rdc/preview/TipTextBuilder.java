/*
 * SpannableStringBuilder that appends text or string resources and styles only the part just
 * appended. Every append method returns this, so calls can chain, and color spans resolve their
 * resource colors through the stored Context.
 */
package com.mivaria.nova.transfers.rdc.preview;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.StringRes;
import androidx.core.content.ContextCompat;

class TipTextBuilder extends SpannableStringBuilder {

    private final Context context;

    public TipTextBuilder(Context context) {
        this.context = context;
    }

    private int resolveColor(int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    private void applySpan(Object span, int start, int end) {
        // Exclusive on both ends, so text inserted later right at the start or end of the range
        // does not take the style.
        setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }

    public TipTextBuilder appendResource(@StringRes int stringResId) {
        super.append(context.getString(stringResId));
        return this;
    }

    // Appends the string and applies the span to the part just appended.
    public TipTextBuilder appendResourceSpan(@StringRes int stringResId, Object span) {
        appendResource(stringResId);
        // The start is found by subtracting the appended string's length from the new total: with
        // 4 chars already present and a 3-char string, the length becomes 7 and the span covers 4
        // to 7.
        int startIndex = this.length() - context.getString(stringResId).length();
        int endIndex = this.length();
        applySpan(span, startIndex, endIndex);
        return this;
    }

    public TipTextBuilder appendText(String text) {
        super.append(text);
        return this;
    }

    public TipTextBuilder appendTextSpan(String text, Object span) {
        appendText(text);
        int startIndex = this.length() - text.length();
        int endIndex = this.length();
        applySpan(span, startIndex, endIndex);
        return this;
    }

    public ForegroundColorSpan createColorSpan(int colorResId) {
        return new ForegroundColorSpan(resolveColor(colorResId));
    }
}
