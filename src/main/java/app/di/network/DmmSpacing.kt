/*
 * Dp spacing constants used by the accounts section builder's banner, headers and spacers.
 */
package app.di.network

import androidx.compose.ui.unit.dp

object DmmSpacing {
    val sectionSpacing = 24.dp
    val extraLargeSpacing = 36.dp
    val contentSpacing = 12.dp
    val subtitleSpacing = 18.dp
    val mediumContentSpacing = 18.dp
    val mediumSpacing = 24.dp
    val smallSpacing = 6.dp
}
