/*
 * Drives the scroll-to-accept terms screen. onUiModelReceived pushes the title, help text and link
 * to the view, wires the accept action, and records an analytics event chosen by account type and
 * product type. Accepting runs requestPlanIfValid, which needs the account id, transaction key and
 * selected plan. loadSlicePlanInstallment then checks connectivity and the plan id before calling
 * acceptInstallmentPlan on the io scheduler, with results observed on the main thread. View
 * updates go through postToView, and failures go to handleError.
 */
package nova.factories.accounts

import androidx.annotation.VisibleForTesting

import account.details.CardProductType

import app.autopay.AccountType
import app.autopay.AutopayTracker

import app.di.mapper.SliceRepository

import app.errors3.ErrorViewModel

import app.network.ConnectivityChecker

import app.slice.ui.SliceInstallmentPlanUiModel
import app.slice.ui.SlicePlanOptionsConfirmationUiModel

import app.ui2.ViewPresenter

import app.util.ResourceStringProvider

import io.reactivex.android.schedulers.AndroidSchedulers
import app.scheduler.AppSchedulers

import timber.log.Timber

import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException

class ScrollToAcceptTermsPresenter(
    private val autopayAnalytics: AutopayTracker,
    private val connectivityChecker: ConnectivityChecker,
    private val sliceRepository: SliceRepository,
    private val sliceErrorHandler: ErrorViewModel,
    private val stringResourceProvider: ResourceStringProvider,
) : ViewPresenter<ScrollToAcceptTermsView>() {

    private fun notifyTermsUnavailable() = view.showTermsUnavailable()
    private fun notifyMissingAccount() = view.showMissingAccount()
    private fun notifyProgressShown() = view.showProgress()
    private fun notifyServiceError() = view.showServiceError()
    private fun notifyClosed() = view.closeScreen()
    private fun notifyNextStep() = view.showNextStep()
    private fun notifyPlanDetails() = view.showPlanDetails()
    private fun notifyServiceErrorFromHandler() = view.showServiceError()
    private fun notifySlicePlanAccepted(planDetails: SlicePlanOptionsConfirmationUiModel) {
        view.showSlicePlanAccepted(planDetails)
    }

    /**
     * Hides progress first, and shows the link only when both the model and its url are non-null.
     * The accept listener captures this same model, so a later tap validates the fields received
     * here.
     */
    private fun notifyTermsLoaded(model: ScrollToAcceptTermsAndConditionsUiModel?) {
        view.hideProgress()
        model?.url?.let { url -> view.showHelpLink(url) }
        view.showTitleAndHelp(model?.title, model?.setupSearchAndHelp)
        view.setOnAcceptListener { requestPlanIfValid(model) }
    }

    private fun notifyGenericError() {
        view.showInfoDialog(
            title = stringResourceProvider.getString(com.mivaria.banking.R.string.error_generic_title),
            message = stringResourceProvider.getString(com.mivaria.banking.R.string.error_generic_message),
            2,
        )
    }

    /**
     * Tracks the BNS-account event for the four listed product types; any other type, or null,
     * records nothing.
     */
    private fun routeProductTypeDefault(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> {
                autopayAnalytics.trackTermsAndConditionsCreditCardPersonal()
            }

            CardProductType.CREDIT_CARD_BUSINESS -> {
                autopayAnalytics.trackTermsAndConditionsCreditCardBusiness()
            }

            CardProductType.LOC_PERSONAL -> {
                autopayAnalytics.trackTermsAndConditionsLineOfCreditPersonal()
            }

            CardProductType.LOC_BUSINESS -> {
                autopayAnalytics.trackTermsAndConditionsLineOfCreditBusiness()
            }

            else -> Unit
        }
    }

    /**
     * Same mapping as routeProductTypeDefault but with the OFI tracker calls, reached when the
     * account type is OFI.
     */
    private fun routeProductTypeAlt(productType: CardProductType?) {
        when (productType) {
            CardProductType.CREDIT_CARD_PERSONAL -> {
                autopayAnalytics.trackOfiTermsAndConditionsCreditCardPersonal()
            }

            CardProductType.CREDIT_CARD_BUSINESS -> {
                autopayAnalytics.trackOfiTermsAndConditionsCreditCardBusiness()
            }

            CardProductType.LOC_PERSONAL -> {
                autopayAnalytics.trackOfiTermsAndConditionsLineOfCreditPersonal()
            }

            CardProductType.LOC_BUSINESS -> {
                autopayAnalytics.trackOfiTermsAndConditionsLineOfCreditBusiness()
            }

            else -> Unit
        }
    }

    /**
     * Logs the throwable and shows the service error state in every case. Dictionary errors then
     * go to sliceErrorHandler, and anything else gets the generic dialog. The missing plan id
     * error is a plain Throwable, so it takes the generic path.
     */
    private fun handleError(throwable: Throwable) {
        Timber.e(throwable)
        postToView { notifyServiceError() }
        if (throwable is NovaErrorFromDictionaryException) {
            sliceErrorHandler.handleError(throwable)
        } else {
            postToView { notifyGenericError() }
        }
    }

    /**
     * A null model or any missing field shows terms unavailable and sends no request. For example,
     * an account id and transaction key with no selected plan go straight to showTermsUnavailable.
     */
    @VisibleForTesting
    fun requestPlanIfValid(uiModel: ScrollToAcceptTermsAndConditionsUiModel?) {
        if (uiModel?.accountId != null && uiModel.transactionKey != null && uiModel.sliceSelectedPlanOption != null) {
            loadSlicePlanInstallment(
                accountId = uiModel.accountId,
                transactionKey = uiModel.transactionKey,
                planDetails = uiModel.sliceSelectedPlanOption,
            )
        } else {
            postToView { notifyTermsUnavailable() }
        }
    }

    @VisibleForTesting
    fun loadSlicePlanInstallment(
        accountId: String,
        transactionKey: String,
        planDetails: SliceInstallmentPlanUiModel?,
    ) {
        // This runs first, so when offline no progress indicator appears and no request starts.
        if (!connectivityChecker.isConnected) {
            postToView { notifyMissingAccount() }
            return
        }

        // disposable is null only when planDetails or its planId is null; then neither progress
        // nor a request happens, and the check below reports the error.
        val disposable = planDetails?.planId?.let { planId ->
            postToView { notifyProgressShown() }

            sliceRepository
                .acceptInstallmentPlan(
                    accountId = accountId,
                    transactionKey = transactionKey,
                    planId = planId,
                )
                .subscribeOn(AppSchedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { planAcceptedResponse ->
                        postToView { notifyServiceErrorFromHandler() }
                        // The repository response goes straight to the view as the confirmation
                        // model.
                        postToView { notifySlicePlanAccepted(planAcceptedResponse) }
                    }, { throwable ->
                        handleError(throwable)
                    },
                )
        }

        if (disposable == null) {
            handleError(Throwable("Plan id can not be null"))
        }
    }

    fun onCloseClicked() = postToView { notifyClosed() }

    fun onContinueClicked() = postToView { notifyNextStep() }

    /**
     * The view update is posted before tracking. Tracking needs a product type and an OFI or BNS
     * account type; for example, OFI with LOC_BUSINESS calls
     * trackOfiTermsAndConditionsLineOfCreditBusiness.
     */
    fun onUiModelReceived(uiModel: ScrollToAcceptTermsAndConditionsUiModel?) {
        postToView { notifyTermsLoaded(uiModel) }

        uiModel?.autoPayProductType?.let { cardProductType ->
            when (uiModel.autoPayAccountType) {
                AccountType.OFI -> routeProductTypeAlt(cardProductType)
                AccountType.BNS -> routeProductTypeDefault(cardProductType)
                else -> Unit
            }
        }
    }

    fun onInfoClicked() = postToView { notifyPlanDetails() }
}
