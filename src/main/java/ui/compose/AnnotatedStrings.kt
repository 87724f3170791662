/*
 * Converts Android text into a Compose AnnotatedString by copying its characters and re-adding
 * bold, italic and underline spans as SpanStyles over the same ranges.
 */
package ui.compose

import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration

/**
 * The text for Compose: bold, italic and underline spans of a styled (markdown-formatted) text
 * carry over; other spans are dropped.
 */
fun CharSequence.toAnnotatedString(): AnnotatedString {
    // Text without spans has no styles to carry, so only its characters are kept.
    val spanned = this as? Spanned ?: return AnnotatedString(toString())
    val builder = AnnotatedString.Builder(toString())
    // Any::class.java gathers every span over the full length; nested spans each add their own
    // style.
    for (span in spanned.getSpans(0, length, Any::class.java)) {
        val style = when {
            // A BOLD_ITALIC StyleSpan matches neither branch, so it is dropped.
            span is StyleSpan && span.style == Typeface.BOLD -> SpanStyle(fontWeight = FontWeight.Bold)
            span is StyleSpan && span.style == Typeface.ITALIC -> SpanStyle(fontStyle = FontStyle.Italic)
            span is UnderlineSpan -> SpanStyle(textDecoration = TextDecoration.Underline)
            else -> null
        }
        // The builder holds the same text, so the indices line up; a bold span from 0 to 5 bolds
        // the first five characters.
        style?.let { builder.addStyle(it, spanned.getSpanStart(span), spanned.getSpanEnd(span)) }
    }
    return builder.toAnnotatedString()
}
