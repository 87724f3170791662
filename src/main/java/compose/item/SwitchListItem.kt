/*
 * Renders a row with a text title on the left and a Material switch on the right. The switch reads
 * its state from a MutableStateFlow that is collected as Compose state, so the row recomposes
 * whenever the flow's value changes. Taps are only forwarded to onCheckedChange, and the item
 * never writes to the flow itself, so the caller must update it for the switch to move. Colors
 * come from the app theme's color extensions, with full track alpha.
 */
package compose.item

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.SwitchDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme.checkedThumbColor
import app.theme.checkedTrackColor
import app.theme.disabledCheckedThumbColor
import app.theme.disabledCheckedTrackColor
import app.theme.disabledUncheckedThumbColor
import app.theme.uncheckedThumbColor
import app.theme.uncheckedTrackColor
import kotlinx.coroutines.flow.MutableStateFlow

class SwitchListItem(
    private val title: TextItem,
    private val enabled: Boolean = true,
    private val checked: MutableStateFlow<Boolean> = MutableStateFlow(false),
    private val onCheckedChange: (Boolean) -> Unit = {},
) : ComposeItem {
    @Composable
    override fun toCompose(modifier: Modifier) {
        Row(
            modifier =
                modifier.fillMaxWidth().padding(
                    horizontal = ItemSpacing2.horizontalPadding,
                    vertical = ItemSpacing2.verticalPadding
                ),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The weighted title is measured after the switch and takes only the width that
            // remains, so a long title cannot push the switch out of the row.
            title
                .toCompose(
                    Modifier.weight(1f) // take all free space
                )
            // The collected state starts from the flow's current value, so the first composition
            // already shows the right position.
            val isChecked by checked.collectAsState()
            // A track alpha of 1.0 replaces the default translucent track, so the theme's track
            // colors appear exactly as defined.
            Switch(
                checked = isChecked,
                onCheckedChange = onCheckedChange,
                enabled = enabled,
                colors = SwitchDefaults.colors(
                    checkedThumbColor = MaterialTheme.colors.checkedThumbColor,
                    checkedTrackColor = MaterialTheme.colors.checkedTrackColor,
                    checkedTrackAlpha = 1.0f,
                    uncheckedThumbColor = MaterialTheme.colors.uncheckedThumbColor,
                    uncheckedTrackColor = MaterialTheme.colors.uncheckedTrackColor,
                    uncheckedTrackAlpha = 1.0f,
                    disabledCheckedThumbColor = MaterialTheme.colors.disabledCheckedThumbColor,
                    disabledCheckedTrackColor = MaterialTheme.colors.disabledCheckedTrackColor,
                    disabledUncheckedThumbColor = MaterialTheme.colors.disabledUncheckedThumbColor,
                    disabledUncheckedTrackColor = MaterialTheme.colors.disabledCheckedTrackColor
                )
            )
        }
    }
}
