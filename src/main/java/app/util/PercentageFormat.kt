/*
 * Formats a nullable number as a two-decimal percentage in the Canadian locale that matches the
 * default language, and returns an empty string for null.
 */
package app.util

import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

fun Double?.formatAsPercentage(): String {
    val format =
        (NumberFormat.getInstance(Locale.getDefault().toCanadianLocale()) as DecimalFormat)
            .apply {
                minimumFractionDigits = 2;
                maximumFractionDigits = 2;
                positiveSuffix = "%"
                negativeSuffix = "%"
                // A multiplier of 1 treats the value as a percent already, so 12.5 becomes
                // "12.50%" in English Canada.
                multiplier = 1
            }

    return this?.let { format.format(it) } ?: ""
}
