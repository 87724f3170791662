package app.factory.service2

import app.ui2.ErrorDialogView

/**
 * interface for handling view state for themes
 *
 */
interface ThemeView : ErrorDialogView {
    /**
     * mark* methods select an option; show* methods show the tip for that choice.
     */
    fun showSystemTip()
    fun markSystemThemeSelected()
    fun markLightThemeSelected()
    fun showLightTip()
    fun markDarkThemeSelected()
    fun showDarkTip()
}
