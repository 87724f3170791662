/*
 * Builds the settings list: a settings banner, a 12 dp colored spacer, a general-management
 * overline heading, then a divided group of tappable rows. The group always contains the enrolment
 * row. It adds the eligible-accounts row only when showEligibleAccounts is true. Every parameter
 * has a default, so a bare call yields both rows with click handlers that do nothing.
 */
package app.di.network

import androidx.compose.ui.unit.dp
import com.mivaria.banking.R
import compose.item.BannerItem
import compose.item.ComposeItem
import compose.item.ImageItem
import compose.item.SpacerItem
import compose.item.TextItem
import compose.item.TextListItem
import compose.item.withDividers
import ui.compose.DpInsets
import ui.compose.TextType

class SmartMoneySettingsSectionBuilder {
    fun buildSettingsSections(
        showEligibleAccounts: Boolean = true,
        onEnrolmentClick: () -> Unit = {},
        onEligibleAccountsClick: () -> Unit = {},
    ): List<ComposeItem> = buildList {
        add(
            BannerItem(
                image = ImageItem(R.drawable.icon_ssm_settings),
                title = TextItem(
                    R.string.settings,
                    TextType.SUBTITLE1,
                    padding = DpInsets(top = DmmDimensions.mediumSpacing),
                ),
            )
        )
        // This spacer takes a color resource as well as its height, so it draws a filled band
        // rather than empty space.
        add(SpacerItem(12.dp, R.color.teaser_top_container_background))
        add(
            TextItem(
                R.string.ssm_manage_general,
                TextType.OVERLINE,
                padding = DpInsets(
                    start = DmmDimensions.largeSpacing,
                    end = DmmDimensions.largeSpacing,
                    top = DmmDimensions.largeSpacing,
                    bottom = DmmDimensions.smallSpacing,
                ),
            )
        )
        addAll(buildEnrolmentSection(showEligibleAccounts, onEnrolmentClick, onEligibleAccountsClick))
    }

    /**
     * Starts the mutable list with the enrolment row so that the optional row can only be appended
     * after it, which keeps enrolment first.
     */
    private fun buildEnrolmentSection(
        showEligibleAccounts: Boolean,
        onEnrolmentClick: () -> Unit,
        onEligibleAccountsClick: () -> Unit
    ): List<ComposeItem> {
        val items = mutableListOf<ComposeItem>(
            TextListItem(
                title = TextItem(
                    R.string.ssm_manage_enrolment,
                    TextType.BODY2,
                    colorRes = R.color.MediumEmphasis,
                ),
                endIcon = R.drawable.icon_chevron_right_dark_blue,
                onClick = onEnrolmentClick,
            )
        )
        if (showEligibleAccounts) {
            items += TextListItem(
                title = TextItem(
                    R.string.ssm_eligible_accounts,
                    TextType.BODY2,
                    colorRes = R.color.MediumEmphasis,
                ),
                endIcon = R.drawable.icon_chevron_right_dark_blue,
                onClick = onEligibleAccountsClick,
            )
        }
        // Divider insets are 24 dp on the start and end only, written inline here instead of
        // coming from a spacing object.
        return items.withDividers(
            padding = DpInsets(start = 24.dp, end = 24.dp),
        )
    }
}
