/*
 * Draws an empty full-width strip of a given height, filled with a color resource that defaults to
 * transparent, to separate other items.
 */
package compose.item

import androidx.annotation.ColorRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.Dp

class SpacerItem(
    private val height: Dp,
    @ColorRes private val colorRes: Int = android.R.color.transparent
) : ComposeItem {
    @Composable
    override fun toCompose(modifier: Modifier) {
        // The caller's modifier sits outermost, so any padding the caller passes stays outside the
        // colored area.
        val baseModifier =
            modifier
                .height(height)
                .background(colorResource(colorRes))
                .fillMaxWidth()
        Spacer(modifier = baseModifier)
    }
}
