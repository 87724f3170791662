/*
 * Dp spacing constants for the manage-services banner and details heading.
 */
package app.di.network

import androidx.compose.ui.unit.dp

internal object ManageServicesSpacing {
    val titleSpacing = 24.dp
    val contentSpacing = 12.dp
    val iconSpacing = 24.dp
    val smallSpacing = 6.dp
}
