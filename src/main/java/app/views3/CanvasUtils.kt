package app.views3

import android.content.Context
import androidx.core.content.ContextCompat
import com.mivaria.banking.R
import com.mivaria.canvascore.cards.CanvasCardView

private val suspiciousKeywords = arrayOf("http", "https", "www", "function", "script")

/**
 * Check if the string contains a suspicious keyword
 */
fun String?.containsSuspiciousKeyword(): Boolean {
    // Matching is by substring, so "Functionality" or "WWWest" also match. Null returns false.
    return suspiciousKeywords.any { this?.contains(it, ignoreCase = true) == true }
}

/**
 * Applies the background to a CanvasCardView based on the context and flag.
 * - If the context is null, the background will not be set.
 * - If hasSmallRadius is `true`, a square borderless drawable is applied.
 * - If hasSmallRadius is `false`, a default borderless drawable is applied.
 *
 * @param context The context used to get the drawable resources.
 */
fun CanvasCardView.applyCardBackground(context: Context?, hasSmallRadius: Boolean) {
    // A null context leaves the current background unchanged.
    context?.let {
        background = if (hasSmallRadius) {
            ContextCompat.getDrawable(it, R.drawable.background_canvascard_borderless_square)
        } else {
            ContextCompat.getDrawable(it, R.drawable.background_canvascard_borderless)
        }
    }
}

/**
 * Extension function to convert a String to a Double, defaulting to 0 if the conversion fails or the string is null.
 *
 * @return The Double value of the string, or 0 if the string can't be converted to a Double or is null.
 */
fun String?.toDoubleOrZero(): Double {
    // "1e3" gives 1000.0, while "1,5", an empty string or null gives 0.0.
    return this?.toDoubleOrNull() ?: 0.0
}
