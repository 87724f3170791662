/*
 * Renders a full-width banner column on the theme background, stacking an optional image, a
 * required title and an optional description from the top in that order. The caller's modifier
 * comes first, then BannerSpacing insets of 30 dp top, 36 dp bottom and 24 dp on each side.
 */
package compose.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

class BannerItem(
  private val image: ImageItem? = null,
  private val title: TextItem,
  private val description: TextItem? = null,
  private val horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally
) : ComposeItem {

  @Composable
  override fun toCompose(modifier: Modifier) {

    // Background is set before padding, so the theme color also fills the padded margin.
    Column(
      modifier
        .fillMaxWidth()
        .background(MaterialTheme.colors.background)
        .padding(
          start = BannerSpacing.horizontalPadding,
          end = BannerSpacing.horizontalPadding,
          top = BannerSpacing.topPadding,
          bottom = BannerSpacing.bottomPadding
        ),
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = horizontalAlignment,
    ) {

      // A null image or description is skipped, so only the title is always drawn.
      image?.compose()
      title.compose()
      description?.compose()
    }
  }
}
