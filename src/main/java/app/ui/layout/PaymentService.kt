package app.ui.layout

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * The top app bar's measures: its elevation, and the width of the navigation and action slots
 * (both the same, so the title stays centred).
 */
internal object PaymentService {
    fun topAppBarElevation(): Dp = 4.dp

    fun iconSlotWidth(): Dp = 48.dp
}
