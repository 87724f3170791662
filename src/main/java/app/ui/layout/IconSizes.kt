/*
 * Holds the 18 dp icon size shared by layout spacers.
 */
package app.ui.layout

import androidx.compose.ui.unit.dp

internal object IconSizes {
    internal val iconSize = 18.dp
}
