/*
 * Drives a savings account details screen. loadMonthlyAccount fetches full details through the
 * repository when online and binds them, and falls back to binding the locally held MonthlyAccount
 * summary when offline, on error, or when the response has no details. Both binding paths feed the
 * same small helpers, which decide from null or empty input whether to show or hide one view
 * element and queue that view call through runOnView. loadAccountDetails separately renders the
 * account number, either in full or masked. Analytics calls record the product name and help taps,
 * and the pending request is disposed in onCleared.
 */
package app.savings.details

import app.savings.model.MonthlyAccount
import app.account.model.PremiumAccountDetails as AccountDetails
import app.account.model.AccountResponse
import app.account.model.InterestRates
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.log.Logger2
import app.network.ConnectivityChecker
import app.payment.Amount
import app.payment.Currency
import app.searchhelp.AccountInfoType
import app.util.parsePercentage
import app.ui2.BasePresenter
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import app.scheduler.AppSchedulers
import java.util.Locale

class AccountDetailsPresenter(
    private val service: MpsaDetailsRepository,
    private val analytics: BankAccountDetailsAnalytics,
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,
    private val connectivityChecker: ConnectivityChecker
) : BasePresenter<AccountDetailsView2>() {
    /**
     * Holds the details request subscription so that onCleared can dispose it and stop a late
     * response from being bound.
     */
    private val disposables = CompositeDisposable()

    private fun showBalanceWithCurrency(view: AccountDetailsView2, balance: String, currency: String){
        val balanceAmount: String = balance
        val description = balance
        // The raw balance string is used unformatted as both the amount and the description; the
        // currency label is emptied when it matches Currency.CAD's string form, so only other
        // currencies get a label.
        view.showBalanceAmount(balanceAmount, if (Currency.CAD.toString() == currency) "" else currency, description)
    }

    private fun showBalanceUnavailable(view: AccountDetailsView2) {
        view.hideBalanceAmount()
    }

    private fun showInterestRate(totalInterestRate: Double?) {
        // Null, zero and negative rates hide the row; for example 2.5 shows "2.5" via
        // Double.toString, while 0.0 hides it.
        if (totalInterestRate  != null && totalInterestRate > 0.0){
            runOnView { showInterestRateValue(this, totalInterestRate) }
        }else{
            runOnView { hideInterestRate(this) }
        }
    }
    private fun showInterestRateValue(view: AccountDetailsView2, totalInterestRate: Double?) {
        view.showInterestRateValue(totalInterestRate.toString())
    }

    private fun hideInterestRate(view: AccountDetailsView2) {
        view.hideInterestRate()
    }

    private fun showBusinessFunctions(businessFunctions: List<BusinessFunction>) {
        if (hasTransferFunction(businessFunctions)) {
            runOnView { showTransferAction(this) }
        } else {
            runOnView { hideTransferAction(this) }
        }
    }

    private fun showTransferAction(view: AccountDetailsView2) {
        view.showTransferButton()
    }

    private fun hideTransferAction(view: AccountDetailsView2) {
        view.hideTransferButton()
    }

    /**
     * A null rates object leaves every rate row untouched. The regular, preferred/ultimate and
     * retention rows are only ever shown here and never hidden, while the two bonus rows are
     * toggled either way.
     */
    private fun showRates(rates: InterestRates?, rateSource: String?) {
        if (rates != null) {
            if (!rates.regularRate.isNullOrEmpty()) {
                runOnView { showPurchaseRate(this, rates) }
            }
            // Passes when at least one of preferred or ultimate is non-empty; for example
            // preferred "" and ultimate "3.1" passes, and showRateOrFallback then picks the
            // ultimate value.
            if (!(rates.preferredRate.isNullOrEmpty() && rates.ultimateRate.isNullOrEmpty())) {
                runOnView { showRateOrFallback(this, rates) }
            }
            if (!rates.retentionRate.isNullOrEmpty()) {
                runOnView { showFeeRate(this, rates) }
            }
            if (!rates.welcomeBonusRate.isNullOrEmpty()) {
                // The welcome bonus rate goes to the view's showRateB/hideRateB pair, and the
                // exclusive bonus below goes to showPurchaseRate/hidePurchaseRate.
                runOnView { showRateH(this, rates) }
            }else {
                runOnView { hideRateH(this) }
            }
            if (!rates.exclusiveBonusRate.isNullOrEmpty()) {
                runOnView { showRateB(this, rates) }
            }else {
                runOnView { hideRateB(this) }
            }
            // The rate source is shown only when hasAnyRate holds; a false result leaves that row
            // as it was.
            if (rates.hasAnyRate()) {
                runOnView { showRateSource(this, rateSource) }
            }
        }
    }

    private fun showPurchaseRate(view: AccountDetailsView2, rates: InterestRates) {
        view.showRateInfo(rates.regularRate.parsePercentage())
    }

    private fun showRateOrFallback(view: AccountDetailsView2, rates: InterestRates) {
        // The preferred rate wins whenever it is non-empty; the caller only gets here when at
        // least one of the two is non-empty.
        view.showRate(
            if (!rates.preferredRate.isNullOrEmpty())
                rates.preferredRate.parsePercentage() else
                rates.ultimateRate.parsePercentage())
    }

    private fun showFeeRate(view: AccountDetailsView2, rates: InterestRates) {
        view.showRateDetails(rates.retentionRate.parsePercentage())
    }

    private fun showRateH(view: AccountDetailsView2, rates: InterestRates) {
        view.showRateB(rates.welcomeBonusRate.parsePercentage())
    }

    private fun hideRateH(view: AccountDetailsView2) {
        view.hideRateB()
    }

    private fun showRateB(view: AccountDetailsView2, rates: InterestRates) {
        view.showPurchaseRate(rates.exclusiveBonusRate.parsePercentage())
    }

    private fun hideRateB(view: AccountDetailsView2) {
        view.hidePurchaseRate()
    }

    private fun showRateSource(view: AccountDetailsView2, rateSource: String?) {
        view.showRateSource(rateSource)
    }

    /**
     * When isMpsa, the full number is shown with spacing; otherwise it is masked down to its last
     * four digits. In both cases the view is then told to focus the account number.
     */
    fun loadAccountDetails(isMpsa: Boolean, accountNumber: String) {
        if (isMpsa) {
            showAccountNumber(accountNumber)
        } else {
            showAccountDetailsFor(accountNumber)
        }
        runOnView { showLoaded(this) }
    }

    /**
     * A null balance text hides the product info block instead of showing it.
     */
    private fun showAccountDetails(balanceText: String?, productName: String, currency: String) {
        if (balanceText != null) {
            runOnView { showAccountDetailsWithProduct(this, balanceText, currency, productName)}
        } else {
            runOnView { hideAccountDetails(this) }
        }
    }

    private fun showProductFees(view: AccountDetailsView2, fee: Amount, productName: String) {
        // The fee is formatted with formatDefault, its currency label is emptied for Currency.CAD,
        // and Amount.toString serves as the description.
        view.showProductInfo(
            amountFormat.formatDefault(fee.value),
            if (Currency.CAD.toString() == fee.currency) "" else fee.currency,
            fee.toString(),
            productName
        )
    }

    private fun hideProductInfo(view: AccountDetailsView2) {
        view.hideProductInfo()
    }

    private fun showAccountDetailsWithProduct(view: AccountDetailsView2, balanceText: String, currency: String, productName: String){
        // Here the currency string fills both the label slot (empty for CAD) and the description
        // slot, and the text is passed on without formatting.
        view.showProductInfo(
            balanceText,
            if (Currency.CAD.toString() == currency) "" else currency,
            currency,
            productName)

    }

    private fun hideAccountDetails(view: AccountDetailsView2) {
        view.hideProductInfo()
    }

    private fun showAccountPeriod(view: AccountDetailsView2, period: String?) {
        view.showAccountPeriod(period)
    }

    private fun hideLoading(view: AccountDetailsView2) {
        view.hideProgress()
    }

    private fun showYearToDateInterest(view: AccountDetailsView2) {
        view.showYearToDateInterest(AccountInfoType.YTD_INTEREST)
    }

    private fun showLoading(view: AccountDetailsView2) {
        view.showLoading()
    }

    override fun onCleared() {
        super.onCleared()
        disposables.dispose()
    }

    fun trackScreenView() {
        analytics.trackMonthlyContributionClick()
    }

    /**
     * Offline, the summary is bound directly with no request and the progress indicator is hidden.
     * Online, progress is shown first and the repository call runs on the IO scheduler, with
     * results delivered on the Android main thread.
     */
    fun loadMonthlyAccount(monthlyAccount: MonthlyAccount) {
        if (connectivityChecker.isConnected) {
            runOnView { showProgress(this) }
            val single = service.getMpsaDetails(monthlyAccount.key)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(AppSchedulers.io())

            // Success binds the response, which itself falls back to the summary when it carries
            // no details. Failure logs the error, binds the summary, and then issues hideProgress
            // followed by showLoading.
            disposables.add(single.subscribe({ detailsResponse ->
                bindDetails(detailsResponse, monthlyAccount)
            }, { error ->
                Logger2.e(error)
                bindMonthlyAccount(monthlyAccount)
                runOnView { hideLoadingOnError(this) }
                runOnView { showLoadingOnError(this) }
            }))
        } else {
            bindMonthlyAccount(monthlyAccount)
            runOnView { hideProgressWhenOffline(this) }
        }
    }

    private fun hideLoadingOnError(view: AccountDetailsView2) {
        view.hideProgress()
    }

    private fun showLoadingOnError(view: AccountDetailsView2) {
        view.showLoading()
    }

    /**
     * Binding order on this path is name and number, balance, transfer button, product code,
     * accrued value, interest rate, and then rates, with the response's accountKey as the rate
     * source. The product name is lowercased with the default locale before it goes to analytics.
     */
    private  fun bindDetails(detailsResponse: AccountResponse, monthlyAccount: MonthlyAccount){
        val details: AccountDetails? = detailsResponse.details
        if (details != null) {
            analytics.setProductName(details.productName.lowercase(Locale.getDefault()))
            showProductNameAndCurrency(details.displayName, details.fullAccountNumber)
            showBalance(details.balance)
            val businessFunctions: List<BusinessFunction> = details.businessFunctions
            showBusinessFunctions(businessFunctions)
            showProductCode(details.productCode)
            showTransferPlaceholder(details.accruedValue, details.productName)
            showInterestRate(details.ratePercent)
            showRates(details.interestRates, detailsResponse.accountKey)
        } else {
            bindMonthlyAccount(monthlyAccount)
        }

        // Runs on both branches, so the view receives hideProgress and then showLoading however
        // the response was bound.
        runOnView { hideLoading(this) }
        runOnView { showLoading(this) }
    }

    private fun bindMonthlyAccount(monthlyAccount: MonthlyAccount){
        // A null accountName becomes "-", which is non-empty, so the name row is still shown; an
        // empty name is kept as it is and later hides the row.
        var productName = if(monthlyAccount.accountName != null) monthlyAccount.accountName!! else  "-"
        if(monthlyAccount.accountName != null){
            productName = monthlyAccount.accountName!!
            // Analytics only receives a product name when the account has one.
            analytics.setProductName(monthlyAccount.accountName?.lowercase(Locale.getDefault()) ?: "")
        }else{
            Logger2.d("Failed to get Product Name")
        }
        showProductNameAndCurrency(productName, monthlyAccount.accountNumber)
        // currency is dereferenced with !!, so a MonthlyAccount without a currency throws
        // NullPointerException here and the binding stops.
        showCurrency(monthlyAccount.balance, monthlyAccount.currency!!)
        showProductCode(monthlyAccount.productCode)
        // The accrued value string is shown as product info text, together with the name chosen
        // above.
        showAccountDetails( monthlyAccount.accruedValue, productName, monthlyAccount.currency!!)
        showInterestRate(monthlyAccount.ratePercent)
        showRates(monthlyAccount.interestRates, monthlyAccount.key)
    }

    private fun showProgress(view: AccountDetailsView2) {
        view.showProgress()
    }

    private fun hideProgressWhenOffline(view: AccountDetailsView2) {
        view.hideProgress()
    }

    private fun showProductNameAndCurrency(productName: String?, accountNumber: String?) {
        // Name and number are only sent when the name is non-empty; a null account number reaches
        // the view as null instead of being formatted.
        if (!productName.isNullOrEmpty()) {
            runOnView { showProductName(this, productName) }
            runOnView { showAccountNumberAndFormat(productName,
                accountNumber?.let { number -> accountNumberFormat.spaceEveryChar(number) }) }
        } else {
            runOnView { hideProductName(this) }
        }
    }

    private fun showProductName(view: AccountDetailsView2, productName: String) {
        view.showProductName(productName)
    }

    private fun hideProductName(view: AccountDetailsView2) {
        view.hideProductName()
    }

    private fun showProductCode(productCode: String?) {
        if (!productCode.isNullOrEmpty()) {
            runOnView { showProductCodeValue(this, productCode) }
            // A non-empty product code is also passed through the masked rendering in
            // showAccountDetailsFor.
            showAccountDetailsFor(productCode)
        } else {
            runOnView { hideProductCode(this) }
        }
    }

    private fun showProductCodeValue(view: AccountDetailsView2, productCode: String) {
        view.showProductCodeValue(productCode)
    }

    private fun hideProductCode(view: AccountDetailsView2) {
        view.hideProductCode()
    }

    private fun showCurrency(balance: String?, currency: String){
        if(balance != null){
            runOnView { showBalanceWithCurrency(this, balance, currency) }
        }else{
            runOnView { showBalanceUnavailable(this) }
        }
    }

    private fun showBalance(balance: Amount?){
        if(balance != null){
            runOnView { showBalanceValue(this, balance) }
        }else{
            runOnView { hideBalance(this) }
        }
    }

    private fun showBalanceValue(view: AccountDetailsView2, balance: Amount) {
        // Unlike showBalanceWithCurrency, this formats the value through formatDefault and uses
        // Amount.toString as the description.
        view.showBalanceAmount(
            amountFormat.formatDefault(balance.value),
            if (Currency.CAD.toString() == balance.currency) "" else balance.currency,
            balance.toString())
    }

    private fun hideBalance(view: AccountDetailsView2) {
        view.hideBalanceAmount()
    }

    /**
     * The details response's accrued amount is rendered through the product fees layout, or the
     * product info block is hidden when it is absent.
     */
    private fun showTransferPlaceholder(fee: Amount?, productName: String) {
        if (fee != null) {
            runOnView { showProductFees(this, fee, productName) }
        } else {
            runOnView { hideProductInfo(this) }
        }
    }

    private fun showLoaded(view: AccountDetailsView2) {
        view.focusAccountNumber()
    }

    /**
     * Records a total-interest help tap and shows the given text as the account period.
     */
    fun showProductName(productName: String?) {
        analytics.trackTotalInterestHelp()

        runOnView { showAccountPeriod(this, productName) }
    }

    /**
     * Records the year-to-date help tap and asks the view to show the YTD_INTEREST info type.
     */
    fun onYearToDateClick() {
        analytics.trackYtdInterestHelp()
        runOnView { showYearToDateInterest(this) }
    }

    private fun showAccountNumber(accountNumber: String) {
        // The raw number and its spaceEveryChar form are both handed to the view.
        val accountNumberFormatted = accountNumberFormat.spaceEveryChar(accountNumber)
        runOnView { showAccountNumberFormatted(this, accountNumber, accountNumberFormatted) }
    }

    private fun showAccountNumberFormatted(view: AccountDetailsView2, accountNumber: String, accountNumberChunks: String) {
        view.showAccountNumberFormatted(accountNumber, accountNumberChunks)
    }

    // True when any business function is a transfer-to function, compared case-insensitively
    private fun hasTransferFunction(businessFunctions: List<BusinessFunction>): Boolean {
        return businessFunctions.any { "TRANSFER_TO".equals(it.functionName, ignoreCase = true) }
    }

    private fun showAccountDetailsFor(accountNumber: String) {
        // Only the last four digits are spaced, and the rest of the number appears only in masked
        // form. The view receives the mask first and the spaced last four second.
        val accountMask = accountNumberFormat.maskAllButLast4(accountNumber)
        val accountLastFourDigits = accountNumberFormat.lastFourDigits(accountNumber)
        val accountNumberChunks = accountNumberFormat.spaceEveryChar(accountLastFourDigits)
        runOnView { showFormattedDetails(this, accountMask, accountNumberChunks) }
    }

    private fun showFormattedDetails(view: AccountDetailsView2, accountMask: String, accountNumberChunks: String) {
        view.showAccountDetailsFor(accountMask, accountNumberChunks)
    }
}
