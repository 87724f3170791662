/*
 * Spacing for BuddyTipItem, where 8 dp is its corner radius and 24 dp its side inset.
 */
package compose.item

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object TipSpacing {
  val smallPadding: Dp = 8.dp
  val largePadding: Dp = 24.dp
}
