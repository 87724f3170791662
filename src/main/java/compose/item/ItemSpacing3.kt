/*
 * Holds four fixed dp spacing values for item layouts.
 */
package compose.item

import androidx.compose.ui.unit.dp

internal object ItemSpacing3 {
    val wide = 24.dp
    val narrow = 4.dp
    val small = 6.dp
    val medium = 18.dp
}
