/*
 * Fixed spacing, height, text size and border width values for the PIN entry field.
 */
package pin.ui

import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

internal object PinFieldDimens {
    val smallSpacing = 5.dp
    val largeSpacing = 24.dp
    val fieldHeight = 50.dp
    val textSize = 30.sp
    val borderWidth = 1.dp
}
