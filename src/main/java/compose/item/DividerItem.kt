/*
 * Draws a themed horizontal divider, padded inside by a DpInsets and optionally wrapped in a
 * CardSurface.
 */
package compose.item

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Divider
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import app.di.resources.Colors2
import app.ui.layout.CardSurface
import app.ui.layout.ListItemPosition
import ui.compose.DpInsets

class DividerItem(
  private val margin: DpInsets = DpInsets(),
  private val padding: DpInsets = DpInsets(),
  private val isCardDivider: Boolean = false
) : ComposeItem {

  @Composable
  private fun dividerContent(modifier: Modifier) {
    // Each padding inset shrinks the line on its own side of the slot.
    Divider(
      modifier = modifier.padding(
        start = padding.start,
        top = padding.top,
        end = padding.end,
        bottom = padding.bottom
      ),
      color = colorResource(id = Colors2.divider)
    )
  }

  /**
   * Sums the four margin sides, so insets of 0, 0, 0 and 8 dp total 8 dp and count as visible.
   */
  private fun hasVisibleInsets() = margin.run {
    bottom + top + end + start
  } > 0.dp

  @Composable
  override fun toCompose(
    modifier: Modifier
  ) {
    // Card dividers are wrapped in CardSurface, as an intermediate item when a margin is set, otherwise
    // with a null position.
    if (isCardDivider) {
      CardSurface(
        position = when {
          // With a nonzero margin, the divider sits as a middle card item, neither first nor last.
          hasVisibleInsets() -> ListItemPosition(isFirst = false, isLast = false)

          else -> null
        }
      ) {
        dividerContent(modifier)
      }
    } else {
      dividerContent(modifier)
    }
  }
}
