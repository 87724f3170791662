/*
 * Runs an opt-in consent screen on a ZalroNoView2, with every view update wrapped in
 * dispatchAction. initialize records that onboarding was seen and fills the header and up to three
 * text sections. optIn, when online, sends an enrollment request on the io scheduler and handles
 * the result on the main thread. A true result stores two flags, clears the cached insights and
 * fetches them again. When that fetch succeeds, opt-in is enabled and the spinner is hidden.
 * Failures update the view first and are logged afterwards.
 */
package app.zalrono

import android.annotation.SuppressLint
import account.prefetch.InsightsRepository
import app.accounts2.CustomerAccounts
import app.contacts.support.HtmlTextFormatter
import app.dmm.DmmErrorHandler
import app.errors6.ErrorDictionary
import app.insights.ZalroNoKey
import app.insights.InsightsTracker
import app.network.ConnectivityChecker
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.storage.JsonCache
import app.ui2.ViewPresenter
import com.mivaria.nova.dmm.model.DmmException
import com.mivaria.nova.navigator.params.dmm.ZalroNoNavigationType
import app.preferences.PreferenceStore
import app.log.Logger2
import app.scheduler.MainThreadScheduler

class ZalroNoPresenter2(
    private val dmmRepository: InsightsRepository,
    private val connectivityChecker: ConnectivityChecker,
    private val errorDictionaryMapper: ErrorDictionary,
    private val markdownProcessor: HtmlTextFormatter,
    private val storage: PreferenceStore,
    private val calteVioAnalytics: InsightsTracker,
    private val handleOptInFailureUseCase: DmmErrorHandler,
) : ViewPresenter<ZalroNoView2>() {

    /**
     * Any value that getInsights emits is ignored; only success versus error matters. The
     * subscription it returns is not kept, which the CheckResult suppression covers.
     */
    @SuppressLint("CheckResult")
    private fun checkOptIn(loading: Boolean) {
        dmmRepository.getInsights(false)
            .subscribeOn(BackgroundSchedulers.ioScheduler())
            .observeOn(MainThreadScheduler.mainThread())
            .subscribe(	
                	{ finishOptIn()	},
                	{ handleError(it, loading)	}
            )
    }

    /**
     * The loading argument carries optIn's isSsm flag. For example, a true result with isSsm false
     * writes both keys, clears the insights cache and starts checkOptIn. A false result goes
     * straight to applyOptInState and writes nothing.
     */
    private fun applyOptInResult(optedIn: Boolean, loading: Boolean) {
        if (optedIn) {
            storage.putBoolean(ZalroNoKey.DMM_OPTED_IN_BEFORE.value, true, true)
            storage.putBoolean(ZalroNoKey.DMM_INSIGHTS_PREFETCH_INDICATOR.value, true, true)

            dmmRepository.clearInsightsCache()
            checkOptIn(loading)
        } else {
            applyOptInState(loading)
        }
    }

    /**
     * This method handles both a false enrollment result and an insights-fetch error. When loading
     * is true, the spinner is turned on and no error appears. Otherwise the spinner is hidden and
     * then the generic error is shown, in that order.
     */
    private fun applyOptInState(loading: Boolean) {
        if (loading) {
            dispatchAction {
                view.setLoading(true)
            }
        } else {
            dispatchAction {
                view.hideLoading()
            }

            dispatchAction {
                view.showGenericError()
            }
        }
    }

    private fun finishOptIn() {
        dispatchAction {
            view.setOptInEnabled(true)
        }

        dispatchAction {
            view.hideLoading()
        }
    }

    private fun handleError(e: Throwable, loading: Boolean) {
        applyOptInState(loading)

        Logger2.error(e)
    }

    /**
     * Unlike handleError, this path reports an analytics code. It does so only when the error is a
     * DmmException whose errorEntry has a non-null analyticsCode; any other throwable goes
     * straight to the UI handling.
     */
    private fun handleOptInFailure(
        error: Throwable, 
        loading: Boolean
    ) {
        val dmmError = error as? DmmException
        dmmError?.errorEntry?.analyticsCode?.let {
            calteVioAnalytics.trackDmmManageError(it)
        }

        if (loading) {
            dispatchAction {
                view.setLoading(true)
            }
        } else {
            dispatchAction {
                view.hideLoading()
            }

            // The modal content arrives through a callback, so the view call is dispatched from
            // inside that callback.
            handleOptInFailureUseCase.showError(error) { showError ->
                dispatchAction {
                    view.showModalError(showError)
                }
            }
        }

        Logger2.error(error)
    }

    /**
     * Writes the onboarding-seen flag before any view call. The greeting is null when no
     * CustomerAccounts is cached or it has no first name. Each optional text section is rendered
     * only when its dictionary string is non-null, so a missing string leaves that section unset.
     */
    override fun initialize() {
        storage.putBoolean(ZalroNoKey.DMM_ONBOARDING_SEEN.value, true, true)

        val customer = JsonCache.load(CustomerAccounts::class.java)
        val name = customer?.customer?.firstName
        val description = markdownProcessor.formatMarkdown(errorDictionaryMapper.dmmConsentMessage)
        dispatchAction {
            view.showHeader(
                greeting = name, 
                description = description
            )
        }
        
        errorDictionaryMapper.dmmConsentText?.let { text ->
            dispatchAction {
                view.renderPrimaryMarkdown(
                    markdownProcessor.formatMarkdown(text)
                )
            }
        }

        errorDictionaryMapper.dmmConsentDescriptionOne?.let { consentDescriptionOne ->
            dispatchAction {
                view.renderSecondaryMarkdown(
                    markdownProcessor.formatMarkdown(consentDescriptionOne)
                )
            }
        }

        errorDictionaryMapper.dmmConsentDescriptionTwo?.let { consentDescriptionTwo ->	
            dispatchAction {	
                view.renderTertiaryMarkdown(	
                    markdownProcessor.formatMarkdown(consentDescriptionTwo)	
                )	
            }	
        }
    }

    @SuppressLint("CheckResult")
    fun optIn(isSsm: Boolean) {
        if (connectivityChecker.isConnected()) {
            if (isSsm) {
                calteVioAnalytics.trackOptInSsmGetStarted()
            } else {
                calteVioAnalytics.trackOptInGetStarted()
            }

            dispatchAction {
                view.clearNotice()
            }

            dmmRepository.enrollToDmm(true)
                .subscribeOn(BackgroundSchedulers.ioScheduler())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                	{ applyOptInResult(it, isSsm) },
                	{ handleOptInFailure(it, isSsm) }
                )
        } else {
            // When offline, nothing is tracked or sent. A call back into optIn with the same flag
            // is handed to view.runWhenVisible, so the connectivity check runs again at that
            // point.
            dispatchAction {
                view.runWhenVisible {
                    optIn(isSsm)
                }
            }
        }
    }

    /**
     * Records the not-now choice for the SSM or regular variant and disables opt-in in the view;
     * no request is made.
     */
    fun setCommunicationsEnabled(isSsm: Boolean) {
        if (isSsm) {
            calteVioAnalytics.trackOptInSsmNotNow()
        } else {
            calteVioAnalytics.trackOptInNotNow()
        }

        dispatchAction {
            view.setOptInEnabled(false)
        }
    }

    fun onGetStarted() {
        calteVioAnalytics.trackBackButton()
    }

    fun onNavigated(type: ZalroNoNavigationType?) {
        // A null type is also treated as not coming from the manage financial hub, so it is
        // tracked.
        if (type != ZalroNoNavigationType.FROM_MANAGE_FINANCIAL_HUB) {
            calteVioAnalytics.trackLastScreen()
        }
    }
}
