package app.contacts

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder

// Processes the string for any bullet keyword formatted string sequence, removes the keyword
// and applies a bullet span to the text.
// eg: "My Text:\n[bullet-point] Item1\n[bullet-point] Item2"
// and return as SpannableString formatted output.
fun SpannableStringBuilder.applyBulletPoint(
    bulletKeyword: String = "\\[bullet-point] ",
):
    CharSequence {
    // With no keyword present, the receiver itself is returned, not a copy.
    var spannableText: CharSequence = this
    // bulletKeyword is a regex, hence the escaped bracket; the trailing space is removed too.
    if (Regex(bulletKeyword).containsMatchIn(this)) {
        // remove every bullet keyword
        val spannableString =
            SpannableString(Regex(bulletKeyword).replace(this, ""))
        // bullet span over the whole text
        spannableString.setSpan(
            BulletSpan(),
            0,
            spannableString.length,
            0,
        )
        // E.g. "A:\n[bullet-point] B" becomes "A:\nB" under one span that draws its bullet only on
        // the first line.
        spannableText = spannableString
    }
    return spannableText
}

// concats this spannable + other
fun Spannable.concat(other: Spannable): SpannableStringBuilder =
    SpannableStringBuilder(this).append(other)
