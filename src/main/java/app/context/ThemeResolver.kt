/*
 * Decides the app's theme from a remote feature switch, a stored integer setting and the device's
 * night mode. getThemeSettingName produces a label whose light or dark suffix drives isLightTheme
 * and isDarkTheme. isDarkModeEnabled reads the stored setting directly.
 */
package app.context

import android.content.Context
import android.content.res.Configuration
import app.core.applicationCoreComponent

class ThemeResolver(private val context: Context) {

    private val preferences by lazy { context.applicationCoreComponent.featureFlags }

    private val remoteConfig by lazy { context.applicationCoreComponent.featureResolver }

    fun getThemeSettingName(): String {
        // With the feature switched off, the label is fixed at default-light, whatever the stored
        // setting or system mode.
        return if (remoteConfig.isThemeSettingEnabled().not()) {
            "default-light"
        } else when (preferences.getInt(ThemeMode.THEME_SETTING)) {
            ThemeMode.THEME_LIGHT.ordinal -> "switched-light"
            ThemeMode.THEME_DARK.ordinal -> "switched-dark"
            else -> {
                // Any stored value other than the light or dark ordinal falls back to the device
                // night mode.
                when {
                    isSystemDarkMode() -> "system-dark"
                    else -> "system-light"
                }
            }
        }
    }

    fun isDarkTheme(): Boolean = isLightTheme().not()

    /**
     * Unlike getThemeSettingName, this ignores the remote switch: a stored 1 returns true even
     * while the label is default-light.
     */
    fun isDarkModeEnabled(): Boolean = preferences.getInt(ThemeMode.THEME_SETTING).let {
        when (it) {
            ThemeMode.THEME_LIGHT.ordinal -> false
            ThemeMode.THEME_DARK.ordinal -> true
            else -> isSystemDarkMode()
        }
    }

    /**
     * Matches the substring, so default-light, switched-light and system-light count as light, and
     * both dark labels do not.
     */
    fun isLightTheme(): Boolean = getThemeSettingName().contains("light")

    private fun isSystemDarkMode(): Boolean {
        // Masks out the other uiMode bits so only the night flag is compared.
        val currentNightMode =
            context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return currentNightMode == Configuration.UI_MODE_NIGHT_YES
    }
}
