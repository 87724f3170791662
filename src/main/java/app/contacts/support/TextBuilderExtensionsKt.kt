/*
 * Extension helpers for SpannableBuilder: appending a currency code with sized spans, styling
 * every occurrence of a substring, truncating with an ellipsis, and filtering character ranges.
 * setSpanOnAll is the shared core of emboldenSubstring and italicizeSubstring. Both truncate
 * helpers cut only when the text has more than characterLimit characters.
 */
@file:JvmName("TextBuilderExtensionsKt")

package app.contacts.support

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.CharacterStyle
import android.text.style.StyleSpan
import androidx.annotation.DimenRes
import app.fonts.AppFonts
import app.text.SpannableBuilder
import app.text.TypefaceSpan
import com.mivaria.banking.R

/**
 * Delegates with the default font size dimension.
 */
fun formatCurrency(fullCurrency: String?, context: Context?, currency: String) = formatCurrencyWithSize(fullCurrency, context, currency)

fun formatCurrencyWithSize(
    source: String?,
    ctx: Context?,
    currency: String,
    @DimenRes fontSize: Int = com.zenrivik.R.dimen.font_14
) = SpannableBuilder(ctx)
    .appendText(source).also { builder ->
        if (currency.isNotEmpty()) {
            // When currency is non-empty, a space sized to fontSize is appended even if ctx is
            // null. Only the currency text needs ctx, for the default font, so a null ctx leaves
            // source plus a trailing space.
            builder.appendResourceWithSpan(R.string.unicode_space, builder.createAbsoluteSizeSpan(fontSize))
            ctx?.let {
                builder.appendTextWithSpans(currency,
                    builder.createAbsoluteSizeSpan(fontSize),
                    builder.createTypefaceSpan(AppFonts.getDefaultFont(it)))
            }
        }
    }

/**
 * Matches are found in a string snapshot taken once, and each search restarts one past the last
 * match, so overlapping occurrences are all styled: "aa" in "aaa" is hit at 0 and 1.
 */
fun SpannableBuilder.setSpanOnAll(style: CharacterStyle, subStringToBeStyled: String) = apply {
    val text = this.toString()
    if (text.contains(subStringToBeStyled)) {
        var index = text.indexOf(subStringToBeStyled)
        val first = index
        while (index >= 0) {
            // Only the first match uses style itself. Android moves a span object that is already
            // attached rather than adding it twice, so later matches get a CharacterStyle.wrap
            // copy.
            this.setSpan(if (index == first) style else CharacterStyle.wrap(style), index, index + subStringToBeStyled.length, 
                Spanned.SPAN_INCLUSIVE_INCLUSIVE)
            index = text.indexOf(subStringToBeStyled, index + 1)
        }
    }
}

/**
 * Always returns a new builder. Over the limit, the kept prefix becomes a plain String, so the
 * original spans are not carried; for example, limit 5 on "Hello world" gives "Hello…". At or
 * under the limit, the whole builder is appended.
 */
fun SpannableBuilder?.truncate(context: Context, characterLimit: Int): SpannableBuilder {
    return if (this != null && length > characterLimit) {
        SpannableBuilder(context).appendText(
                this.subSequence(0, characterLimit).toString() + '…'
        )
    } else {

        SpannableBuilder(context).appendBuilder(this)
    }
}

fun SpannableBuilder?.truncateToString(characterLimit: Int) = (this?.toString()).truncateWithEllipsis(characterLimit)

/**
 * Applies a TypefaceSpan with the regular font from AppFonts; returns null when either context or
 * the builder is null.
 */
fun SpannableBuilder?.emboldenSubstring(context: Context?, subStringToEmbolden: String) =
        context?.let { this?.setSpanOnAll(TypefaceSpan(AppFonts.getRegularFont(it)), subStringToEmbolden) }

fun SpannableBuilder?.italicizeSubstring(subStringToItalicize: String) =
        this?.setSpanOnAll(StyleSpan(Typeface.ITALIC), subStringToItalicize)

// Returns the range without characters that are neither letters, digits nor whitespace, or null if none were removed.
fun stripSymbols(source: CharSequence?, start: Int, end: Int): String? {
    var hasChars = false
    var len = end
    if (source != null) {
        // Only end is clamped to the source length; start is not checked.
        if (len > source.length) {
            len = source.length
        }
        val sb = StringBuilder()
        for (i in start until len) {
            val c = source[i]
            if (Character.isLetterOrDigit(c) || Character.isWhitespace(c)) {
                sb.append(c)
            } else {
                // Any dropped character marks the result as changed. For example, "a-b" over 0..3
                // gives "ab", while "ab" gives null.
                hasChars = true
            }
        }
        return if (hasChars) sb.toString() else null
    }
    return null
}

// Returns the range without surrogate and other-symbol characters, or null if none were removed.
fun stripControlChars(source: CharSequence?, start: Int, end: Int): String? {
    var hasChars = false
    var len = end
    if (source != null) {
        if (len > source.length) {
            len = source.length
        }
        val sb = StringBuilder()
        for (i in start until len) {
            // Character.getType returns an int category, and narrowing it to Byte lets it match
            // the Byte constants. Both halves of a surrogate pair are SURROGATE chars, so such a
            // character is dropped whole; "©", which is OTHER_SYMBOL, is dropped too.
            val c = Character.getType(source[i]).toByte()
            if (c == Character.SURROGATE
                || c == Character.OTHER_SYMBOL
            ) {
                hasChars = true
            } else {
                sb.append(source[i])
            }
        }
        return if (hasChars) sb.toString() else null
    }
    return null
}
