/*
 * Drives the screen shown after a bill payment executes. onPaymentConfirmed sends the payee,
 * amount, dates, frequency and source account to the view, may call onSubmit, records the payment
 * with the tracker and registers the Zalbetia intercept listener. fetchPendingPayment loads
 * pending bills and payment history together on the io scheduler, then on the main thread searches
 * the pending list first and the completed list second for the confirmation number. Every view
 * call goes through the view { } block from ViewPresenter. Lookup subscriptions live in
 * compositeDisposable, and onDestroy clears them.
 */
package app.bills.payment

import app.bills.provider.BillsRepository
import com.mivaria.banking.R
import app.config3.FeatureFlags
import app.contacts.support.ZalbetiaManager
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.IsoDateTimeFormat
import app.format.LocalizedDateFormat
import io.reactivex.Single
import java.text.ParseException
import java.util.Date
import app.log.Logger2 as Logger
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.functions.BiFunction
import app.ui2.ViewPresenter
import app.payment.options.PaymentExecutedConfirmation
import app.product.AccountFeature
import billpay.analytics.BillPaymentTracker

/**
 * Presenter for the bill payment confirmation view. It renders the executed payment, tracks it,
 * and looks up the payment again by confirmation number.
 */
data class MakePaymentConfirmationPresenter(
        private val amountFormat: CurrencyFormatter,
        private val dateFormat: LocalizedDateFormat,
        private val accountNumberFormat: AccountNumberFormatter,
        private val analytics: BillPaymentAnalytics,
        private val apiResponseDateTimeFormat: IsoDateTimeFormat,
        private val featureFlags: FeatureFlags,
        private val zalbetia: ZalbetiaManager,
        private val billsRepository: BillsRepository,
        private val trackCompleteRenderPaymentsUseCase: BillPaymentTracker
) : ViewPresenter<BillPaymentScreen>() {

    /**
     * Holds every lookup subscription started by fetchPendingPayment. onDestroy clears it rather
     * than disposing it, and RxJava lets a cleared container accept new subscriptions.
     */
    private val compositeDisposable = CompositeDisposable()

    fun onPaymentConfirmed(confirmation: PaymentExecutedConfirmation?,
                           frequency: String,
                           isRepeatLeastTwoWeeks: Boolean,
                           isNewPayee: Boolean) {
        // A null confirmation skips rendering and tracking, but the Zalbetia intercept is still
        // registered below.
        confirmation?.let { paymentExecutedConfirmation ->
            val fromAccount = paymentExecutedConfirmation.fromAccount
            val payee = paymentExecutedConfirmation.payee
            view {
                view.run {
                    showTitle(paymentExecutedConfirmation.confirmationNumber)
                    showAmountError(
                            payee.displayName,
                            accountNumberFormat.parenthesize(payee.shortBillingAccountNumber))
                    showError(amountFormat.formatNullableCurrency(paymentExecutedConfirmation.amount.value))
                    // If the API effective date cannot be parsed, this is an empty string rather
                    // than an exception.
                    val effectiveDate = paymentExecutedConfirmation.formatEffectiveDate()
                    navigateTo(effectiveDate)
                    // Receives today's date, formatted with the same localized format as the
                    // effective date.
                    showPayee(dateFormat.format(Date()))
                    showDialog()
                    showFrequency(frequency)
                    val balance = fromAccount.balance
                    showConfirmation(
                            fromAccount.displayName,
                            accountNumberFormat.parenthesize(fromAccount.shortAccNumber),
                            amountFormat.formatNullableCurrency(balance?.value),
                            fromAccount.accountNotice)
                }
            }

            // True for any recurring frequency, or for a one-time payment whose formatted
            // effective date differs from today's. For example, "Once" dated today skips the call.
            // An unparseable date formats as empty, so it also triggers the call.
            if (paymentExecutedConfirmation.shouldShowRepeatPrompt(frequency)) {
                view { view.onSubmit() }
            }

            trackCompleteRenderPaymentsUseCase.trackBillPayment(paymentExecutedConfirmation,
                    frequency,
                    isRepeatLeastTwoWeeks,
                    isNewPayee
            )

            // Only non-"Once" payments get the number-of-payments or ongoing message. The
            // comparison is case-sensitive.
            if ("Once" != frequency) {
                updatePaymentDuration(paymentExecutedConfirmation)
            }

            // A display type containing neither "Chequing" nor "Savings" also triggers onSubmit,
            // and so does a null type, through orEmpty. One confirmation can therefore call
            // onSubmit twice.
            if (!fromAccount.displayType.orEmpty().isChequingOrSavings()) {
                view { view.onSubmit() }
            }
        }

        setupZalbetiaIntercept()
    }

    fun isFeatureEnabled() = featureFlags.isBillPaymentConfirmationReverseEnabled

    /**
     * Finds a payment by confirmation number, checking pending bills before completed payments
     * from the history. A null list on either side counts as not found.
     */
    fun fetchPendingPayment(confirmationNumber: String) {
        view {
            view.dismissDialog()
        }

        // zip emits only after both requests succeed and fails if either fails. On failure,
        // doOnError hides progress before handlePendingBillsError shows the generic error.
        compositeDisposable.add(
                Single.zip(billsRepository.getPendingBill(),
                                billsRepository.getPaymentHistory(),
                                BiFunction { pendingPendingResponse, completedPaymentsResponse ->
                                    Pair(pendingPendingResponse, completedPaymentsResponse)
                                })
                        .subscribeOn(AppSchedulers.io())
                        .observeOn(MainThreadScheduler.get())
                        .doOnError { view { view.hideProgress() } }
                        .subscribe({ responsePair ->
                            val pendingBillPaymentUiModel = responsePair.first
                                    .pendingBillsUiModels
                                    ?.firstOrNull { bill -> bill.referenceNumber == confirmationNumber }
                            pendingBillPaymentUiModel?.let { billPayment ->
                                view { view.showPaymentDetails(billPayment) }
                            } ?: run {
                                // Not among the pending payments: look for it among the completed ones.
                                val completedBillPaymentUiModel = responsePair.second
                                        .completedBillPaymentUiModels
                                        ?.firstOrNull { completedBill -> completedBill.referenceNumber == confirmationNumber }
                                completedBillPaymentUiModel?.let { completedBill ->
                                    view { view.showPaymentOption(completedBill) }
                                } ?: run {
                                    // Found in neither list: show a generic error
                                    Logger.d("Couldn't find pending bill payment with given confirmation id")
                                    view { view.showGenericError() }
                                }
                            }
                        }, ::handlePendingBillsError))
    }

    fun onStart() {
        view { view.showRetry() }
        analytics.trackMakeAnotherPayment()
    }

    fun onReturnHome() {
        view { view.reset() }
        analytics.trackReturnToHome()
    }

    fun onZalbetia() {
        zalbetia.setFeature(AccountFeature.BILL_PAYMENT_TRANSACTIONAL)
    }

    /**
     * Disposing here drops any in-flight lookup, so its results never reach the view.
     */
    override fun onDestroy() {
        super.onDestroy()
        compositeDisposable.clear()
    }

    fun onDoneClicked() {
        analytics.trackViewPaymentDetails()
    }

    /**
     * Parses the ISO API timestamp and formats it with the localized date format. On
     * ParseException it logs and returns "", and shouldShowRepeatPrompt compares that result with
     * today's formatted date.
     */
    private fun PaymentExecutedConfirmation.formatEffectiveDate() =
            try {
                dateFormat.format(apiResponseDateTimeFormat.parse(effectiveDate))
            } catch (exception: ParseException) {
                Logger.e(exception)
                ""
            }

    private fun handlePendingBillsError(e: Throwable) {
        Logger.e(e)
        view {
            view.showGenericError()
        }
    }

    /**
     * Case-sensitive substring match. For example, "Personal Chequing" matches but "chequing
     * account" does not.
     */
    private fun String.isChequingOrSavings(): Boolean {
        return contains("Chequing") || contains("Savings")
    }

    private fun PaymentExecutedConfirmation.shouldShowRepeatPrompt(frequency: String): Boolean {
        return "Once" != frequency || formatEffectiveDate() != dateFormat.format(Date())
    }

    /**
     * Registers three analytics callbacks on the Zalbetia manager. It runs on every
     * onPaymentConfirmed call, including when the confirmation is null.
     */
    private fun setupZalbetiaIntercept() {
        zalbetia.setInterceptListener(
                { analytics.trackNpsIntercept() },
                { analytics.trackConfirmationFeedback() },
                { analytics.trackConfirmationDismissed() }
        )
    }

    private fun updatePaymentDuration(paymentExecutedConfirmation: PaymentExecutedConfirmation) {
        val numberOfPayments = paymentExecutedConfirmation.numberOfPayments
        // Exactly zero selects the ongoing message, while null or any other count shows the count.
        // For example, 12 shows "12" and 0 shows ongoing.
        if (numberOfPayments == null || numberOfPayments != 0) {
            view {
                view.run {
                    showMessageRes(R.string.set_number_of_payments)
                    showNumberOfPayments(paymentExecutedConfirmation.numberOfPayments)
                }
            }
        } else {
            view {
                view.showMessageRes(R.string.payment_duration_ongoing)
            }
        }
        // Runs after either message branch, so every recurring payment ends with showProgress.
        view {
            view.showProgress()
        }
    }
}
