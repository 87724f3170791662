package app.optin

import androidx.compose.ui.Alignment
import com.mivaria.banking.R
import compose.item.BannerItem
import compose.item.BuddyTipItem
import compose.item.ComposeItem
import compose.item.ImageItem
import compose.item.SwitchListItem
import compose.item.TextItem
import compose.item.TextListItem
import kotlinx.coroutines.flow.MutableStateFlow
import ui.compose.DpInsets
import ui.compose.TextType

/**
 * Builds the opt-in screen items. It keeps no state between calls, so one instance can build the
 * list repeatedly.
 */
class OptInItemFactory {
    
    /**
     * Creates the opt-in/opt-out switch item.
     *
     * @param switchState The current state of the switch.
     * @param onOptInOutToggled The callback that is invoked when the switch state changes.
     * @param title The display text for the switch
     * @return A [SwitchListItem] configured for opt-in/opt-out
     */
    private fun buildOptInSwitchItem(switchState: MutableStateFlow<Boolean>, onOptInOutToggled: (Boolean) -> Unit, title: String, ): ComposeItem =
        SwitchListItem(
            title = TextItem(
                text = title,
                style = TextType.BODY2,
                colorRes = R.color.MediumEmphasis
            ),
            checked = switchState,
            onCheckedChange = onOptInOutToggled
        )
    
    /**
     * Creates all the UI items required for the opt-in screen.
     *
     * This function builds a list of [ComposeItem]s that define the structure of the screen,
     * including the banner, the features label, the opt-in switch and the buddy tip.
     *
     * @param switchState The state of the opt-in toggle.
     * @param onOptInOutToggled The callback to handle toggle state changes.
     * @param title The banner title
     * @param features The display text for the opt-in switch
     *
     * @return A list of [ComposeItem]s representing the entire screen layout.
     */
    
    fun createOptInItems(switchState: MutableStateFlow<Boolean>, onOptInOutToggled: (Boolean) -> Unit, title: String, features: String): List<ComposeItem> {
        // Banner item
        val banner = BannerItem(
            image = ImageItem(R.drawable.icon_ssm_account),
            title = TextItem(
                text = title,
                style = TextType.SUBTITLE1,
                padding = DpInsets(top = SpacingTokens.edgePadding)
            ),
            horizontalAlignment = Alignment.Start,
        )
        
        // Features text item
        val featuresText = TextItem(
            resId = R.string.ssm_features,
            style = TextType.OVERLINE,
            padding = DpInsets(
                start = SpacingTokens.innerPadding,
                top = SpacingTokens.smallPadding,
                end = SpacingTokens.innerPadding)
        )
        
        // Buddy tip
        val textId = if (switchState.value) R.string.ssm_account_buddy_tip_text_unlink else R.string.ssm_account_buddy_tip_text_link
        // The tip text is picked from the switch value at build time. A checked switch shows the
        // unlink text and an unchecked one shows the link text. The value is read only once, so
        // the list must be rebuilt for the tip to follow later toggles.
        val buddyTip = BuddyTipItem(
            content = TextListItem(
                TextItem(resId = textId, style = TextType.CAPTION),
                startIcon = R.drawable.icon_ssm_announcement
            )
        )
        
        // Switch item
        val switchItem = buildOptInSwitchItem(switchState, onOptInOutToggled, features)
        
        // This order is the display order, so the tip goes last even though it is built before the
        // switch. Note that title labels the banner and features labels the switch.
        return listOf(banner, featuresText, switchItem, buddyTip)
    }
}
