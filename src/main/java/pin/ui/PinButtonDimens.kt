/*
 * Fixed dp sizes for the PIN action button, read by PinButtonItem.
 */
package pin.ui

import androidx.compose.ui.unit.dp

internal object PinButtonDimens {
    val horizontalPadding = 24.dp
    val verticalPadding = 24.dp
    val buttonHeight = 54.dp
}
