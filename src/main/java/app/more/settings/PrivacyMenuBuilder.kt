/*
 * Builds the compose items for the privacy and legal menu: a privacy card and a legal card,
 * separated by a 16 dp spacer. The caller supplies the click callbacks. The privacy agreement and
 * access agreement rows log a MoreAnalytics event before running theirs. The access agreement row
 * appears only when its feature flag is on, and the flag is read once per build.
 */
package app.more.settings

import androidx.compose.ui.unit.dp
import app.config3.FeatureFlags
import app.more.MoreAnalytics
import app.ui.layout.ListItemPosition
import compose.item.ComposeItem
import compose.item.SpacerItem
import compose.item.TextItem
import compose.item.TextListItem
import compose.item.withDividers
import compose.item.withEdgeDividers
import com.mivaria.banking.R
import ui.compose.DpInsets
import ui.compose.TextType

class PrivacyMenuBuilder(
    private val analytics: MoreAnalytics,
    private val featureFlags: FeatureFlags
) {

    /**
     * The result is the privacy section, then the spacer, then the legal section. withEdgeDividers
     * is applied to each section on its own before the two are joined.
     */
    fun buildPrivacyMenu(
        onPrivacyAgreementClick: () -> Unit,
        onDigitalAdvertisingClick: () -> Unit,
        onDigitalAccessAgreementClick: () -> Unit,
        onOpenSourceClick: () -> Unit
    ): List<ComposeItem> {
        return buildPrivacySection(onPrivacyAgreementClick, onDigitalAdvertisingClick).withEdgeDividers()
            .plus(SpacerItem(height = 16.dp))
            .plus(buildAccessAgreementSection(onDigitalAccessAgreementClick, onOpenSourceClick).withEdgeDividers())
    }

    private fun buildPrivacySection(
        onPrivacyAgreementClick: () -> Unit,
        onDigitalAdvertisingClick: () -> Unit
    ): List<ComposeItem> {
        // The header is built without an onClick, unlike the rows added after it.
        return buildList {
            // Header
            add(
                TextListItem(
                    title = TextItem(R.string.privacy_title, TextType.BODY1),
                    cardDetails = ListItemPosition(isFirst = true),
                    endIcon = R.drawable.icon_privacy
                )
            )

            // Privacy Agreement & Digital Privacy items
            val privacyInsets = DpInsets(start = 24.dp)

            // The privacy agreement row comes first, then the digital advertising row.
            val privacyItems = listOf(
                buildPrivacyAgreementItem(onPrivacyAgreementClick),
                buildDigitalAdvertisingItem(onDigitalAdvertisingClick)
            )

            // withDividers gets only the two rows, with a 24 dp start inset; the header added
            // above stays outside it.
            addAll(privacyItems.withDividers(privacyInsets, cardDivider = true))
        }
    }


    private fun buildAccessAgreementSection(
        onDigitalAccessAgreementClick: () -> Unit,
        onOpenSourceClick: () -> Unit
    ): List<ComposeItem> {
        // The flag is read once per build, so a change shows only on the next buildPrivacyMenu
        // call, not in a list already built.
        val showAccessAgreement = featureFlags.isDigitalAccessAgreementEnabled()
        return buildList {
            // Header
            add(
                TextListItem(
                    title = TextItem(R.string.legal_title, TextType.BODY1),
                    cardDetails = ListItemPosition(isFirst = true),
                    endIcon = R.drawable.icon_legal
                )
            )

            val legalInsets = DpInsets(start = 24.dp)

            // When the flag is off, listOfNotNull drops the access agreement row and leaves only
            // the open source row. withDividers then receives a single item.
            val legalItems = listOfNotNull(
                // Digital Access Agreement
                if (showAccessAgreement) {
                    // A click logs the access agreement event, then runs the caller's callback.
                    TextListItem(
                        title = TextItem(R.string.access_agreement_title, TextType.SUBTITLE2),
                        cardDetails = ListItemPosition(isFirst = true),
                        subTitle = TextItem(R.string.digital_access_agreement_description, TextType.CAPTION),
                        endIcon = R.drawable.icon_chevron_right_blue,
                        onClick = {
                            analytics.trackDigitalAccessAgreement()
                            onDigitalAccessAgreementClick.invoke()
                        }
                    )
                } else null,

                // Open Source
                TextListItem(
                    title = TextItem(R.string.more_open_source_notice, TextType.SUBTITLE2),
                    cardDetails = ListItemPosition(isFirst = true),
                    subTitle = TextItem(R.string.license_desc, TextType.CAPTION),
                    endIcon = R.drawable.icon_chevron_right_blue,
                    onClick = onOpenSourceClick
                )
            )

            addAll(legalItems.withDividers(legalInsets, cardDivider = true))
        }
    }

    /**
     * A click logs the privacy agreement event before running the caller's action.
     */
    private fun buildPrivacyAgreementItem(
        onPrivacyAgreementClick: () -> Unit
    ) = TextListItem(
        title = TextItem(R.string.more_privacy_security_privacy_agreement, TextType.SUBTITLE2),
        cardDetails = ListItemPosition(isFirst = true),
        subTitle = TextItem(R.string.more_privacy_security_privacy_agreement_description, TextType.CAPTION),
        endIcon = R.drawable.icon_chevron_right_blue,
        onClick = {
            analytics.trackPrivacyAgreement()
            onPrivacyAgreementClick.invoke()
        }
    )

    /**
     * Unlike the privacy agreement row, this row passes its callback straight through with no
     * analytics.
     */
    private fun buildDigitalAdvertisingItem(
        onDigitalAdvertisingClick: () -> Unit
    ) = TextListItem(
        title = TextItem(R.string.digital_privacy_and_internet_based_advertising, TextType.SUBTITLE2),
        cardDetails = ListItemPosition(isFirst = true),
        subTitle = TextItem(R.string.digital_privacy_and_internet_based_advertising_description, TextType.CAPTION),
        endIcon = R.drawable.icon_chevron_right_blue,
        onClick = onDigitalAdvertisingClick
    )
}
