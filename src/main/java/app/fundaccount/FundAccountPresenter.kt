/*
 * Builds the Fund Your Account option list from the account's business functions and routes taps
 * to the view. bindUiModel checks connectivity first; it then offers a retry, falls back to
 * account-setup navigation when no business functions exist, or calls buildOptions. buildOptions
 * posts the header, disclaimer, options and footer in that order. Each option row carries a
 * listener that calls onIdSelected, so a check returns to the view as selectOptionById, while
 * onOptionSelected maps a chosen id to an analytics event and a navigation call. Every view call
 * is wrapped in postAction rather than made directly.
 */
package app.fundaccount

import android.graphics.Typeface
import app.accounts.tracking.AccountsAnalytics
import app.contacts.support.InteracTextFactory
import app.contacts.support.italicizeSubstring
import app.emt.di.MoveMoneyViewModel
import app.fundaccount.ui.FundAccountOptionItemComponentUiModel as FundAccountOptionItemUiModel
import app.fundaccount.FundAccountFragmentUiModel as FundAccountUiModel
import app.network.ConnectivityChecker
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import app.log.Logger2

/**
 * Presenter for top-level Fund Your Account screen
 */
class FundAccountPresenter(
    private val stringResourceProvider: ResourceStringProvider,
    private val connectivityChecker: ConnectivityChecker,
    private val fundAccountAnalytics: AccountsAnalytics,
    val emtNavigationManager: MoveMoneyViewModel
): ViewPresenter<FundAccountView>() {

    /**
     * Maps an option's resource id to its analytics label and its view navigation, sending the
     * tracking event before the action is posted. Ids outside the four cases match no branch and
     * do nothing. lob is forwarded as given, null included.
     */
    fun onOptionSelected(itemId: Int, lob: String?) {
        when (itemId) {
            R.id.fund_account_option_rallaren -> {
                fundAccountAnalytics.trackFundAccountCta(lob, "request e-transfer")
                postAction { view.openRallarenRequest() }
            }
            R.id.fund_account_option_direct_deposit -> {
                fundAccountAnalytics.trackFundAccountCta(lob, "set up direct deposit")
                postAction { view.openDirectDeposit() }
            }
            R.id.fund_account_option_deposit_cheque -> {
                fundAccountAnalytics.trackFundAccountCta(lob, "deposit cheque")
                postAction { view.openDepositCheque() }
            }
            R.id.fund_account_option_transfer_between_account -> {
                fundAccountAnalytics.trackFundAccountCta(lob, "transfer between accounts")
                postAction { view.openTransferBetweenAccounts() }
            }
        }
    }

    fun onIdSelected(selectedId: Int) {
        postAction { view.selectOptionById(selectedId) }
    }

    /**
     * Connectivity is checked on every call, retries included, so a retry while still offline
     * posts the same error again with a fresh retry lambda.
     */
    fun bindUiModel(fundAccountFragmentUiModel: FundAccountUiModel) {
        if (connectivityChecker.isConnected()) {
            val businessFunctions = fundAccountFragmentUiModel.businessFunctions
            // A null list, unlike an empty one, skips buildOptions entirely: no header,
            // disclaimer, options or footer are posted, only the two navigation calls.
            if (businessFunctions != null) {
                buildOptions(businessFunctions)
            } else {
                Logger2.d("Business Functions not found")
                postAction { view.navigateToAddAccount() }
                postAction { view.navigateToAccountSetup() }
            }
        } else {
            // Offer a retry that binds the same model again
            postAction { view.showNoConnectionError { bindUiModel(fundAccountFragmentUiModel) } }
        }
    }

    /**
     * Options are added in a fixed order (e-transfer, cheque deposit, direct deposit, transfer
     * between accounts) set by these checks, not by the order of businessFunctions. For example,
     * [TRANSFER_FROM, EMT_REQUEST] yields the e-transfer row, then the transfer row. Repeated
     * names add no extra rows because only contains is checked.
     */
    private fun buildOptions(businessFunctions: List<BusinessFunction>) {
        postAction { view.showHeader() }
        postAction { view.showDisclaimer() }

        val items = ArrayList<FundAccountOptionItemUiModel>()

        // Matching is on exact function names, so a name that differs in case or spelling adds no
        // option.
        val allowedBusinessFunctions = businessFunctions.map{it.getFunctionName()}
        if (allowedBusinessFunctions.contains("EMT_REQUEST")) {
            //Interac e-Transfer
            val titleStringBuilder = InteracTextFactory
                .run { stringResourceProvider.createBuilder() }
            // The title resource is appended with a bold span, and the value returned for it is
            // then passed the Interac company-name string through italicizeSubstring.
            val start = titleStringBuilder.appendResourceWithSpan(
                R.string.fund_account_option_etranster_title,
                titleStringBuilder.createStyleSpan(Typeface.BOLD)
            )
            val substr = stringResourceProvider.getString(R.string.emt_interac_company_name)
            start.italicizeSubstring(substr)
            val secondLine = stringResourceProvider.getString(R.string.fund_account_option_etranster_subtitle)
            // The listener only forwards the checked id to onIdSelected; navigation for the option
            // happens separately through onOptionSelected.
            items.add(FundAccountOptionItemUiModel(
                id = R.id.fund_account_option_rallaren,
                title = titleStringBuilder,
                subtitle = secondLine,
                onCheckListener = {selectedId -> onIdSelected(selectedId)}
            ))
        }

        if (allowedBusinessFunctions.contains("MAKE_CHEQUE_DEPOSIT")) {
            val titleStringBuilder = InteracTextFactory
                .run { stringResourceProvider.createBuilder() }
            // Unlike the e-transfer and transfer titles, this title is resolved to a String first
            // and appended with appendTextWithSpan rather than by resource id.
            titleStringBuilder.appendTextWithSpan(
                stringResourceProvider.getString(R.string.fund_account_option_deposit_cheque_title),
                titleStringBuilder.createStyleSpan(Typeface.BOLD)
            )
            val secondLine = stringResourceProvider.getString(R.string.fund_account_option_deposit_cheque_subtitle)
            items.add(FundAccountOptionItemUiModel(
                id = R.id.fund_account_option_deposit_cheque,
                title = titleStringBuilder,
                subtitle = secondLine,
                onCheckListener = {selectedId -> onIdSelected(selectedId)}
            ))
        }

        if (allowedBusinessFunctions.contains("SETUP_DIRECT_DEPOSITS")) {
            val titleStringBuilder = InteracTextFactory
                .run { stringResourceProvider.createBuilder() }
            titleStringBuilder.appendTextWithSpan(
                stringResourceProvider.getString(R.string.fund_account_option_direct_deposit_title),
                titleStringBuilder.createStyleSpan(Typeface.BOLD)
            )
            val secondLine = stringResourceProvider.getString(R.string.fund_account_option_direct_deposit_subtitle)
            items.add(FundAccountOptionItemUiModel(
                id = R.id.fund_account_option_direct_deposit,
                title = titleStringBuilder,
                subtitle = secondLine,
                onCheckListener = {selectedId -> onIdSelected(selectedId)}
            ))
        }

        if (allowedBusinessFunctions.contains("TRANSFER_FROM")) {
            val titleStringBuilder = InteracTextFactory
                .run { stringResourceProvider.createBuilder() }
            titleStringBuilder.appendResourceWithSpan(
                R.string.fund_account_option_transfer_between_account_title,
                titleStringBuilder.createStyleSpan(Typeface.BOLD)
            )
            val secondLine = stringResourceProvider.getString(R.string.fund_account_option_transfer_between_account_subtitle)
            items.add(FundAccountOptionItemUiModel(
                id = R.id.fund_account_option_transfer_between_account,
                title = titleStringBuilder,
                subtitle = secondLine ,
                onCheckListener = {selectedId -> onIdSelected(selectedId)}
            ))
        }

        // With no matching functions, both navigation calls are posted, and the empty options list
        // and the footer below are still posted after them.
        if (items.size == 0){
            postAction { view.navigateToAddAccount() }
            postAction { view.navigateToAccountSetup() }
        }

        postAction { view.showOptions(items.toList()) }
        postAction { view.showFooter() }
    }
}
