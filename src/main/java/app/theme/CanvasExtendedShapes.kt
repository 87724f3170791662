/*
 * Holds the minimum button size and the text button corner radius, read through
 * ExtendedTheme.LocalExtendedShapes.
 */
package app.theme

import androidx.compose.runtime.Immutable
import androidx.compose.ui.unit.Dp

@Immutable
data class CanvasExtendedShapes(
    val buttonMinHeight : Dp,
    val buttonMinWidth : Dp,
    val textButtonRadius : Dp
)
