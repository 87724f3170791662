/*
 * Drives the theme settings screen. It stores the chosen ThemeMode by its ordinal under
 * "themeSetting", tells the view which option to mark selected, and shows a tip for that mode.
 * After a user picks a theme, the tip comes through a 200 ms delayed stream that onStop disposes.
 * On entry, the tip shows once per visit, guarded by the "themeSettingShown" flag that
 * resetThemeShown clears. Analytics labels tell light and dark apart from system default, which is
 * reported as resolved to dark or light.
 */
package app.factory.service2

import app.context.ThemeMode
import app.context.ThemeResolver
import app.preferences.PreferenceStore
import app.scheduler.MainThreadScheduler
import app.scheduler.AppSchedulers
import app.ui2.ViewPresenter
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

class ThemePresenter(
        private val storage: PreferenceStore,
        private val analytics: ProfileThemeAnalytics,
        private val themeHelper: ThemeResolver) : ViewPresenter<ThemeView>() {

    /**
     * Holds the pending delayed tip so that a later save or onStop can cancel it.
     */
    private var disposable: Disposable? = null

    fun saveThemeSetting(theme: ThemeMode) {
        storage.putInt("themeSetting", theme.ordinal)
        // Cancels a tip still pending from an earlier save, so quick switches show only the latest
        // tip.
        disposable?.dispose()
        disposable = Observable.create<String> {
            it.onNext("")
            it.onComplete()
        }.subscribeOn(AppSchedulers.ioScheduler)
                .delay(200L, TimeUnit.MILLISECONDS)
                .observeOn(MainThreadScheduler.get())
                .subscribe {
                    when (theme) {
                        ThemeMode.THEME_LIGHT -> dispatch { view.showLightTip() }
                        ThemeMode.THEME_DARK -> dispatch { view.showDarkTip() }
                        ThemeMode.THEME_SYSTEM_DEFAULT -> dispatch { view.showSystemTip() }
                    }
                }
    }

    // The screen stops when a theme change recreates it: the pending tip is dropped with it, and the
    // new screen shows it (the stopped one reset themeSettingShown in onPause).
    override fun onStop() {
        disposable?.dispose()
    }

    fun logScreenView() = analytics.trackThemeScreenViewed()

    fun trackThemeChange(theme: ThemeMode) {
        val label = when (theme) {
            ThemeMode.THEME_LIGHT -> "switched-light"
            ThemeMode.THEME_DARK -> "switched-dark"
            ThemeMode.THEME_SYSTEM_DEFAULT -> {
                // System default is labelled by the theme ThemeResolver reports right now, e.g.
                // "system-dark" when it reports dark.
                if (themeHelper.isDarkTheme()) "system-dark"
                else "system-light"
            }
        }
        analytics.trackThemeSelected(label)
    }

    fun applyStoredTheme() {
        // A value matching no ordinal falls to the else branch, which marks system default and
        // saves its ordinal so that later reads match.
        val storedThemeSetting = storage.getInt("themeSetting")
        when {
            storedThemeSetting == ThemeMode.THEME_LIGHT.ordinal -> applyThemeView(ThemeMode.THEME_LIGHT)
            storedThemeSetting == ThemeMode.THEME_DARK.ordinal -> applyThemeView(ThemeMode.THEME_DARK)
            storedThemeSetting == ThemeMode.THEME_SYSTEM_DEFAULT.ordinal -> applyThemeView(ThemeMode.THEME_SYSTEM_DEFAULT)
            else -> {
                // 未保存的默认主题，将其设置为系统主题
                applyThemeView(ThemeMode.THEME_SYSTEM_DEFAULT)
                storage.putInt("themeSetting", ThemeMode.THEME_SYSTEM_DEFAULT.ordinal)
            }
        }
        // 当访问PROFILESETTINGS主题屏幕时，我们需要弹出toast并且只显示一次
        if (!storage.readBoolean("themeSettingShown")) {
            // Compares the value read before the else branch wrote, so a value that matched no
            // ordinal shows no tip now, though the flag below is still set.
            if (storedThemeSetting == ThemeMode.THEME_LIGHT.ordinal) {
                dispatch { view.showLightTip() }
            } else if (storedThemeSetting == ThemeMode.THEME_DARK.ordinal) {
                dispatch { view.showDarkTip() }
            } else if (storedThemeSetting == ThemeMode.THEME_SYSTEM_DEFAULT.ordinal) {
                dispatch { view.showSystemTip() }
            }
            storage.putBoolean("themeSettingShown", true)
        }
    }

    /**
     * 重置该标志，以便再次访问主题屏幕时重新弹出提示
     */
    fun resetThemeShown() = storage.putBoolean("themeSettingShown", false)

    /**
     * 通知视图选中给定的主题
     *
     * @param theme 要选中的主题
     */
    fun applyThemeView(theme: ThemeMode) {
        when (theme) {
            ThemeMode.THEME_LIGHT -> dispatch { view.markLightThemeSelected() }
            ThemeMode.THEME_DARK -> dispatch { view.markDarkThemeSelected() }
            ThemeMode.THEME_SYSTEM_DEFAULT -> dispatch { view.markSystemThemeSelected() }
        }
    }
}
