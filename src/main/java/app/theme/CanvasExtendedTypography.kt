/*
 * Holds the outlined text field text size, read through ExtendedTheme.LocalExtendedTypography.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.TextUnit

@Immutable
data class CanvasExtendedTypography(
    val outlineTextFieldSp : TextUnit,
)
