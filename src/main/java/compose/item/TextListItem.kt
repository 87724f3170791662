/*
 * Draws a list row in a ConstraintLayout: a title between an optional start icon and an optional
 * end icon, with an optional subtitle below. toCompose chooses the wrapper. When a card position
 * is given, the row goes inside CardSurface, which also receives onClick. Otherwise the row is
 * drawn full width and only becomes clickable when onClick is set. Both paths pad the content by
 * 24dp on the sides and 18dp on top and bottom.
 */
package compose.item

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import app.ui.layout.CardSurface
import app.ui.layout.ListItemPosition
import ui.compose.conditional

class TextListItem(
    val title: TextItem,
    private val subTitle: TextItem? = null,
    private val cardDetails: ListItemPosition? = null,
    @DrawableRes private val startIcon: Int? = null,
    @DrawableRes private val endIcon: Int? = null,
    val onClick: (() -> Unit)? = null
) : ComposeItem {

    @Composable
    private fun Content(modifier: Modifier = Modifier) {
        ConstraintLayout(modifier = modifier) {
            // All four references are created every time, so the title and subtitle can link to
            // icon1 and icon2 whether or not the icons are drawn.
            val (icon1, icon2, titleRef, subTitleRef) = createRefs()

            // Start icon, title and end icon share one row; the subtitle sits below the title
            createHorizontalChain(icon1, titleRef, icon2)

            if(startIcon != null) {
                Image(
                    modifier = Modifier
                        .constrainAs(icon1) {
                            // The icon is aligned to the title's top rather than the parent's top,
                            // so it lines up with the title's first line; its 4dp top padding
                            // moves it slightly lower.
                            top.linkTo(titleRef.top)
                            start.linkTo(parent.start)
                        }
                        .padding(start = 0.dp, top = 4.dp, end = 24.dp, bottom = 0.dp),
                    painter = painterResource(id = startIcon),
                    contentDescription = null
                )
            }

            title.toCompose(
                Modifier.constrainAs(titleRef) {
                    top.linkTo(parent.top)
                    start.linkTo(icon1.end)
                    end.linkTo(icon2.start)
                    // fillToConstraints gives the title exactly the width between its start and
                    // end links, so long text wraps instead of running under the icons.
                    width = Dimension.fillToConstraints
                }
            )

            if(endIcon != null) {
                Image(
                    modifier = Modifier
                        .constrainAs(icon2) {
                            end.linkTo(parent.end)
                            top.linkTo(titleRef.top)
                        }
                        .padding(start = 24.dp, top = 4.dp, end = 0.dp, bottom = 0.dp),
                    painter = painterResource(id = endIcon),
                    contentDescription = null
                )
            }

            if(subTitle != null) {
                subTitle.toCompose(
                    Modifier
                        .constrainAs(subTitleRef) {
                            // Only the subtitle is tied to the parent's bottom edge.
                            bottom.linkTo(parent.bottom)
                            top.linkTo(titleRef.bottom)
                            // The subtitle starts at the parent's start, not after icon1, so it
                            // can extend under the start icon.
                            start.linkTo(parent.start)
                            end.linkTo(icon2.start)
                            width = Dimension.fillToConstraints
                        }
                        .padding(start = 0.dp, top = 6.dp, end = 0.dp, bottom = 0.dp)
                )
            }
        }
    }

    @Composable
    override fun toCompose(modifier: Modifier) = when {
        // In the card path, the caller's modifier only gets padding here; fillMaxWidth and
        // clickable are not added.
        cardDetails != null -> CardSurface(position = cardDetails, onClick = onClick) {
            Content(modifier = modifier.padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 18.dp))
        }
        else -> Content(
            modifier = modifier
                .fillMaxWidth()
                .conditional(onClick != null){ clickable { onClick?.invoke() } }
                .padding(start = 24.dp, top = 18.dp, end = 24.dp, bottom = 18.dp)
        )
    }
}
