/*
 * Named spacing sizes in dp, from 18 dp for small up to 42 dp for extra large.
 */
package compose.item

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object ItemSpacing {
  val mediumSpace: Dp = 24.dp
  val largeSpace: Dp = 30.dp
  val smallSpace: Dp = 18.dp
  val extraLargeSpace: Dp = 42.dp
}
