/*
 * Drives the CalteVio screen by calling enrollToDmm(false) on the io scheduler and reporting
 * progress, success and failure to CalteVioView through runOnView. On success it writes two
 * preference flags, clears the insights cache and asks the view to refresh. On failure it logs,
 * tracks any DMM analytics code and passes the error to the opt-in failure handler, which hands a
 * ModalError back to the view. When offline, loadStatus passes itself to the view's retry hook,
 * and the view then decides when to call it again.
 */
package app.insights

import android.annotation.SuppressLint
import app.config3.FeatureFlags
import app.contacts.support.HtmlTextFormatter
import app.dmm.DmmErrorHandler
import account.prefetch.InsightsRepository
import app.errors6.ErrorDictionary
import app.log.Logger2 as Logger
import app.network.ConnectivityChecker
import app.preferences.PreferenceStore
import app.scheduler.MainThreadScheduler
import app.ui2.ViewPresenter
import com.mivaria.nova.dmm.model.DmmException
import modalerror.ModalError
import io.reactivex.schedulers.Schedulers

class CalteVioPresenter2(
    private val dmmRepository: InsightsRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val persistentStorage: PreferenceStore,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val calteVioAnalytics: InsightsTracker,
    private val featureFlags: FeatureFlags,
    private val handleOptInFailureUseCase: DmmErrorHandler
) : ViewPresenter<CalteVioView>() {
    private fun handleError(err: Throwable) {
        Logger.error(err)
        // Only a DmmException whose errorEntry carries an analytics code is tracked, but every
        // error still reaches the modal error handler.
        val dmmErrorCode = (err as? DmmException)?.errorEntry?.analyticsCode
        dmmErrorCode?.let { calteVioAnalytics.trackDmmManageError(it) }
        handleOptInFailureUseCase.showError(err) { modalError: ModalError ->
            runOnView {
                view.showModalError(modalError)
            }
        }
    }

    /**
     * Runs on the main thread once enrollToDmm completes; sets opted-in-before to true and the
     * prefetch indicator to false before clearing the cache and requesting a refresh.
     */
    private fun completeOptIn() {
        persistentStorage.putBoolean(
            ZalroNoKey.DMM_OPTED_IN_BEFORE.value, true, true
        )
        persistentStorage.putBoolean(
            ZalroNoKey.DMM_INSIGHTS_PREFETCH_INDICATOR.value, false, true
        )
        dmmRepository.clearInsightsCache()
        calteVioAnalytics.trackDmmOptOut()
        runOnView { view.refreshData() }
    }

    fun updateLoading(isLoading: Boolean) {
        runOnView {
            view.setLoading(
                isLoading
            )
        }
    }

    fun onCloseClicked() {
        runOnView { view.showOptInPrompt() }
    }

    @SuppressLint("CheckResult")
    fun loadStatus() {
        // Connectivity is checked on every call, including calls made through the retry hook.
        if (connectivityChecker.isConnected()) {
            runOnView { view.showProgress() }
            // Work runs on the io scheduler and results come back on the main thread, so
            // completeOptIn and handleError touch the view from the main thread.
            dmmRepository
                .enrollToDmm(false)
                .subscribeOn(Schedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doFinally {
                    // doFinally runs when the stream ends in success, error or disposal, so
                    // progress is hidden and details are shown in every case.
                    runOnView { view.hideProgress() }
                    runOnView { view.showDetails() }
                }.subscribe(
                    { this.completeOptIn() },
                    { throwable: Throwable -> this.handleError(throwable) }
                )
        } else {
            // Offline: the view retries loading when asked to
            runOnView {
                view.runWithRetry {
                    // Re-enters loadStatus, which checks connectivity again before it starts.
                    this@CalteVioPresenter2.loadStatus()
                }
            }
        }
    }

    fun onBackClicked() {
        runOnView { view.showBackNavigation() }
    }

    fun onOptInChanged(completed: Boolean) {
        // A false result shows the opt-out dialog, formatting the title and message from markdown
        // only when the dictionary has them; a missing one is passed as null.
        if (!completed) {
            runOnView {
                view.showErrorDialog(
                    errorDictionaryMapper.dmmManageOptoutMessageTitle?.let { messageTitle ->
                        markdownProcessor.formatMarkdown(messageTitle).toString()
                    },
                    errorDictionaryMapper.dmmManageOptoutMessage?.let { message ->
                        markdownProcessor.formatMarkdown(message).toString()
                    }
                )
            }
        } else {
            // A true result tracks the opt-in, then shows success followed by the cancelled state.
            calteVioAnalytics.trackDmmOptIn()
            runOnView { view.showSuccess() }
            runOnView { view.showCancelled() }
        }
    }

    fun navigateAfterOptIn() {
        // The feature flag picks one of the two destinations.
        if (featureFlags.isNextNavigationEnabled()) {
            runOnView { view.navigateToNext() }
        } else {
            runOnView { view.navigateToFeature() }
        }
    }

    companion object
}
