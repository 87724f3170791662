/*
 * Loads autopay details for one account and routes the landing screen: accounts not enrolled go to
 * the setup call to action, and the others go to the details screen. loadLandingPage clears a
 * per-account preference flag and checks connectivity. It then calls
 * AutopayRepository.getAutopayDetails on the io scheduler and handles the result on the main
 * thread. The repository cache for the account is evicted after both a response and a failure, and
 * each view change is queued through postAction.
 */
package app.autopay

import android.annotation.SuppressLint
import app.network.ConnectivityChecker
import app.ui2.ViewPresenter
import autopay.AutopayDetailsUiModel
import autopay.AutopayGetResponseUiModel
import autopay.AutopayLandingPageUiModel
import autopay.AutopayOnboardingCtaUiModel
import autopay2.AutopayRepository
import app.preferences.PreferenceStore
import io.reactivex.schedulers.Schedulers
import app.scheduler.MainThreadScheduler

class AutopayLandingPresenter(
    private val autopayRepository: AutopayRepository,
    private val persistentStorage: PreferenceStore,
    private val connectivityChecker: ConnectivityChecker
) : ViewPresenter<AutopayReviewView>() {

    private fun hideLoading() {
        view.hideLoadingState()
    }

    private fun showLoading() {
        view.showLoadingState()
    }

    /**
     * Shows the offline state with a retry that calls loadLandingPage again with the same model.
     */
    private fun showLandingPageUi(landingPageUiModel: AutopayLandingPageUiModel) {
        view.showOfflineState { loadLandingPage(landingPageUiModel) }
    }

    private fun showFailureScreen(
        landingPageUiModel: AutopayLandingPageUiModel,
        getResponseUiModel: AutopayGetResponseUiModel
    ) {
        // Used for the enrolled case. The details are built with no error page.
        view.navigateToAutoPayDetails(
            AutopayDetailsUiModel(
                productType = landingPageUiModel.productType,
                enrolled = getResponseUiModel.enrolled,
                autopayAmountCode = getResponseUiModel.code,
                fromAccount = getResponseUiModel.fromAccount,
                toAccount = getResponseUiModel.toAccount,
                autopayFullpageErrorUiModel = null
            )
        )
    }

    private fun showSuccessScreen(
        landingPageUiModel: AutopayLandingPageUiModel,
        getResponseUiModel: AutopayGetResponseUiModel
    ) {
        view.navigateToAutoPaySetup(
            AutopayOnboardingCtaUiModel(
                productType = landingPageUiModel.productType,
                autopayFlow = landingPageUiModel.autopayFlow,
                toAccount = getResponseUiModel.toAccount
            )
        )
    }

    @SuppressLint("CheckResult")
    fun loadLandingPage(landingPageUiModel: AutopayLandingPageUiModel) {
        // The flag is written before the connectivity check, so it is cleared for this accountId
        // even when the page then shows the offline state.
        persistentStorage.putBoolean(
            "key_persistent_storage_show_new_tag_cc_autopay_" + landingPageUiModel.accountId,
            false
        )

        if (connectivityChecker.isConnected().not()) {
            postAction { showLandingPageUi(landingPageUiModel) }
            return
        }

        postAction { showLoading() }

        autopayRepository.getAutopayDetails(landingPageUiModel.accountId, false)
            .subscribeOn(Schedulers.io())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe({ response ->
                handleLandingResponse(response, landingPageUiModel)
            }, { throwable ->
                autopayRepository.evictCache(landingPageUiModel.accountId)
                // By this point the cache for the account has been evicted. Loading is hidden,
                // then the error screen is shown, and the throwable itself goes unused.
                postAction { view.hideLoadingState() }
                postAction { view.navigateToAutoPayError() }
            })
    }

    private fun handleLandingResponse(
        getResponseUiModel: AutopayGetResponseUiModel,
        landingPageUiModel: AutopayLandingPageUiModel
    ) {
        autopayRepository.evictCache(landingPageUiModel.accountId)
        postAction { hideLoading() }

        // Only an explicit false counts as not enrolled, so a null value goes to the details
        // screen just as true does. Example: enrolled = null leads to navigateToAutoPayDetails
        // with enrolled left null.
        if (getResponseUiModel.enrolled == false) {
            postAction { showSuccessScreen(landingPageUiModel, getResponseUiModel) }
        } else {
            postAction { showFailureScreen(landingPageUiModel, getResponseUiModel) }
        }
    }

}
