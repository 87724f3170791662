/*
 * Holds the 24 dp top padding shared by the PIN entry texts.
 */
package app.factory.transfers

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object PinEntrySpacing {
    private val paddingDp = 24.dp
    val padding: Dp
        get() = paddingDp
}
