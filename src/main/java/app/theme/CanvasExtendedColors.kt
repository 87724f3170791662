/*
 * Carries the extra component colors that Material Colors lacks, such as selection, check mark,
 * text button and outlined text field colors. ExtendedTheme.LocalExtendedColors supplies an
 * instance whose fields are all Unspecified until a provider sets them.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
data class CanvasExtendedColors(
    val disabled : Color,
    val selectedBackground : Color,
    val unselectedBorder : Color,
    val selectedDot : Color,
    val checkMark : Color,
    val textButtonIcon : Color,
    val textButton : Color,
    val pillButtonText : Color,
    val secondaryButtonText : Color,
    val outlinedTextFieldBackground : Color,
    val outlinedTextFieldFocusedBorder : Color,
    val outlinedTextFieldUnfocusedBorder : Color,
    val textFieldUnfocusedIndicator : Color,
)
