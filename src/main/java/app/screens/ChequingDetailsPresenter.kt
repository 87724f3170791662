/*
 * Drives the chequing details screen. loadDeeplink fetches the account's details, and on success
 * showDetails posts the balance, holds and business functions to the view. It then stores the
 * first history page and its cursor and puts manage details into FlowRegistry, and only after that
 * does loadRewards ask for rewards. The history lists share nextCursor: loadHistory and
 * loadDetails replace it with their response's cursor, loadPreviouslyFetched resets it from
 * firstPage, and clearChequingCache drops both. Every view call goes through post, and every
 * request goes through subscribe, which observes on the main thread. The remaining public methods
 * each post a single view call or forward to one analytics call.
 */
package app.screens

import account.details.AccountDetails
import accountdetails2.BasePresenter
import accountdetails2.BusinessFunctionUtils
import app.accountdetails.ChequingDetailsResponse
import app.accounts.tracking.AccountsAnalytics
import app.campaigns.CampaignRewardsRepository
import app.chequing.ChequingDetailsRepository
import app.config3.FeatureFlags
import app.emt.di.MoveMoneyViewModel
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.history.HistoryPage
import app.inject.repository.AccountDetailsAnalytics
import app.log.Logger2
import app.navigation3.FlowRegistry
import app.loyaltyonboarding.LoyaltyOnBoardingState
import app.network.ConnectivityChecker
import app.preferences.PreferenceStore
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.util.ResourceStringProvider
import com.mivaria.nova.details.chequing.network.ChequingDetailsResponseException
import com.mivaria.nova.navigator.deeplink.DeeplinkFlow
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import io.reactivex.Single
import rewards.cache.AccountRewardsRepository

/**
 * The chequing account's details screen: the account's header, balance, holds and actions from
 * the bank, its posted history (by period, by description, page by page) and the actions' routes.
 */
class ChequingDetailsPresenter(
    private val analytics: ChequingAnalytics,
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,
    private val connectivityChecker: ConnectivityChecker,
    private val featureFlags: FeatureFlags,
    private val rewardsRepository: AccountRewardsRepository,
    private val detailsAnalytics: AccountDetailsAnalytics,
    private val errorDictionary: ErrorDictionary,
    persistentStorage: PreferenceStore,
    private val repository: ChequingDetailsRepository,
    stringResourceProvider: ResourceStringProvider,
    campaignRewardsRepository: CampaignRewardsRepository,
    accountsAnalytics: AccountsAnalytics,
    private val loyaltyOnBoardingState: LoyaltyOnBoardingState,
    val emtNavigationManager: MoveMoneyViewModel
) : BasePresenter<ChequingView>(featureFlags, persistentStorage, analytics, campaignRewardsRepository, stringResourceProvider, accountsAnalytics) {

    /**
     * Set by loadDeeplink before the connectivity check, so it is recorded even when the load
     * never starts.
     */
    var accountId: String? = null
        private set
    /**
     * Re-runs loadDeeplink with the same arguments. It is replaced only when the device is online,
     * so an offline attempt leaves the previous action in place.
     */
    var retryAction: () -> Unit = {}
        private set
    /**
     * The history page that came with the details, kept for loadPreviouslyFetched. It is null
     * until the details load and after clearChequingCache.
     */
    private var firstPage: HistoryPage? = null
    /**
     * The cursor after the page last shown. Each load overwrites it, even with null, and a null
     * cursor makes loadDetails a no-op, which ends paging.
     */
    private var nextCursor: String? = null

    /**
     * Reads with a default of true, so the badge counts as shown until loadTransactions stores
     * false.
     */
    val isNewBadgeShown: Boolean
        get() = persistentStorage.getBooleanDefaultTrue("chequing-account-manage-new-badge")

    /** The title bar: the account type and its number's last digits, e.g. "Chequing (4567)". */
    fun updateAccountNumber(accountType: String, accountNumber: String?) {
        // The same last digits are passed twice, once parenthesized and once spaced per character.
        val lastDigits = accountNumberFormat.lastFourDigits(accountNumber)
        post { view.showDirectDepositInfo(accountType, accountNumberFormat.parenthesize(lastDigits), accountNumberFormat.spaceEveryChar(lastDigits)) }
    }

    /** Loads the account's details and first history page; offline, the offline panel shows. */
    fun loadDeeplink(accountId: String, balance: String?, rewardType: String?, ownershipType: String?, flow: DeeplinkFlow) {
        this.accountId = accountId
        analytics.accountId = accountId
        // Offline, the view navigates back and no request is made.
        if (!connectivityChecker.isConnected()) {
            post { view.navigateBack() }
            return
        }
        retryAction = { loadDeeplink(accountId, balance, rewardType, ownershipType, flow) }
        // The rewards request starts only after the details succeed. The error code is the
        // response body only for ChequingDetailsResponseException; any other error gives null.
        subscribe(repository.getAccountDetailsByKey(accountId), { showDetails(it); loadRewards(accountId) }) { error ->
            val code = (error as? ChequingDetailsResponseException)?.responseBody
            post { view.showError(code, errorDictionary.getErrorEntry(code)) }
        }
    }

    /**
     * The rewards the account earns, on the rewards card (the cash back earned, or the points); an account the
     * bank has none for keeps it hidden.
     */
    private fun loadRewards(accountId: String) {
        // Cashback wins: when cashbackReward is present, only it is shown and scotiaReward is
        // ignored. When neither is present, nothing is posted. Errors are only logged.
        subscribe(rewardsRepository.getAccountRewards(accountId), { rewards ->
            val cashback = rewards.cashbackReward
            if (cashback != null) {
                val earned = cashback.cashback
                post {
                    // A null earned amount is passed as null rather than formatted.
                    view.showPayeeList(rewards.rewardType, earned?.let { amountFormat.formatNullableCurrency(it.value, it.currency) },
                        cashback.cashbackBreakdown)
                }
                return@subscribe
            }
            val scotia = rewards.scotiaReward ?: return@subscribe
            post {
                view.showRewards(rewards.rewardType, scotia.pointsBalance?.let { amountFormat.formatInteger(it) },
                    scotia.portfolioBalance, scotia.accounts.orEmpty())
            }
        }) { Logger2.e(it) }
    }

    /**
     * Posts one block, so the view gets every section in a single main-thread pass.
     */
    private fun showDetails(response: ChequingDetailsResponse) {
        val details = response.details
        val balance = details?.balance
        post {
            view.showSnackbar()
            if (balance != null) {
                view.showDirectDepositDialog(amountFormat.formatNullableCurrency(balance.value, balance.currency),
                    amountFormat.currencyCodeSuffix(balance.currency), amountFormat.formatNullableCurrency(balance.value))
            } else {
                // With no balance, the view shows it as unavailable instead of a formatted 0.
                view.showBalanceUnavailable()
            }
            val holds = details?.holds
            // Missing holds are formatted as 0.0, while the first argument stays null, so the view
            // can still tell that no holds came back.
            view.showHoldValue(holds?.value, amountFormat.formatNullableCurrency(holds?.value ?: 0.0, holds?.currency),
                amountFormat.currencyCodeSuffix(holds?.currency), amountFormat.formatNullableCurrency(holds?.value ?: 0.0))
            val functions = details?.businessFunctions.orEmpty()
            // The flag is true only above two functions. For example, three functions give true
            // and two give false.
            if (functions.isEmpty()) view.showBanner() else view.showDetailsList(functions, functions.size > 2)
            view.showRetryButton()
            view.showEmptyState()
        }
        // The manage screen reads the account from the registry, as the savings screen hands its own on (showAccountHeader).
        FlowRegistry.put(AccountDetails::class.java, details?.let { manageDetails(response.accountKey, it) })
        // The first page and its cursor are stored before the list is posted, so the next
        // loadDetails continues from it.
        val records = response.records
        firstPage = records
        nextCursor = records?.nextCursor
        post { view.showStatementOptions(records?.history.orEmpty(), records?.nextCursor, details?.transactionPeriods, analytics) }
    }

    /**
     * Maps the bank's details into the manage screen's AccountDetails. The fifth and seventh
     * arguments are always null. The account type comes from the business functions, and an absent
     * productName becomes an empty string.
     */
    private fun manageDetails(accountKey: String, bank: app.accountdetails.AccountDetails): AccountDetails {
        val deposit = bank.directDeposit
        val functions = bank.businessFunctions.orEmpty()
        return AccountDetails(accountKey, bank.displayName, bank.productName.orEmpty(), bank.fullAccountNumber, null, bank.holds, null,
            bank.availableBalance, bank.overdraftLimit, accountNumberFormat.parenthesize(bank.shortAccountNumber), deposit?.accountNumber,
            deposit?.bankCode, deposit?.transitNumber, BusinessFunctionUtils.getAccountTypeFromBusinessFunctions(functions), functions,
            bank.overdraftLimitAction, bank.ciProductCode, bank.ciProductSubCode, bank.overdraftPlan)
    }

    /** The posted history of a period, narrowed to a description when one is given. */
    fun loadHistory(accountId: String?, fromDate: String, toDate: String, description: String, filterCount: Int) {
        // A null id returns before analytics, so nothing is tracked.
        val key = accountId ?: return
        analytics.trackSearchResultCount(filterCount)
        // The description narrows the search. The response's cursor replaces nextCursor, so "load
        // more" then pages through the search results.
        subscribe(repository.getTransactionsByKey(key, fromDate, toDate, description), { response ->
            nextCursor = response.getRecords()?.nextCursor
            post { view.showTransactionList(response.getRecords()?.history.orEmpty(), response.getRecords()?.nextCursor) }
        }) { showHistoryError(it) }
    }

    /** The next page of the history after the last one shown. */
    fun loadDetails(accountId: String?, description: String?) {
        val key = accountId ?: return
        // No cursor means no further page, so no request is made.
        val cursor = nextCursor ?: return
        subscribe(repository.getTransactionPageByKey(key, cursor), { response ->
            nextCursor = response.getRecords()?.nextCursor
            post { view.showAccountList(response.getRecords()?.history.orEmpty(), response.getRecords()?.nextCursor) }
        }) { showHistoryError(it) }
    }

    /** The first page again, as it came with the details (a search was cancelled). */
    fun loadPreviouslyFetched() {
        val records = firstPage
        // Restores the cursor with the page, so paging continues after the first page. After
        // clearChequingCache both are null, and an empty list shows.
        nextCursor = records?.nextCursor
        post { view.showOptions(records?.history.orEmpty(), records?.nextCursor) }
    }

    /** The account's holds, for the on-hold tooltip; none are asked for without an amount on hold. */
    fun loadHoldAmount(accountId: String?, holdValue: Double?, currency: String?) {
        analytics.viewHoldTip()
        // Zero, a negative amount, or a missing id or amount shows an empty list without asking
        // the bank.
        if (accountId == null || holdValue == null || holdValue <= 0.0) {
            post { view.showPayments(emptyList(), amountFormat, currency) }
            return
        }
        subscribe(repository.getStatement(accountId), { response ->
            post { view.showPayments(response.data?.holdDetails.orEmpty(), amountFormat, currency) }
        }) { post { view.showPayments(emptyList(), amountFormat, currency) } }
    }

    /** Manage: the manage-account screen opens; its new badge is shown once. */
    fun loadTransactions(businessFunctions: List<BusinessFunction>?) {
        // Writing false turns isNewBadgeShown off, so refreshRewardsOnResume stops posting from
        // then on.
        persistentStorage.putBoolean("chequing-account-manage-new-badge", false, true)
        analytics.manageAccount()
        post { view.showRewardsEmpty() }
    }

    /**
     * The title and action are appended in that order. For example, title "Load" and action
     * "retry" give "account details-chequing-error-Load-retry".
     */
    fun reportError(action: String, title: String) = analytics.trackTag("account details-chequing-error-$title-$action")

    fun clearChequingCache() {
        // After this, loadDetails makes no request and loadPreviouslyFetched shows an empty list.
        firstPage = null
        nextCursor = null
    }

    fun formatPortfolioBalance(balance: Int): String = amountFormat.formatInteger(balance)

    fun refreshRewardsOnResume() {
        // Posts only while the stored flag is still true or was never written.
        if (isNewBadgeShown) post { view.showDisclaimer() }
    }

    fun refreshRewardsBadge() = Unit

    /** Request money: the e-Transfer request flow opens from this account. */
    fun showDetailsSection() = post { view.showRetry() }

    /** Send money: the e-Transfer send flow opens from this account. */
    fun refreshChequing() = post { view.showRetryAction() }

    /**
     * Each of these forwards to exactly the analytics call on its line, so map events by that
     * call.
     */
    fun trackDetailsView() = analytics.viewHoldPolicyTip()
    fun trackScreenView() = detailsAnalytics.trackGmEarnings()
    fun trackRewardsExpansion() = analytics.payBill()
    fun trackFundingExit() = analytics.transferTo()
    fun trackRewardsClick() = analytics.makeChequeDeposit()
    fun trackCashbackOpen() = analytics.requestEmt()
    fun trackFundingClick() = analytics.transferFrom()
    fun trackScotiaLink() = analytics.sendMoneyEmt()
    fun trackAccountManage() = analytics.clickMore()

    /**
     * Logs the error and then reports it in the view, with the same code extraction as the details
     * error.
     */
    private fun showHistoryError(error: Throwable) {
        Logger2.e(error)
        val code = (error as? ChequingDetailsResponseException)?.responseBody
        post { view.showOverdraftPlan(code, errorDictionary.getErrorEntry(code), true) }
    }

    private fun <T : Any> subscribe(source: Single<T>, onSuccess: (T) -> Unit, onError: (Throwable) -> Unit) {
        // The request runs on the io scheduler, and both callbacks run on the main thread.
        source.subscribeOn(AppSchedulers.io()).observeOn(MainThreadScheduler.mainThread())
            .subscribe({ onSuccess(it) }, { onError(it) })
    }

    /**
     * The companion object is one per class, so enabled is shared by every presenter instance and
     * outlives any single screen.
     */
    companion object {
        /** Cleared while the screen is paused and set again when its view is destroyed, so a rebuilt view runs its setup. */
        private var enabled = true

        fun isEnabled() = enabled

        fun setEnabled(value: Boolean) {
            enabled = value
        }
    }
}
