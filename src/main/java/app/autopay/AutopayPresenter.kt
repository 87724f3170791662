/*
 * Runs the autopay onboarding entry for a card or line-of-credit account. onSetupResult records
 * that the flow started, and onSetupModel records that setup was chosen and then routes on the
 * model's autopayFlow. The BNS-only route posts an initiate request and turns the response into a
 * SetupBnsAutopayUiModel, and so does the OFI-and-BNS route when account-type selection is off.
 * The OFI-only route builds a SetupOfiAutopayUiModel without a request, and OFI-and-BNS with the
 * flag on shows the account-type selection state. The presenter holds no state beyond its injected
 * dependencies.
 */
package app.autopay

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.factory.plain.ErrorDictionaryViewModel
import app.scheduler.MainThreadScheduler
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.ui2.ViewPresenter
import autopay.AutopayInitiateRequest
import autopay.AutopayOnboardingCtaUiModel
import autopay.AutopayOption
import autopay.AutopaySelectAccountTypeUiModel
import autopay.SetupBnsAutopayUiModel
import autopay.SetupOfiAutopayUiModel
import autopay2.AutopayRepository
import account.details.CardProductType
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

class AutopayPresenter(
    private val autopayRepository: AutopayRepository,
    private val autopayAnalytics: AutopayTracker,
    private val connectivityChecker: ConnectivityChecker,
    val autopayErrorHandler: ErrorDictionaryViewModel,
    private val featureFlags: FeatureFlags,
) : ViewPresenter<AutopayView>() {

    /**
     * Only records the per-product flow-start event, with no connectivity check and no view call;
     * a null model or an unhandled product type records nothing.
     */
    fun onSetupResult(model: AutopayOnboardingCtaUiModel?) = trackFlowStart(model)

    /**
     * CheckResult is suppressed because the Disposable returned by each subscribe call is not
     * stored.
     */
    @SuppressLint("CheckResult")
    fun onSetupModel(model: AutopayOnboardingCtaUiModel?) {
        // Offline, the view gets a closure that calls onSetupModel again with the same model, so
        // tracking and routing happen once, on a connected attempt.
        when {
            // Without a connection the view decides when to retry.
            !connectivityChecker.isConnected -> runOnView { view.runOnUi { onSetupModel(model) } }
            else -> {
                // A null model records nothing here and runs no branch, since its null autopayFlow
                // matches none of the three comparisons.
                trackFlowComplete(model)

                // Autopay by BNS account only.
                if (model?.autopayFlow == AutopayOption.AUTOPAY_BNS_ONLY) {
                    runOnView { view.showLoading() }
                    // The request is subscribed on BackgroundSchedulers.io(), and its callbacks
                    // are delivered on MainThreadScheduler.mainThread(), where the view calls
                    // inside them run.
                    autopayRepository.postInitiateAutoPay(model.toAccount?.key, AutopayInitiateRequest())
                        .subscribeOn(BackgroundSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThread())
                        .subscribe(
                            { response ->
                                runOnView { view.hideLoading() }
                                // The product type comes from the incoming model, while the
                                // destination account, transaction key and funding accounts all
                                // come from the response.
                                SetupBnsAutopayUiModel(
                                    productType = model.productType,
                                    toAccount = response.toAccount,
                                    transactionKey = response.key,
                                    fromAccounts = response.fromAccounts
                                ).also {
                                    runOnView { view.showResult(it) }
                                }
                            },
                            { throwable ->
                                runOnView { view.hideLoading() }
                                // Dictionary-coded errors are tracked with their analytics code,
                                // which is null when the error is, and then handed to
                                // autopayErrorHandler; any other failure only shows the manage
                                // error.
                                if (throwable is NovaErrorFromDictionaryException){
                                    autopayAnalytics.trackAction(AutopayTracker.formatPageName(model.productType, "account details-%s-manage-%s-autopay-onboarding"), throwable.error?.analyticsCode)
                                    autopayErrorHandler.handleException(throwable)
                                } else {
                                    runOnView { view.showManageError() }
                                }
                            }
                        )
                }
                // or Autopay by OFI account only.
                if (model?.autopayFlow == AutopayOption.AUTOPAY_OFI_ONLY) {
                    // No request here: the OFI setup screen gets the product type and destination
                    // account from the CTA model.
                    SetupOfiAutopayUiModel(
                        productType = model.productType,
                        toAccount = model.toAccount
                    ).also {
                        runOnView {
                            view.showOfiSetup(it)
                        }
                    }
                }
                // or Autopay by OFI and BNS.
                if (model?.autopayFlow == AutopayOption.AUTOPAY_OFI_AND_BNS) {
                    // With isAutopayAccountTypeSelectionEnabled on, the user first chooses an account type. With it off,
                    // this flow makes the same initiate request as the BNS-only branch.
                    if (featureFlags.isAutopayAccountTypeSelectionEnabled()) {
                        // With the flag on, this presenter makes no request and passes only the
                        // product type and destination account on.
                        runOnView {
                            view.showState(
                                AutopaySelectAccountTypeUiModel(
                                    productType = model.productType, toAccount = model.toAccount
                                )
                            )
                        }
                    } else {
                        runOnView { view.showLoading() }
                        // Same request, callbacks, error split and analytics page template as the
                        // BNS-only branch.
                        autopayRepository.postInitiateAutoPay(
                            model.toAccount?.key,
                            AutopayInitiateRequest()
                        )
                            .subscribeOn(BackgroundSchedulers.io())
                            .observeOn(MainThreadScheduler.mainThread())
                            .subscribe(
                                { response ->
                                    runOnView { view.hideLoading() }
                                    SetupBnsAutopayUiModel(
                                        productType = model.productType,
                                        toAccount = response.toAccount,
                                        transactionKey = response.key,
                                        fromAccounts = response.fromAccounts
                                    ).also {
                                        runOnView { view.showResult(it) }
                                    }
                                },
                                { throwable ->
                                    runOnView { view.hideLoading() }
                                    if (throwable is NovaErrorFromDictionaryException){
                                        autopayAnalytics.trackAction(AutopayTracker.formatPageName(model.productType, "account details-%s-manage-%s-autopay-onboarding"), throwable.error?.analyticsCode)
                                        autopayErrorHandler.handleException(throwable)
                                    } else {
                                        runOnView { view.showManageError() }
                                    }
                                }
                            )

                    }
                }
            }
        }
    }

    /**
     * Only the four product types listed map to a tracking call; null and any other type hit the
     * empty branch.
     */
    private fun trackFlowStart(model: AutopayOnboardingCtaUiModel?) {
        when (model?.productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOnboardingCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOnboardingCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOnboardingLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOnboardingLineOfCreditBusiness()
            else -> {}
        }
    }

    /**
     * Same mapping as trackFlowStart, but for the setup-chosen events, and only reached from
     * connected calls of onSetupModel.
     */
    private fun trackFlowComplete(model: AutopayOnboardingCtaUiModel?) {
        when (model?.productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackOnboardingSetupAutopayCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackOnboardingSetupAutopayCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackOnboardingSetupAutopayLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackOnboardingSetupAutopayLineOfCreditBusiness()
            else -> {}
        }
    }
}
