/*
 * Assembles the flat list of Compose items for an eligible-accounts screen: an icon banner, then a
 * linked section from the eligible list, a spacer, and an unlinked section from the ineligible
 * list. Both sections come from one helper that emits a header with a count, a spacer and one row
 * per account, with dividers between rows. Each row's click goes back through the caller's single
 * callback. The section supplies the eligibility flag, and the row supplies whether it was the
 * only account in its list.
 */
package app.di.network

import accountmodel.AccountUiModel
import androidx.annotation.StringRes
import androidx.compose.ui.Alignment
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import app.ui.layout.ListItemPosition
import app.util.ContextColorProvider
import app.util.ResourceStringProvider
import budget.ui.AccountsEligibility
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

/**
 * The string provider turns header title resources into text, and the color provider supplies the
 * muted color used for counts and account numbers.
 */
class DmmAccountsSectionBuilder(
    private val stringResourceProvider: ResourceStringProvider,
    private val colorResourceProvider: ContextColorProvider,
) {

    /**
     * Builds the screen in a fixed top-to-bottom order; onAccountClick receives the account key,
     * its display name (empty when absent), whether it came from the eligible list and whether its
     * list held exactly one account.
     */
    fun buildSections(
        dmmAccountsUiModel: AccountsEligibility,
        onAccountClick: (accountId: String, accountName: String, isEligibleAccount: Boolean, isSingleAccount: Boolean) -> Unit
    ): List<ComposeItem> {
        return mutableListOf<ComposeItem>().apply {
            add(
                BannerItem(
                    image = ImageItem(R.drawable.icon_ssm_eligible_account),
                    title = TextItem(
                        R.string.ssm_eligible_accounts,
                        TextType.SUBTITLE1,
                        padding = DpInsets(top = DmmSpacing.sectionSpacing)
                    ),
                    description = TextItem(
                        R.string.ssm_eligible_accounts_description,
                        TextType.BODY2,
                        padding = DpInsets(top = DmmSpacing.contentSpacing)
                    ),
                    horizontalAlignment = Alignment.Start,
                )
            )

            // The eligible section pins the eligibility flag to true, and the unlinked section
            // below pins it to false, so the caller never looks it up.
            addAll(
                buildAccountSection(
                    dmmAccountsUiModel.eligibleAccountsList,
                    R.string.ssm_linked_accounts,
                ) { accountId, accountName, isSingleAccount ->
                    onAccountClick(accountId, accountName, true, isSingleAccount)
                }
            )

            add(SpacerItem(DmmSpacing.extraLargeSpacing))

            addAll(
                buildAccountSection(
                    dmmAccountsUiModel.inEligibleAccountsList,
                    R.string.ssm_unlinked_accounts,
                ) { accountId, accountName, isSingleAccount ->
                    onAccountClick(accountId, accountName, false, isSingleAccount)
                }
            )
        }
    }

    private fun buildAccountSection(
        accounts: List<AccountUiModel>?,
        @StringRes titleRes: Int,
        onClick: (accountId: String, accountName: String, isSingleAccount: Boolean) -> Unit
    ): List<ComposeItem> {
        // A null list is treated as empty, so the section still shows its header with a count of 0
        // but no rows.
        val safeAccounts = accounts.orEmpty()
        return buildList<ComposeItem> {
            add(buildSectionHeader(titleRes, safeAccounts.size))
            add(SpacerItem(DmmSpacing.mediumContentSpacing))
            // Each row is told whether it is first and whether it is last: with one account it
            // gets (true, true) and isSingleAccount is true; with three, index 0 gets (true,
            // false), index 1 (false, false) and index 2 (false, true).
            addAll(
                safeAccounts.mapIndexed { index, account ->
                        buildAccountItem(
                            name = account.displayType.orEmpty(),
                            detail = "(${account.shortAccountNumber})",
                            onClick = {
                                onClick(
                                    account.key,
                                    account.displayType.orEmpty(),
                                    safeAccounts.size == 1
                                )
                            },
                            position = ListItemPosition(index == 0, index == safeAccounts.lastIndex)
                        )
                    }.withDividers(
                    padding = DpInsets(DmmSpacing.subtitleSpacing),
                    margin = DpInsets(DmmSpacing.subtitleSpacing),
                    cardDivider = true,
                )
            )
        }
    }

    private fun buildAccountItem(
        name: String,
        detail: String,
        onClick: () -> Unit,
        position: ListItemPosition,
    ): TextListItem {
        // Only the detail part is restyled, so a name Chequing with detail (1234) reads "Chequing
        // (1234)" with just "(1234)" in the medium-emphasis color at normal weight.
        val label = buildAnnotatedString {
            append(name)
            append(" ")
            withStyle(
                SpanStyle(
                    color = colorResourceProvider.getColor(R.color.MediumEmphasis),
                    fontWeight = FontWeight.Normal,
                )
            ) {
                append(detail)
            }
        }

        return TextListItem(
            title = TextItem(label, TextType.SUBTITLE2, colorRes = R.color.HighEmphasis),
            endIcon = R.drawable.icon_chevron_right_dark_blue,
            cardDetails = position,
            onClick = onClick,
        )
    }

    private fun buildSectionHeader(
        @StringRes titleRes: Int,
        count: Int
    ): ComposeItem {
        // The header text is the resolved title, a space and the count in parentheses, with only
        // the count muted; a title X with 2 accounts gives "X (2)".
        val headerText = buildAnnotatedString {
            append(stringResourceProvider.getString(titleRes))
            append(" ")
            withStyle(SpanStyle(color = colorResourceProvider.getColor(R.color.MediumEmphasis))) {
                append("($count)")
            }
        }
        return TextItem(
            headerText,
            TextType.OVERLINE,
            padding = DpInsets(start = DmmSpacing.mediumSpacing, top = DmmSpacing.smallSpacing)
        )
    }
}
