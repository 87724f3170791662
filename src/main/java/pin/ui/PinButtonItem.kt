/*
 * Renders a full-width ActionButton with a string-resource label, a ButtonStyle that defaults to
 * Filled and a click callback that defaults to doing nothing. It implements ComposeItem so a list
 * of items can emit it through toCompose.
 */
package pin.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import compose.item.ComposeItem
import ui.button.ActionButton
import ui.button.ButtonStyle

class PinButtonItem(
    @StringRes private val buttonTextRes: Int,
    private val type: ButtonStyle = ButtonStyle.Filled,
    private val onClick: () -> Unit = {}
): ComposeItem {

    // Padding comes before height, so the 54dp height applies inside the padding. The total height
    // is 24 + 54 + 24 = 102dp, and fillMaxWidth fills the width left after 24dp on each side.
    @Composable
    override fun toCompose(modifier: Modifier) = ActionButton(
        text = stringResource(id = buttonTextRes),
        modifier = modifier
            .padding(
                horizontal = PinButtonDimens.horizontalPadding,
                vertical = PinButtonDimens.verticalPadding
            )
            .height(PinButtonDimens.buttonHeight)
            .fillMaxWidth(),
        style = type,
        onClick = onClick
    )
}
