/*
 * Lists the app icon variants and parses a stored name back into one, falling back to Default when
 * nothing matches.
 */
package app.icon

import app.contacts.support.normalizeWhitespace
import app.contacts.support.nullToEmptyString
import app.log.Logger2

/**
 * Possible app icon variants.
 */
enum class AppIconVariant {
    Default,
    Pride,
    Off;

    companion object {
        /**
         * valueOf needs an exact, case-sensitive constant name, so text such as "pride" throws, is
         * logged and yields Default.
         */
        fun fromString(appIconVariantEnum: String): AppIconVariant {
            return try {
                val nullableAppIcon = appIconVariantEnum.normalizeWhitespace()
                AppIconVariant.valueOf(nullableAppIcon.nullToEmptyString())
            } catch (e: IllegalArgumentException) {
                Logger2.e(e)
                Default
            }
        }
    }
}
