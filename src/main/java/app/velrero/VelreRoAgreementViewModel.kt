/*
 * Presenter for the agreement screen. loadAgreement only records a terms view in analytics.
 * onContinueClicked shows loading and records the user's consent, subscribing on the IO scheduler
 * and handling results on the main thread. Success hides loading and calls showErrorDialog.
 * Failure hides loading and either forwards a dictionary error to the move-money error handler or
 * shows a generic error. onRetryLoading only shows the loading indicator again and starts no
 * request.
 */
package app.velrero

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import app.velrotia.PrineZaPresenter
import app.calmelin.errors.MoveMoneyErrorViewModel
import app.movemoney.DepositAnalytics
import cards2.ImmViewModel
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

@StabilityInferred(parameters = 0)
class VelreRoAgreementViewModel(
        private val immRepository: ImmViewModel,
        private val analytics: DepositAnalytics,
        private val immErrorHandler: MoveMoneyErrorViewModel
): PrineZaPresenter() {

    /**
     * The Disposable from subscribe is discarded, so the unused-result lint warning is suppressed,
     * and a repeated click starts another consent call.
     */
    @SuppressLint("CheckResult")
    override fun onContinueClicked() {

        runOnView { view.showLoading() }

        immRepository.recordUserConsent()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ handleSuccess() }, { handleError(it) })
    }

    fun onRetryLoading() {
        runOnView { view.showLoading() }
    }

    override fun loadAgreement() {
        analytics.trackTermsView()
    }

    private fun handleSuccess() = runOnView {
            view.hideLoading()
            // The view's next step after the agreement: back from it, then the IMM screen.
            view.showErrorDialog()
    }

    /**
     * Loading is hidden before branching, so both outcomes leave no spinner behind.
     */
    private fun handleError(error: Throwable) {
        runOnView { view.hideLoading() }
        // Only dictionary errors reach the error handler; any other throwable shows the
        // generic error.
        if (error is NovaErrorFromDictionaryException) {
            immErrorHandler.handleException(error)
        } else {
            runOnView { view.showGenericError() }
        }
    }

    /**
     * Exposes the injected error handler that receives dictionary errors from handleError.
     */
    val errorHandler: MoveMoneyErrorViewModel get() = immErrorHandler
}
