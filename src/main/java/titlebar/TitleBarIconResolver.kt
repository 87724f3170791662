package titlebar

import androidx.annotation.DrawableRes
import app.config3.FeatureFlags
import com.mivaria.banking.R

/**
 * Drawables for the title bar's logo and help slots. The flags are taken so that a flag can pick
 * the icon set; none of the current flags does, so each slot has one icon (two for help).
 */
object TitleBarIconResolver {

    @DrawableRes
    fun primaryLogo(@Suppress("UNUSED_PARAMETER") featureFlags: FeatureFlags): Int = R.drawable.logo_scotia_red

    @DrawableRes
    fun secondaryLogo(@Suppress("UNUSED_PARAMETER") featureFlags: FeatureFlags): Int = R.drawable.logo_secondary

    @DrawableRes
    fun helpIcon(@Suppress("UNUSED_PARAMETER") featureFlags: FeatureFlags, alternate: Boolean): Int =
        if (alternate) R.drawable.icon_info_tooltip_black else R.drawable.icon_info_tooltip
}
