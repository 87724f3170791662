package app.optin

import androidx.compose.ui.unit.dp

/**
 * Spacing constants used by the opt-in screen items.
 */
object SpacingTokens {
    /**
     * Values are in dp, so they scale with screen density.
     */
    val smallPadding = 6.dp
    val innerPadding = 24.dp
    val edgePadding = 24.dp
}
