/*
 * Drives the confirmation screen shown after a remote deposit. bindConfirmationData pushes the
 * reference number, account, balances and posted date to the view through runOnView, and records
 * hold or no-hold analytics. loadTransactionLimits fetches cashback limits on an IO scheduler and
 * delivers either the result or the error on the main thread, to onLimitsSuccess or
 * handleRdcError. The feedbackShown and feedbackSkipped flags, with RdcSessionCache.submitted and
 * the feature flags, build the two booleans given to appReviewManager.launch.
 * scheduleDelayedRefresh may hold back the success screen behind a timer, which releaseResources
 * disposes.
 */
package app.di2

import android.annotation.SuppressLint
import androidx.fragment.app.FragmentActivity
import app.capture.RdcAnalytics
import com.mivaria.banking.R
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.config3.FeatureFlags
import rdc.deposit.RdcCashbackLimit as CashbackLimit
import io.reactivex.disposables.Disposable
import errorhandling.ErrorViewModel
import app.errors6.ErrorDictionary
import app.format.AccountNumberFormatter
import app.format.CurrencyFormatter
import app.format.LocalizedDateFormat
import java.util.concurrent.TimeUnit
import app.log.Logger2 as Logger
import app.scheduler.MainThreadScheduler
import rdc.sdk.RdcConfirmationData
import app.ui2.ViewPresenter
import app.product.AccountFeature
import rdc.DepositRepository
import app.util.ResourceStringProvider
import app.accounts4.AppReviewFlow
import app.accounts4.AppReviewManager
import app.scheduler.AppSchedulers
import rdc2.RdcSessionCache
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.ZalbetiaManager
import app.text.SpannableBuilder

class RdcPresenter(
    private val amountFormat: CurrencyFormatter,
    private val dateFormat: LocalizedDateFormat,
    private val accountNumberFormat: AccountNumberFormatter,
    private val rdcRepository: DepositRepository,
    private val rdcAnalytics: RdcAnalytics,
    val handleRdcErrorsUseCase: ErrorViewModel,
    private val stringResourceProvider: ResourceStringProvider,
    private val featureFlags: FeatureFlags,
    private val zalbetia: ZalbetiaManager,
    private val markdownProcessor: HtmlTextFormatter,
    private val errorDictionaryMapper: ErrorDictionary,
    private val appReviewManager: AppReviewManager
) : ViewPresenter<RdcView>() {

    /**
     * Set only on scheduleDelayedRefresh's delayed path; releaseResources disposes it so the
     * pending timer does not call completeRdcFlow after teardown.
     */
    private var delayTimer: Disposable? = null
    /**
     * Set by onFeedbackShown and never reset here; once true it turns off the first prompt flag in
     * showAppReviewPrompt.
     */
    private var feedbackShown: Boolean = false
    /**
     * Set by onFeedbackSkipped and never reset here; it has the same effect on the first prompt
     * flag as feedbackShown.
     */
    private var feedbackSkipped: Boolean = false

    fun bindConfirmationData(rdcConfirmationData: RdcConfirmationData) {
        runOnView { view.finishFlow() }
        runOnView { view.showReferenceNumber(rdcConfirmationData.confirmationNumber) }
        runOnView { view.showConfirmationDetails(rdcConfirmationData.displayName, accountNumberFormat.parenthesize(rdcConfirmationData.shortAccountNumber), rdcConfirmationData.primaryBalance, formatBalance(rdcConfirmationData.primaryBalance?.value)) }
        runOnView { view.showBalance(rdcConfirmationData.primaryBalance, formatBalance(rdcConfirmationData.depositedAmount)) }
        runOnView { view.showPostedDate(dateFormat.format(rdcConfirmationData.postedDate)) }
        val amount = rdcConfirmationData.holdAmount
        // A null hold, or a hold of 0.0 or less, counts as no hold. For example, a hold of 0.0 is
        // tracked with trackCompleteNoHold.
        if (amount == null || !(amount.value > 0.0)) {
            rdcAnalytics.trackCompleteNoHold(rdcConfirmationData.confirmationNumber, rdcConfirmationData.depositedAmount.toString())
        } else {
            rdcAnalytics.trackCompleteOnHold(rdcConfirmationData.confirmationNumber, rdcConfirmationData.depositedAmount.toString())
        }
        // The three callbacks are handed over in order. The first captures amount so it can report
        // whether a positive hold existed when the toast fires.
        zalbetia.setInterceptListener({
            rdcAnalytics.trackCompleteInterceptToast(amount != null && amount.value > 0.0)
        }, {
            rdcAnalytics.trackTellUsWhatYouThink()
        }, {
            rdcAnalytics.trackDismissed()
        })
    }

    @SuppressLint("CheckResult")
    fun loadTransactionLimits() {
        // Work runs on the IO scheduler and both callbacks run on the main thread, so
        // onLimitsSuccess and handleRdcError can touch the view directly.
        rdcRepository.getCashBack("transaction_limits")
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe({ rdcCashbackLimit ->
                onLimitsSuccess(rdcCashbackLimit)
            }, { error ->
                handleRdcError(error)
            })
    }

    fun getRdcTerms(): SpannableBuilder? {
        val rdcConfirmationCashBackLimitBuddyTip = errorDictionaryMapper.rdcConfirmationCashBackLimitBuddyTip
        return markdownProcessor.formatMarkdown(rdcConfirmationCashBackLimitBuddyTip)
    }

    fun getRdcDisclaimer(): SpannableBuilder? {
        val rdcConfirmationChequeHoldPolicyBuddyTip = errorDictionaryMapper.rdcConfirmationChequeHoldPolicyBuddyTip
        return markdownProcessor.formatMarkdown(rdcConfirmationChequeHoldPolicyBuddyTip)
    }

    fun onFeedbackSkipped() {
        feedbackSkipped = true
        rdcAnalytics.trackCashbackLimit()
    }

    fun onFeedbackShown() {
        feedbackShown = true
        rdcAnalytics.trackPolicy()
    }

    fun onCloseClicked() {
        rdcAnalytics.trackMakeAnotherDeposit()
        runOnView { view.startAnotherDeposit() }
    }

    fun onContinueClicked() {
        rdcAnalytics.trackReturnToHome()
        runOnView { view.navigateToHome() }
    }

    fun showAppReviewPrompt(activity: FragmentActivity) {
        // The third argument is true only when the RDC prompt flag is on, no submission is cached
        // for the session, and feedback was neither skipped nor shown. The fourth argument ignores
        // both feedback flags.
        appReviewManager.launch(
            activity,
            AppReviewFlow.RDC,
            featureFlags.isAppReviewPromptRdcEnabled && !RdcSessionCache.submitted && !feedbackSkipped && !feedbackShown,
            featureFlags.isGoogleAppReviewPromptRdcEnabled && !RdcSessionCache.submitted
        )
    }

    @SuppressLint("CheckResult")
    fun scheduleDelayedRefresh() {
        // The delay applies only while the manager has not prompted and the RDC prompt flag is on;
        // otherwise the success screen is shown at once.
        if (!appReviewManager.prompted && featureFlags.isAppReviewPromptRdcEnabled) {
            // Shows the success screen after a 3 second delay on the main thread
            delayTimer = io.reactivex.Completable.timer(3000L, TimeUnit.MILLISECONDS, MainThreadScheduler.get()).subscribe {
                completeRdcFlow()
            }
        } else {
            completeRdcFlow()
        }
    }

    fun releaseResources() {
        delayTimer?.dispose()
        zalbetia.resetCustomParameter(AccountFeature.RDC_TRANSACTIONAL)
    }

    fun completeRdcFlow() {
        runOnView { view.showSuccessScreen() }
    }

    /**
     * A null balance gives null, so the view receives no text rather than a formatted zero.
     */
    private fun formatBalance(balance: Double?): String? {
        return balance?.let { amountFormat.formatDefault(balance) }
    }

    /**
     * Walks every preference of every account. Each entry keyed ABM_CAD_CASHBACK_LIMIT calls
     * showCashbackLimitValue once, so two matching accounts call the view twice.
     */
    private fun onLimitsSuccess(cashbackLimit: CashbackLimit) {
        val accountPreferenceIterator = cashbackLimit.accountPreferences.iterator()
        while (accountPreferenceIterator.hasNext()) {
            val accountPreference = accountPreferenceIterator.next()
            val preferenceIterator = accountPreference.preferences.iterator()
            while (preferenceIterator.hasNext()) {
                val preference = preferenceIterator.next()
                val key = preference.key
                val value = preference.value
                if ("ABM_CAD_CASHBACK_LIMIT" == key) {
                    runOnView { view.showCashbackLimitValue(value) }
                }
            }
        }
    }

    /**
     * Logs first, then branches. A service-unavailable error shows the dialog and the error state.
     * A dictionary error records its analytics code and leaves display to handleRdcErrorsUseCase.
     * Any other error shows only the generic error.
     */
    private fun handleRdcError(error: Throwable) {
        Logger.e(error)
        if (error is GenericServiceUnavailableException) {
            runOnView { view.showServiceUnavailableDialog(stringResourceProvider.getString(R.string.generic_service_unavailable_dialog_title), stringResourceProvider.getString(R.string.generic_service_unavailable_dialog_message), R.drawable.ic_under_construction_service_unavailable) }
            runOnView { view.showErrorState() }
        } else if (error is NovaErrorFromDictionaryException) {
            // error.error may be null, in which case trackStartWith receives null.
            rdcAnalytics.trackStartWith(error.error?.analyticsCode)
            runOnView { view.showErrorState() }
            handleRdcErrorsUseCase.showError(error)
        } else {
            runOnView { view.showGenericError() }
        }
    }
}
