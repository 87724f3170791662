/*
 * Runs the edit flow for an autopay that pays from an account identified by transit, institution
 * and account numbers. validateAndSubmit checks connectivity and the fields, then asks the view
 * for confirmation. On confirm, submitAutopayUpdate sends an initiate request, loadAutopayDetails
 * follows it with the put request, and handleSubmitResult turns the response into an
 * AutopayDetailsUiModel for the view. Both network steps subscribe on the io scheduler and observe
 * on the main thread. Each stage checks notifications for the AP0001 real-time failure code, and
 * each stage routes dictionary errors to autopayErrorHandler and analytics, and other errors to a
 * generic error.
 */
package app.autopay

import android.annotation.SuppressLint
import account.details.CardProductType
import app.factory.plain.ErrorDictionaryViewModel
import app.network.ConnectivityChecker
import app.payment.Receipt
import app.ui2.ViewPresenter
import autopay.AutopayDetailsUiModel
import autopay.AutopayEditOfiUiModel
import autopay.AutopayExecuteResponseUiModel
import autopay.AutopayFromAccountUiModel
import autopay.AutopayInitiateRequest
import autopay.AutopayInitiateUiModel
import autopay.AutopayRequest
import autopay2.AutopayRepository
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainThreadScheduler
import timber.log.Timber
import io.reactivex.functions.Consumer

class AutopaySetupEditPresenter(
    private val autopayRepository: AutopayRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val autopayValidator: AccountNumberValidator,
    private val autopayAnalytics: AutopayTracker,
    val autopayErrorHandler: ErrorDictionaryViewModel) : ViewPresenter<AutopayOfiEditView>() {

    /**
     * Compares each field with the previous account, so one differing field is enough. With a null
     * previous account every right side is null: the result is true unless all three inputs are
     * null too.
     */
    private fun isAccountChanged(transitNumber: String?, institutionNumber: String?,
                         accountNumber: String?, prevFromAccount: AutopayFromAccountUiModel?): Boolean{
        return transitNumber != prevFromAccount?.transitNumber ||
                institutionNumber != prevFromAccount?.instituationNumber ||
                accountNumber != prevFromAccount?.accountNumberOfi
    }

    /**
     * Second network step, run only from the initiate success callback in submitAutopayUpdate. It
     * receives the initiate response, the product type and the amount code passed through
     * unchanged.
     */
    @SuppressLint("CheckResult")
    private fun loadAutopayDetails(autopayInitiateUiModel: AutopayInitiateUiModel, cardProductType: CardProductType?, autopayAmount: String?){
        // If the initiate response already reports AP0001, the put request is skipped and only the
        // loading indicator is cleared. No error is tracked or shown on this path.
        if(isRealtimeFailure(autopayInitiateUiModel.notification)){
            postAction { view.hideLoadingIndicator() }
        }
        else {
            // Only the first entry of fromAccounts supplies the source key. A null or empty list
            // sends a null key in the request.
            val loadAutopayDetails  = autopayRepository.putAutoPay(autopayInitiateUiModel.toAccount?.key, autopayInitiateUiModel.key, AutopayRequest(autopayInitiateUiModel.fromAccounts?.firstOrNull()?.key, autopayAmount))
            loadAutopayDetails
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(Consumer { handleSubmitResult(it, cardProductType) },
                    Consumer {
                        Timber.e(it)
                        postAction { view.hideLoadingIndicator() }
                        // Dictionary errors are tracked with their analytics code under the
                        // product-specific page name and passed to autopayErrorHandler. Any other
                        // throwable only shows the generic error.
                        if (it is NovaErrorFromDictionaryException) {
                            val errorPageName = AutopayTracker.formatPageName(cardProductType, "account details-%s-manage-%s-autopay-ofi-setup-details-edit")
                            autopayAnalytics.trackAction(errorPageName, it.error?.analyticsCode)
                            autopayErrorHandler.handleException(it)
                        } else postAction { view.showGenericError() }
                    })
        }
    }

    /**
     * Both branches hand the result to onAutopayEditSuccess with enrolled set to true. The only
     * difference is whether the model carries a full-page error.
     */
    private fun handleSubmitResult(response: AutopayExecuteResponseUiModel, cardProductType: CardProductType?) {
        postAction { view.hideLoadingIndicator() }
        when {
            // A real-time failure after the put is not treated as an error callback. The view
            // still receives an AutopayDetailsUiModel, carrying an AP0001 full-page error model,
            // and no toast is shown.
            isRealtimeFailure(response.notification) -> {
                val errorPageName = AutopayTracker.formatPageName(cardProductType, "account details-%s-manage-%s-autopay-ofi-setup-details-edit")
                autopayAnalytics.trackAction(errorPageName, "API.AP0001_MRVL_AUTOPAY_REALTIME_FAILURE")
                val errorModel = AutopayDetailsUiModel(cardProductType,
                    enrolled = true,
                    autopayAmountCode = response.code,
                    fromAccount = response.fromAccount,
                    toAccount = response.toAccount,
                    autopayFullpageErrorUiModel = AutopayFullPageErrorUiModel("AP0001", "autopay-setup-edit"))
                postAction { view.onAutopayEditSuccess(errorModel) }
            }
            else -> {
                val successModel = AutopayDetailsUiModel(cardProductType,
                    enrolled = true,
                    autopayAmountCode = response.code,
                    fromAccount = response.fromAccount,
                    toAccount = response.toAccount,
                    autopayFullpageErrorUiModel = null)
                // Records the chosen amount type before the toast and the success model are
                // posted.
                trackAmountSelection(cardProductType, response.code)
                postAction { view.showEditToast() }
                postAction { view.onAutopayEditSuccess(successModel) }
            }
        }
    }

    // AP0001 marks a real-time autopay failure
    private fun isRealtimeFailure(notifications: List<Receipt>?): Boolean{
        // Returns on the first receipt whose code is AP0001. A null list, an empty list or null
        // codes all give false.
        notifications?.forEach { if (it.getCode()?.equals("AP0001") == true) return true }
        return false
    }

    /**
     * Only the four listed product types emit a save-changes event. A null or any other type
     * records nothing.
     */
    private fun trackEditEntry(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiSetupEditSaveChangesCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiSetupEditSaveChangesCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiSetupEditSaveChangesLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiSetupEditSaveChangesLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * Maps FULL_PAY to STATEMENT_BALANCE and MINIMUM_PAY to MINIMUM_PAYMENT. Any other payment
     * type, or null, skips tracking entirely, as does a product type outside the four listed.
     */
    private fun trackAmountSelection(productType: CardProductType?, paymentType: CreditPaymentType?) {
        val paymentSelected =
            when {
                paymentType == CreditPaymentType.FULL_PAY -> AutopayTracker.AutopayAmountType.STATEMENT_BALANCE
                paymentType == CreditPaymentType.MINIMUM_PAY -> AutopayTracker.AutopayAmountType.MINIMUM_PAYMENT
                else -> null
            }
        if(paymentSelected != null)
            when (productType) {
                CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiEditSaveToastCreditCardPersonal(paymentSelected)
                CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiEditSaveToastCreditCardBusiness(paymentSelected)
                CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiEditSaveToastLineOfCreditPersonal(paymentSelected)
                CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiEditSaveToastLineOfCreditBusiness(paymentSelected)
                else -> {}
            }
    }

    /**
     * Every check runs even after a failure, so all field errors appear together and every valid
     * field has its error cleared. Unlike most view calls here, these go to the view directly
     * rather than through postAction.
     */
    private fun validateAccountFields(transitNumber: String?, institutionNumber: String?, accountNumber: String?, accountNumberConfirmation: String?): Boolean {
        var isAllFieldsValid = true

        if (autopayValidator.isInvalidTransitNumber(transitNumber)) {
            isAllFieldsValid = false
            view.showTransitError()
        } else {
            view.clearTransitError()
        }

        if (autopayValidator.isInvalidInstitutionNumber(institutionNumber)) {
            isAllFieldsValid = false
            view.showInstitutionError()
        } else {
            view.clearInstitutionError()
        }

        if (autopayValidator.isInvalidAccountNumber(accountNumber)) {
            isAllFieldsValid = false
            view.showAccountNumberError()
        } else {
            view.clearAccountNumberError()
        }

        when {
            // A badly formed confirmation wins over a mismatch, so at most one confirmation
            // message is shown. The mismatch is tested only when the confirmation itself is valid.
            autopayValidator.isInvalidAccountNumber(accountNumberConfirmation) -> {
                isAllFieldsValid = false
                view.showConfirmationValidError()
            }
            autopayValidator.isAccountNumberMismatch(accountNumber, accountNumberConfirmation) -> {
                isAllFieldsValid = false
                view.showConfirmationMismatchError()
            }
            else -> view.clearConfirmationError()
        }

        return isAllFieldsValid
    }

    /**
     * Enables continue as soon as any field or the payment choice differs from the current setup.
     * A null selectedPaymentType compares as the string "null" against paymentOption.
     */
    fun setSubmitEnabled(fromAccount: AutopayFromAccountUiModel?, selectedPaymentType: CreditPaymentType?, paymentOption: String?,
                         transitNumber: String?, institutionNumber: String?, accountNumber: String?, accountNumberConfirmation: String?) {
        when {
            fromAccount?.transitNumber != transitNumber ||
                    fromAccount?.instituationNumber != institutionNumber ||
                    fromAccount?.accountNumberOfi != accountNumber ||
                    fromAccount?.accountNumberOfi != accountNumberConfirmation ||
                    selectedPaymentType.toString() != paymentOption -> view.enableContinueButton()
            else -> view.disableContinueButton()
        }
    }

    /**
     * Clears any earlier view-more handler by installing an empty action.
     */
    fun dismissError() {
        postAction {
            view.setViewMoreAction {
            }
        }
    }

    @SuppressLint("CheckResult")
    fun validateAndSubmit(
        transitNumber: String?, institutionNumber: String?, accountNumber: String?, accountNumberConfirmation: String?,
        editUiModel: AutopayEditOfiUiModel?, autopayAmountCode: String) {
        // When offline, the retry callback reruns this whole method with the same arguments, so
        // connectivity and validation are checked again.
        if (!connectivityChecker.isConnected())
            postAction { view.showOfflineRetry { validateAndSubmit(transitNumber, institutionNumber, accountNumber, accountNumberConfirmation, editUiModel, autopayAmountCode) } }
        else if (validateAccountFields(transitNumber, institutionNumber, accountNumber, accountNumberConfirmation)) {
            // The save-changes event is tracked once the fields pass, before the user confirms.
            trackEditEntry(editUiModel?.productType)
            postAction {
                // Submission happens only from the dialog's confirm callback. Cancelling sends
                // nothing.
                view.showEditConfirmDialog {
                    submitAutopayUpdate(transitNumber, institutionNumber, accountNumber, accountNumberConfirmation, editUiModel, autopayAmountCode)
                }
            }
        }
    }

    /**
     * First network step. It shows the loading indicator, which stays up until a later stage or an
     * error hides it.
     */
    fun submitAutopayUpdate( transitNumber: String?, institutionNumber: String?,
                             accountNumber: String?, accountNumberConfirmation: String?,
                             editUiModel: AutopayEditOfiUiModel?, autopayAmountCode: String){
        postAction { view.showLoadingIndicator() }

        // New account details are sent only when they differ from the previous account
        val newAccountDetails = if(isAccountChanged(transitNumber, institutionNumber, accountNumber, editUiModel?.previousFromAccount))
            AutopayInitiateRequest(institutionNumber, transitNumber, accountNumber)
        else
            null

        // When the account is unchanged, a default AutopayInitiateRequest is sent instead of null.
        val autopayInitRequest = autopayRepository.postInitiateAutoPay(editUiModel?.toAccount?.key, newAccountDetails ?: AutopayInitiateRequest())

        autopayInitRequest
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(Consumer { loadAutopayDetails(it, editUiModel?.productType, autopayAmountCode) },
                Consumer {
                    // The error handling mirrors loadAutopayDetails, except that the throwable is
                    // not logged here.
                    postAction { view.hideLoadingIndicator() }
                    if (it is NovaErrorFromDictionaryException) {
                        val errorPageName = AutopayTracker.formatPageName(editUiModel?.productType, "account details-%s-manage-%s-autopay-ofi-setup-details-edit")
                        autopayAnalytics.trackAction(errorPageName, it.error?.analyticsCode)
                        autopayErrorHandler.handleException(it)
                    } else postAction { view.showGenericError() }
                })
    }

    /**
     * Tracks the view-more tap for the four known product types. A null model or any other product
     * type records nothing.
     */
    fun trackPaymentChoice(editUiModel: AutopayEditOfiUiModel?) {
        when (editUiModel?.productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOfiSetupEditViewMoreCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOfiSetupEditViewMoreCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOfiSetupEditViewMoreLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOfiSetupEditViewMoreLineOfCreditBusiness()
            else -> {}
        }
    }
}
