/*
 * Renders a full-screen error page with a title and a message stacked at the top left and an image
 * pushed to the bottom right. A null title or message falls back to the default string resources.
 * The page fills all available space over the theme background color, with ItemSpacing padding
 * that is largest at the bottom.
 */
package compose.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import resources.R
import ui.compose.DpInsets
import ui.compose.TextType

class FullPageErrorItem(
    private val title: String?,
    private val message: String?,
) : ComposeItem {
    @Composable
    override fun toCompose(modifier: Modifier) {
        Column(
            modifier = modifier.fillMaxSize()
                .background(MaterialTheme.colors.background)
                .padding(
                    start = ItemSpacing.mediumSpace,
                    top = ItemSpacing.largeSpace,
                    end = ItemSpacing.mediumSpace,
                    bottom = ItemSpacing.extraLargeSpace
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // fall back to the default texts when none were given
            val titleText = title ?: stringResource(R.string.error_page_title)
            TextItem(titleText, TextType.SUBTITLE1).compose()
            // The message gets a small top inset so it sits just below the title rather than
            // touching it.
            val messageText = message ?: stringResource(R.string.error_page_message)
            TextItem(
                messageText, TextType.BODY2, DpInsets(top = ItemSpacing.smallSpace)
            ).compose()
            // The weighted spacer takes all leftover height in the column, which pushes the image
            // row to the bottom. The column's fillMaxSize is what leaves that height free to fill.
            Spacer(modifier = Modifier.weight(1f))
            // The row spans the full width and uses Arrangement.End, which right-aligns the image.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End,
                verticalAlignment = Alignment.Top
            ) {
                ImageItem(imageRes = R.drawable.full_page_error).compose()
            }
        }
    }
}
