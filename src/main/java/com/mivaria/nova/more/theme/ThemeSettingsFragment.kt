/*
 * Runs the theme settings screen, where three radio buttons and their text labels choose light,
 * dark or system-default mode. A tap applies the choice at once through AppCompatDelegate, updates
 * the radios and hands the mode to ThemePresenter for tracking and saving. The presenter drives
 * the view back through the ThemeView callbacks, which check one radio or post a snackbar naming
 * the active theme on the EventBus. The themeChanged flag links the two halves: a tap sets it,
 * posting a snackbar clears it, and onPause calls resetThemeShown when a tap was not followed by a
 * snackbar.
 */
package com.mivaria.nova.more.theme

import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.runtime.internal.StabilityInferred
import app.context.ThemeMode
import com.mivaria.banking.R
import app.ui.binding.ThemeSettingsBinding as FragmentThemeSettingsBinding
import app.navigator.destination.NavigationTarget
import app.mfa.Directions
import app.event.EventBus
import app.event.EventType
import app.event.TrackedEvent
import app.ui.feedback.SnackBarMessage
import app.fonts.AppFonts
import app.factory.service2.ThemePresenter
import app.factory.service2.ThemeView
import app.text.SpannableBuilder
import app.ui2.BaseFragment
import java.util.Locale

@StabilityInferred(parameters = 0)
class ThemeSettingsFragment : BaseFragment<ThemePresenter, FragmentThemeSettingsBinding>(), ThemeView {
    override val presenterClass: Class<ThemePresenter> = ThemePresenter::class.java

    override val bindingInflater: (LayoutInflater, ViewGroup?, Boolean) -> FragmentThemeSettingsBinding
        get() = FragmentThemeSettingsBinding::inflate

    /**
     * A plain field that is not written to the Bundle, so a new fragment instance starts with it
     * false.
     */
    private var themeChanged: Boolean = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.themeSettingsTitleBar.run {
            setTitleBarTextRes(R.string.more_profile_settings_theme_title)
            // The title bar's help action opens the search help page for this screen
            setHelpIcon(onClickListener = {
                navigateTo(
                    NavigationTarget.SEARCH_HELP,
                    Directions.create(path = "nova/settings/theme")
                )
            })
            announceTitle()
        }

        // The whole tip gets the medium-emphasis colour and the default font, and then only the
        // system-default phrase is restyled with the regular font.
        binding.themeBuddyTip.run {
            val buddyTipText = SpannableBuilder(context).run {
                val text = context.getString(R.string.theme_buddy_tip_text)

                appendTextWithSpans(
                    text,
                    createColorSpan(R.color.MediumEmphasis),
                    createTypefaceSpan(context?.let { AppFonts.getDefaultFont(it) })
                )

                val themeSystemDefault = context.getString(R.string.theme_system_default)
                // Lower-casing with Locale.ROOT gives the same result on every device locale. For
                // example, a label of "System Default" would be searched for as "system default"
                // in the tip.
                val pattern = themeSystemDefault.lowercase(Locale.ROOT)
                applySpanToText(pattern, createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) }))
                this
            }
            setDescription(buddyTipText)
            setBuddyTipIcon(R.drawable.icon_buddy_tip_bulb)
            // The same styled text is reused as the content description, so accessibility services
            // get the tip's wording.
            contentDescription = buddyTipText
            visibility = View.VISIBLE
        }

        // Each radio button and its text label lead to the same apply method, so tapping either
        // one has the same effect.
        binding.lightThemeRadioButton.setOnClickListener { onLightThemeButtonClick(it) }
        binding.darkThemeRadioButton.setOnClickListener { onDarkThemeButtonClick(it) }
        binding.systemDefaultRadioButton.setOnClickListener { onSystemThemeRadioClick(it) }

        binding.lightThemeText.setOnClickListener { onLightThemeRadioClick(it) }
        binding.darkThemeText.setOnClickListener { onDarkThemeRadioClick(it) }
        binding.systemDefaultText.setOnClickListener { onSystemThemeButtonClick(it) }

        // The stored theme is applied only after all listeners are attached, and the screen view
        // is logged after that.
        presenter.applyStoredTheme()
        presenter.logScreenView()
    }

    private fun onLightThemeButtonClick(view: View) {
        applyLightTheme()
    }

    private fun onDarkThemeButtonClick(view: View) {
        applyDarkTheme()
    }

    private fun onSystemThemeRadioClick(view: View) {
        applySystemTheme()
    }

    private fun onLightThemeRadioClick(view: View) {
        applyLightTheme()
    }

    private fun onDarkThemeRadioClick(view: View) {
        applyDarkTheme()
    }

    private fun onSystemThemeButtonClick(view: View) {
        applySystemTheme()
    }

    /*
       These methods only update the checked state of the theme radio buttons.
    */
    override fun markLightThemeSelected() {
        binding.lightThemeRadioButton.isChecked = true
        binding.darkThemeRadioButton.isChecked = false
        binding.systemDefaultRadioButton.isChecked = false
    }

    override fun markDarkThemeSelected() {
        binding.lightThemeRadioButton.isChecked = false
        binding.darkThemeRadioButton.isChecked = true
        binding.systemDefaultRadioButton.isChecked = false
    }

    override fun markSystemThemeSelected() {
        binding.lightThemeRadioButton.isChecked = false
        binding.darkThemeRadioButton.isChecked = false
        binding.systemDefaultRadioButton.isChecked = true
    }

    /*
        Applies the tapped theme and passes it on to the presenter.
    */
    private fun applyDarkTheme() {
        val selectedTheme = ThemeMode.THEME_DARK
        // The order is track, set the flag, check the radio, switch night mode, then save. The
        // flag and radios are updated before setDefaultNightMode, which can recreate running
        // AppCompat activities when the mode actually changes.
        presenter.trackThemeChange(selectedTheme)
        themeChanged = true
        markDarkThemeSelected()
        // MODE_NIGHT_YES forces dark resources for the whole app, not just this screen.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        presenter.saveThemeSetting(selectedTheme)
    }

    private fun applyLightTheme() {
        val selectedTheme = ThemeMode.THEME_LIGHT
        presenter.trackThemeChange(selectedTheme)
        themeChanged = true
        markLightThemeSelected()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        presenter.saveThemeSetting(selectedTheme)
    }

    private fun applySystemTheme() {
        val selectedTheme = ThemeMode.THEME_SYSTEM_DEFAULT
        presenter.trackThemeChange(selectedTheme)
        themeChanged = true
        markSystemThemeSelected()
        // MODE_NIGHT_FOLLOW_SYSTEM returns the choice to the device setting, which showSystemTip
        // later reads from uiMode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        presenter.saveThemeSetting(selectedTheme)
    }

    /**
     * Builds the message as prefix, space, dark theme name in the regular font, space, then the
     * screen title in the regular font, and posts it as a DISPLAY_SNACKBAR event.
     */
    override fun showDarkTip() {
        val builder = SpannableBuilder(context)

        builder.appendText(context?.getString(R.string.theme_snackbar_message_prefix))
        builder.appendText(context?.getString(R.string.unicode_space))

        builder.appendTextWithSpan(
            context?.getString(R.string.theme_dark),
            builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        builder.appendText(context?.getString(R.string.unicode_space))
        builder.appendTextWithSpan(
            context?.getString(R.string.more_profile_settings_theme_title),
            builder.createTypefaceSpan(context?.let {
                AppFonts.getRegularFont(
                    it
                )
            })
        )

        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = builder
                )
            )
        )

        // Clearing the flag once the message is posted means onPause will not call resetThemeShown
        // for this tap.
        themeChanged = false
    }

    /**
     * Uses the same layout as showDarkTip, with the light theme name in the middle.
     */
    override fun showLightTip() {
        val builder = SpannableBuilder(context)

        builder.appendText(context?.getString(R.string.theme_snackbar_message_prefix))
        builder.appendText(context?.getString(R.string.unicode_space))

        builder.appendTextWithSpan(
            context?.getString(R.string.theme_light),
            builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        builder.appendText(context?.getString(R.string.unicode_space))
        builder.appendTextWithSpan(
            context?.getString(R.string.more_profile_settings_theme_title),
            builder.createTypefaceSpan(context?.let {
                AppFonts.getRegularFont(
                    it
                )
            })
        )

        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = builder
                )
            )
        )

        themeChanged = false
    }

    override fun showSystemTip() {
        // Masking uiMode with UI_MODE_NIGHT_MASK keeps only the night bits, and the result is null
        // when there is no context.
        val systemTheme = context?.resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)

        // UI_MODE_NIGHT_YES gives the dark name. UI_MODE_NIGHT_NO, any other value such as
        // UI_MODE_NIGHT_UNDEFINED, and a null result all give the light name.
        val currentTheme = if (systemTheme != null) when (systemTheme) {
            Configuration.UI_MODE_NIGHT_YES -> context?.getString(R.string.theme_dark)
            Configuration.UI_MODE_NIGHT_NO -> context?.getString(R.string.theme_light)
            else -> context?.getString(R.string.theme_light)
        } else {
            context?.getString(R.string.theme_light)
        }

        val builder = SpannableBuilder(context)

        // Uses the system-theme prefix instead of the one used in the other tips, so the message
        // names the theme that the device setting currently resolves to.
        builder.appendText(context?.getString(R.string.theme_snackbar_message_system_theme_prefix))
        builder.appendText(context?.getString(R.string.unicode_space))

        builder.appendTextWithSpan(
            currentTheme,
            builder.createTypefaceSpan(context?.let { AppFonts.getRegularFont(it) })
        )
        builder.appendText(context?.getString(R.string.unicode_space))

        builder.appendTextWithSpan(
            context?.getString(R.string.more_profile_settings_theme_title),
            builder.createTypefaceSpan(context?.let {
                AppFonts.getRegularFont(
                    it
                )
            })
        )

        EventBus.post(
            TrackedEvent(
                EventType.DISPLAY_SNACKBAR,
                SnackBarMessage(
                    message = builder
                )
            )
        )

        themeChanged = false
    }

    override fun onPause() {
        super.onPause()

        // The flag is still set when a tap had no snackbar afterwards, for example when the screen
        // is left before the presenter calls a show tip method.
        if (themeChanged) {
            presenter.resetThemeShown()
        }
    }
}
