package compose.item

import ui.compose.DpInsets

/** Places a divider between every two consecutive items. */
fun List<ComposeItem>.withDividers(
  padding: DpInsets = DpInsets(),
  margin: DpInsets = DpInsets(),
  cardDivider: Boolean = false
) =
    if (this.size > 1) {
      // One divider instance is shared by every gap.
      val divider = DividerItem(
        margin = margin,
        padding = padding,
        isCardDivider = cardDivider
      )

      // [a, b, c] becomes [a, divider, b, divider, c].
      this.flatMapIndexed { index, element ->
            when {
              index == 0 -> listOf(element)

              else -> listOf(divider, element)
            }
          }
          .toMutableList()
    } else {
      // An empty or single-item list gets no divider, only a mutable copy.
      this.toMutableList()
    }

/** Places a divider before the first and after the last item. */
fun List<ComposeItem>.withEdgeDividers() =
  if (this.size > 0) {
    val divider = DividerItem()
    // [a, b] becomes [divider, a, b, divider], with the same divider instance at both ends.
    mutableListOf<ComposeItem>(divider).apply {
      addAll(this@withEdgeDividers)
      add(divider)
    }
  } else {
    this.toMutableList()
  }
