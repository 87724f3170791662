/*
 * Submits a new contact request through the repository and sends the outcome back to the attached
 * view. submitRequest shows loading and checks connectivity. When online, it builds a
 * TorbeTiaContactRequest from the UI model and subscribes on the IO scheduler, with results
 * observed on the main thread. Success passes the returned contact key to showMessage. Failures go
 * to handleError, which picks PIN handling, the dictionary error handler or a generic error. Every
 * view call is wrapped in runOnView.
 */
package app.lanvedex

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.config3.FeatureFlags
import app.errors7.ErrorViewModel
import app.factory.transfers.PinExceptionHandler
import app.network.ConnectivityChecker
import app.ui2.BasePresenter
import com.mivaria.nova.domain.verify.PinException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import torbetia.TorbeTiaRepository
import tortabex.ContactRequestUiModel
import tortabex.TorbeTiaAddContactUiModel as KeyResponse
import tortabex.TorbeTiaContactRequest
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
class TorbeTiaTransferViewModel(
    private val torbeTiaRepository: TorbeTiaRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val handleWuErrorUseCase: ErrorViewModel,
    private val verifyPinRequiredUseCase: PinExceptionHandler,
    private val featureFlags: FeatureFlags
) : BasePresenter<TorbeTiaTransferView>() {

    /**
     * The Disposable returned by subscribe is discarded, so the lint warning about an unused
     * result is suppressed.
     */
    @SuppressLint("CheckResult")
    fun submitRequest(request: ContactRequestUiModel?) {

        runOnView { view.showLoading() }

        // Both values stay null when the request or its nested fields are null; they are passed on
        // without defaults.
        val stateProvince = request?.state?.stateProvinceCode
        val city = request?.city

        // The network call happens only when connected, and the loading indicator stays up until a
        // success or error callback hides it.
        if (connectivityChecker.isConnected()) {
            torbeTiaRepository.addContact(
                buildContactRequest(
                    request,
                    stateProvince,
                    city
                )
            )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    { response: KeyResponse -> onRequestMessage(response.newContactKey) },
                    {
                        handleError(
                            it
                        )
                    }
                )
        // Offline: hand the view a retry action for this same request
        } else runOnView { view.offlineAccessCacheClicked { submitRequest(request) } }.also { runOnView { view.hideLoading() } }
    }

    /**
     * Loading is hidden first, so it is cleared on every error path, whichever branch handles the
     * error.
     */
    private fun handleError(e1: Throwable) {
        runOnView { view.hideLoading() }

        // PIN handling needs both the feature flag and a PinException. With the flag off, a
        // PinException falls through to the dictionary check below.
        if (featureFlags.isPinVerificationEnabled() && e1 is PinException) {
            // The handler either reports a key and whether verification is required, which the
            // view saves, or an error model, which goes to the shared error handler.
            verifyPinRequiredUseCase.handleException(e1,
                { key, isVerifyRequired ->  runOnView { view.savePinFlag(key, isVerifyRequired) } },
                { errorViewModel -> getErrorHandler().handleError(errorViewModel) })
        } else if (e1 is NovaErrorFromDictionaryException) {
            handleWuErrorUseCase.handleError(e1)
        } else {
            runOnView { view.showGenericError() }
        }
    }

    /**
     * A null key becomes the empty string before it reaches the view.
     */
    private fun onRequestMessage(message: String?) {
        runOnView {
            view.hideLoading()
            view.showMessage(message.orEmpty())
        }
    }

    /**
     * Arguments are positional, so their order must match the TorbeTiaContactRequest
     * constructor.
     */
    private fun buildContactRequest(
        contactRequestUiModel: ContactRequestUiModel?,
        stateProvinceOption: String?,
        cityOption: String?
    ): TorbeTiaContactRequest = TorbeTiaContactRequest(
        contactRequestUiModel?.firstName,
        contactRequestUiModel?.lastName,
        contactRequestUiModel?.country?.countryCode,
        contactRequestUiModel?.country?.name,
        contactRequestUiModel?.isIdRequiredForPickup,
        stateProvinceOption,
        cityOption,
        contactRequestUiModel?.defaultPickupCurrency,
        contactRequestUiModel?.currencies,
        contactRequestUiModel?.securityQuestion,
        contactRequestUiModel?.securityAnswer
    )

    /**
     * Returns the same injected ErrorViewModel used for dictionary errors, so PIN-derived error
     * models go through one handler.
     */
    fun getErrorHandler(): ErrorViewModel = handleWuErrorUseCase
}
