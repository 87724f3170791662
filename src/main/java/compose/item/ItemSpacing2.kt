/*
 * Fixed horizontal and vertical padding constants in dp, applied to SwitchListItem rows.
 */
package compose.item

import androidx.compose.ui.unit.dp

object ItemSpacing2 {
    val horizontalPadding = 24.dp
    val verticalPadding = 12.dp
}
