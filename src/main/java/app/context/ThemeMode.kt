/*
 * Theme choices and preference key names; stored theme settings are matched against these
 * ordinals.
 */
package app.context

enum class ThemeMode {
    THEME_LIGHT,
    THEME_DARK,
    THEME_SYSTEM_DEFAULT;
    companion object {
        const val THEME_SETTING = "themeSetting"
        const val THEME_SETTING_SHOWN = "themeSettingShown"
    }
}
