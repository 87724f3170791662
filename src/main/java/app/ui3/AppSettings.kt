/*
 * Wraps the app's SharedPreferences for theme, haptics, sound, canvas and accessibility settings,
 * which HapticFeedback and SoundPlayer read before acting. Getters read on every call instead of
 * caching, so a value written through apply() is seen by the next read. Setters exist only for
 * haptics and sound, and each returns the same instance so calls can be chained.
 */
package app.ui3

import android.content.Context
import android.content.SharedPreferences
import app.resources.ids.StringRes2

/**
 * Reads and writes go to one private preferences file whose name comes from a string resource. The
 * feature getters default to on for haptics and sound and to off for canvas and accessibility.
 */
open class AppSettings(context: Context) {
    private val prefs: SharedPreferences = context.getSharedPreferences(
        context.getString(StringRes2.sharedPreferencesName),
        Context.MODE_PRIVATE
    )

    fun getTheme(): BrandType {
        // Example: a stored 2 gives ITRADE, while a stored 1, 7 or a missing value gives DEFAULT.
        val themeType = prefs.getInt(THEME_SHARED_PREFERENCES_KEY, BrandType.DEFAULT.type)
        return when (themeType) {
            BrandType.ITRADE.type -> BrandType.ITRADE
            else -> BrandType.DEFAULT
        }
    }

    fun isHapticsEnabled(): Boolean {
        return prefs.getBoolean(HAPTICS_SHARED_PREFERENCES_KEY, true)
    }

    fun isItradeTheme(): Boolean {
        // Gives the same answer as comparing getTheme() with ITRADE, reading the stored int
        // directly.
        return when (prefs.getInt(THEME_SHARED_PREFERENCES_KEY, BrandType.DEFAULT.type)) {
            BrandType.ITRADE.type -> true
            else -> false
        }
    }

    fun isCanvasEnabled(): Boolean {
        return prefs.getBoolean(CANVAS_SHARED_PREFERENCES_KEY, false)
    }

    fun isSoundEnabled(): Boolean {
        return prefs.getBoolean(SOUND_SHARED_PREFERENCES_KEY, true)
    }

    fun isAccessibilityEnabled(): Boolean {
        return prefs.getBoolean(ACCESSIBILITY_SHARED_PREFERENCES_KEY, false)
    }

    fun disableHaptics(): AppSettings {
        // apply() writes to disk in the background but updates the in-memory values at once, so
        // isHapticsEnabled() reflects the change immediately.
        prefs.edit().putBoolean(HAPTICS_SHARED_PREFERENCES_KEY, false).apply()
        return this
    }

    fun enableHaptics(): AppSettings {
        prefs.edit().putBoolean(HAPTICS_SHARED_PREFERENCES_KEY, true).apply()
        return this
    }

    fun disableSound(): AppSettings {
        prefs.edit().putBoolean(SOUND_SHARED_PREFERENCES_KEY, false).apply()
        return this
    }

    fun enableSound(): AppSettings {
        prefs.edit().putBoolean(SOUND_SHARED_PREFERENCES_KEY, true).apply()
        return this
    }

    companion object {
        private const val THEME_SHARED_PREFERENCES_KEY = "THEME_SHARED_PREFERENCES_KEY"
        private const val HAPTICS_SHARED_PREFERENCES_KEY = "HAPTICS_SHARED_PREFERENCES_KEY"
        private const val CANVAS_SHARED_PREFERENCES_KEY = "CANVAS_SHARED_PREFERENCES_KEY"
        private const val SOUND_SHARED_PREFERENCES_KEY = "SOUND_SHARED_PREFERENCES_KEY"
        private const val ACCESSIBILITY_SHARED_PREFERENCES_KEY = "ACCESSIBILITY_SHARED_PREFERENCES_KEY"

        /**
         * Each call builds a new wrapper; HapticFeedback and SoundPlayer obtain their settings
         * this way.
         */
        fun create(context: Context): AppSettings {
            return AppSettings(context)
        }

        /**
         * type is the int persisted under the theme key, so changing these numbers would
         * reinterpret themes that are already stored.
         */
        enum class BrandType(val type: Int) {
            DEFAULT(1),
            ITRADE(2)
        }
    }
}
