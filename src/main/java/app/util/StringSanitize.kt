/*
 * Nullable string helpers that replace pipes with hyphens and format numeric text as a percentage.
 */
package app.util

fun String?.sanitizeCarrierName(): String? {
    return this?.replace("|", "-", false)
}

fun String?.parsePercentage(): String {
    return this?.toDouble().formatAsPercentage()
}
