package app.ui.layout

import androidx.compose.ui.unit.dp

/**
 * Private to this file, so other files cannot use these spacings.
 */
private object LayoutDimens {
    val noSpacing = 0.dp
    val thinSpacing = 1.dp
    val smallSpacing = 2.dp
    val mediumSpacing = 8.dp
    val largeSpacing = 12.dp
}
