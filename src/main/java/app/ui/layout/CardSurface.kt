/*
 * Wraps content in a Material Card whose corner shape, horizontal inset and hand-drawn border
 * depend on where the card sits in a list, so stacked cards read as one grouped block. CardSurface
 * builds the modifier chain and asks createShape for the matching corner shape. The public apply
 * wrappers forward to private modifiers that read the current density inside composed and draw
 * thin strokes behind the card. A lone item gets a full rounded outline, a top item a rounded top
 * edge, a bottom item that same outline turned 180 degrees, and a wrapContent middle item only its
 * side edges; mediumSpacing is the radius for both the shapes and the outlines.
 */
package app.ui.layout

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.di.resources.Colors2
import ui.compose.conditional

@Composable
fun CardSurface(
    modifier: Modifier = Modifier,
    position: ListItemPosition? = null,
    onClick: (() -> Unit)? = null,
    content: @Composable () -> Unit,
) {
    val color = colorResource(Colors2.cardBorder)
    val shape = position.createShape()
    val elevation = LayoutDimens.instance.smallSpacing
    // Padding and borders are skipped both with no position and with isMatchParent, so those cards
    // span the full width with no outline, yet createShape still rounds a matchParent first or
    // last card.
    val paddingModifier = modifier
            .fillMaxWidth()
            .padding(
                    horizontal = if (position == null || position.isMatchParent) {
                        0.dp
                    } else {
                        with(LayoutDimens.instance) { largeSpacing }
                    }
            )
            .conditional(position != null && !position.isMatchParent) {
                // When the condition above is true, position is already non-null, so the fallback
                // only satisfies the compiler's null check and gives first, last and wrapContent a
                // receiver.
                with(position ?: ListItemPosition()) {
                    // Order matters: first && last must be tested before first or last alone, or a
                    // single card would get only half an outline.
                    when {
                        first && last -> applyRoundBorder(color)
                        first -> applySemiBorder(
                                color = color,
                                widthSpacing = with(LayoutDimens.instance) { mediumSpacing },
                                angle = 0f,
                        )
                        // The 180 degree turn about the center moves the rounded corners to the
                        // bottom; the outline is symmetric left to right, so the horizontal flip
                        // it also causes changes nothing visible.
                        last -> applySemiBorder(
                                color = color,
                                widthSpacing = with(LayoutDimens.instance) { mediumSpacing },
                                angle = 180f,
                        )
                        // Middle items that are not wrapContent fall to else and get no border at
                        // all.
                        wrapContent -> applyMidBorder(color)
                        else -> this@conditional
                    }
                }
            }
            .conditional(onClick != null) { clickable { onClick?.invoke() } }
    Card(
            modifier = paddingModifier,
            shape = shape,
            elevation = elevation,
            content = content,
    )
}

/**
 * These radii match the borders: mediumSpacing where an outline is rounded, noSpacing elsewhere,
 * so a card with no position or a middle card has square corners.
 */
private fun ListItemPosition?.createShape(): RoundedCornerShape = when (this) {
    null -> RoundedCornerShape(LayoutDimens.instance.noSpacing)
    else -> when {
        first && last ->
            RoundedCornerShape(LayoutDimens.instance.mediumSpacing)
        first ->
            RoundedCornerShape(
                    topStart = LayoutDimens.instance.mediumSpacing,
                    topEnd = LayoutDimens.instance.mediumSpacing,
                    bottomStart = LayoutDimens.instance.noSpacing,
                    bottomEnd = LayoutDimens.instance.noSpacing,
            )
        last ->
            RoundedCornerShape(
                    topStart = LayoutDimens.instance.noSpacing,
                    topEnd = LayoutDimens.instance.noSpacing,
                    bottomStart = LayoutDimens.instance.mediumSpacing,
                    bottomEnd = LayoutDimens.instance.mediumSpacing,
            )
        else ->
            RoundedCornerShape(LayoutDimens.instance.noSpacing)
    }
}

fun Modifier.applyMidBorder(color: Color) = midBorder(color)

fun Modifier.applyRoundBorder(color: Color) = roundBorder(color)

fun Modifier.applySemiBorder(color: Color, widthSpacing: Dp, angle: Float) =
        semiBorder(color, widthSpacing, angle)

// Draws only the left and right edges.
private fun Modifier.midBorder(color: Color) =
        composed {
            // composed gives access to LocalDensity, which converts thinSpacing from dp to pixels.
            val strokeWidth = with(LocalDensity.current) { LayoutDimens.instance.thinSpacing.toPx() }
            drawBehind {
                val width = size.width
                val height = size.height
                // Each stroke is centred on x=0 or x=width, so half of it falls outside the card.
                // No top or bottom edge is drawn, so middle cards join the cards above and below.
                drawLine(
                        color = color,
                        start = Offset(x = 0f, y = height),
                        end = Offset(x = 0f, y = 0f),
                        strokeWidth = strokeWidth,
                )
                drawLine(
                        color = color,
                        start = Offset(x = width, y = height),
                        end = Offset(x = width, y = 0f),
                        strokeWidth = strokeWidth,
                )
            }
        }

private fun Modifier.roundBorder(color: Color) =
        composed {
            val strokeWidth = with(LocalDensity.current) { LayoutDimens.instance.thinSpacing.toPx() }
            drawBehind {
                // With no topLeft or size, the outline covers the whole draw area; the radius is
                // converted by the draw scope's density and matches createShape for a lone card.
                drawRoundRect(
                        color = color,
                        cornerRadius = CornerRadius(LayoutDimens.instance.mediumSpacing.toPx()),
                        style = Stroke(width = strokeWidth),
                )
            }
        }

// Draws the side edges and a top edge with rounded corners; the angle rotates it around the center.
private fun Modifier.semiBorder(color: Color, widthSpacing: Dp, angle: Float) =
        composed {
            val density = LocalDensity.current
            val strokeWidth = with(density) { LayoutDimens.instance.thinSpacing.toPx() }
            // halfWidth is the corner radius in pixels. For example, 16 px gives a diameter of 32,
            // so each arc fits a 32 by 32 box in a top corner and the straight edges stop 16 px
            // short of it.
            val halfWidth = with(density) { widthSpacing.toPx() }
            Modifier.drawBehind {
                val width = size.width
                val height = size.height
                val diameter = halfWidth * 2
                val pivot = this.center
                drawContext.apply {
                    // This holds the context size, which is written back after drawing so the
                    // context size afterwards is the same as before.
                    val size = size
                    // save and restore bracket the rotation so it does not carry into later
                    // drawing on the same canvas.
                    canvas.save()
                    transform.rotate(degrees = angle, pivot = pivot)
                    drawLine(
                            color = color,
                            start = Offset(x = 0f, y = height),
                            end = Offset(x = 0f, y = halfWidth),
                            strokeWidth = strokeWidth,
                    )
                    // Sweeps from the left point of the box to its top point, joining the left
                    // line end at (0, 16) to the top line start at (16, 0) in the 16 px example.
                    drawArc(
                            color = color,
                            startAngle = 180f,
                            sweepAngle = 90f,
                            useCenter = false,
                            topLeft = Offset.Zero,
                            size = Size(diameter, diameter),
                            style = Stroke(width = strokeWidth),
                    )
                    drawLine(
                            color = color,
                            start = Offset(x = halfWidth, y = 0f),
                            end = Offset(x = width - halfWidth, y = 0f),
                            strokeWidth = strokeWidth,
                    )
                    // Sweeps from 270 to 360 degrees, from the top point to the right point of the
                    // top-right box, where the right line ends at y = halfWidth.
                    drawArc(
                            color = color,
                            startAngle = 270f,
                            sweepAngle = 90f,
                            useCenter = false,
                            topLeft = Offset(x = width - diameter, y = 0f),
                            size = Size(diameter, diameter),
                            style = Stroke(width = strokeWidth),
                    )
                    drawLine(
                            color = color,
                            start = Offset(x = width, y = height),
                            end = Offset(x = width, y = halfWidth),
                            strokeWidth = strokeWidth,
                    )
                    canvas.restore()
                    this.size = size
                }
            }
        }
