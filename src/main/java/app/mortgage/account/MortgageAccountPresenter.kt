/*
 * Loads one mortgage account's details, formats them and pushes the results to a
 * MortgageAccountView through postEvent, recording analytics along the way. loadMortgageAccount
 * stores the key and segment, fetches on the io scheduler and observes on the main thread. A
 * successful response goes to handleMortgageDetails, which caches it in JsonCache and then fans it
 * out to the balance, due date, frequency, info and prepayment helpers. A failure is mapped to an
 * empty state or an error dialog. The cached response, customerSegment and a stored "new badge"
 * preference are shared state read by later calls, so segment-dependent checks only give
 * meaningful results after loadMortgageAccount.
 */
package app.mortgage.account

import accountdetails2.BasePresenter as ManageAccountPresenter
import account.details.MortgageAccountDetails
import app.accounts.tracking.AccountsAnalytics
import app.campaigns.CampaignRewardsRepository
import app.config3.FeatureFlags
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateFormat
import app.format.LocalizedDateFormat
import app.log.Logger2 as Logger
import app.preferences.PreferenceStore
import app.storage.JsonCache
import app.util.ResourceStringProvider
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.details.mortgages.network.MortgageDetailsClient
import com.mivaria.nova.details.mortgages.network.MortgageDetailsResponseException
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgageAccountDetails as MortgageAccount
import com.mivaria.nova.sharedmodels.models.details.mortgages.MortgageDetails
import app.payment.Amount
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AppSchedulers
import java.text.ParseException

@Suppress("ComplexMethod", "TooManyFunctions")
class MortgageAccountPresenter(
        private val mortgageDetailsService: MortgageDetailsClient,
        private val amountFormat: CurrencyFormatter,
        private val accountNumberFormat: AccountNumberFormatter,
        private val shortDateFormat: LocalizedDateFormat,
        private val apiResponseDateFormat: IsoDateFormat,
        private val analytics: MortgageAccountAnalytics,
        private val featureFlags: FeatureFlags,
        private val errorDictionaryMapper: ErrorDictionary,
        persistentStorage: PreferenceStore,
        private val stringResourceProvider: ResourceStringProvider,
        pigeonRepository: CampaignRewardsRepository,
        fundAccountAnalytics: AccountsAnalytics
) : ManageAccountPresenter<MortgageAccountView>(
        featureFlags,
        persistentStorage,
        analytics,
        pigeonRepository,
        stringResourceProvider,
        fundAccountAnalytics
) {

    /**
     * Set only by loadMortgageAccount and passed unchanged to openAccountDetails and
     * MortgageAccountDetails.
     */
    private var accountKey: String? = null
    /**
     * Compared case-insensitively with RETAIL and BUSINESS by every eligibility and feature check,
     * so while it is null all of them are false.
     */
    private var customerSegment: String? = null
    /**
     * Filled only after a successful load with a non-null account, so openAccountDetails receives
     * null before that.
     */
    private var accountNumber: String? = null
    /**
     * Set by setAccountType and used as the analytics name when the response has no product name.
     */
    private var accountType: String = ""
    /**
     * Holds the details subscription so onDestroy can clear it.
     */
    private val disposables = CompositeDisposable()

    /**
     * A null amount hides the amount section instead of showing an empty value. The third argument
     * is the amount's toString, used as the content description.
     */
    private fun updateAvailableCredit(currentRemainingBalance: Amount?) {
        if (currentRemainingBalance != null) {
            postEvent {
                view.showBalanceDetails(formatAmountCurrency(currentRemainingBalance),
                        formatAmountText(currentRemainingBalance), currentRemainingBalance.toString())
            }
        } else {
            postEvent {
                view.hideMortgageAmount()
            }
        }
    }

    /**
     * A null balance posts showLoading rather than an amount summary.
     */
    private fun updateBalance(balance: Amount?) {
        if (balance != null) {
            postEvent {
                view.showAmountSummary(formatAmountCurrency(balance),
                        formatAmountText(balance), balance.toString())
            }
        } else {
            postEvent {
                view.showLoading()
            }
        }
    }

    /**
     * A missing date and an unparseable date both end in showErrorState. If parse returns null,
     * showDueDate receives null rather than an error.
     */
    private fun showFormattedDate(date: String?) {
        if (date != null) {
            try {
                val formattedDate = apiResponseDateFormat.parse(date)?.let {
                    shortDateFormat.format(it)
                }
                postEvent {
                    view.showDueDate(formattedDate)
                }
            } catch (e: ParseException) {
                Logger.e(e)
                postEvent {
                    view.showErrorState()
                }
            }
        } else {
            postEvent {
                view.showErrorState()
            }
        }
    }

    /**
     * With no payment-due block, both the amount and the date fall back, so hideMortgageAmount and
     * showErrorState are both posted.
     */
    private fun updateDetailsSummary(summary: MortgageAccount.PaymentDue?) {
        if (summary != null) {
            updateAvailableCredit(summary.amount)
            showFormattedDate(summary.date)
        } else {
            postEvent {
                view.hideMortgageAmount()
            }
            postEvent {
                view.showErrorState()
            }
        }
    }

    fun loadMortgageAccount(accountKey: String, customerSegment: String?) {
        this.accountKey = accountKey
        this.customerSegment = customerSegment
        postEvent { view.hideProgress() }
        // The request runs on the io scheduler and the result is delivered on the main thread, so
        // the handlers below run on the main thread.
        disposables.add(
                mortgageDetailsService.fetchMortgageDetails(accountKey)
                        .subscribeOn(AppSchedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe({ mortgageDetails ->
                            handleMortgageDetails(mortgageDetails)
                        }, { e ->
                            Logger.e(e)
                            postEvent {
                                view.showContent()
                            }
                            postEvent {
                                view.showLoadingSpinner()
                            }
                            // The error is classified by type: no connectivity leads to showEmpty,
                            // a response exception gets its detail looked up in the error
                            // dictionary, and anything else shows a dialog with a null entry.
                            if (e is NoConnectivityException) {
                                postEvent {
                                    view.showEmpty()
                                }
                            } else if (e is MortgageDetailsResponseException) {
                                postEvent {
                                    view.showErrorDialog(errorDictionaryMapper.getErrorEntry(e.detail))
                                }
                            } else {
                                postEvent {
                                    view.showErrorDialog(null)
                                }
                            }
                        })
        )
    }

    /**
     * A null input gives null, an unparseable date gives "" after logging, and a date that parse
     * maps to null gives null.
     */
    fun formatDueDate(dueDate: String?): String? =
            dueDate?.let { date ->
                try {
                    apiResponseDateFormat.parse(date)?.let(shortDateFormat::format)
                } catch (e: ParseException) {
                    Logger.e(e)
                    ""
                }
            }

    /**
     * Unlike formatDueDate, both a null and an unparseable input give the localized "unavailable"
     * string. Only a null parse result yields null.
     */
    fun formatResumedDate(resumedDate: String?): String? {
        return if (resumedDate == null) {
            stringResourceProvider.getString(R.string.common_unavailable)
        } else {
            try {
                apiResponseDateFormat.parse(resumedDate)?.let(shortDateFormat::format)
            } catch (e: ParseException) {
                Logger.e(e)
                stringResourceProvider.getString(R.string.common_unavailable)
            }
        }
    }

    private fun showCount(count: Int) {
        postEvent {
            view.showTitleResource(count)
        }
    }

    private fun formatAmountText(amount: Amount?): String = amountFormat.currencyCodeSuffix(amount?.currency)

    private fun formatAmountCurrency(amount: Amount?): String? = amountFormat.formatNullableCurrency(amount?.value)

    /**
     * Segments are compared ignoring case. For example, "business" gives
     * trackPaymentDeferralRequest, "Retail" gives trackDeferPaymentClick, and null or any other
     * value tracks nothing.
     */
    fun trackSegment(customerSegment: String?) {
        if (RETAIL.equals(customerSegment, true).not() && BUSINESS.equals(customerSegment, true)) {
            analytics.trackPaymentDeferralRequest()
        } else if (RETAIL.equals(customerSegment, true)) {
            analytics.trackDeferPaymentClick()
        }
    }

    /**
     * Defaults to true when the key has never been written.
     */
    private fun isNewBadgeShown(): Boolean {
        return preferences().getBoolean(SHOW_MORTGAGE_MANAGE_NEW_BADGE_KEY, true)
    }

    /**
     * Keeps functions whose name matches MORTGAGE_PREPAYMENT exactly, so case matters here, unlike
     * the segment checks.
     */
    private fun filterPrepaymentFunctions(businessFunctions: List<BusinessFunction>): List<BusinessFunction> =
            businessFunctions.filter { it.functionName == FUNCTION_TYPE_PREPAYMENT }

    /**
     * showSeeAll is true only above three functions, so four gives true and three gives false.
     * With no prepayment functions, only the badge state is posted.
     */
    private fun showBusinessFunctions(prepaymentFunctions: List<BusinessFunction>) {
        if (prepaymentFunctions.isNotEmpty()) {
            postEvent {
                view.showPrepaymentFunctions(prepaymentFunctions, prepaymentFunctions.size > 3, isPrepaymentEligible(), isNewBadgeShown())
            }
        } else {
            postEvent {
                view.showNewBadge(isNewBadgeShown())
            }
        }
    }

    private fun isBusinessPrepaymentEligible(): Boolean = BUSINESS.equals(customerSegment, ignoreCase = true) && featureFlags.isBusinessMortgagePrepaymentEnabled()

    /**
     * Reads the cached response rather than a field, so it depends on handleMortgageDetails having
     * saved first. With no cache or no details it is false, and being overdue or in arrears also
     * makes it false.
     */
    private fun isPrepaymentEligible(): Boolean =
            if (isRetailFeatureEnabled() || isBusinessPrepaymentEligible()) {
                JsonCache.load(MortgageDetails::class.java)?.details?.let { account ->
                    !account.isOverdue && !account.isArrears
                } ?: false
            } else {
                false
            }

    /**
     * && binds tighter than ||, so this is true for RETAIL with the retail delinquency flag or for
     * BUSINESS with the business delinquency flag.
     */
    private fun hasFeatureForSegment(): Boolean = RETAIL.equals(customerSegment, ignoreCase = true) && featureFlags.isRetailMortgageDelinquencyEnabled() ||
            BUSINESS.equals(customerSegment, ignoreCase = true) && featureFlags.isBusinessMortgageDelinquencyEnabled()

    private fun isRetailFeatureEnabled(): Boolean = RETAIL.equals(customerSegment, ignoreCase = true) && featureFlags.isRetailMortgagePrepaymentEnabled()

    /**
     * The list is re-synced from the cache only when the stored flag reads false, and the flag is
     * then written back to true.
     */
    fun onManageBadgeSeen() {
        analytics.trackManageClick()
        if (!isNewBadgeShown()) {
            syncPrepaymentFunctions()
            setNewBadgeShown(true)
        }
    }

    fun onManageAccountTapped() {
        analytics.trackMakePrepaymentClick()
        postEvent { view.openDetailsScreen() }
    }

    fun onAccountDetailsTapped() {
        analytics.trackRenewMortgage()
        postEvent { view.openAccountDetails(accountKey, accountNumber) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposables.clear()
    }

    fun onRetryNavigation() {
        analytics.trackManageMortgagePayments()
        postEvent { view.hideNewBadgeLabel() }
    }

    /**
     * A null number is passed to parenthesize as is but becomes "" for the spaced content
     * description.
     */
    fun setAccountType(accountType: String, accountNumber: String?) {
        this.accountType = accountType
        postEvent {
            view.showAccountHeader(
                    accountType,
                    accountNumberFormat.parenthesize(accountNumber),
                    accountNumberFormat.spaceEveryChar(accountNumber.orEmpty())
            )
        }
    }

    /**
     * Rebuilds the prepayment list from the cached response without a network call. It does
     * nothing when no cache, details or function list exists.
     */
    fun syncPrepaymentFunctions() {
        JsonCache.load(MortgageDetails::class.java)?.details?.businessFunctions?.let(this::filterPrepaymentFunctions)?.also(this::showBusinessFunctions)
    }

    fun onManageClicked() {
        postEvent { view.showAccountManagement() }
    }

    private fun setNewBadgeShown(isShown: Boolean) {
        preferences().putBoolean(SHOW_MORTGAGE_MANAGE_NEW_BADGE_KEY, isShown, true)
    }

    private fun handleMortgageDetails(mortgageDetails: MortgageDetails) {
        // Saving happens before any view updates because isPrepaymentEligible and
        // syncPrepaymentFunctions read this cache rather than the argument.
        JsonCache.save(MortgageDetails::class.java, mortgageDetails)
        postEvent { view.showContent() }
        postEvent { view.showLoadingSpinner() }

        val account = mortgageDetails.details
        // A response without details posts the loading, hidden amount, error state and details
        // error events, and skips all analytics.
        if (account == null) {
            postEvent {
                view.showLoading()
            }

            postEvent {
                view.hideMortgageAmount()
            }

            postEvent {
                view.showErrorState()
            }

            postEvent {
                view.showDetailsError()
            }

        } else {
            accountNumber = account.fullAccountNumber

            // The renewal message needs both the feature flag and the account's own eligibility.
            if (featureFlags.isMortgageRenewalEnabled && account.isRenewEligible) {
                postEvent { view.showHelpMessage() }
                analytics.trackRenewMortgageView()
            }

            if (hasFeatureForSegment()) {
                // Overdue takes precedence, so an account that is both overdue and in arrears only
                // shows the overdue state.
                if (account.isOverdue) {
                    postEvent { view.showOverdueState(account) }
                } else if (account.isArrears) {
                    postEvent { view.showArrearsState(account) }
                }
            }

            // The product name is preferred for analytics, with the type from setAccountType used
            // when it is null or empty.
            if (account.productName.isNullOrEmpty()) {
                analytics.trackMyAccounts(accountType)
            } else {
                analytics.trackMyAccounts(account.productName)
            }

            analytics.trackCustomerKey(customerKey())

            account.let { acc ->
                updateBalance(acc.balance)
                updateDetailsSummary(acc.paymentDue)
                showCount(acc.paymentFrequency.resString)
                // The full business function list goes into MortgageAccountDetails, while only the
                // filtered prepayment functions go to showBusinessFunctions.
                filterPrepaymentFunctions(acc.businessFunctions).also { functions ->
                    val mortgageAccountDetails = MortgageAccountDetails(
                            accountKey, acc.displayName, acc.productName, acc.fullAccountNumber,
                            acc.interest.ratePercent.toDouble(), acc.currentTerm, acc.remainingTerm,
                            acc.maturityDate, acc.remainingAmortization, acc.interest.type,
                            acc.currentTermType, acc.businessFunctions
                    )

                    postEvent {
                        view.showMortgageInfo(mortgageAccountDetails)
                    }

                    showBusinessFunctions(functions)
                }
            }

        }
    }

    /**
     * RETAIL and BUSINESS are matched ignoring case, and the badge key names the stored preference
     * flag.
     */
    companion object {
        private const val RETAIL = "RETAIL"
        private const val BUSINESS = "BUSINESS"
        private const val FUNCTION_TYPE_PREPAYMENT = "MORTGAGE_PREPAYMENT"
        private const val SHOW_MORTGAGE_MANAGE_NEW_BADGE_KEY = "mortgage-account-manage-new-badge"
    }
}
