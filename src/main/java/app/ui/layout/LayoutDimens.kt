package app.ui.layout

import androidx.compose.ui.unit.dp

/**
 * The spacings the layout composables share, read through the one instance.
 */
class LayoutDimens private constructor() {
    val noSpacing = 0.dp
    val thinSpacing = 1.dp
    val smallSpacing = 2.dp
    val mediumSpacing = 8.dp
    val largeSpacing = 12.dp

    companion object {
        val instance = LayoutDimens()
    }
}
