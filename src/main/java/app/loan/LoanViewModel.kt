/*
 * Loads one loan's details from the bank and turns them into calls on the loan details view, and
 * forwards the screen's clicks to the loan analytics. loadLoan checks connectivity, shows the
 * refresh state and fetches the details off the main thread; each result comes back on the main
 * thread and, when details exist, showLoan is called. showLoan maps each field to a view call,
 * showing a fallback call wherever a value is missing. It then packs the fields the manage screen
 * needs into a DetailsModel. Every view call goes through runOnView, and the class keeps no state
 * of its own between calls.
 */
package app.loan

import accountdetails2.BasePresenter
import app.accounts.tracking.AccountsAnalytics
import app.campaigns.CampaignRewardsRepository
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.log.Logger2
import app.model3.DetailsModel
import app.navigation3.FlowRegistry
import app.network.ConnectivityChecker
import app.preferences.PreferenceStore
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.util.ResourceStringProvider
import com.mivaria.nova.details.loans.network.LoanDetailsClient
import com.mivaria.nova.details.loans.network.LoanDetailsResponseException
import com.mivaria.nova.sharedmodels.models.details.loans.LoanAccountDetails

/**
 * The loan details screen (LoanFragment): the loan's balance, its next payment and date and its
 * actions, loaded from the bank by the account's key; the loan is kept for its manage screen.
 */
class LoanViewModel(
    private val loanDetailsClient: LoanDetailsClient,
    private val connectivityChecker: ConnectivityChecker,
    private val currencyFormatter: CurrencyFormatter,
    private val accountNumberFormatter: AccountNumberFormatter,
    private val localizedDateFormat: LocalizedDateFormat,
    private val isoDateFormat: IsoDateFormat,
    private val errorDictionary: ErrorDictionary,
    private val featureFlags: FeatureFlags,
    private val analytics: LoanAnalytics,
    preferenceStore: PreferenceStore,
    campaignRewardsRepository: CampaignRewardsRepository,
    resourceStringProvider: ResourceStringProvider,
    accountsAnalytics: AccountsAnalytics
) : BasePresenter<LoanView>(featureFlags, preferenceStore, analytics, campaignRewardsRepository, resourceStringProvider, accountsAnalytics) {

    /** The manage action is offered to every loan; nothing in the tree hides it. */
    fun isManageHidden(): Boolean = false

    /**
     * The screen opening and the account info click both send the same view-details event.
     */
    fun onScreenOpened(accountType: String, accountCategory: String?) = analytics.trackViewDetails()

    fun onManageClicked() = analytics.trackManage()

    fun onAccountInfoClicked() = analytics.trackViewDetails()

    fun onDeferralClicked(accountNumber: String?) = analytics.trackLoanDeferral()

    fun onManageAccount(accountNumber: String?) = Unit

    /** The loan goes to its manage screen under its class (LoanManageFragment reads it there). */
    fun openManageLoan(loan: DetailsModel?) = runOnView { showRepaymentPlan(loan ?: return@runOnView) }

    /**
     * When offline, only showOffline is called and no request is made, so the spinner and refresh
     * state are never touched on that path.
     */
    fun loadLoan(accountKey: String, productCode: String?) {
        if (!connectivityChecker.isConnected()) {
            runOnView { showOffline() }
            return
        }
        // The refresh state is set before the request starts, so the view is already waiting when
        // a fast response arrives.
        runOnView { refresh() }
        // The fetch runs on the io scheduler and is observed on the main thread, so both callbacks
        // below can touch the view directly.
        loanDetailsClient.fetchLoanDetails(accountKey)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ response ->
                val details = response.details
                // The spinner is hidden first on the success path and the error path alike,
                // whatever is shown next.
                runOnView { hideSpinner() }
                // A successful response without details is shown as the dictionary's entry for a
                // null code.
                if (details == null) {
                    runOnView { showError(errorDictionary.getErrorEntry(null)) }
                } else {
                    showLoan(accountKey, details)
                }
            }, { error ->
                Logger2.e(error)
                runOnView { hideSpinner() }
                // Only a LoanDetailsResponseException carries a detail code; any other error
                // passes null and gets the same entry as a response without details.
                val code = (error as? LoanDetailsResponseException)?.detail
                runOnView { showError(errorDictionary.getErrorEntry(code)) }
            })
    }

    private fun showLoan(accountKey: String, details: LoanAccountDetails) {
        val balance = details.balance
        // The short number is put in parentheses once and used by both the summary and the details
        // rows.
        val number = accountNumberFormatter.parenthesize(details.shortAccountNumber)
        runOnView {
            showContent()
            // The title falls back to the product name when the loan has no display name.
            showLoanSummary(details.displayName ?: details.productName,
                balance?.let { currencyFormatter.formatCurrency(it.getValue().toBigDecimal(), it.getCurrency()) }.orEmpty(), number)
            // With no balance, the summary amount above is an empty string and the details area
            // shows loading instead; with one, the details get the raw value text beside the
            // formatted summary amount.
            if (balance == null) showLoading() else showLoanDetails(balance.getValue().toString(), balance.getCurrency(), number)
            val due = details.paymentDue
            val amount = due?.amount
            // The payment info gets the due date as the raw ISO text; the readable date is built
            // on its own on the next line.
            if (amount == null) clearForm() else showPaymentInfo(amount.getValue().toString(), amount.getCurrency(), due.date)
            // The ISO date is parsed and reformatted with the long month name; a missing date, or
            // a parse or format failure caught by runCatching, yields null and leads to the empty
            // state.
            val date = due?.date?.let { runCatching { localizedDateFormat.formatLongMonth(isoDateFormat.parse(it)) }.getOrNull() }
            if (date == null) showEmptyState() else showPaymentDate(date)
            // Only a missing payment frequency triggers a call here; when it is present, nothing
            // is shown for the term.
            if (details.paymentFrequency == null) showTermUnavailable()
            // The loan as its manage screen (LoanAccountInfoPresenter) reads it: the nickname, the
            // number, the rate, the terms, the maturity date, the rate and security types.
            showSchedule(DetailsModel.DetailsBuilder().setReference(accountKey).setCurrency(details.displayName)
                .setStatus(details.fullAccountNumber).setAmount(details.interest?.ratePercent?.toString())
                .setPrimaryAccount(details.currentTerm).setSecondaryAccount(details.remainingTerm)
                .setRecipientName(details.maturityDate).setTertiaryAccount(details.remainingAmortization)
                .setDate(details.interest?.type).setMessage(details.securityType)
                .setItems(details.businessFunctions).build())
            // The manage action is shown for every loaded loan, matching isManageHidden always
            // returning false.
            showManageAction(accountKey)
        }
    }
}
