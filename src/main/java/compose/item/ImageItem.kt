/*
 * Draws a drawable resource as a Compose Image, with an optional tint and an optional content
 * description, both resolved from resource ids. An image id of 0 draws nothing and only writes a
 * debug log, and a colorRes of 0 means no tint.
 */
package compose.item

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import app.log.Logger2

class ImageItem(
    @DrawableRes private val imageRes: Int = 0,
    @StringRes private val contentDesc: Int? = null,
    @ColorRes private val colorRes: Int = 0
) : ComposeItem {

    @Composable
    override fun toCompose(modifier: Modifier) {
        if (imageRes != 0) {
            // only created when colorRes is set
            val concreteFilter = if (colorRes != 0) {
                ColorFilter.tint(colorResource(colorRes))
            } else {
                null
            }

            Image(
                painter = painterResource(imageRes),
                contentDescription = contentDesc?.let { stringResource(it) },
                modifier = modifier,
                colorFilter = concreteFilter
            )
        } else {
            Logger2.d("Not yet implemented.")
        }
    }
}
