/*
 * Builds four Material Colors schemes from AppColorPalette entries, a main pair and an alternate
 * pair each with a dark and a light scheme, and declares static composition locals for the extra
 * colors, shapes and typography. Slots not passed to darkColors or lightColors keep the Material
 * defaults. The locals hold Unspecified placeholders, and a composable that reads one with no
 * provider above it gets those placeholders.
 */
package app.theme

import androidx.compose.material.Colors
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit

object ExtendedTheme {

    /**
     * Its primary, neutralSoftGrey, aliases neutralSoftWhite, so this scheme and lightColors share
     * one primary color; darkColors sets isLight to false, which steers the ComponentColorsKt
     * getters to their dark branch.
     */
    val darkColors: Colors = darkColors(
        primary = AppColorPalette.neutralSoftGrey,
        primaryVariant = AppColorPalette.mintGreenLight,
        secondary = AppColorPalette.royalBlue,
        background = AppColorPalette.deepBlue,
        error = AppColorPalette.cloudBlue,
        onPrimary = AppColorPalette.snowWhiteLight ,
        onBackground = AppColorPalette.mintGreenShade
    )

    val lightColors: Colors = lightColors(
        primary = AppColorPalette.neutralSoftWhite,
        primaryVariant = AppColorPalette.forestGreenLight,
        secondary = AppColorPalette.midnightBlue,
        background = AppColorPalette.white,
        error = AppColorPalette.softLilac,
        onPrimary = AppColorPalette.snowWhiteLight,
        onBackground = AppColorPalette.forestGreenLight
    )

    /**
     * The alternate pair moves primary to the mint and forest text colors and secondary to
     * honeyGold and olive, while background and error match the main pair.
     */
    val darkColorsAlt = darkColors(
        primary = AppColorPalette.mintGreenLight,
        primaryVariant = AppColorPalette.mintGreenLight,
        secondary = AppColorPalette.honeyGold,
        background = AppColorPalette.deepBlue,
        error = AppColorPalette.cloudBlue,
        onPrimary = AppColorPalette.forestGreenLight,
        onBackground = AppColorPalette.mintGreenShade
    )

    val lightColorsAlt = lightColors(
        primary = AppColorPalette.forestGreenLight,
        primaryVariant = AppColorPalette.forestGreenLight,
        secondary = AppColorPalette.olive,
        background = AppColorPalette.white,
        error = AppColorPalette.softLilac,
        onPrimary = AppColorPalette.snowWhiteLight,
        onBackground = AppColorPalette.forestGreenLight
    )

    /**
     * With staticCompositionLocalOf, a change to the provided value recomposes the whole subtree
     * under the provider rather than only the readers, which suits values that are set once per
     * theme.
     */
    val LocalExtendedColors = staticCompositionLocalOf {
        CanvasExtendedColors(
            disabled = Color.Unspecified,
            selectedBackground = Color.Unspecified,
            unselectedBorder = Color.Unspecified,
            selectedDot = Color.Unspecified,
            checkMark = Color.Unspecified,
            textButtonIcon = Color.Unspecified,
            textButton = Color.Unspecified,
            pillButtonText = Color.Unspecified,
            secondaryButtonText = Color.Unspecified,
            outlinedTextFieldBackground = Color.Unspecified,
            outlinedTextFieldFocusedBorder = Color.Unspecified,
            outlinedTextFieldUnfocusedBorder = Color.Unspecified,
            textFieldUnfocusedIndicator = Color.Unspecified

        )
    }

    val LocalExtendedShapes = staticCompositionLocalOf {
        CanvasExtendedShapes(
            buttonMinHeight = Dp.Unspecified,
            buttonMinWidth = Dp.Unspecified ,
            textButtonRadius = Dp.Unspecified
        )
    }

    val LocalExtendedTypography = staticCompositionLocalOf {
        CanvasExtendedTypography(
            outlineTextFieldSp = TextUnit.Unspecified
        )
    }

}
