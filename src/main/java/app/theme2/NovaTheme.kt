/*
 * Wraps content in MaterialTheme with one of two fixed color palettes plus the shared typography
 * and shapes. The chosen palette also decides which NovaColor variant the Colors extensions
 * return, because darkColors sets isLight to false and lightColors sets it to true.
 */
package app.theme2

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import app.theme.AppColorPalette
import app.theme.AppDimens

/**
 * Slots not listed here keep the Material defaults that darkColors supplies.
 */
private val DarkColors: Colors = darkColors(
    primary = AppColorPalette.pureWhite,
    primaryVariant = AppColorPalette.mintGreenShade,
    secondary = AppColorPalette.royalBlue,
    background = AppColorPalette.deepBlue,
    error = AppColorPalette.cloudBlue,
    onPrimary = AppColorPalette.snowWhiteLight,
    onBackground = AppColorPalette.mintGreenShade
)

private val LightColors: Colors = lightColors(
    primary = AppColorPalette.neutralSoftWhite,
    primaryVariant = AppColorPalette.forestGreenLight,
    secondary = AppColorPalette.midnightBlue,
    background = AppColorPalette.white,
    error = AppColorPalette.softLilac,
    onPrimary = AppColorPalette.snowWhiteLight,
    onBackground = AppColorPalette.forestGreenLight
)

/**
 * darkTheme defaults to the system dark-mode setting; passing it explicitly overrides the device
 * choice.
 */
@Composable
fun NovaTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    content: @Composable () -> Unit
) {
    MaterialTheme(
        colors = if (darkTheme) DarkColors else LightColors,
        typography = NovaTypography.typography,
        shapes = AppDimens.shapes,
        content = content
    )
}
