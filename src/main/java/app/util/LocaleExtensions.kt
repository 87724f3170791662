/*
 * Locale helpers that treat any French language as French and map everything else to English
 * defaults.
 */
package app.util

import java.util.Locale

fun Locale.currentLanguage(): String {
    var locale = this
    // The receiver is reduced to plain French or English only when the default country isn't
    // Canada; for example, Spanish gives "en" on a US device but stays "es" on a Canadian one.
    if (!Locale.getDefault().country.equals(Locale.CANADA.country, ignoreCase = true)) {
        locale = if (isFrench()) Locale.FRENCH else Locale.ENGLISH
    }
    return locale.language
}

fun Locale.toCanadianLocale(): Locale {
    // Any non-French locale, English or not, maps to Locale.CANADA.
    return if (isFrench()) Locale.CANADA_FRENCH
    else Locale.CANADA
}

fun Locale.isEnglish(): Boolean {
    return language.equals(Locale.ENGLISH.language, ignoreCase = true)
}

fun Locale.isFrench(): Boolean {
    return language.equals(Locale.FRENCH.language, ignoreCase = true) ||
            language.equals(Locale.CANADA_FRENCH.language, ignoreCase = true)
}
