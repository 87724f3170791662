/*
 * Adds computed color properties on Material Colors that choose a light or a dark value from its
 * isLight flag, for disabled buttons, cards, text, and switch tracks and thumbs. Each getter runs
 * on every read and keeps no state, so the result follows whichever Colors instance is in use. For
 * example, on lightColors primaryButtonTextDisabled yields amberTint, and on darkColors it yields
 * clayRed.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val Colors.primaryButtonTextDisabled: Color
    get() {
        return if(isLight) AppColorPalette.amberTint else AppColorPalette.clayRed
    }

val Colors.primaryButtonDisabledBorder: Color
    get() {
        return if(isLight) AppColorPalette.rosePink else AppColorPalette.burgundy
    }

val Colors.cardBackgroundColor: Color
    get() {
        return if(isLight) AppColorPalette.snowWhiteLight else AppColorPalette.deepTeal
    }

val Colors.textColor: Color
    get() {
        return if(isLight) AppColorPalette.forestGreenLight else AppColorPalette.mintGreenLight
    }

val Colors.uncheckedTrackColor: Color
    get() {
        return if(isLight) AppColorPalette.amberTint else AppColorPalette.burgundy
    }

val Colors.disabledUncheckedThumbColor: Color
    get() { return if(isLight) Color(0xFFEBEBEB) else Color(0xFFC6C6C6) }

val Colors.uncheckedThumbColor: Color
    get() {
        return if(isLight) Color(0xFFEAEAEA) else AppColorPalette.honeyGold
    }

/**
 * Both branches return the same literal, so this track color is identical in light and dark.
 */
val Colors.disabledCheckedTrackColor: Color
    get() { return if(isLight) Color(0xFFB5DEEB) else Color(0xFFB5DEEB) }

val Colors.disabledCheckedThumbColor: Color
    get() { return if(isLight) Color(0xFF76B5CB) else Color(0xFF76C4E1) }

val Colors.checkedTrackColor: Color
    get() { return if(isLight) Color(0xFF91DDF8) else Color(0xFF7FCEEA) }

val Colors.checkedThumbColor: Color
    get() {
        return if(isLight) AppColorPalette.midnightBlue else AppColorPalette.royalBlue
    }
