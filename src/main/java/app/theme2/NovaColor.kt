/*
 * Pairs each color role with a light and a dark value; the Colors extensions choose between them
 * using the active palette's isLight flag.
 */
package app.theme2

import androidx.compose.ui.graphics.Color
import app.theme.AppColorPalette

enum class NovaColor(val light: Color, val dark: Color) {
    HIGH_EMPHASIS(light = AppColorPalette.forestGreenDeep, dark = AppColorPalette.mintGreenLight2),
    /**
     * MEDIUM_EMPHASIS, PLACEHOLDER and DISABLED hold identical pairs, but each is separate, so
     * editing one leaves the others unchanged.
     */
    MEDIUM_EMPHASIS(light = Color(0xFF757575), dark = AppColorPalette.honeyGold),
    PLACEHOLDER(light = Color(0xFF757575), dark = AppColorPalette.honeyGold),
    DISABLED(light = Color(0xFF757575), dark = AppColorPalette.honeyGold),
    PRIMARY_BASE(light = AppColorPalette.white, dark = AppColorPalette.deepBlue),
    CARD_PRIMARY(light = AppColorPalette.white, dark = AppColorPalette.deepTeal),
    SEPARATOR(light = AppColorPalette.frostWhite, dark = AppColorPalette.deepTeal),
    PROGRESS_INDICATOR_BACKGROUND(light = Color(0x3CFFFFFF), dark = Color(0x3CFFFFFF)),
    PROGRESS_INDICATOR(light = Color(0xFFD7D7D7), dark = Color(0xFFD7D7D7))
}
