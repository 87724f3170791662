/*
 * Holds the banner's fixed paddings in dp for BannerItem.
 */
package compose.item

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

internal object BannerSpacing {
  val topPadding: Dp = 30.dp
  val bottomPadding: Dp = 36.dp
  val horizontalPadding: Dp = 24.dp
}
