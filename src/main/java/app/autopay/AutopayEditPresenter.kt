/*
 * Drives the autopay edit screen: bindEditModel preselects a payment source and wires analytics,
 * and submitAutopaySetup sends the chosen source and amount code to AutopayRepository.putAutoPay.
 * The request runs on the io scheduler and its result comes back on the main thread. There
 * handleSetupResponse or the error branch decides what the view shows. View updates go through
 * postAction and the view inherited from ViewPresenter, and analytics events are picked per
 * CardProductType through AutopayTracker.
 */
package app.autopay

import android.annotation.SuppressLint
import app.autopay.AutopayTracker.AutopayAmountType
import app.factory.plain.ErrorDictionaryViewModel
import app.network.ConnectivityChecker
import app.ui2.ViewPresenter
import account.details.CardProductType
import autopay.AutopayDetailsUiModel
import autopay.AutopayEditUiModel
import autopay.AutopayExecuteResponseUiModel
import autopay.AutopayFromAccountUiModel
import autopay.AutopayRequest
import autopay2.AutopayRepository
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.log.Logger2
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainThreadScheduler

class AutopayEditPresenter(
        private val autopayRepository: AutopayRepository,
        private val connectivityChecker: ConnectivityChecker,
        private val autopayAnalytics: AutopayTracker,
        val autopayErrorHandler: ErrorDictionaryViewModel
) : ViewPresenter<AutopayEditView>() {

    /**
     * True only when the previous source's key appears among the keys of fromAccounts, and a null
     * fromAccounts list yields false. A null previousFromAccount compares as a null key, so it
     * matches only an account whose own key is null. Example: keys [A, B] with previous key B
     * gives true, and with previous key C gives false.
     */
    fun isSelectedPaymentInList(autopayEditUiModel: AutopayEditUiModel): Boolean {
        return autopayEditUiModel.fromAccounts?.map { accounts ->
            accounts.key
        }
                ?.contains(autopayEditUiModel.previousFromAccount?.key)
                ?: false
    }


    private fun hideLoadingIndicator() {
        view.onHideLoading()
    }

    /**
     * Reports a completed edit: the details model is marked enrolled and carries no full-page
     * error.
     */
    private fun showSetupSuccess(productType: CardProductType?, data: AutopayExecuteResponseUiModel) {
        view.onAutopayEditSuccess(AutopayDetailsUiModel(
                productType = productType,
                enrolled = true,
                autopayAmountCode = data.code,
                fromAccount = data.fromAccount,
                toAccount = data.toAccount,
                autopayFullpageErrorUiModel = null)
        )
    }

    /**
     * Uses the same view callback as the success path but attaches a full-page error model with
     * code AP0001 and the edit page name, so the details screen still receives the returned
     * accounts and amount code.
     */
    private fun showSetupError(productType: CardProductType?, data: AutopayExecuteResponseUiModel) {
        view.onAutopayEditSuccess(
                AutopayDetailsUiModel(
                        productType = productType,
                        enrolled = true,
                        autopayAmountCode = data.code,
                        fromAccount = data.fromAccount,
                        toAccount = data.toAccount,
                        autopayFullpageErrorUiModel = AutopayFullPageErrorUiModel(
                                code = "AP0001",
                                pageName = "autopay-setup-edit")
                )
        )
    }

    private fun showRetry() {
        view.showEditToast()
    }

    /**
     * Runs on the main thread after putAutoPay emits. The save-changes event is tracked and
     * loading is hidden before the response is checked. On success, the toast analytics, then the
     * toast, then the details model are queued in that order.
     */
    private fun handleSetupResponse(data: AutopayExecuteResponseUiModel,
                                    productType: CardProductType?) {

        trackAutopayView(productType)

        postAction { hideLoadingIndicator() }

        if (hasRealtimeFailure(data)) {
            autopayAnalytics.trackAction(
                    AutopayTracker.formatPageName(productType, "account details-%s-manage-%s-autopay-setup-details-edit"),
                    "API.AP0001_MRVL_AUTOPAY_REALTIME_FAILURE")
            postAction { showSetupError(productType, data) }
        } else {
            setPaymentAmount(productType, data.code)
            postAction { showRetry() }
            postAction { showSetupSuccess(productType, data) }
        }
    }

    /**
     * Scans the notifications and stops at the first one whose code is AP0001. A null or empty
     * list, or one with no such code, gives false. Here map serves only to iterate.
     */
    private fun hasRealtimeFailure(data: AutopayExecuteResponseUiModel): Boolean {
        data.notification?.map {
            if (it.getCode() == "AP0001") {
                return true
            }
        }

        return false
    }

    private fun showLoadingIndicator() {
        view.onShowLoading()
    }

    /**
     * Needs a connection, a source key and a transaction key. When offline, the view gets a retry
     * callback that reruns this method with the same five arguments. When the source key or the
     * transaction key is null, nothing is sent and no loading state is shown. accountId and
     * autopayCode may be null and are passed through as they are.
     */
    @SuppressLint("CheckResult")
    fun submitAutopaySetup(
            fromAccount: AutopayFromAccountUiModel?,
            autopayCode: String?,
            accountId: String?,
            transactionKey: String?,
            productType: CardProductType?
    ) {
        if (!connectivityChecker.isConnected()) {
            view.showOfflineState { submitAutopaySetup(fromAccount, autopayCode, accountId, transactionKey, productType) }
            return
        }

        if (fromAccount?.key != null && transactionKey != null) {
            postAction { showLoadingIndicator() }
            autopayRepository.putAutoPay(

                    accountKey = accountId,
                    transactionKey = transactionKey,
                    requestBody = AutopayRequest(
                            fromAccountKey = fromAccount.key,
                            autopayCode = autopayCode)
            )
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe({
                        handleSetupResponse(it, productType)
                    }, {
                        // Every failure is logged and the loading state hidden first. A
                        // NovaErrorFromDictionaryException is tracked with its analytics code,
                        // which may be null, and is handed to autopayErrorHandler. Any other
                        // throwable shows the generic error.
                        Logger2.e(it)
                        postAction { view.onHideLoading() }

                        if (it is NovaErrorFromDictionaryException) {
                            autopayAnalytics.trackAction(AutopayTracker
                                    .formatPageName(
                                            productType,
                                            "account details-%s-manage-%s-autopay-setup-details-edit"
                                    ),
                                    it.error?.analyticsCode)
                            autopayErrorHandler.handleException(it)
                        } else {
                            postAction {
                                view.showGenericError()
                            }
                        }
                    })
        }
    }

    /**
     * Fires the save-changes event for the two credit card and two line of credit types, and any
     * other type, including null, tracks nothing. trackAutopayEdit and trackAutopayCancel use the
     * same mapping with their own events.
     */
    private fun trackAutopayView(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupEditSaveChangesCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupEditSaveChangesCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupEditSaveChangesLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupEditSaveChangesLineOfCreditBusiness()
            else -> {}
        }
    }

    private fun trackAutopayEdit(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupEditViewMoreCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupEditViewMoreCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupEditViewMoreLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupEditViewMoreLineOfCreditBusiness()
            else -> {}
        }
    }

    private fun showFirstPaymentItem(model: AutopayEditUiModel) {
        // An empty or null list passes null to the view.
        view.onSelectedAccountChanged(model.fromAccounts?.firstOrNull())
    }

    /**
     * The view-more event is tracked only when the view runs the registered action, not at bind
     * time.
     */
    private fun showEditDialog(model: AutopayEditUiModel) {
        view.setViewMoreAction { trackAutopayEdit(model.productType) }
    }

    fun trackAutopayCancel(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupDetailsEditCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupDetailsEditCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupDetailsEditLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupDetailsEditLineOfCreditBusiness()
            else -> {}
        }
    }


    private fun showEditModel(model: AutopayEditUiModel) {
        view.onSelectedAccountChanged(model.previousFromAccount)
    }

    /**
     * Maps the amount code in two steps joined by the elvis operator. FULL_PAY gives
     * STATEMENT_BALANCE; otherwise the first step yields null and the second maps MINIMUM_PAY to
     * MINIMUM_PAYMENT. Any other code, or null, leaves the type null and sends no toast event.
     * Example: MINIMUM_PAY gives null, then MINIMUM_PAYMENT, which is tracked for the product
     * type.
     */
    fun setPaymentAmount(productType: CardProductType?, payment: CreditPaymentType?) {

        val autopayAmountType: AutopayAmountType? = payment.let {
            when (payment) {
                CreditPaymentType.FULL_PAY -> AutopayAmountType.STATEMENT_BALANCE
                else -> null
            }
        } ?: payment.let {
            when (payment) {
                CreditPaymentType.MINIMUM_PAY -> AutopayAmountType.MINIMUM_PAYMENT
                else -> null
            }
        }
        if (autopayAmountType != null) {
            when (productType) {
                CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupEditSaveToastCreditCardPersonal(autopayAmountType)
                CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupEditSaveToastCreditCardBusiness(autopayAmountType)
                CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupEditSaveToastLineOfCreditPersonal(autopayAmountType)
                CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupEditSaveToastLineOfCreditBusiness(autopayAmountType)
                else -> {}
            }
        }
    }


    /**
     * Tracks the details-edit event at once, then queues the view-more action and the source
     * selection. The previous source is reselected only if it is still among fromAccounts.
     * Otherwise the first listed account, or null, is selected.
     */
    fun bindEditModel(autopayEditUiModel: AutopayEditUiModel) {
        trackAutopayCancel(autopayEditUiModel.productType)
        postAction { showEditDialog(autopayEditUiModel) }

        if (isSelectedPaymentInList(autopayEditUiModel)) {
            postAction { showEditModel(autopayEditUiModel) }
        } else {
            postAction { showFirstPaymentItem(autopayEditUiModel) }
        }
    }
}
