/*
 * Exposes the progress indicator colors as extensions on Material Colors, resolved through
 * NovaColor by the palette NovaTheme installs.
 */
package app.theme2

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

private fun Colors.pickColor(novaColor: NovaColor): Color {
    return if (this.isLight) novaColor.light else novaColor.dark
}

fun Colors.ProgressIndicator(): Color {
    return pickColor(NovaColor.PROGRESS_INDICATOR)
}

fun Colors.ProgressIndicatorBackground(): Color {
    return pickColor(NovaColor.PROGRESS_INDICATOR_BACKGROUND)
}
