/*
 * Builds the manage-services list as three items: a banner, an overline details heading and a
 * switch row for opting in. The banner's description is picked from the flow's current value at
 * build time. Toggle events go straight to onOptInToggled. This class only reads the flow and
 * never writes to it, so any update to it after a toggle is up to the caller.
 */
package app.di.network

import androidx.compose.ui.Alignment
import com.mivaria.banking.R
import compose.item.BannerItem
import compose.item.ComposeItem
import compose.item.ImageItem
import compose.item.SwitchListItem
import compose.item.TextItem
import kotlinx.coroutines.flow.MutableStateFlow
import ui.compose.DpInsets
import ui.compose.TextType

class ManageServicesSectionBuilder {
    fun buildManageServicesSection(
        switchState: MutableStateFlow<Boolean>,
        onOptInToggled: (Boolean) -> Unit,
    ): List<ComposeItem> = buildList {
        add(
            BannerItem(
                image = ImageItem(R.drawable.icon_ssm_enrolment),
                title = TextItem(
                    R.string.ssm_manage_services,
                    TextType.SUBTITLE1,
                    padding = DpInsets(top = ManageServicesSpacing.titleSpacing),
                ),
                description = TextItem(
                    if (switchState.value) {
                        // A true value selects the active description and false selects the
                        // deactivated one; the value is read once, when this list is built.
                        R.string.ssm_manage_services_description_active
                    } else {
                        R.string.ssm_manage_services_description_deactive
                    },
                    TextType.BODY2,
                    padding = DpInsets(top = ManageServicesSpacing.contentSpacing),
                ),
                horizontalAlignment = Alignment.Start,
            )
        )
        add(
            TextItem(
                R.string.ssm_manage_details,
                TextType.OVERLINE,
                padding = DpInsets(
                    start = ManageServicesSpacing.iconSpacing,
                    end = ManageServicesSpacing.iconSpacing,
                    top = ManageServicesSpacing.smallSpacing,
                ),
            )
        )
        // The switch gets the MutableStateFlow itself, not a snapshot, so the switch follows later
        // changes while the subtitle does not.
        add(buildOptInSection(switchState, onOptInToggled))
    }

    /**
     * Passes the flow in as the switch's checked state and hands onOptInToggled to the switch as
     * its change handler, without wrapping it.
     */
    private fun buildOptInSection(
        switchState: MutableStateFlow<Boolean>,
        onOptInToggled: (Boolean) -> Unit,
    ): ComposeItem = SwitchListItem(
        title = TextItem(
            R.string.advice_plus_scotia_smart_money_title,
            TextType.BODY2,
            colorRes = R.color.MediumEmphasis,
        ),
        checked = switchState,
        onCheckedChange = onOptInToggled,
    )
}
