/*
 * Drives the screen where the user picks which kind of account pays autopay for a card or line of
 * credit. showAccountUi tracks the view, shows the destination account's name and number, and
 * picks the next-step layout from the account-type-selection flag. onUiModel leads to OFI setup
 * without any request. onAccountSelected posts an initiate request and turns the response into a
 * SetupBnsAutopayUiModel. Every tracking call is chosen by product type, and null or unlisted
 * types record nothing.
 */
package app.autopay

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.factory.plain.ErrorDictionaryViewModel
import app.format.AccountNumberFormatter
import app.scheduler.MainThreadScheduler
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.ui2.ViewPresenter
import autopay.AutopayInitiateRequest
import autopay.AutopaySelectAccountTypeUiModel
import autopay.SetupBnsAutopayUiModel
import autopay.SetupOfiAutopayUiModel
import autopay2.AutopayRepository
import account.details.CardProductType
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

class AutopaySelectorPresenter(
    private val accountNumberFormat: AccountNumberFormatter,
    private val autopayAnalytics: AutopayTracker,
    private val autopayRepository: AutopayRepository,
    val autopayErrorHandler: ErrorDictionaryViewModel,
    private val featureFlags: FeatureFlags,
    private val connectivityChecker: ConnectivityChecker,
) : ViewPresenter<AutopaySelectorView>() {

    /**
     * Tracks the external-account choice, then shows OFI setup with the same product type and
     * destination account; there is no connectivity check or request on this path.
     */
    fun onUiModel(uiModel: AutopaySelectAccountTypeUiModel) {
        when (uiModel.productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackAccountSelectorExternalCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackAccountSelectorExternalCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackAccountSelectorExternalLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackAccountSelectorExternalLineOfCreditBusiness()
            else -> {}
        }
        runOnView {
            view.showOfiSetup(
                SetupOfiAutopayUiModel(
                    productType = uiModel.productType,
                    toAccount = uiModel.toAccount
                )
            )
        }
    }

    /**
     * Tracking runs first, then the account text and the next-step layout are updated.
     */
    fun showAccountUi(uiModel: AutopaySelectAccountTypeUiModel) {
        trackAccountType(uiModel.productType)
        runOnView { updateAccountText(uiModel) }
        refreshNextStep()
    }

    /**
     * Flag on shows the next-step layout and flag off shows the OFI-only layout; public so the
     * view can re-evaluate it on its own.
     */
    fun refreshNextStep() {
        when {
            featureFlags.isAutopayAccountTypeSelectionEnabled() -> runOnView { view.showNextStep() }
            else -> runOnView { view.showOfiOnly() }
        }
    }

    /**
     * The Disposable from subscribe is not stored, hence the suppressed CheckResult lint check.
     */
    @SuppressLint("CheckResult")
    fun onAccountSelected(uiModel: AutopaySelectAccountTypeUiModel) {
        // Offline, the view gets a closure that re-enters onAccountSelected with the same model;
        // tracking and loading start only on a connected attempt.
        when {
            // Without a connection the view decides when to retry.
            !connectivityChecker.isConnected -> runOnView { view.runOnUi { onAccountSelected(uiModel) } }
            else -> {
                when (uiModel.productType) {
                    CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackAccountSelectorBnsCreditCardPersonal()
                    CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackAccountSelectorBnsCreditCardBusiness()
                    CardProductType.LOC_PERSONAL -> autopayAnalytics.trackAccountSelectorBnsLineOfCreditPersonal()
                    CardProductType.LOC_BUSINESS -> autopayAnalytics.trackAccountSelectorBnsLineOfCreditBusiness()
                    else -> {}
                }
                runOnView { view.showLoading() }
                // doFinally hides the loading indicator after either success or error, so neither
                // callback has to do it.
                autopayRepository.postInitiateAutoPay(uiModel.toAccount?.key, AutopayInitiateRequest())
                    .subscribeOn(BackgroundSchedulers.io())
                    .observeOn(MainThreadScheduler.mainThread())
                    .doFinally { runOnView { view.hideLoading() } }
                    .subscribe(
                        { response ->
                            SetupBnsAutopayUiModel(
                                productType = uiModel.productType,
                                toAccount = response.toAccount,
                                transactionKey = response.key,
                                fromAccounts = response.fromAccounts
                            ).also {
                                runOnView { view.showSetupUiModel(it) }
                            }
                        },
                        { throwable ->
                            if (throwable is NovaErrorFromDictionaryException){
                                // Dictionary errors use the account-selector page template rather
                                // than the onboarding one, then go to autopayErrorHandler; other
                                // failures show the generic error.
                                autopayAnalytics.trackAction(AutopayTracker.formatPageName(uiModel.productType, "account details-%s-manage-%s-autopay-setup autopay-account selector"), throwable.error?.analyticsCode)
                                autopayErrorHandler.handleException(throwable)
                            } else {
                                runOnView { view.showError() }
                            }
                        })
            }
        }
    }

    /**
     * Uses view directly, so it is only called inside the runOnView block in showAccountUi.
     */
    private fun updateAccountText(uiModel: AutopaySelectAccountTypeUiModel) {
        val toName = uiModel.toAccount?.displayName
        // The short account number may be null here and is passed to parenthesize as it is.
        val toNumber = accountNumberFormat.parenthesize(uiModel.toAccount?.shortAccountNumber)
        view.showAccountNumber(toName, toNumber)
    }

    /**
     * Tracks the screen view itself, separate from the external and BNS choice events in the other
     * methods.
     */
    private fun trackAccountType(accountType: CardProductType?) {
        when (accountType) {
            CardProductType.CREDIT_CARD_PERSONAL -> autopayAnalytics.trackSetupAccountSelectorCreditCardPersonal()
            CardProductType.CREDIT_CARD_BUSINESS -> autopayAnalytics.trackSetupAccountSelectorCreditCardBusiness()
            CardProductType.LOC_PERSONAL -> autopayAnalytics.trackSetupAccountSelectorLineOfCreditPersonal()
            CardProductType.LOC_BUSINESS -> autopayAnalytics.trackSetupAccountSelectorLineOfCreditBusiness()
            else -> {}
        }
    }
}
