/*
 * Dimensions for the spinner: 50 dp diameter and 5 dp stroke.
 */
package app.ui.layout

import androidx.compose.ui.unit.dp

internal object ProgressIndicatorSizes {
    internal val largeSize = 50.dp
    internal val smallSize = 5.dp
}
