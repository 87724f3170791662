/*
 * Drives the autopay setup screen. It records analytics for each card product type, prepares the
 * terms and payment subtitle text for the view, and submits the setup request. submitAutopaySetup
 * checks connectivity and the required keys, then posts through the repository on the IO scheduler
 * and comes back to the main thread. There, onSetupSuccess or onSetupError updates the view and
 * analytics. A response carrying notification code AP0001 still goes down the success path, but
 * its summary gets a full-page error model. Every view call in the class is wrapped in runInBase.
 */
package app.autopay

import android.annotation.SuppressLint
import account.details.CardProductType
import androidx.compose.runtime.internal.StabilityInferred
import autopay.AutopayDetailsUiModel
import autopay.AutopayExecuteResponseUiModel
import autopay.AutopayFromAccountUiModel
import autopay.AutopayRequest
import autopay.SetupBnsAutopayUiModel
import autopay2.AutopayRepository
import app.autopay.AutopayTracker.AutopayAmountType
import com.mivaria.banking.R
import com.mivaria.nova.sharedmodels.models.details.credit.CreditPaymentType
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.config3.FeatureFlags
import app.factory.plain.ErrorDictionaryViewModel
import app.format.AccountNumberFormatter
import app.network.ConnectivityChecker
import nova.factories.accounts.ScrollToAcceptTermsAndConditionsUiModel
import app.ui2.ViewPresenter
import app.util.ResourceStringProvider
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainThreadScheduler
import timber.log.Timber

@StabilityInferred(parameters = 0)
class AutopaySetupPresenter2(
    private val autopayRepository: AutopayRepository,
    private val autopayAnalytics: AutopayTracker,
    private val connectivityChecker: ConnectivityChecker,
    private val accountNumberFormat: AccountNumberFormatter,
    val autopayErrorHandler: ErrorDictionaryViewModel,
    private val stringResourceProvider: ResourceStringProvider,
    private val featureFlags: FeatureFlags,
) : ViewPresenter<AutopayFlowView>() {
    /**
     * Only records setup analytics for the model's product type; the view is not touched here.
     */
    fun handleSetupModel(setupAutopayUiModel: SetupBnsAutopayUiModel) {
        trackSetupAnalytics(setupAutopayUiModel.productType)
    }

    fun openTermsAndConditions(productType: CardProductType?) {
        // The model is built from two string resources (title and URL), the given product type and
        // AccountType.BNS, and the view's showProduct displays it.
        val scrollToAcceptTermsAndConditionsUiModel = ScrollToAcceptTermsAndConditionsUiModel(
            stringResourceProvider.getString(R.string.autopay_terms_and_conditions),
            stringResourceProvider.getString(R.string.autopay_toc_url),
            productType,
            AccountType.BNS
        )
        runInBase { view.showProduct(scrollToAcceptTermsAndConditionsUiModel) }
    }

    fun loadPaymentSubtitles() {
        // Starts from the default statement-balance and minimum-payment subtitles and swaps both
        // for the alternate strings when the copy variant equals either named variant. Any other
        // value, including null, keeps the defaults. Both strings reach the view in one showAlert
        // call.
        var statementBalanceSubtitle = stringResourceProvider.getString(R.string.autopay_setup_details_amount_balance_subtext)
        var minimumPaymentSubtitle = stringResourceProvider.getString(R.string.autopay_setup_details_amount_minimum_subtext)
        val variant = featureFlags.autopayCopyVariant()
        if ("interceptCopyTwo" == variant || "toastCopyTwo" == variant) {
            statementBalanceSubtitle = stringResourceProvider.getString(R.string.autopay_setup_details_amount_balance_subtext_2)
            minimumPaymentSubtitle = stringResourceProvider.getString(R.string.autopay_setup_details_amount_minimum_subtext_2)
        }
        runInBase { view.showAlert(statementBalanceSubtitle, minimumPaymentSubtitle) }
    }

    fun trackSetupAnalytics(productType: CardProductType?) {
        // Each product type maps to its own setup event, and a null type records nothing.
        // trackDetailsAnalytics, trackViewAnalytics and trackAccountTypeAnalytics follow the same
        // mapping with different events.
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupAutopayCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupAutopayCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupAutopayLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupAutopayLineOfCreditBusiness()
            null -> return
        }
    }

    fun trackPaymentTypeAnalytics(productType: CardProductType?, paymentType: CreditPaymentType?) {
        // The amount type is derived before the per-product event is picked. FULL_PAY gives
        // STATEMENT_BALANCE and MINIMUM_PAY gives MINIMUM_PAYMENT. Any other value, or null, falls
        // through both elvis operators to return, so no event is sent. A null product type also
        // sends nothing.
        val amountType: AutopayAmountType = if (paymentType == CreditPaymentType.FULL_PAY) {
            AutopayAmountType.STATEMENT_BALANCE
        } else {
            null
        } ?: (if (paymentType == CreditPaymentType.MINIMUM_PAY) AutopayAmountType.MINIMUM_PAYMENT else null) ?: return
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackConfirmToastCreditCardPersonal(amountType)
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackConfirmToastCreditCardBusiness(amountType)
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackConfirmToastLineOfCreditPersonal(amountType)
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackConfirmToastLineOfCreditBusiness(amountType)
            null -> return
        }
    }

    fun trackDetailsAnalytics(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupViewMoreCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupViewMoreCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupViewMoreLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupViewMoreLineOfCreditBusiness()
            null -> return
        }
    }

    fun trackViewAnalytics(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupTermsCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupTermsCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupTermsLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupTermsLineOfCreditBusiness()
            null -> return
        }
    }

    private fun containsAp0001Error(response: AutopayExecuteResponseUiModel): Boolean {
        val notification = response.notification
        // True only when the notification list exists and some entry has code AP0001. A null list
        // makes the comparison null == true, which yields false.
        return notification?.any { it.getCode() == "AP0001" } == true
    }

    private fun trackAccountTypeAnalytics(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupConfirmCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupConfirmCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupConfirmLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupConfirmLineOfCreditBusiness()
            null -> return
        }
    }

    @SuppressLint("CheckResult")
    fun submitAutopaySetup(
        productType: CardProductType?,
        fromAccount: AutopayFromAccountUiModel?,
        autopayCode: String?,
        transactionKey: String?,
        setupKey: String?,
        uiModel: SetupBnsAutopayUiModel?
    ) {
        // Needs connectivity plus a non-null from-account key, transaction key, setup key and
        // autopay code. If the device is online but any of these is missing, the method does
        // nothing.
        if (!connectivityChecker.isConnected()) {
            // Offline: hand the view a callback that repeats this same request
            runInBase { view.setOnDismiss { submitAutopaySetup(productType, fromAccount, autopayCode, transactionKey, setupKey, uiModel) } }
        } else if (fromAccount?.key != null && transactionKey != null && setupKey != null && autopayCode != null) {
            // view.onBack() runs before the request is sent, so it happens whatever the outcome.
            // The reply is handled on the main thread by onSetupSuccess or onSetupError.
            runInBase { view.onBack() }
            autopayRepository.postExecuteAutoPay(transactionKey, setupKey, AutopayRequest(fromAccount.key, autopayCode))
                    .subscribeOn(Schedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .subscribe(
                        { response ->
                        onSetupSuccess(
                            productType,
                            uiModel,
                            response
                        )
                    }) { error ->
                        onSetupError(productType, error)
                    }
        }
    }

    private fun onSetupSuccess(
        productType: CardProductType?,
        uiModel: SetupBnsAutopayUiModel?,
        response: AutopayExecuteResponseUiModel
    ) {
        // Confirm analytics and view.onNext() run first for every successful response, before the
        // AP0001 check.
        trackAccountTypeAnalytics(productType)
        runInBase { view.onNext() }
        // With an AP0001 notification, the action is tracked under the realtime failure code. The
        // summary then carries a full-page error model built with the same page name, and
        // showDetails is skipped.
        if (containsAp0001Error(response)) {
            autopayAnalytics.trackAction(AutopayTracker.formatPageName(productType, "account details-%s-manage-%s-autopay-setup autopay"), "API.AP0001_MRVL_AUTOPAY_REALTIME_FAILURE")
            val summaryUiModel = AutopayDetailsUiModel(productType, true, response.code, response.fromAccount, response.toAccount, AutopayFullPageErrorUiModel("AP0001", AutopayTracker.formatPageName(productType, "account details-%s-manage-%s-autopay-setup autopay")))
            runInBase { view.showSummary(summaryUiModel) }
        } else {
            val summaryUiModel = AutopayDetailsUiModel(productType, true, response.code, response.fromAccount, response.toAccount, null)
            // Payment-type analytics use the response's code, so a code other than full or minimum
            // pay sends no event here.
            trackPaymentTypeAnalytics(productType, response.code)
            // Details are shown before the summary. They use the to-account from the original ui
            // model, not the response, and the formatter turns its key into the parenthesized
            // number.
            runInBase {
                view.showDetails(
                    uiModel?.toAccount?.displayName,
                    uiModel?.toAccount?.key,
                    accountNumberFormat.parenthesize(uiModel?.toAccount?.key)
                )
            }
            runInBase { view.showSummary(summaryUiModel) }
        }
    }

    private fun onSetupError(productType: CardProductType?, error: Throwable) {
        // Every error is logged and view.onNext() is called before branching. Dictionary
        // exceptions record their analytics code, which may be null, and are passed to
        // autopayErrorHandler. Any other throwable shows the generic error.
        Timber.e(error)
        runInBase { view.onNext() }
        if (error is NovaErrorFromDictionaryException) {
            autopayAnalytics.trackAction(AutopayTracker.formatPageName(productType, "account details-%s-manage-%s-autopay-setup autopay"), error.error?.analyticsCode)
            autopayErrorHandler.handleException(error)
        } else {
            runInBase { view.showGenericError() }
        }
    }
}
