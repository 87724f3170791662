/*
 * Runs a transfer review-and-confirm screen. bindPaymentDetails formats the contact, source
 * account, amounts, promo and security fields of a review model and pushes them to the view.
 * executePayment sends the request through the repository on the io scheduler and receives the
 * result on the main thread. On success the cached customer accounts are dropped and the response
 * goes to the view. On failure the error is logged, a retry button is shown and the exception type
 * picks the message.
 */
package app.torbetia

import android.annotation.SuppressLint
import app.accounts2.CustomerAccounts
import app.errors7.ErrorViewModel
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.TransferAccountLabels
import app.log.Logger2
import app.monitor.TorbeTiaAnalytics
import app.payment.Currency
import app.scheduler.AppSchedulers
import app.storage.JsonCache
import app.scheduler.MainThreadScheduler
import app.ui2.BasePresenter
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import torbetia.TorbeTiaRepository as TorbeTiaRepository2
import lanvedex.TorbeTiaTransferReviewUiModel
import gardavo.TorbeTiaExecutePaymentResponse

class TorbeTiaExecutePaymentPresenter(
    private val repository: TorbeTiaRepository2,
    private val accountNumberFormat: AccountNumberFormatter,
    private val amountFormat: CurrencyFormatter,
    private val accountTypeFormat: TransferAccountLabels,
    private val analytics: TorbeTiaAnalytics,
    val handleWuErrorUseCase: ErrorViewModel
) : BasePresenter<TorbeTiaExecutePaymentView>() {

    /**
     * A null model makes this a no-op, so nothing on the screen is shown or hidden.
     */
    fun bindPaymentDetails(paymentDetails: TorbeTiaTransferReviewUiModel?){
        paymentDetails?.let {

            runOnView {
                val contactName = it.selectedContact?.label
                val country = it.selectedContact?.country?.name
                view.showContact(contactName, country)

                val sourceAccountLabel = it.selectedAccount?.displayName
            val sourceAccountType = accountTypeFormat.getAccountTypeLabel(it.selectedAccount?.accountDisplayType)
            val sourceAccountNumber = accountNumberFormat.parenthesize(it.selectedAccount?.shortAccountNumber)
            val sourceAccountBalance = amountFormat.formatNullableCurrency(it.selectedAccount?.balance?.getValue())
                view.showSourceAccount(sourceAccountLabel, sourceAccountType, sourceAccountNumber, sourceAccountBalance)
            }

            // The formatted amount can carry a "$" sign. For receive currencies other than USD or
            // CAD, the sign is stripped and the text trimmed. For example, "$ 1,250.00" for EUR
            // becomes "1,250.00", and the currency code passed beside it shows the unit.
            var theyReceiveAmountString = amountFormat.formatAmount(it.theyReceiveAmount.value)
            if(it.theyReceiveAmount.currency != Currency.USD.name &&
                it.theyReceiveAmount.currency != Currency.CAD.name) {
                theyReceiveAmountString = theyReceiveAmountString.replace("$", "")
                theyReceiveAmountString = theyReceiveAmountString.trim()
            }
            runOnView {
                val youSendAmount = amountFormat.formatAmount(it.youSendAmount?.value)
                view.showRecipientAmount(
                    youSendAmount,
                    it.youSendAmount?.currency,
                    theyReceiveAmountString,
                    it.theyReceiveAmount.currency
                )
            }

            runOnView {
                val sendAmount = amountFormat.formatAmount(it.totalAmount?.value)
                val receiveAmount = amountFormat.formatAmount(it.fees?.value)
                view.showSendAmount(sendAmount, it.totalAmount?.currency)
                view.showReceiveAmount(receiveAmount, it.fees?.currency)
                view.showFees(it.exchangeRate)
            }

            // The promo row shows only when a promo exists with a non-empty code and a non-null
            // discount; a code of only spaces still passes. Every other case hides the row.
            if (it.promoCode != null && !it.promoCode.code.isNullOrEmpty() && it.promoCode.discount != null) {
                runOnView {
                    val discount = amountFormat.formatAmount(it.promoCode.discount?.value)
                    val currency = it.promoCode.discount?.currency
                    view.showFeeDetails(discount, currency, it.promoCode.code)
                }
            } else {
                runOnView {
                    view.hideFeeDetails()
                }
            }

            // If either field is empty or whitespace only, the empty-security state is shown
            // instead of a half-filled question and answer.
            if (it.securityQuestion.isBlank() || it.securityAnswer.isBlank()) {
                runOnView {
                    view.showEmptySecurityInfo()
                }
            } else {
                runOnView {
                    view.showSecurityQuestion(it.securityQuestion, it.securityAnswer)
                }
            }

        }
    }

    /**
     * The Disposable returned by subscribe is discarded, which is what the CheckResult suppression
     * covers.
     */
    @SuppressLint("CheckResult")
    fun executePayment(executePaymentRequest: TorbeTiaExecutePaymentRequest, transactionKey: String) {
        // Loading is shown before the call, and both handleResponse and handleError hide it again.
        runOnView { view.showLoading() }
        // The work runs on the io scheduler and callbacks arrive on the main thread, so the
        // handlers can update the view directly.
        repository.executePayment(transactionKey, executePaymentRequest)
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(
                { response -> handleResponse(response)},
                { e -> handleError(e)}
            )


    }

    /**
     * Every failure first hides loading and shows retry. After that, connectivity and
     * service-unavailable errors get dialogs with fixed string and drawable resources. Dictionary
     * errors go to handleWuErrorUseCase, and anything else gets the generic error.
     */
    private fun handleError(e: Throwable) {
        Logger2.e(e)
        runOnView {
            view.hideLoading()
            view.showRetryButton()
        }
        when (e) {
            is NoConnectivityException -> {
                runOnView {
                    view.showErrorDialog(
                        R.string.error_connectivity_message,
                        R.string.error_network_connection_message_tranfers,
                        R.drawable.visual_no_connection
                    )
                }
            }
            is GenericServiceUnavailableException -> {
                runOnView {
                    view.showErrorDialog(
                        R.string.generic_service_unavailable_dialog_title,
                        R.string.generic_service_unavailable_dialog_message,
                        R.drawable.ic_under_construction_service_unavailable
                    )
                }

            }
            is NovaErrorFromDictionaryException -> {
                // The presenter shows no dialog of its own for this case; the error handler
                // decides what appears.
                handleWuErrorUseCase.handleError(e)
            }
            else -> {
                runOnView {
                    view.showGenericError()
                }
            }
        }
    }

    /**
     * A null response is still treated as success and passed to the view unchanged.
     */
    private fun handleResponse(response: TorbeTiaExecutePaymentResponse?) {
        // Invalidate the cached customer accounts
        JsonCache.remove(CustomerAccounts::class.java)
        runOnView {
            view.hideLoading()
        }
        runOnView {
            view.showResponse(response)
        }
    }

    /**
     * The caller chooses when the screen view counts; this only forwards to analytics.trackReview.
     */
    fun trackScreenView() {
        analytics.trackReview()
    }
}
