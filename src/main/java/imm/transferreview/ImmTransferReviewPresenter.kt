/*
 * Drives an international transfer review screen: it fills the view from an
 * ImmTransferReviewUiModel, then submits the transfer and shows the receipt or an error.
 * updateView pushes each section of the model into ImmTransferReviewView through formatters.
 * submitTransfer builds a request with mapToReviewModel and runs immRepository.executeTransfer on
 * the io scheduler. The result is observed on the main thread, where it goes to handleResponse or
 * showError. Progress is shown at the start of a submit and hidden on every path that ends it.
 */
package imm.transferreview

import android.annotation.SuppressLint

import app.accounts2.CustomerAccounts
import app.movemoney.DepositAnalytics
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.TransferAccountLabels
import app.scheduler.MainThreadScheduler
import app.payment.DecimalAmount
import app.remit.Purpose
import cards2.ImmViewModel
import app.scheduler.AppSchedulers
import app.storage.JsonCache
import app.ui2.ViewPresenter

import com.mivaria.banking.R
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

import java.math.BigDecimal

import transfer.receipt.TransferReceipt
import transfer2.ImmExecuteTransferRequest as ExecuteTransferRequest
import transfer2.ImmFxRateRequest as FxRateRequest
import transfer2.ImmTransferReviewUiModel as TransferReviewUiModel

/**
 * Only immRepository makes network calls; the three formatters turn model values into display
 * strings, and immErrorHandler takes dictionary-coded errors.
 */
class ImmTransferReviewPresenter(
    private val immRepository: ImmViewModel,
    private val immAnalytics: DepositAnalytics,
    private val accountTypeFormat: TransferAccountLabels,
    private val accountNumberFormat: AccountNumberFormatter,
    private val amountFormat: CurrencyFormatter,
    val immErrorHandler: MoveMoneyErrorViewModel
) : ViewPresenter<ImmTransferReviewView>() {

    /** The title bar's help: the help screen for international transfers. */
    fun onHelpIconClicked() {
        runOnView { view.showSuccessScreen() }
    }

    /**
     * Analytics is tracked even when transferData is null. Each section is set only when its part
     * of the model is present, so a missing part leaves that part of the view as it was.
     */
    fun updateView(transferData: TransferReviewUiModel?) {
        immAnalytics.trackReviewView()
        transferData?.run {
            selectedContact?.run {
                onView { view.setDebitDetails(label, country) }
            }

            selectedAccount?.run {
                onView {
                    view.setAccountSummary(
                        displayName,
                        accountTypeFormat.getAccountTypeLabel(this.accountDisplayType),
                        accountNumberFormat.parenthesize(shortAccountNumber),
                        amountFormat.formatNullableCurrency(balance?.value)
                    )
                }
            }

            exchangeRate?.let { rate ->
                onView { view.setRecipientDetails(amountFormat.formatAmount(rate.receiveAmount?.value),
                    rate.receiveAmount?.currency,
                    amountFormat.formatCurrency(rate.sendAmount?.value,rate.sendAmount?.currency),
                    rate.sendAmount?.currency
                    )
                }
            }

            // The rate is shown to 8 decimals and formatted in the send currency, as a separate
            // call from the recipient amounts.
            exchangeRate?.let { rate ->
                onView { view.setAmountSummary(amountFormat.formatWithDecimals(rate.rate, rate.sendAmount?.currency, 8),
                    rate.sendAmount?.currency)
                }
            }
            selectedPurpose?.run {
                onView{view.setNote(description)}
            }
            totalAmount?.let { outgoingAmount ->
                onView { view.setFromAccount(amountFormat.formatWithCurrency(outgoingAmount.value, outgoingAmount.currency), outgoingAmount.currency) }
            }
            // Checks the value with compareTo rather than equals, so scale is ignored: fees of
            // 0.00 give true, fees of 1.50 give false, and null fees give false because null == 0
            // is false. The flag is passed as the view's hidden argument.
            val feesAreZero = fees?.value?.compareTo(BigDecimal.ZERO) == 0
            fees?.run {
              onView {  view.setAmountWarning(amountFormat.formatWithCurrency(value, currency), currency, feesAreZero)}
            }
            recipientBank?.let { payeeInfo ->
              onView { view.setPayeeInfo(payeeInfo.labelKey, payeeInfo.value) }
            }
            recipientBankTransactionCode?.let { reference->
                onView { view.setReference(reference.labelKey, reference.value) }
            }
            receiverBankAccountNumber?.let {footer->
                onView { view.setFooter(footer.labelKey, footer.value) }
            }
        }
    }

    /**
     * Returns null when the payload or its exchange rate is null. Missing amounts become
     * BigDecimal.ZERO, and missing currencies become orEmpty() strings, so a partial model still
     * yields a request.
     */
    private fun mapToReviewModel(transferReviewPayload: TransferReviewUiModel?): ExecuteTransferRequest? {
        return transferReviewPayload?.exchangeRate?.let { exchangeRate ->
            ExecuteTransferRequest(
                nonce = transferReviewPayload.nonce,
                amount = DecimalAmount(
                    transferReviewPayload.totalAmount?.value ?: BigDecimal.ZERO,
                    transferReviewPayload.totalAmount?.currency.orEmpty()
                ),
                fxRate = FxRateRequest(
                    receiveAmount = DecimalAmount(
                        exchangeRate.receiveAmount?.value ?: BigDecimal.ZERO,
                        exchangeRate.receiveAmount?.currency.orEmpty()
                    ),
                    sendAmount = DecimalAmount(
                        exchangeRate.sendAmount?.value ?: BigDecimal.ZERO,
                        exchangeRate.sendAmount?.currency.orEmpty()
                    ),
                    rate = exchangeRate.rate,
                    expiryDate = exchangeRate.expiryDate,
                    referenceId = exchangeRate.referenceId,
                    fxParty = exchangeRate.fxParty
                ),
                purpose = Purpose(transferReviewPayload.selectedPurpose?.code,
                    transferReviewPayload.selectedPurpose?.description)
            )
        }
    }

    /**
     * Suppresses the lint check for ignoring the Disposable that subscribe returns.
     */
    @SuppressLint("CheckResult")
    fun submitTransfer(transferReviewPayload: TransferReviewUiModel) {
      // The elvis below applies to the whole key?.let chain. When a request is sent, subscribe
      // returns a non-null Disposable, so progress stays visible until the response or error
      // handler hides it.
      onView { view.showProgress() }
      // A request goes out only when key is set and mapToReviewModel yields a request; otherwise
      // no request is made and progress is hidden again.
      transferReviewPayload.key?.let { key ->
            mapToReviewModel(transferReviewPayload)?.let { transferRequest ->
             immRepository.executeTransfer(key,transferRequest)
               .subscribeOn(AppSchedulers.ioScheduler())
               .observeOn(MainThreadScheduler.mainThread())
               .subscribe({ response ->
                   // Carry the review selections over to the receipt
                   with(response) {
                       // The receipt is changed in place before handleResponse, so the view
                       // receives these review selections alongside the server response.
                       contact = transferReviewPayload.selectedContact
                       recipientBankName = transferReviewPayload.recipientBank
                       recipientBankCode = transferReviewPayload.recipientBankTransactionCode
                       recipientAccountNumber = transferReviewPayload.receiverBankAccountNumber
                   }
                   // Runs on the main thread because of observeOn.
                   handleResponse(response)
               }, { error -> showError(error) })
            }
        } ?: onView { view.hideProgress() }
    }

    /**
     * Progress is hidden for every error. Error types other than the three below get no dialog and
     * no analytics.
     */
    private fun showError(error: Throwable){
        onView { view.hideProgress() }
       when (error) {
            is NoConnectivityException -> {
              onView { view.showErrorDialog(
                    R.string.error_connectivity_message,
                    R.string.error_network_connection_message_tranfers,
                    R.drawable.visual_no_connection
                )}
            }
            is GenericServiceUnavailableException -> {
              onView { view.showErrorDialog(
                    R.string.generic_service_unavailable_dialog_title,
                    R.string.generic_service_unavailable_dialog_message,
                    R.drawable.ic_under_construction_service_unavailable
                )}
            }
            is NovaErrorFromDictionaryException -> {
                // Dictionary errors go to the shared error handler rather than a local dialog, and
                // their code is sent to analytics.
                immErrorHandler.handleException(error)
                immAnalytics.trackReviewScreen(error.code)
            }
        }
    }

    /**
     * Both caches are cleared before the receipt is shown, so data cached before the transfer is
     * dropped once it succeeds.
     */
    private fun handleResponse(transferResponse: TransferReceipt){
        immRepository.clearCache()
        JsonCache.remove(CustomerAccounts::class.java)
        onView { view.hideProgress() }
        onView { view.showResponse(transferResponse) }
    }

    /**
     * Uses the same view call as onHelpIconClicked.
     */
    fun onContinue() {
      onView { view.showSuccessScreen() }
    }
}
