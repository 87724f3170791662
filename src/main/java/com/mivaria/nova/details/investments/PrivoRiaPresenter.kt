package com.mivaria.nova.details.investments

import androidx.annotation.VisibleForTesting
import app.scheduler.AppSchedulers
import com.mivaria.banking.R
import com.mivaria.nova.details.investments.network.PrivoRiaResponseException
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentCash
import app.parcel.PrivoRia
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentResponse as PrivoRiaResponse
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentPlans
import components.ComponentStore
import app.network.ConnectivityChecker
import app.privoria.PrivoRiaRepository
import disposables.DisposableBag
import errors.ErrorDictionaryMapper
import app.config3.FeatureFlags
import format.AccountNumberFormat
import format.AmountFormat
import fundaccount.FundAccountAnalytics
import injection.InvestmentDetailsComponent
import logging.ErrorLogger
import app.scheduler.MainThreadSchedulers
import metadata.AccountMetadata
import app.payment.Amount
import money.CurrencyCode
import com.mivaria.nova.pigeon.network.PigeonRepository
import presenter.AccountDetailsPresenter
import resources.StringResourceProvider
import storage.PersistentStorage
import transferflow.TransferFlowTracker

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
        val accounts = privoRia.balances

        when {
            // A null or empty list hides the balances. Any list of two or more shows the first two
            // only; balances past the second are never shown.
            accounts == null || accounts.isEmpty() -> {
                runOnView { view.hideBalances() }
            }
            accounts.size == 1 -> {
                val account = accounts[0]
                runOnView {
                    // The single balance formats its currency through formatCurrency, while the
                    // two-balance view receives the raw currency strings.
                    view.showSingleBalance(
                        amountFormat.format(account.value),
                        amountFormat.formatCurrency(account.currency),
                        account.toString()
                    )
                }
            }
            else -> {
                runOnView {
                    view.showTwoBalances(
                        amountFormat.format(accounts[0].value),
                        accounts[0].currency,
                        accounts[0].toString(),
                        amountFormat.format(accounts[1].value),
                        accounts[1].currency,
                        accounts[1].toString()
                    )
                }
            }
        }
    }

    private fun showBalanceHeader(investmentAccount: PrivoRia) {
        val balances = investmentAccount.cash
        val accounts = investmentAccount.balances.size

        if (balances != null) {
            runOnView { view.showCashTitle(R.string.investment_cash_title) }

            balances.options.forEach {
                showOptionsForCurrency(accountBalance = it, accounts = accounts, privoRia = investmentAccount)
            }

            // Exactly two cash totals add the conversion note.
            if (balances.currentValue.size == 2) {
                runOnView { view.showCashConversionNote() }
            }

        } else runOnView { view.hideCashSection() }
    }

    private fun onPrivoRiaLoaded(privoRiaAccountDetails: PrivoRiaResponse) {
        // A response without privoRia leaves the view as it is; hideLoading and
        // showContent run only when details exist.
        privoRiaAccountDetails.privoRia?.let { it ->
            runOnView { view.hideLoading() }
            runOnView { view.showContent() }
            analytics.trackScreen(super.analyticsScreenName())

            runOnView { view.showAccountHeader() }

            // This code is matched ignoring case, while SIGFIG_ELIGIBILITY and TRANSFER_WITHIN_INV
            // are matched exactly.
            val hasEStatement = it.businessFunctions.any { feature -> feature.code.equals("VIEW_E_STATEMENTS", ignoreCase = true) }

            val viewModel = AccountMetadata.Builder()
                .accountId(privoRiaAccountDetails.accountId)
                .investingRelationshipId(it.investingRelationshipId)
                .nickname(it.nickname)
                .productType(it.productType)
                .hasEStatements(hasEStatement)

            runOnView { view.showAccountMetadata(viewModel.build()) }
            // Sections are drawn in this fixed order, each deciding on its own whether to show or
            // hide itself.
            showFundAccounts(it)
            showSmartFunctions(it)
            showBalanceHeader(it)
            showGicSection(it)
            showMutualFundSection(it)
            showOptionsList(it)
            showSwitchOptions(it)
        }
    }

    private fun showGicSection(privoRia: PrivoRia) {
        // Both values are computed before the null check, so they are read even when the GIC
        // section is hidden.
        val hasUsd = isUsdOnly(privoRia.balances)
        val accounts = privoRia.balances.size
        val gicAccountBalances = privoRia.gics
        gicAccountBalances ?: run {
            runOnView { view.hideGicSection() }
            return
        }

        runOnView { view.showGicTitle(R.string.investment_gic_title) }
        runOnView { view.showGicSection() }

        // Amounts in currencies other than CAD or USD are skipped. For CAD, the second argument is
        // true only when the account has exactly two balances.
        gicAccountBalances.currentValue.forEach {
            if (it.currency == CurrencyCode.CAD.toString()) {
                runOnView {
                    view.showGicCadBalance(
                        amountFormat.format(it.value),
                        accounts == 2
                    )
                }
            } else if (it.currency == CurrencyCode.USD.toString()) {
                runOnView { view.showGicUsdBalance(amountFormat.format(it.value)) }
            }
        }

        val gicPositions = privoRia.gics.options

        if (gicPositions.isNotEmpty()) {
            runOnView {
                // Options use hasSigfigEligibility alone, with no feature-flag check, unlike the
                // mutual fund and cash sections, which use isSigfigEnabled.
                view.showGicOptions(
                    privoRia.accountKey,
                    gicPositions,
                    hasUsd,
                    hasSigfigEligibility(privoRia)
                )
            }
        }

        // Exactly two GIC amounts, one per currency, add the conversion note; one amount adds
        // none.
        if (gicAccountBalances.currentValue.size == 2) {
            runOnView { view.showGicConversionNote() }
        }
    }

    private fun showMutualFundSection(privoRia: PrivoRia) {
        val accounts = privoRia.balances.size
        val hasUsd = isUsdOnly(balanceAmounts = privoRia.balances)
        val mutualFundBalances = privoRia.mutualFunds

        mutualFundBalances ?: run {
            runOnView { view.hideMutualFundSection() }
            return
        }

        runOnView { view.showMutualFundTitle(R.string.investment_mf_title) }
        runOnView { view.showMutualFundSection() }
        runOnView { view.showMutualFundHeader() }

        mutualFundBalances.currentValue.forEach {
            if (it.currency == CurrencyCode.CAD.toString()) {
                runOnView {
                    view.showMutualFundCadBalance(
                        amountFormat.format(it.value),
                        accounts == 2
                    )
                }
            } else if (it.currency == CurrencyCode.USD.toString()) {
                runOnView { view.showMutualFundUsdBalance(amountFormat.format(it.value)) }
            }
        }

        val mutualFundPositions = privoRia.mutualFunds.options

        if (mutualFundPositions.isNotEmpty()) {
            runOnView {
                view.showMutualFundOptions(
                    mutualFundPositions,
                    hasUsd,
                    isSigfigEnabled(privoRia)
                )
            }
        }

        // The conversion note follows the same two-amount rule as the GIC and cash sections.
        if (mutualFundBalances.currentValue.size == 2) {
            runOnView { view.showMutualFundConversionNote() }
        }
    }


    /**
     * Show a cash option by the currency of its first amount.
     *
     * @param accountBalance cash option to show
     * @param accounts number of balances on the account
     * @param privoRia containing the account the option belongs to
     */
    private fun showOptionsForCurrency(accountBalance: InvestmentCash.Option, accounts: Int, privoRia: PrivoRia) {
        // Only the first amount of the option decides what is shown; currentValue must not be
        // empty or this index throws. Amounts after the first are ignored.
        val cadCurrency = accountBalance.currentValue[0]

        if (cadCurrency.currency == CurrencyCode.CAD.toString()) {
            runOnView {
                view.showCashCadBalance(
                    amountFormat.format(cadCurrency.value),
                    accounts == 2
                )
            }
            runOnView { view.showCashOptionName(accountBalance.name) }

            // Cash functions are shown only for a CAD option; a USD option shows just its balance.
            if (accountBalance.businessFunctions.isNotEmpty()) {
                runOnView {
                    view.showCashFunctions(
                        accountBalance.businessFunctions,
                        privoRia.accountKey,
                        privoRia.investingRelationshipId,
                        cadCurrency.value,
                        isSigfigEnabled(privoRia)
                    )
                }
            }
        } else if (cadCurrency.currency == CurrencyCode.USD.toString()) {
            runOnView {
                view.showCashUsdBalance(amountFormat.format(cadCurrency.value))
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
        analytics.trackAction("account details-investment-make a contribution")
    }

    fun trackOpenGic() {
        analytics.trackAction("account details-investment-open gic")
    }

    fun trackOpenMutualFund() {
        analytics.trackAction("account details-investment-open mutual fund")
    }

    fun trackSwitchAnalytics() {
        analytics.trackSwitch()
    }

    fun trackSwitchMutualFund() {
        analytics.trackAction("account details-investment-switch mutual fund")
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
                val sigfigFunctions = smartFunctions.filter { function -> function.code == "TRANSFER_WITHIN_INV" }
                if (sigfigFunctions.isNotEmpty()) {
                    runOnView { view.showSmartFunctionButtons(sigfigFunctions) }
                } else {
                    runOnView { view.hideSmartFunctions() }
                }
            } else if (smartFunctions.size <= 3) {
                runOnView { view.showSmartFunctionButtons(smartFunctions) }
            } else {
                runOnView { view.showSmartFunctionMenu(smartFunctions) }
            }
        } else {
            runOnView { view.hideSmartFunctions() }
        }
    }

    fun onDismiss() {
        runOnView { view.dismiss() }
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
        analytics.trackAccount(investmentAccountNickName)
        if (connectivityChecker.isConnected()) {
            runOnView { view.showLoading() }

            val disposable = privoRiaRepository
                .getPrivoRia(investmentAccountId)
                .r(MainThreadSchedulers.get())
                .subscribeOn(AppSchedulers.get())
                .subscribe(
                    { privoRiaResponse ->
                        onPrivoRiaLoaded(privoRiaAccountDetails = privoRiaResponse)
                    },
                    { error ->
                        ErrorLogger.log(error)
                        runOnView { view.hideLoading() }
                        // Only PrivoRiaResponseException carries an error code to map
                        // through the dictionary; any other error passes null to showError.
                        if (error is PrivoRiaResponseException) {
                            runOnView {
                                view.showError(errorDictionaryMapper.map(error.errorCode))
                            }
                        } else {
                            runOnView {
                                view.showError(null)
                            }
                        }
                    }
                )
            // Keeping the subscription in compositeDisposable lets detach end it with the
            // presenter.
            compositeDisposable.add(disposable)

        } else {
            runOnView { view.showNoConnection() }
        }
    }

    /**
     * Show or hide the SigFig banner depending on [isSigfigEnabled].
     *
     * @param privoRia to check for SigFig support
     */
    fun showSwitchOptions(privoRia: PrivoRia) {
        if (isSigfigEnabled(privoRia)) {
            runOnView { view.showSigfigBanner() }
        } else {
            runOnView { view.hideSigfigBanner() }
        }
    }

    fun renewGic(transactionId: String?, gicNumber: String?, proceedWithBiometrics: Boolean) {
        analytics.trackGicRenewal()

        // With biometrics, the renewal URL is fetched here first; without them, the ids go
        // straight to the view's own renewal flow and no request is made.
        if (proceedWithBiometrics) {
            runOnView { view.showLoading() }

            val disposable = privoRiaRepository
                .getRenewGicUrl(transactionId, gicNumber)
                .r(MainThreadSchedulers.get())
                .subscribeOn(AppSchedulers.get())
                .subscribe(
                    { response ->
                        runOnView {
                            // Loading is hidden before the URL opens, in the same view call.
                            view.hideLoading()
                            view.openRenewalUrl(response.url)
                        }
                    },
                    { error ->
                        ErrorLogger.log(error)
                        runOnView {
                            view.hideLoading()
                            view.showRenewalError()
                        }
                    }
                )
            compositeDisposable.add(disposable)

        } else {
            runOnView { view.openGicRenewal(transactionId, gicNumber) }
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
        return privoRia.businessFunctions.any { it.code == "SIGFIG_ELIGIBILITY" }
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
        val option = privoRia.plans ?: run {
            runOnView { view.hidePlans() }
            return
        }

        // No options, do not show card
        option.options ?: run {
            runOnView { view.hidePlans() }
            return
        }

        if (option.options.isEmpty()) {
            runOnView { view.hidePlans() }
            return
        }

        // Number of balance currencies on the account
        val accounts = privoRia.balances.size

        val optionList = privoRia.plans.options

        runOnView { view.showPlansHeader() }

        optionList.forEach {
            runOnView { view.showPlanRow() }
            // indexOf returns the first plan equal to it, so equal plans share one row index;
            // every view call for a plan uses that same index.
            runOnView { view.showPlanTitle(it.name, optionList.indexOf(it)) }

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
            if (option.currentValue.size == 2) {
                // The condition above reads privoRia.plans.currentValue, not this plan's
                // own amounts, so when the plans total holds two amounts every plan row gets the
                // conversion note.
                runOnView { view.showPlanConversionNote(optionList.indexOf(it)) }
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
        option: InvestmentPlans.Plan,
        options: List<InvestmentPlans.Plan>,
        privoRia: PrivoRia,
        accounts: Int
    ) {
        val currency = amount.currency

        // The plan description and functions are drawn only for a CAD amount, so a plan holding
        // only USD shows its USD balance without them.
        if (currency == CurrencyCode.CAD.toString()) {
            runOnView { view.showPlanDetail(option.description, options.indexOf(option)) }

            val sigfig = isSigfigEnabled(privoRia)

            // Plan functions appear only when SigFig is off, so the sigfig argument passed below
            // is always false.
            if (option.businessFunctions.isNotEmpty() && !sigfig) {
                runOnView {
                    view.showPlanFunctions(
                        options.indexOf(option),
                        option.businessFunctions,
                        privoRia.accountKey,
                        privoRia.investingRelationshipId,
                        amount.value,
                        sigfig
                    )
                }
            }

            // The CAD balance comes after the description and functions; the flag is true only
            // when the account has exactly two balances.
            runOnView {
                view.showPlanCadBalance(
                    amountFormat.format(amount.value),
                    options.indexOf(option),
                    accounts == 2
                )
            }

        } else if (currency == CurrencyCode.USD.toString()) {
            runOnView {
                view.showPlanUsdBalance(amountFormat.format(amount.value), options.indexOf(option))
            }
        }
    }

    private fun initAnalytics() {
        TransferFlowTracker.Instance.start()
    }

    fun onClose() {
        ComponentStore.remove(InvestmentDetailsComponent::class.java)
        runOnView { view.resetAmount() }
    }

    fun onBack() {
        runOnView { view.goBack() }
    }

    fun onStop() {
        runOnView { view.stop() }
    }

    fun onRetry() {
        runOnView { view.retry() }
    }

    fun onRefresh() {
        runOnView { view.refresh() }
    }

    /**
     * Open the flow for the selected business function code.
     */
    fun onSmartFunctionSelected(functionCode: String?) {
        // A null or unlisted code does nothing.
        when (functionCode) {
            "PURCHASE_NEW_GIC" -> {
                trackOpenGic()
                runOnView { view.openGicPurchase() }
            }
            "TRANSFER_WITHIN_INV" -> {
                // The transfer flow tracker is started before the transfer action is tracked and
                // the flow is opened.
                initAnalytics()
                analytics.trackTransferWithinInvestments()
                runOnView { view.openTransferWithinInvestments() }
            }
            "PURCHASE_NEW_MF" -> {
                trackOpenMutualFund()
                runOnView { view.openMutualFundPurchase() }
            }
        }
    }

    fun onAccountSelected(name: String?, accountNumber: String?) {
        runOnView {
            view.openAccount(
                name,
                accountNumberFormat.format(accountNumber),
                accountNumber?.let { accountNumberFormat.formatForAccessibility(it) }
            )
        }
    }

    companion object
}
