package com.mivaria.nova.details.investments

import androidx.annotation.VisibleForTesting
import app.scheduler.AppSchedulers
import com.mivaria.banking.R
import com.mivaria.nova.details.investments.network.PrivoRiaResponseException
import com.mivaria.nova.sharedmodels.models.details.investment.CashOptions
import com.mivaria.nova.sharedmodels.models.details.investment.Investment as PrivoRia
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentResponse as PrivoRiaResponse
import com.mivaria.nova.sharedmodels.models.details.investment.SavingsAcceleratorOptions
import app.network.ConnectivityChecker
import app.privoria.PrivoRiaRepository
import io.reactivex.disposables.CompositeDisposable as DisposableBag
import app.errors6.ErrorDictionary as ErrorDictionaryMapper
import app.config3.FeatureFlags
import app.format.AccountNumberFormatter as AccountNumberFormat
import app.format.CurrencyFormatter as AmountFormat
import app.accounts.tracking.AccountsAnalytics as FundAccountAnalytics
import app.log.Logger2 as ErrorLogger
import app.scheduler.MainThreadSchedulers
import app.parcel.PrivoRia as AccountMetadata
import app.payment.Amount
import app.payment.Currency as CurrencyCode
import modalerror.ErrorEntry
import app.campaigns.CampaignRewardsRepository as PigeonRepository
import accountdetails2.BasePresenter as AccountDetailsPresenter
import app.util.ResourceStringProvider as StringResourceProvider
import app.preferences.PreferenceStore as PersistentStorage

class PrivoRiaPresenter constructor(
    private val privoRiaRepository: PrivoRiaRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val amountFormat: AmountFormat,
    private val accountNumberFormat: AccountNumberFormat,
    private val analytics: PrivoRiaAnalytics,
    private val errorDictionaryMapper: ErrorDictionaryMapper,
    private val featureFlags: FeatureFlags,
    persistentStorage: PersistentStorage,
    pigeonRepository: PigeonRepository,
    stringResourceProvider: StringResourceProvider,
    fundAccountAnalytics: FundAccountAnalytics
) : AccountDetailsPresenter<PrivoRiaView>(
    featureFlags,
    persistentStorage,
    analytics,
    pigeonRepository,
    stringResourceProvider,
    fundAccountAnalytics
) {
    private val compositeDisposable = DisposableBag()

    /**
     * Show the balances of [PrivoRia.balances]: none, a single one or two.
     *
     * @param privoRia containing the balances of the account
     */
    private fun showFundAccounts(privoRia: PrivoRia) {
        val accounts = privoRia.currentValue

        when {
            // A null or empty list hides the balances. Any list of two or more shows the first two
            // only; balances past the second are never shown.
            accounts == null || accounts.isEmpty() -> {
                runOnView { view.showEmptyState() }
            }
            accounts.size == 1 -> {
                val account = accounts[0]
                runOnView {
                    // The single balance formats its currency through formatCurrency, while the
                    // two-balance view receives the raw currency strings.
                    view.showTransferInfo(
                        amountFormat.formatDefault(account.value),
                        amountFormat.currencyCodeSuffix(account.currency),
                        account.toString()
                    )
                }
            }
            else -> {
                runOnView {
                    view.showAccountSummary(
                        amountFormat.formatDefault(accounts[0].value),
                        accounts[0].currency,
                        accounts[0].toString(),
                        amountFormat.formatDefault(accounts[1].value),
                        accounts[1].currency,
                        accounts[1].toString()
                    )
                }
            }
        }
    }

    private fun showBalanceHeader(investmentAccount: PrivoRia) {
        val balances = investmentAccount.cashOptions
        val accounts = investmentAccount.currentValue.size

        if (balances != null) {
            runOnView { view.setTitle(R.string.investment_cash_title) }

            balances.options.forEach {
                showOptionsForCurrency(accountBalance = it, accounts = accounts, privoRia = investmentAccount)
            }

            // Exactly two cash totals add the conversion note.
            if (balances.currentValue.size == 2) {
                runOnView { view.showFooter() }
            }

        } else runOnView { view.showLoadingState() }
    }

    private fun onPrivoRiaLoaded(privoRiaAccountDetails: PrivoRiaResponse) {
        // A response without privoRia hides loading and shows the generic error; the
        // content runs only when details exist.
        privoRiaAccountDetails.details?.let { it ->
            runOnView { view.showNotice() }
            runOnView { view.showTransactions() }
            analytics.trackStart("investment")

            runOnView { view.hideProgress() }

            // This code is matched ignoring case, while SIGFIG_ELIGIBILITY and TRANSFER_WITHIN_INV
            // are matched exactly.
            val hasEStatement = it.businessFunctions.any { feature -> feature.functionName.equals("VIEW_E_STATEMENTS", ignoreCase = true) }

            val viewModel = AccountMetadata.Builder()
                .setType(privoRiaAccountDetails.accountKey)
                .setCode(it.id)
                .setName(it.description)
                .setHoldings(it.respBeneficiaries)
                .setActive(hasEStatement)

            runOnView { view.showAccountInfo(viewModel.build()) }
            // Sections are drawn in this fixed order, each deciding on its own whether to show or
            // hide itself.
            showFundAccounts(it)
            showSmartFunctions(it)
            showBalanceHeader(it)
            showGicSection(it)
            showMutualFundSection(it)
            showOptionsList(it)
            showSwitchOptions(it)
        } ?: run {
            runOnView { view.showNotice() }
            runOnView { view.showMessage(null as ErrorEntry?) }
        }
    }

    private fun showGicSection(privoRia: PrivoRia) {
        // Both values are computed before the null check, so they are read even when the GIC
        // section is hidden.
        val hasUsd = isUsdOnly(privoRia.currentValue)
        val accounts = privoRia.currentValue.size
        val gicAccountBalances = privoRia.gicOptions
        gicAccountBalances ?: run {
            runOnView { view.hideGicSection() }
            return
        }

        runOnView { view.setTitleRes(R.string.investment_gic_title) }
        runOnView { view.hideLoadingState() }

        // Amounts in currencies other than CAD or USD are skipped. For CAD, the second argument is
        // true only when the account has exactly two balances.
        gicAccountBalances.currentValue.forEach {
            if (it.currency == CurrencyCode.CAD.toString()) {
                runOnView {
                    view.setRefreshing(
                        amountFormat.formatDefault(it.value),
                        accounts == 2
                    )
                }
            } else if (it.currency == CurrencyCode.USD.toString()) {
                runOnView { view.showAccountNumber(amountFormat.formatDefault(it.value)) }
            }
        }

        val gicPositions = privoRia.gicOptions.options

        if (gicPositions.isNotEmpty()) {
            runOnView {
                // Options use isSigfigEnabled, like the mutual fund and cash sections.
                view.showHoldings(
                    privoRia.key,
                    gicPositions,
                    hasUsd,
                    isSigfigEnabled(privoRia)
                )
            }
        }

        // Exactly two GIC amounts, one per currency, add the conversion note; one amount adds
        // none.
        if (gicAccountBalances.currentValue.size == 2) {
            runOnView { view.showSettings() }
        }
    }

    private fun showMutualFundSection(privoRia: PrivoRia) {
        val accounts = privoRia.currentValue.size
        val hasUsd = isUsdOnly(balanceAmounts = privoRia.currentValue)
        val mutualFundBalances = privoRia.mutualFundsOptions

        mutualFundBalances ?: run {
            runOnView { view.hideHoldings() }
            return
        }

        runOnView { view.setTitleResId(R.string.investment_mf_title) }
        runOnView { view.dismissSheet() }
        runOnView { view.showSmartInvestor() }

        mutualFundBalances.currentValue.forEach {
            if (it.currency == CurrencyCode.CAD.toString()) {
                runOnView {
                    view.setShowBalance(
                        amountFormat.formatDefault(it.value),
                        accounts == 2
                    )
                }
            } else if (it.currency == CurrencyCode.USD.toString()) {
                runOnView { view.showMutualFundUsdAmount(amountFormat.formatDefault(it.value)) }
            }
        }

        val mutualFundPositions = privoRia.mutualFundsOptions.options

        if (mutualFundPositions.isNotEmpty()) {
            runOnView {
                view.showMutualFunds(
                    mutualFundPositions,
                    hasUsd,
                    isSigfigEnabled(privoRia)
                )
            }
        }

        // The conversion note follows the same two-amount rule as the GIC and cash sections.
        if (mutualFundBalances.currentValue.size == 2) {
            runOnView { view.setMutualFundCurrencyLabels() }
        }
    }


    /**
     * Show a cash option by the currency of its first amount.
     *
     * @param accountBalance cash option to show
     * @param accounts number of balances on the account
     * @param privoRia containing the account the option belongs to
     */
    private fun showOptionsForCurrency(accountBalance: CashOptions.CashOption, accounts: Int, privoRia: PrivoRia) {
        // Only the first amount of the option decides what is shown; currentValue must not be
        // empty or this index throws. Amounts after the first are ignored.
        val cadCurrency = accountBalance.currentValue[0]

        if (cadCurrency.currency == CurrencyCode.CAD.toString()) {
            runOnView {
                view.showInfo(
                    amountFormat.formatDefault(cadCurrency.value),
                    accounts == 2
                )
            }
            runOnView { view.setCashAccountId(accountBalance.key) }

            // Cash functions are shown only for a CAD option; a USD option shows just its balance.
            if (accountBalance.businessFunctions.isNotEmpty()) {
                runOnView {
                    view.navigateToAccountActions(
                        accountBalance.businessFunctions,
                        privoRia.key,
                        privoRia.id,
                        cadCurrency.value,
                        isSigfigEnabled(privoRia)
                    )
                }
            }
        } else if (cadCurrency.currency == CurrencyCode.USD.toString()) {
            runOnView {
                view.showRecipient(amountFormat.formatDefault(cadCurrency.value))
            }
        }
    }

    /**
     * Clear resources for presenter
     */
    override fun detach() {
        super.detach()
        // The base class is detached first, then the subscriptions from loadPrivoRia and
        // renewGic held in the bag are cleared.
        compositeDisposable.clear()
    }

    fun trackContribution() {
        analytics.trackTag("account details-investment-make a contribution")
    }

    fun trackOpenGic() {
        analytics.trackTag("account details-investment-open gic")
    }

    fun trackOpenMutualFund() {
        analytics.trackTag("account details-investment-open mutual fund")
    }

    fun trackSwitchAnalytics() {
        analytics.trackManageInvestments()
    }

    fun trackSwitchMutualFund() {
        analytics.trackTag("account details-investment-switch mutual fund")
    }

    /**
     * Display the smart functions for the given investment account's details
     *
     * @param privoRia the object containing all the details of the
     * investment account which is displayed on the current view
     */
    @VisibleForTesting
    fun showSmartFunctions(privoRia: PrivoRia) {
        val smartFunctions = privoRia.businessFunctions
        if (smartFunctions.isNotEmpty()) {
            if (isSigfigEnabled(privoRia)) {
                // With SigFig on, only TRANSFER_WITHIN_INV survives, matched case-sensitively. If
                // the list holds no such function, the whole smart function area is hidden even
                // though functions exist.
                val sigfigFunctions = smartFunctions.filter { function -> function.functionName == "TRANSFER_WITHIN_INV" }
                if (sigfigFunctions.isNotEmpty()) {
                    runOnView { view.showQuickActions(sigfigFunctions) }
                } else {
                    runOnView { view.showHeader() }
                }
            } else if (smartFunctions.size <= 3) {
                runOnView { view.showQuickActions(smartFunctions) }
            } else {
                runOnView { view.showBusinessActions(smartFunctions) }
            }
        } else {
            runOnView { view.showHeader() }
        }
    }

    fun onDismiss() {
        runOnView { view.scrollToTop() }
    }

    /**
     * Load the details of the investment account corresponding to the given investmentAccountId
     *
     * @param investmentAccountId the ID of the investment account whose details are fetched
     * @param investmentAccountNickName the nickname of the account, passed to analytics
     */
    fun loadPrivoRia(investmentAccountId: String?, investmentAccountNickName: String?) {
        // The account is tracked before the connectivity check, so it is recorded even when
        // offline.
        analytics.trackMyAccounts(investmentAccountNickName)
        if (connectivityChecker.isConnected()) {
            runOnView { view.showDisclaimer() }

            val disposable = privoRiaRepository
                .getPrivoRia(investmentAccountId.orEmpty())
                .observeOn(MainThreadSchedulers.get())
                .subscribeOn(AppSchedulers.get())
                .subscribe(
                    { privoRiaResponse ->
                        onPrivoRiaLoaded(privoRiaAccountDetails = privoRiaResponse)
                    },
                    { error ->
                        ErrorLogger.e(error)
                        runOnView { view.showNotice() }
                        // Only PrivoRiaResponseException carries an error code to map
                        // through the dictionary; any other error passes null to showError.
                        if (error is PrivoRiaResponseException) {
                            runOnView {
                                view.showMessage(errorDictionaryMapper.getErrorEntry(error.responseBody))
                            }
                        } else {
                            runOnView {
                                view.showMessage(null as ErrorEntry?)
                            }
                        }
                    }
                )
            // Keeping the subscription in compositeDisposable lets detach end it with the
            // presenter.
            compositeDisposable.add(disposable)

        } else {
            runOnView { view.hideNotice() }
        }
    }

    /**
     * Show or hide the SigFig banner depending on [isSigfigEnabled].
     *
     * @param privoRia to check for SigFig support
     */
    fun showSwitchOptions(privoRia: PrivoRia) {
        if (isSigfigEnabled(privoRia)) {
            runOnView { view.showSuccess() }
        } else {
            runOnView { view.hideSigfigBanner() }
        }
    }

    fun renewGic(transactionId: String?, gicNumber: String?, proceedWithBiometrics: Boolean) {
        analytics.trackRenewGic()

        // With biometrics, the renewal URL is fetched here first; without them, the ids go
        // straight to the view's own renewal flow and no request is made.
        if (proceedWithBiometrics) {
            runOnView { view.showDisclaimer() }

            val disposable = privoRiaRepository
                .getRenewGicUrl(transactionId.orEmpty(), gicNumber.orEmpty())
                .observeOn(MainThreadSchedulers.get())
                .subscribeOn(AppSchedulers.get())
                .subscribe(
                    { response ->
                        runOnView {
                            // Loading is hidden before the URL opens, in the same view call.
                            view.showNotice()
                            view.navigateToSmartInvestorWebView(response.redirectUri)
                        }
                    },
                    { error ->
                        ErrorLogger.e(error)
                        runOnView {
                            view.showNotice()
                            view.showServiceUnavailableDialog()
                        }
                    }
                )
            compositeDisposable.add(disposable)

        } else {
            runOnView { view.showAccountDetails(transactionId, gicNumber) }
        }
    }

    /**
     * Determines if SIGFIG functionality is available for the given investment details.
     *
     * @param privoRia The investment details to check for SIGFIG support
     * @return true if SIGFIG is enabled and the account is eligible, false otherwise
     */
    private fun isSigfigEnabled(privoRia: PrivoRia): Boolean {
        // Both the feature flag and the account's SIGFIG_ELIGIBILITY function are required; either
        // one alone gives false.
        return featureFlags.isSigfigEnabled() && hasSigfigEligibility(privoRia)
    }

    /**
     * Checks if the given investment details contain SIGFIG eligibility feature.
     *
     * @param privoRia The investment details to check
     * @return true if the investment has SIGFIG_ELIGIBILITY in its business functions, false otherwise
     */
    private fun hasSigfigEligibility(privoRia: PrivoRia): Boolean {
        return privoRia.businessFunctions.any { it.functionName == "SIGFIG_ELIGIBILITY" }
    }

    /**
     * Determines if the balances include USD.
     *
     * @param balanceAmounts The list of balance amounts to check
     * @return true for a single USD balance or for two balances, false otherwise
     */
    private fun isUsdOnly(balanceAmounts: List<Amount>?): Boolean {
        // Despite the name, any two balances count, whatever their currencies: [USD] gives true,
        // [CAD] gives false, [CAD, CAD] gives true, and three balances give false.
        return when (balanceAmounts?.size) {
            null, 0 -> false
            1 -> balanceAmounts[0].currency == CurrencyCode.USD.toString()
            2 -> true
            else -> false
        }
    }

    /**
     * Show the plans of [PrivoRia.plans].
     *
     * @param privoRia containing the plans
     */
    private fun showOptionsList(privoRia: PrivoRia) {
        // A null plans object, null options or an empty options list each hide the plans card and
        // stop before any header is drawn.
        val option = privoRia.savingsAcceleratorOptions ?: run {
            runOnView { view.hideRecipient() }
            return
        }

        // No options, do not show card
        option.options ?: run {
            runOnView { view.hideRecipient() }
            return
        }

        if (option.options.isEmpty()) {
            runOnView { view.hideRecipient() }
            return
        }

        // Number of balance currencies on the account
        val accounts = privoRia.currentValue.size

        val optionList = privoRia.savingsAcceleratorOptions.options

        runOnView { view.showRetry() }

        optionList.forEach {
            runOnView { view.addAcceleratorComponent() }
            // indexOf returns the first plan equal to it, so equal plans share one row index;
            // every view call for a plan uses that same index.
            runOnView { view.showDescription(it.description, optionList.indexOf(it)) }

            it.currentValue.forEach { amount ->
                showOption(
                    amount = amount,
                    option = it,
                    options = optionList,
                    privoRia = privoRia,
                    accounts = accounts
                )
            }

            // Two currencies: mark this plan's conversion
            if (it.currentValue.size == 2) {
                // The condition above reads this plan's own amounts, so only a plan holding two
                // amounts gets the conversion note.
                runOnView { view.scrollToPosition(optionList.indexOf(it)) }
            }
        }
    }

    /**
     * Show one amount of a plan by its currency and, for CAD, the plan's business functions.
     *
     * @param amount of funds to show
     * @param option the plan the amount belongs to
     * @param options all plans of the account
     * @param privoRia containing the account the plan belongs to
     * @param accounts number of balances on the account
     */
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun showOption(
        amount: Amount,
        option: SavingsAcceleratorOptions.SavingsAccelerator,
        options: List<SavingsAcceleratorOptions.SavingsAccelerator>,
        privoRia: PrivoRia,
        accounts: Int
    ) {
        val currency = amount.currency

        // The plan description and functions are drawn only for a CAD amount, so a plan holding
        // only USD shows its USD balance without them.
        if (currency == CurrencyCode.CAD.toString()) {
            runOnView { view.navigateToAccount(option.description, options.indexOf(option)) }

            val sigfig = isSigfigEnabled(privoRia)

            // Plan functions appear only when SigFig is off, so the sigfig argument passed below
            // is always false.
            if (option.businessFunctions.isNotEmpty() && !sigfig) {
                runOnView {
                    view.navigateToPrivoRia(
                        options.indexOf(option),
                        option.businessFunctions,
                        privoRia.key,
                        privoRia.id,
                        amount.value,
                        sigfig
                    )
                }
            }

            // The CAD balance comes after the description and functions; the flag is true only
            // when the account has exactly two balances.
            runOnView {
                view.showAmount(
                    amountFormat.formatDefault(amount.value),
                    options.indexOf(option),
                    accounts == 2
                )
            }

        } else if (currency == CurrencyCode.USD.toString()) {
            runOnView {
                view.showPosition(amountFormat.formatDefault(amount.value), options.indexOf(option))
            }
        }
    }

    fun onClose() {
        runOnView { view.showNoAccounts() }
    }

    fun onBack() {
        runOnView { view.navigateBack() }
    }

    override fun onStop() {
        runOnView { view.navigateBack() }
    }

    fun onRetry() {
        runOnView { view.showNoAccounts() }
    }

    fun onRefresh() {
        runOnView { view.onRefresh() }
    }

    /**
     * Open the flow for the selected business function code.
     */
    fun onSmartFunctionSelected(functionCode: String?) {
        // A null or unlisted code does nothing.
        when (functionCode) {
            "PURCHASE_NEW_GIC" -> {
                trackOpenGic()
                runOnView { view.showEmptyBalance() }
            }
            "TRANSFER_WITHIN_INV" -> {
                analytics.trackTransferWithinPlan()
                runOnView { view.hideFooter() }
            }
            "PURCHASE_NEW_MF" -> {
                trackOpenMutualFund()
                runOnView { view.showPlaceholder() }
            }
        }
    }

    fun onAccountSelected(name: String?, accountNumber: String?) {
        runOnView {
            view.showConfirmation(
                name,
                accountNumberFormat.parenthesize(accountNumber),
                accountNumber?.let { accountNumberFormat.spaceEveryChar(it) }
            )
        }
    }

    companion object
}
