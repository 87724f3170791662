/*
 * Drives an AccountDetailsView for one savings account: loadDetails picks a data source, then
 * private update methods each turn one field into view calls. When connected, the repository
 * request runs on the io scheduler and its result is handled on the main thread. If the response
 * carries details, they feed the full set of updates; otherwise, or on error, the AccountItem
 * passed in and kept in details is used. Offline, only that stored item is applied. Every view
 * call goes through runOnView, and the subscription is held in disposables, which detachView
 * clears.
 */
package app.savings.details

import app.savings.model.AccountItem
import app.account.model.AccountResponse
import app.account.model.InterestRates
import app.contacts.AvatarColours
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.network.ConnectivityChecker
import app.payment.Amount
import app.payment.Currency
import app.ui2.BasePresenter
import app.util.parsePercentage
import app.util.toCanadianLocale
import com.mivaria.nova.details.savings.network.MpsaDetailsRepository
import com.mivaria.nova.sharedmodels.models.details.BusinessFunction
import app.log.Logger2
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import app.scheduler.MainThreadScheduler
import io.reactivex.schedulers.Schedulers

class SavingsDetailsPresenter2(
    private val service: MpsaDetailsRepository,
    private val analytics: BankAccountDetailsAnalytics,
    private val amountFormat: CurrencyFormatter,
    private val accountNumberFormat: AccountNumberFormatter,
    private val connectivityChecker: ConnectivityChecker,
    private val colorAssigner: AvatarColours
) : BasePresenter<AccountDetailsView>() {
    /**
     * Holds the repository subscription so detachView can dispose it; clear rather than dispose
     * keeps the container usable for a later loadDetails.
     */
    private val disposables = io.reactivex.disposables.CompositeDisposable()
    /**
     * Fallback item, replaced at the start of each loadDetails call and read by the offline path
     * and by applyMpsaDetails when the response has no details.
     */
    private var details: AccountItem? = null

    fun onScreenVisible() {
        analytics.trackPeriodToDateInterestHelp()
        runOnView { view.showRetry() }
    }

    fun onAccountSelected(productName: String?) {
        analytics.trackTotalInterestHelp()
        runOnView { view.showHeader(productName) }
    }

    private fun updateTransferState(businessFunctions: List<BusinessFunction>) {
        // The receiver here is never null, so the result is true or false; only true shows
        // success, and false goes to closeTutorial.
        val hasTransfer = businessFunctions.hasTransferFunction()
        if (hasTransfer == true) {
            runOnView { view.showSuccess() }
        } else {
            runOnView { view.closeTutorial() }
        }
    }

    // Null when there is no list; otherwise whether any function allows transfers.
    private fun List<BusinessFunction>?.hasTransferFunction(): Boolean? =
        this?.any { "TRANSFER_TO".equals(it.functionName, ignoreCase = true) }

    /**
     * A currency equal to the string form of Currency.CAD is replaced by an empty string, and any
     * other code is passed as is; the amount's own toString is the third argument. A null amount
     * skips all of this and only calls hideLoading.
     */
    private fun updateProductAmount(productAmount: Amount?, productName: String, isBooster: Boolean) {
        if (productAmount != null) {
            runOnView {
                view.showContributionSummary(amountFormat.formatDefault(productAmount.value),
                    if (Currency.CAD.toString() == productAmount.currency) "" else productAmount.currency,
                    productAmount.toString(),
                    productName,
                    isBooster)
            }
        } else {
            runOnView { view.hideLoading() }
        }
    }

    override fun detachView() {
        super.detachView()
        // Runs after super, so a repository result still in flight is dropped once the view is
        // detached.
        disposables.clear()
    }

    /**
     * Reads a value in yyyy-MM-dd form and shows it as MMM dd, yyyy with the Canadian variant of
     * the default locale. A null or empty input and a ParseException both end in the same
     * showLoading call.
     */
    private fun updateMaturityDates(maturityDate: String?) {
        if (!maturityDate.isNullOrEmpty()) {
            val pattern2 = "yyyy-MM-dd"
            val inputFormat = SimpleDateFormat(pattern2, Locale.getDefault().toCanadianLocale())
            val pattern1 = "MMM dd, yyyy"
            val outputFormat = SimpleDateFormat(pattern1, Locale.getDefault().toCanadianLocale())

            runOnView {
                try {
                    val date = inputFormat.parse(maturityDate)
                    // A null parse result still reaches the view, as a null subtitle.
                    view.showSubtitle(if (date != null) outputFormat.format(date) else null)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    view.showLoading()
                }
            }
        } else {
            runOnView { view.showLoading() }
        }
    }

    private fun updateColor(colorIndex: Int, daysFromStartDate: Int) {
        // -1 means no colour, and then no banner call is made; otherwise the index, the day count
        // and colorAssigner's premium colour for that index are sent together.
        if (colorIndex != -1) {
            runOnView { view.setBannerColor(colorIndex, daysFromStartDate, colorAssigner.getPremiumColor(colorIndex)) }
        }
    }

    fun onScreenHidden() {
        analytics.trackPremiumContributionClick()
    }

    private fun updateInterestRate(totalInterestRate: Double?, interestRates: InterestRates?, accountKey: String?) {
        // Only a strictly positive rate counts: null, 0.0 or a negative value shows the
        // unavailable state and skips the detail fields. With 2.5, the icon gets "2.5", and if
        // interestRates is present the fields get the masked key, or null when the key is null.
        if (totalInterestRate != null && totalInterestRate > 0) {
            runOnView { view.showIcon(totalInterestRate.toString()) }
            interestRates?.let { updateDetailFields(it, accountKey?.let { key -> accountNumberFormat.maskAllButLast4(key) }) }
        } else {
            runOnView { view.showInterestRateUnavailable() }
        }
    }

    private fun updateAccountNumber(accountNumber: String) {
        // The view receives the raw number and its spaceEveryChar form.
        val formattedNumber = accountNumberFormat.spaceEveryChar(accountNumber)
        runOnView { view.showDetail(accountNumber, formattedNumber) }
    }

    private fun updateDetailFields(
        interestRates: InterestRates,
        last4digits: String?
    ) {
        // Each rate string is shown only when it is non-empty, and it is converted by
        // parsePercentage first.
        if (!interestRates.regularRate.isNullOrEmpty()) {
            runOnView { view.showWarning(interestRates.regularRate.parsePercentage()) }
        }

        if (!interestRates.premiumRate.isNullOrEmpty()) {
            runOnView { view.showPeriod(interestRates.premiumRate.parsePercentage()) }
        }

        // True when at least one of preferred or ultimate rate is set; preferred wins when both
        // are, so an empty preferred rate with a set ultimate rate shows the ultimate rate.
        if (!(interestRates.preferredRate.isNullOrEmpty() && interestRates.ultimateRate.isNullOrEmpty())) {
            runOnView {
                view.showAccountName(
                    (if (!interestRates.preferredRate.isNullOrEmpty())
                        interestRates.preferredRate
                    else
                        interestRates.ultimateRate).parsePercentage()
                )
            }
        }

        if (!interestRates.retentionRate.isNullOrEmpty()) {
            runOnView { view.showNotice(interestRates.retentionRate.parsePercentage()) }
        }

        // Unlike the rates above, the two bonus rates make an explicit fallback call when they are
        // empty.
        if (!interestRates.welcomeBonusRate.isNullOrEmpty()) {
            runOnView { view.showLink(interestRates.welcomeBonusRate.parsePercentage()) }
        } else {
            runOnView { view.showDialog() }
        }

        if (!interestRates.exclusiveBonusRate.isNullOrEmpty()) {
            runOnView { view.showNote(interestRates.exclusiveBonusRate.parsePercentage()) }
        } else {
            runOnView { view.showEmptyTutorial() }
        }

        // Runs even when every rate is empty, so the masked digits always reach showDescription.
        runOnView { view.showDescription(last4digits) }
    }

    /**
     * Used by loadAccount when the full number is hidden: it sends the masked form plus the last
     * four digits spaced out.
     */
    private fun updateAccountDetails(accountKey: String) {
        val last4digits = accountNumberFormat.maskAllButLast4(accountKey)
        val lastFourDigits = accountNumberFormat.lastFourDigits(accountKey)
        val accountNumber = accountNumberFormat.spaceEveryChar(lastFourDigits)
        runOnView { view.showDeepLink(last4digits, accountNumber) }
    }

    private fun updateBalance(balance: Amount?) {
        if (balance != null) {
            runOnView {
                view.showAccountInfo(amountFormat.formatDefault(balance.value),
                    if (Currency.CAD.toString() == balance.currency) "" else balance.currency,
                    balance.toString())
            }
        } else {
            runOnView { view.showError() }
        }
    }

    /**
     * Cached-item counterpart of updateBalance: the balance is already a string, so it is passed
     * unformatted as both the display value and the third argument.
     */
    private fun updateCurrency(balance: String?, currency: String) {
        if (balance != null) {
            runOnView {
                view.showAccountInfo(balance,
                    if (Currency.CAD.toString() == currency) "" else currency,
                    balance)
            }
        } else {
            runOnView { view.showError() }
        }
    }

    private fun updateAccountNumberInfo(productName: String?, accountNumber: String?) {
        // Needs a non-empty product name. accountNumber may be null; it goes to parenthesize as is
        // and stays null for showAlert.
        if (!productName.isNullOrEmpty()) {
            runOnView { view.showDialog(productName, accountNumberFormat.parenthesize(accountNumber)) }
            runOnView { view.showAlert(productName, accountNumber?.let { accountNumberFormat.spaceEveryChar(it) }) }
        } else {
            runOnView { view.onBackPressed() }
        }
    }

    /**
     * Also called from applyMpsaDetails with the full account number; showBalance is issued before
     * showDetail from updateAccountNumber.
     */
    fun updateSecondaryInfo(secondaryInfo: String?) {
        if (!secondaryInfo.isNullOrEmpty()) {
            runOnView { view.showBalance(secondaryInfo) }
            updateAccountNumber(secondaryInfo)
        } else {
            runOnView { view.hideKeyboard() }
        }
    }

    fun loadAccount(showFullNumber: Boolean, accountNumber: String) {
        if (showFullNumber) {
            updateAccountNumber(accountNumber)
        } else {
            updateAccountDetails(accountNumber)
        }
        // Issued after either branch.
        runOnView { view.focusAccountNumber() }
    }

    fun loadDetails(accountKey: String?, colorIndex: Int, details: AccountItem?) {
        // Connectivity is read once; details is replaced before either path runs, so any later
        // fallback uses this call's item.
        val isOnline = connectivityChecker.isConnected()

        this.details = details

        // Each step is skipped when its field is null, except updateInterestRate, which accepts
        // null values and then shows the unavailable state. A null item still reaches that call
        // and the two loading calls.
        fun applyDetails(item: AccountItem?) {
            item?.accountName?.lowercase(Locale.getDefault())?.let { analytics.setProductName(it) }

            item?.accountNumber?.let { updateAccountNumberInfo(item.accountName, it) }
            item?.let { updateColor(colorIndex, item.daysFromStartDate) }
            // currency must be present to reach updateCurrency; a null balance there leads to
            // showError.
            item?.currency?.let { updateCurrency(item.balance, it) }
            updateInterestRate(item?.ratePercent, item?.interestRates, item?.key)
            runOnView { view.hideLoading() }

            runOnView { view.showLoading() }
        }

        fun applyMpsaDetails(detailsResponse: AccountResponse, colorIndex: Int) {
            // This local name shadows the property, which is why the else branch reaches the
            // stored item through this.details.
            val details = detailsResponse.details

            if (details != null) {
                analytics.setProductName(details.productName.lowercase(Locale.getDefault()))
                updateAccountNumberInfo(details.displayName, details.fullAccountNumber)
                updateColor(colorIndex, details.daysFromStartDate)
                updateBalance(details.balance)
                updateTransferState(details.businessFunctions)
                updateProductAmount(details.accruedValue, details.productName, details.hasBoosterInterestRate())
                // The account key used for masking comes from the response, not from the
                // accountKey argument.
                updateInterestRate(details.ratePercent, details.interestRates, detailsResponse.accountKey)
                updateMaturityDates(details.closingDate)
                updateSecondaryInfo(details.fullAccountNumber)
            } else {
                applyDetails(this.details)
            }

            // Issued after either branch, so a response without details ends the same way as one
            // with details.
            runOnView { view.clearData() }
            runOnView { view.showContent() }
        }

        if (isOnline) {
            // Content is hidden first; the success and error paths both finish with clearData and
            // showContent.
            runOnView { view.hideContent() }

            val disposable = service.getMpsaDetails(accountKey)
                .observeOn(MainThreadScheduler.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe({ response -> applyMpsaDetails(response, colorIndex) }, {
                    // On failure, the error is logged and the item passed to this call is applied,
                    // followed by the same closing view calls as the success path.
                    error ->
                    Logger2.e(error)
                    applyDetails(details)
                    runOnView { view.clearData() }
                    runOnView { view.showContent()
                    }
                })

            disposables.add(disposable)
        } else {
            // Offline, the stored item is applied and followed only by clearData, with no
            // showContent call.
            applyDetails(this.details)
            runOnView { view.clearData() }

        }
    }

    companion object

}
