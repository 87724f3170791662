/*
 * Shared spacing sizes in density-independent pixels, ranging from 12dp to 24dp.
 */
package app.di.network

import androidx.compose.ui.unit.dp

internal object DmmDimensions {
    val mediumSpacing = 18.dp
    val largeSpacing = 24.dp
    val smallSpacing = 12.dp
}
