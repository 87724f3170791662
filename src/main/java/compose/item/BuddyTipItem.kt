/*
 * Draws a text list inside a dashed, rounded-rectangle border that is inset from the sides, with
 * the content centered in the box.
 */
package compose.item

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.colorResource
import app.di.resources.Colors2

class BuddyTipItem(
  private val content: TextListItem,
) : ComposeItem {

  @Composable override fun toCompose(modifier: Modifier) {

    // The stroke is 3 px wide, with 10 px dashes and 10 px gaps and no phase offset.
    val stroke =
        Stroke(
            width = 3f, pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f))

    // The color is resolved during composition because the drawBehind lambda is not composable.
    val color = colorResource(id = Colors2.divider)

    // Padding comes before fillMaxWidth, so the border spans the width minus 24 dp on each side.
    Box(
        modifier = modifier
            .padding(horizontal = TipSpacing.largePadding)
            .fillMaxWidth()
            .drawBehind {
              // size is the box's own size, and the 8 dp corner radius is converted to pixels at
              // the current density.
              drawRoundRect(
                  color = color,
                  size = size,
                  cornerRadius = CornerRadius(TipSpacing.smallPadding.toPx()),
                  style = stroke)
            },
        contentAlignment = Alignment.Center,
    ) { content.compose() }
  }
}
