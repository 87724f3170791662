/*
 * Presenter for the two-step verification set-up screen. It loads the device's registration
 * status, registers this device with a locally created master key and a Firebase push token,
 * upgrades the session when the server asks for it, and deactivates the registration. Nearly every
 * branch depends on two values held by priviTorUtils: channel (ORGANIC or INTERCEPT), which picks
 * the analytics events and some view changes, and eligibility, which this class writes after a
 * load, a registration or a deactivation. Registration runs routeRecoveryFlow, then
 * requestDeviceToken, then handleSecurityKeyResponse, and ends in completeRegistration, with
 * fetchRegistrationDetails in between when a session upgrade is needed. Every Rx request runs on
 * the io scheduler, delivers on the main thread and is added to one CompositeDisposable that
 * detachView disposes.
 */
package app.twostep

import analytics.FirebaseEventLogger
import android.text.SpannableStringBuilder
import app.auth.model.AuthCompleteData
import cams.CamsRepository
import app.di.core.CamsRegisterUserRequest
import app.di.core.CamsRegisterUserResponse
import com.google.android.gms.tasks.Task
import com.google.firebase.messaging.FirebaseMessaging
import com.mivaria.banking.R
import com.mivaria.nova.common.oauth.error.AuthBaseException
import com.mivaria.nova.common.oauth.error.TwoStepVerificationDeleteFailedException
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.errors6.ErrorDictionary
import app.inject2.PriviTorErrorViewModel
import app.config3.FeatureFlags
import app.format.LocalizedDateFormat
import java.security.InvalidParameterException
import java.util.Date
import app.auth.state.LightningInfoStore
import app.log.Logger2 as Logger
import app.twostep.TwoStepPushRepository as PriviTorUtils
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import io.reactivex.disposables.CompositeDisposable
import app.network.ConnectivityChecker
import app.nis.NisCode
import auth.oauth.OAuthStateManager
import app.auth.oauth.AuthRepository as PreAuthRepository
import app.auth.oauth.SignInFlow
import app.ui2.LightningSignInPresenter
import app.alerts.PriviTorRepository
import app.util.ResourceStringProvider
import retrofit2.Response
import app.di.presenter.SessionLogout
import app.session4.SessionState
import app.contacts.concat
import app.storage.JsonCache
import app.contacts.support.HtmlTextFormatter
import app.contacts.support.nullToEmptyString
import app.twofactor.PriviTorCode
import privitor.TfaState
import privitor.PriviTorStatusUiModel

/**
 * The constructor takes 18 dependencies, and equals, hashCode and toString are built from all of
 * them. priviTorAnalytics and twoStepVerificationAnalytics have the same type, but only the error
 * path of loadPriviTorStatus uses twoStepVerificationAnalytics. priviTorUtils, lightningState and
 * lightningStatusObservable are also passed to the base presenter.
 */
class TwoStepVerificationPresenter2(
    override val priviTorUtils: PriviTorUtils,
    private val oAuthState: OAuthStateManager,
    private val dateFormat: LocalizedDateFormat,
    private val priviTorRepository: PriviTorRepository,
    private val camsRepository: CamsRepository,
    private val connectivityChecker: ConnectivityChecker,
    val priviTorErrorHandler: PriviTorErrorViewModel,
    private val errorDictionaryMapper: ErrorDictionary,
    private val sessionHandler: SessionLogout,
    private val featureFlags: FeatureFlags,
    private val priviTorAnalytics: TwoStepVerificationAnalytics,
    private val lightningState: LightningInfoStore,
    private val preAuthRepository: PreAuthRepository,
    private val firebaseAnalyticsTracker: FirebaseEventLogger,
    private val stringResourceProvider: ResourceStringProvider,
    private val twoStepVerificationAnalytics: TwoStepVerificationAnalytics,
    private val markdownProcessor: HtmlTextFormatter,
    override val lightningStatusObservable: SignInFlow,
): LightningSignInPresenter<TwoStepVerificationSetupView>(lightningState, priviTorUtils, lightningStatusObservable) {

    /**
     * One container holds every request this presenter starts. An RxJava CompositeDisposable that
     * has been disposed disposes anything added to it later right away, so a request started after
     * detachView is cancelled at once.
     */
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Resets the state stored for the user's uuid, then deletes the encrypted master key stored
     * under the current key id. A null uuid or key id becomes an empty string. The key id and
     * trusted token on oAuthState are cleared only when the delete reports success, so after a
     * failed delete they keep their old values.
     */
    private fun clearSavedKeys() {
        priviTorUtils.resetPriviTorState(oAuthState.uuid.nullToEmptyString())
        val deleted = priviTorUtils.clearEncryptedMasterKey(oAuthState.priviTorKeyId.nullToEmptyString())
        if (deleted) {
            oAuthState.priviTorKeyId = null
            oAuthState.priviTorTrustedToken = null
            Logger.d("Successfully deleted keys from AndroidKeystore")
        } else {
            Logger.d("Failed to delete keys")
        }
    }

    /**
     * When offline, this only shows the load error and makes no request. showEmptyState runs on
     * subscribe and showConfirmDialog runs in doFinally, so the second call comes after either the
     * success or the error callback.
     */
    private fun loadPriviTorStatus(showResult: Boolean) {
        if (connectivityChecker.isConnected()) {
            val disposable = priviTorRepository.getPriviTorStatus()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .doOnSubscribe {
                    whenAttached { view.showEmptyState() }
                }
                .doFinally {
                    whenAttached { view.showConfirmDialog() }
                }
                .subscribe(
                    { statusModel: PriviTorStatusUiModel ->
                        priviTorUtils.eligibility = statusModel.priviTorStatus
                        // The server status is stored as eligibility before anything is shown.
                        // Every later channel-based or eligibility-based branch reads that stored
                        // value.
                        if (statusModel.priviTorStatus == TfaState.REGISTERED) {
                            // Only the first authenticator is used. A REGISTERED status with a
                            // null or empty authenticator list falls back to the unregistered
                            // screen from showRegistrationState.
                            val first = statusModel.authenticators?.firstOrNull()
                            if (first != null) {
                                val name = first.deviceDetails?.deviceName
                                val created = first.createdDate
                                showRegistrationResult(name, created, showResult)
                            } else {
                                showRegistrationState()
                            }
                        } else {
                            showRegistrationState()
                        }
                    },
                    { _: Throwable ->
                        whenAttached { view.showLoadError() }
                        // The load error view is drawn first. The page-error event and dialog
                        // follow only when the dictionary
                        // has an entry for TWO_SV_004.
                        val entry = errorDictionaryMapper.getErrorEntry(PriviTorCode.TWO_SV_004.value)
                        if (entry != null) {
                            twoStepVerificationAnalytics.trackPageError(
                                "2 step verification-registration-organic",
                                entry.analyticsCode
                            )
                            whenAttached { view.showInfoDialog(entry) }
                        }
                    },
                )

            disposables.add(disposable)
        } else {
            whenAttached { view.showLoadError() }
        }
    }

    /**
     * Sends the "activate" event that matches the current flow. For INTERCEPT, the bypassable
     * event needs all three of these to hold: eligibility is ELIGIBLE_FOR_REGISTRATION, the
     * skip-activation flag is on, and the skip period has expired. For example, eligibility
     * ENROLL_REQUIRED with the flag on still sends the intercept event.
     */
    private fun trackEnrollmentStart(): Unit? {
        return runForRegistrationType(
            { priviTorAnalytics.trackOrganicActivate() },
            {
                if (TfaState.ELIGIBLE_FOR_REGISTRATION == priviTorUtils.eligibility &&
                    featureFlags.isTwoStepVerificationSkipActivationEnabled &&
                    priviTorUtils.isSkipActivationExpired()
                ) {
                    priviTorAnalytics.trackBypassableActivate()
                } else {
                    priviTorAnalytics.trackInterceptActivate()
                }
            },
        )
    }

    /**
     * On an unsecured device, routeReactivationFlow only sends the no-device-lock event for the
     * channel; the views below draw the no-lock screen.
     */
    fun refreshPriviTorState() {
        if (priviTorUtils.isDeviceSecure()) {
            trackDeviceLockReady()
            whenAttached { view.showActivateDialog() }
        } else {
            routeReactivationFlow()
            whenAttached { view.showNotificationPrompt() }
            whenAttached { view.showCloseScreen() }
            whenAttached { view.showOrganicSubtitle() }
            whenAttached { view.navigateBack() }
            whenAttached { view.hideSubtitle() }
            whenAttached { view.showDeviceName() }
            whenAttached { view.onLeaveScreen() }
            whenAttached { view.showHelpLink() }
            whenAttached { view.showRemoveDevice() }
        }
    }

    /**
     * Sends the confirm-activate event when the device has a lock. It checks the same three
     * conditions as trackEnrollmentStart, in a different order. Because && short-circuits,
     * isSkipActivationExpired is only called when the flag is on.
     */
    fun trackDeviceLockReady(): Unit? {
        return runForRegistrationType(
            { priviTorAnalytics.trackOrganicConfirmActivate() },
            {
                if (featureFlags.isTwoStepVerificationSkipActivationEnabled &&
                    priviTorUtils.isSkipActivationExpired() &&
                    priviTorUtils.eligibility == TfaState.ELIGIBLE_FOR_REGISTRATION
                ) {
                    priviTorAnalytics.trackBypassableConfirmActivate()
                } else {
                    priviTorAnalytics.trackInterceptConfirmActivate()
                }
            },
        )
    }

    /**
     * Page-error analytics for registration error 001. The organic flow looks up TWO_SV_001 and
     * the intercept flow looks up FULLPAGE_TWO_SV_001, each with its own page tag. When the
     * dictionary has no entry, a null analytics code is sent. handleDeleteError calls this for
     * dictionary errors.
     */
    fun routeRegistrationErrorOne(): Unit? {
        return runForRegistrationType(
            {
                val errorEntry = errorDictionaryMapper.getErrorEntry(PriviTorCode.TWO_SV_001.value)
                priviTorAnalytics.trackPageError(
                    "2 step verification-registration-organic",
                    errorEntry?.analyticsCode
                )
            },
            {
                val errorEntry = errorDictionaryMapper.getErrorEntry(PriviTorCode.FULLPAGE_TWO_SV_001.value)
                priviTorAnalytics.trackPageError(
                    "2 step verification-registration-intercept",
                    errorEntry?.analyticsCode
                )
            }
        )
    }

    /**
     * Forwards the event name to trackGenericError unchanged. A null name is passed through.
     */
    fun trackEvent(event: String?) {
        priviTorAnalytics.trackGenericError(event)
    }

    /**
     * Forwards the screen name to trackGenericErrorOk. This is the companion call to trackEvent,
     * used when the generic error is acknowledged.
     */
    fun trackScreenName(screenName: String?) {
        priviTorAnalytics.trackGenericErrorOk(screenName)
    }

    /**
     * Works like routeRegistrationErrorOne but with code 003. handleRegistrationError uses it for
     * dictionary errors raised during token fetch or user registration.
     */
    fun routeRegistrationErrorThree(): Unit? {
        return runForRegistrationType(
            {
                val errorEntry = errorDictionaryMapper.getErrorEntry(PriviTorCode.TWO_SV_003.value)
                priviTorAnalytics.trackPageError(
                    "2 step verification-registration-organic",
                    errorEntry?.analyticsCode
                )
            },
            {
                val errorEntry = errorDictionaryMapper.getErrorEntry(PriviTorCode.FULLPAGE_TWO_SV_003.value)
                priviTorAnalytics.trackPageError(
                    "2 step verification-registration-intercept",
                    errorEntry?.analyticsCode
                )
            }
        )
    }

    /**
     * This and the following one-line route methods only send the event pair for the current
     * channel. Each returns Unit, because every caller of runForRegistrationType passes two
     * non-null lambdas.
     */
    fun routeCancelFlow(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicTrustDeviceCancel() },
        { priviTorAnalytics.trackInterceptTrustDeviceCancel() }
    )

    fun routeSecondaryFlow(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicNotificationCancel() },
        { priviTorAnalytics.trackInterceptNotificationCancel() }
    )

    fun routeRecoveryPrompt(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicNotificationSettings() },
        { priviTorAnalytics.trackInterceptNotificationSettings() }
    )

    /**
     * If the lightning info was already shown, this shows retry and asks the base presenter to
     * refresh the lightning status. Otherwise it sets the submit state from showSnackbar. The
     * INTERCEPT branches of registration pass the default false, and restartRecovery passes true.
     */
    private fun loadRecoveryState(showSnackbar: Boolean = false) {
        if (lightningState.isInfoShown()) {
            whenAttached { view.showRetry() }
            refreshLightningStatus()
        } else {
            whenAttached { view.setSubmitEnabled(showSnackbar) }
        }
    }

    /**
     * Sends the close-edit-name event for the current channel. logCompletion always sends the
     * organic variant.
     */
    fun routeTerminationFlow(): Unit? {
        return runForRegistrationType(
            { priviTorAnalytics.trackOrganicCloseEditName() },
            { priviTorAnalytics.trackInterceptCloseEditName() }
        )
    }

    /**
     * The no-device-lock views call these fixed, non-channel events directly. logInterceptStart
     * sends the same event as the INTERCEPT branch of routeReactivationFlow.
     */
    fun logLockScreen() {
        priviTorAnalytics.trackOrganicNoDeviceLockView()
    }

    fun logInterceptEnd() {
        priviTorAnalytics.trackInterceptNoDeviceLockView()
    }

    fun logInterceptStart() {
        priviTorAnalytics.trackInterceptNoDeviceLockSettings()
    }

    fun logScreenView() {
        priviTorAnalytics.trackOrganicView()
    }

    /**
     * Draws the registered state. showNewDevice true means a device was just confirmed from the
     * loaded status: it sends the trust-device event and ends with showLockConfirmation. False
     * sends the skip-activation event and ends with showDeactivateDialog. A null or empty name
     * shows setup-complete instead of the masked name. A null date is shown as the current time,
     * so a missing createdDate displays "now".
     */
    fun showRegistrationResult(name: String?, date: Date?, showNewDevice: Boolean = false) {
        if (showNewDevice) {
            priviTorAnalytics.trackConfirmedTrustDevice()
        } else {
            logPrimaryAction()
        }
        if (name.isNullOrEmpty()) {
            whenAttached { view.showSetupComplete() }
        } else {
            whenAttached { view.showInvalidCodeError(priviTorUtils.maskDeviceName(name)) }
        }
        whenAttached { view.showNotificationPrompt() }
        whenAttached { view.showCloseScreen() }
        whenAttached { view.showLockSetup() }
        whenAttached { view.showRetryButton() }
        whenAttached { view.showTrustDevicePrompt() }
        // The date goes through the injected LocalizedDateFormat, so its format depends on that
        // instance.
        whenAttached { view.showStatusMessage(dateFormat.format(date ?: Date())) }
        whenAttached { view.hideSubtitle() }
        whenAttached { view.showHelpLink() }
        whenAttached {
            if (showNewDevice) {
                view.showLockConfirmation()
            } else {
                view.showDeactivateDialog()
            }
        }
    }

    /**
     * Reports TWO_SV_005 with the organic tag whatever the channel is. It is only reached from
     * handleCheckStatusError, after a failed deactivation.
     */
    fun reportRegistrationError(): Unit? {
        val errorEntry = errorDictionaryMapper.getErrorEntry(PriviTorCode.TWO_SV_005.value)
        return priviTorAnalytics.trackPageError("2 step verification-registration-organic", errorEntry?.analyticsCode)
    }

    /**
     * Exposes the channel so the view can branch on it the same way runForRegistrationType does.
     */
    fun getRegistrationType(): ChannelType {
        return priviTorUtils.channel
    }

    /**
     * Sends the same events as routeDisplayFlow.
     */
    fun routeCompletionFlow(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicHelpCentre() },
        { priviTorAnalytics.trackInterceptHelpCentre() }
    )

    fun routeUpdateFlow(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicSaveDeviceName() },
        { priviTorAnalytics.trackInterceptSaveDeviceName() }
    )

    /**
     * The page tag comes from resolveRegistrationTag, so a registered device reports under the
     * registered tag on either channel.
     */
    fun trackMaxCharactersExceeded(): Unit? {
        return priviTorAnalytics.trackPageStatusError(resolveRegistrationTag(), "VAL.MAXIMUM_CHARACTERS_EXCEEDED")
    }

    fun routeDeactivationFlow(): Unit? {
        return runForRegistrationType(
            { priviTorAnalytics.trackOrganicEditDeviceName() },
            { priviTorAnalytics.trackInterceptEditDeviceName() }
        )
    }

    /**
     * The content for the key, or the fallback resource text, is formatted by HtmlTextFormatter.
     * buildSpannableText wraps the same content without formatting.
     */
    fun parseMarkdown(contentful: String, fallbackResource: Int): SpannableStringBuilder {
        return markdownProcessor.formatMarkdown(errorDictionaryMapper.getContentWithFallback(contentful, fallbackResource))
    }

    /**
     * Used by refreshPriviTorState when the device has no lock, so this event is sent before the
     * no-lock views are drawn.
     */
    fun routeReactivationFlow(): Unit? {
        return runForRegistrationType(
            { priviTorAnalytics.trackOrganicNoDeviceLockSettings() },
            { priviTorAnalytics.trackInterceptNoDeviceLockSettings() }
        )
    }

    /**
     * Sent from completeRegistration, after the confirmation snackbar is requested.
     */
    fun routeFinalFlow(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicConfirmationToast() },
        { priviTorAnalytics.trackInterceptConfirmationToast() }
    )

    /**
     * Failure handler for initializePriviTor in routeRecoveryFlow. It clears the saved keys first,
     * so a retry starts without a stored key id. A delete-failed exception shows a detail dialog
     * only for code NIS001, using the dictionary title and message or the string-resource
     * defaults; any other code of that exception shows nothing. Dictionary errors go to the error
     * handler and to error-one analytics. Every other throwable gets the generic error dialog.
     */
    private fun handleDeleteError(throwable: Throwable) {
        clearSavedKeys()
        Logger.e(throwable)
        if (throwable is TwoStepVerificationDeleteFailedException) {
            val errorCode = throwable.errorCode
            if (errorCode == NisCode.NIS001.value) {
                val errorEntry = errorDictionaryMapper.getErrorEntry(errorCode)
                whenAttached {
                    view.showDetailDialog(
                        errorCode,
                        errorEntry?.title
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_heading),
                        errorEntry?.message
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_text),
                        errorEntry
                    )
                }
            }
        } else {
            if (throwable is NovaErrorFromDictionaryException) {
                priviTorErrorHandler.handleException(throwable)
                routeRegistrationErrorOne()
            } else {
                whenAttached { view.showErrorDialog(null) }
            }
        }
    }

    fun logRegistrationStep() {
        priviTorAnalytics.trackRegistrationFailedReturn()
    }

    fun routeVerificationFlow(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicTrustDeviceRemember() },
        { priviTorAnalytics.trackInterceptTrustDeviceRemember() }
    )

    /**
     * Failure handler for the token fetch and user registration in requestDeviceToken. It clears
     * the saved keys, ends the progress state with showConfirmDialog, then either handles the
     * dictionary error and reports error 003, or shows the generic error dialog.
     */
    private fun handleRegistrationError(throwable: Throwable) {
        clearSavedKeys()
        Logger.e(throwable)
        whenAttached { view.showConfirmDialog() }
        if (throwable is NovaErrorFromDictionaryException) {
            priviTorErrorHandler.handleException(throwable)
            routeRegistrationErrorThree()
        } else {
            whenAttached { view.showErrorDialog(null) }
        }
    }

    /**
     * Always sends the organic close-edit-name event, whatever the channel.
     */
    fun logCompletion() {
        priviTorAnalytics.trackOrganicCloseEditName()
    }

    fun routeDisplayFlow(): Unit? {
        return runForRegistrationType(
            { priviTorAnalytics.trackOrganicHelpCentre() },
            { priviTorAnalytics.trackInterceptHelpCentre() }
        )
    }

    /**
     * Reached from showRegistrationResult when showNewDevice is false, so loading a device that is
     * already registered counts as a skip-activation event.
     */
    fun logPrimaryAction() {
        priviTorAnalytics.trackSkipActivation()
    }

    /**
     * Works like routeRegistrationErrorOne but with code 002. handleSaveFailure uses it when the
     * status update after registration fails.
     */
    fun routeRegistrationErrorTwo(): Unit? {
        return runForRegistrationType(
            {
                val errorEntry = errorDictionaryMapper.getErrorEntry(PriviTorCode.TWO_SV_002.value)
                priviTorAnalytics.trackPageError(
                    "2 step verification-registration-organic",
                    errorEntry?.analyticsCode
                )
            },
            {
                val errorEntry = errorDictionaryMapper.getErrorEntry(PriviTorCode.FULLPAGE_TWO_SV_002.value)
                priviTorAnalytics.trackPageError(
                    "2 step verification-registration-intercept",
                    errorEntry?.analyticsCode
                )
            }
        )
    }

    /**
     * A REGISTERED device sends the deactivation event on either channel. Any other eligibility
     * sends the trust-device cancel event for the current channel.
     */
    fun routeRegistrationRemove(): Unit? {
        return when (priviTorUtils.eligibility) {
            TfaState.REGISTERED -> priviTorAnalytics.trackDeactivation()
            else -> runForRegistrationType(
                { priviTorAnalytics.trackOrganicTrustDeviceCancel() },
                { priviTorAnalytics.trackInterceptTrustDeviceCancel() }
            )
        }
    }

    /**
     * Failure handler for deactivatePriviTor. It branches like handleDeleteError but leaves the
     * saved keys in place, because the registration was not removed. It reports TWO_SV_005 through
     * reportRegistrationError, and its generic dialog carries the deactivate-failure message.
     */
    private fun handleCheckStatusError(throwable: Throwable) {
        Logger.e(throwable)
        if (throwable is TwoStepVerificationDeleteFailedException) {
            val errorCode = throwable.errorCode
            if (errorCode == NisCode.NIS001.value) {
                val errorEntry = errorDictionaryMapper.getErrorEntry(errorCode)
                whenAttached {
                    view.showDetailDialog(
                        errorCode,
                        errorEntry?.title
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_heading),
                        errorEntry?.message
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_text),
                        errorEntry
                    )
                }
            }
        } else {
            if (throwable is NovaErrorFromDictionaryException) {
                priviTorErrorHandler.handleException(throwable)
                reportRegistrationError()
            } else {
                whenAttached {
                    view.showErrorDialog(null, R.string.two_step_setup_lock_deactivate_2sv_failure_message)
                }
            }
        }
    }

    /**
     * Draws the unregistered screen. ORGANIC always gets confirmation, finished and the organic
     * view event. INTERCEPT depends on eligibility: ENROLL_REQUIRED enables submit and shows the
     * optional prompt. ELIGIBLE_FOR_REGISTRATION, with the flag on and the skip period expired,
     * shows success and cancel and sends the bypassable event; otherwise it sends only the
     * intercept view event. Any other eligibility, such as REGISTERED, adds nothing for the
     * channel. The common views after the switch are drawn in every case.
     */
    fun showRegistrationState() {
        when (priviTorUtils.channel) {
            ChannelType.ORGANIC -> {
                whenAttached { view.showConfirmation() }
                whenAttached { view.showFinished() }
                priviTorAnalytics.trackOrganicView()
            }
            ChannelType.INTERCEPT -> {
                when (priviTorUtils.eligibility) {
                    TfaState.ENROLL_REQUIRED -> {
                        whenAttached { view.enableSubmit() }
                        if ((ChannelType.INTERCEPT == priviTorUtils.channel)) {
                            whenAttached { view.showOptionalPrompt() }
                        }
                        whenAttached { view.showFinished() }
                        priviTorAnalytics.trackInterceptView()
                    }
                    TfaState.ELIGIBLE_FOR_REGISTRATION -> {
                        if (featureFlags.isTwoStepVerificationSkipActivationEnabled && priviTorUtils.isSkipActivationExpired()) {
                            priviTorAnalytics.trackBypassableInterceptView()
                            whenAttached { view.showSuccess() }
                            whenAttached { view.showCancelPrompt() }
                        } else {
                            priviTorAnalytics.trackInterceptView()
                        }
                    }
                    else -> {}
                }
            }
        }
        // ChannelType has exactly the two values matched in runForRegistrationType, so this draws
        // the lock set-up only for ORGANIC.
        if (!(ChannelType.INTERCEPT == priviTorUtils.channel)) {
            whenAttached { view.showLockSetup() }
        }
        whenAttached { view.showDeviceName() }
        // Before registration, the device name field shows priviTorUtils.defaultDeviceName
        // unmasked.
        whenAttached { view.showInvalidCodeError(priviTorUtils.defaultDeviceName) }
        whenAttached { view.showHelpCentre() }
        whenAttached { view.showDeviceName() }
        whenAttached { view.onLeaveScreen() }
        whenAttached { view.showOrganicSubtitle() }
        whenAttached { view.showSkipPrompt() }
        whenAttached { view.showRemoveDevice() }
    }

    /**
     * Runs after the user registration succeeded and the key was stored. When offline it does
     * nothing, not even an error view. If the status update asks for a session upgrade, that path
     * finishes the registration. A null or false flag finishes it here: ORGANIC shows the result
     * with the authenticator's updatedDate or the current time, and INTERCEPT goes to
     * loadRecoveryState. A failure goes to handleSaveFailure.
     */
    fun handleSecurityKeyResponse(response: CamsRegisterUserResponse) {
        if (connectivityChecker.isConnected()) {
            whenAttached { view.showEmptyState() }
            val disposable = priviTorRepository.updatePriviTorStatus()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { statusModel: PriviTorStatusUiModel ->
                        if (statusModel.isSessionUpgradeRequired == true) {
                            fetchRegistrationDetails()
                        } else {
                            completeRegistration()
                            when (priviTorUtils.channel) {
                                ChannelType.ORGANIC -> {
                                    val deviceName = priviTorUtils.deviceId
                                    val date = response.authenticator?.updatedDate ?: Date()
                                    showRegistrationResult(deviceName, date)
                                }
                                ChannelType.INTERCEPT -> loadRecoveryState()
                            }
                        }
                    },
                    { throwable: Throwable ->
                        handleSaveFailure(throwable)
                    }
                )
            disposables.add(disposable)
        }
    }

    /**
     * Upgrades the session after registration. When offline it does nothing and leaves sessionId
     * untouched. Otherwise sessionId is set to null before the request, so a failure leaves it
     * null. On success the response is cached, copied into SessionState, and its sessionId is
     * stored before completeRegistration, so later calls use the upgraded session.
     */
    fun fetchRegistrationDetails() {
        if (connectivityChecker.isConnected()) {
            oAuthState.sessionId = null
            whenAttached { view.showEmptyState() }
            val disposable = preAuthRepository.upgradeSession()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { completeData: AuthCompleteData ->
                        JsonCache.save(
                            AuthCompleteData::class.java,
                            completeData
                        )
                        SessionState.selectedAccountId = completeData.cardType
                        SessionState.permissions = completeData.cardEntitlements
                        SessionState.customerId = completeData.tokenCredentialId
                        oAuthState.sessionId = completeData.sessionId
                        completeRegistration()
                        when (priviTorUtils.channel) {
                            ChannelType.ORGANIC -> showRegistrationResult(priviTorUtils.deviceId, Date())
                            ChannelType.INTERCEPT -> loadRecoveryState()
                        }
                    },
                    { throwable: Throwable ->
                        handleAuthError(throwable)
                    }
                )
            disposables.add(disposable)
        }
    }

    /**
     * Marks the device REGISTERED and clears the pending requirement before the result view is
     * drawn. The caller then reads channel to pick the result screen.
     */
    private fun completeRegistration() {
        oAuthState.clearPriviTorRequirement()
        priviTorUtils.eligibility = TfaState.REGISTERED
        whenAttached { view.showConfirmDialog() }
        whenAttached {
            view.showTitleAndMessage(
                R.string.two_step_setup_lock_confirmation_snackbar_message,
                R.string.two_step_verification
            )
        }
        routeFinalFlow()
    }

    /**
     * Only an AuthBaseException with a non-empty code is logged to Firebase; any other throwable
     * is just logged locally. Unlike the other failure handlers, this one keeps the saved keys.
     */
    private fun handleAuthError(throwable: Throwable) {
        val errorCode = (throwable as? AuthBaseException)?.errorCode
        if (!errorCode.isNullOrEmpty()) {
            firebaseAnalyticsTracker.logSdkError(errorCode)
        }
        Logger.e(throwable)
        whenAttached { view.showConfirmDialog() }
        whenAttached { view.showLightningError() }
    }

    /**
     * The server has already accepted the device here, but the keys are still cleared. Dictionary
     * errors report error 002, and any other error shows the generic dialog.
     */
    private fun handleSaveFailure(throwable: Throwable) {
        clearSavedKeys()
        Logger.e(throwable)
        whenAttached { view.showConfirmDialog() }
        if (throwable is NovaErrorFromDictionaryException) {
            priviTorErrorHandler.handleException(throwable)
            routeRegistrationErrorTwo()
        } else {
            whenAttached { view.showErrorDialog(null) }
        }
    }

    /**
     * Creates a new master key on every call. The flow continues only when the encoded key is
     * non-empty and hasValidMasterKey is true; otherwise nothing is shown. There is no
     * connectivity check, so offline requests fail through the error callback. The status's
     * userKey is passed on as the enrollment code and its authorizationCode as the token for the
     * registration call.
     */
    fun routeRecoveryFlow() {
        priviTorUtils.createMasterKey()
        val encodedMasterKey = priviTorUtils.encodedMasterKey
        if (encodedMasterKey.isNotEmpty() && priviTorUtils.hasValidMasterKey) {
            whenAttached { view.showEmptyState() }
            val disposable = priviTorRepository.initializePriviTor()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.get())
                .subscribe(
                    { statusModel: PriviTorStatusUiModel ->
                        requestDeviceToken(encodedMasterKey, statusModel.userKey, statusModel.authorizationCode)
                    },
                    { throwable: Throwable ->
                        whenAttached { view.showConfirmDialog() }
                        // A failure caused by NoConnectivityException only ends the progress
                        // state. It does not clear keys or show an error.
                        if (throwable.cause !is NoConnectivityException) {
                            handleDeleteError(throwable)
                        }
                    }
                )
            disposables.add(disposable)
        }
    }

    /**
     * No connectivity check is made here. On success, eligibility becomes
     * ELIGIBLE_FOR_REGISTRATION before showRegistrationState, so the INTERCEPT branch of that
     * method sees the new value. The keys are cleared only after the server confirms. A failure
     * caused by NoConnectivityException only ends the progress state; any other failure goes to
     * handleCheckStatusError.
     */
    fun deactivatePriviTor() {
        whenAttached { view.showEmptyState() }
        val disposable = priviTorRepository.deactivate()
            .subscribeOn(AppSchedulers.io())
            .observeOn(MainThreadScheduler.get())
            .subscribe(
                { _: Response<Void> ->
                    priviTorUtils.eligibility = TfaState.ELIGIBLE_FOR_REGISTRATION
                    clearSavedKeys()
                    whenAttached { view.showConfirmDialog() }
                    whenAttached {
                        view.showTitleAndMessage(
                            R.string.two_step_setup_lock_deactivate_2sv_snackbar_message,
                            R.string.two_step_setup_lock_deactivate_successfully
                        )
                    }
                    logRegistrationStep()
                    showRegistrationState()
                },
                { throwable: Throwable ->
                    whenAttached { view.showConfirmDialog() }
                    if (throwable.cause !is NoConnectivityException) {
                        handleCheckStatusError(throwable)
                    }
                }
            )
        disposables.add(disposable)
    }

    /**
     * A null or empty enrollment code or token shows the generic error and returns before the
     * connectivity check. When offline, nothing is shown. The user registration request is only
     * built after the Firebase token arrives.
     */
    fun requestDeviceToken(encodedMasterKey: String, enrollmentCode: String?, camsToken: String?) {
        if (enrollmentCode.isNullOrEmpty() || camsToken.isNullOrEmpty()) {
            whenAttached { view.showErrorDialog(null) }
            return
        }
        if (connectivityChecker.isConnected()) {
            whenAttached { view.showEmptyState() }
            // On a failed token task both listeners run: the complete listener routes to
            // handleRegistrationError, and the failure listener logs and shows the generic error
            // dialog.
            FirebaseMessaging.getInstance().token
                .addOnCompleteListener { task: Task<String> ->
                    if (!task.isSuccessful) {
                        // The task exception is wrapped in a plain Throwable, so it is never a
                        // NovaErrorFromDictionaryException. This path always ends in the generic
                        // error dialog.
                        handleRegistrationError(Throwable(task.exception))
                        return@addOnCompleteListener
                    }
                    val token = task.result
                    if (!token.isNullOrEmpty()) {
                        val registerUserRequest = CamsRegisterUserRequest.Builder(
                            enrollmentCodeString = enrollmentCode,
                            // The repository keeps the device's name in deviceId and its id behind getDeviceName().
                            deviceName = priviTorUtils.deviceId,
                            deviceId = priviTorUtils.getDeviceName(),
                            deviceModelNumber = priviTorUtils.deviceModel,
                            deviceType = "ANDROID",
                            devicePushToken = token,
                            key = encodedMasterKey,
                            keyId = oAuthState.priviTorKeyId,
                            appId = "NOVA"
                        ).build()
                        // The master key is stored locally only after the server accepts the
                        // registration. A registration failure therefore leaves no stored key, and
                        // clearSavedKeys still runs.
                        val disposable = camsRepository.registerUser(camsToken, registerUserRequest)
                            .subscribeOn(AppSchedulers.io())
                            .observeOn(MainThreadScheduler.get())
                            .subscribe(
                                { response: CamsRegisterUserResponse ->
                                    val stored = priviTorUtils.storeEncryptedMasterKey(encodedMasterKey)
                                    // A null or empty result from storing the encrypted master key
                                    // goes to handleRegistrationError, which clears every saved key
                                    // and shows the error, and the status update in
                                    // handleSecurityKeyResponse is then skipped.
                                    if (stored.isNullOrEmpty()) {
                                        handleRegistrationError(InvalidParameterException("Encrypted master key was not stored"))
                                    } else {
                                        handleSecurityKeyResponse(response)
                                    }
                                },
                                { throwable: Throwable ->
                                    handleRegistrationError(throwable)
                                }
                            )
                        disposables.add(disposable)
                    } else {
                        // A successful task with a null or empty token is treated as a
                        // registration failure, and the keys are cleared.
                        handleRegistrationError(InvalidParameterException("Firebase token is empty"))
                    }
                }
                .addOnFailureListener { throwable: Exception ->
                    Logger.e(throwable)
                    whenAttached { view.showErrorDialog(null) }
                }
        }
    }

    /**
     * Entry point for a loaded status. Progress is made visible only for ORGANIC. A null model
     * shows the TWO_SV_004 info dialog, whose entry may be null, and returns before setPageViewed.
     * Otherwise showSecondary takes priority over showRecovery. For example, arguments (model,
     * false, true, false) reach refreshPriviTorState, while the defaults reach
     * loadPriviTorStatus(false).
     */
    fun handleStatusModel(
        statusModel: PriviTorStatusUiModel?,
        showRegistration: Boolean = false,
        showRecovery: Boolean = false,
        showSecondary: Boolean = true
    ) {
        whenAttached { view.setProgressVisible(ChannelType.ORGANIC == priviTorUtils.channel) }
        if (statusModel == null) {
            whenAttached {
                view.showInfoDialog(errorDictionaryMapper.getErrorEntry(PriviTorCode.TWO_SV_004.value))
            }
            return
        }
        if (showSecondary) {
            loadPriviTorStatus(showRegistration)
        } else if (showRecovery) {
            refreshPriviTorState()
        } else {
            showRegistrationState()
        }
        priviTorUtils.setPageViewed(true)
    }

    /**
     * Logs the session out before closing the screen.
     */
    fun endSession() {
        sessionHandler.logout()
        whenAttached { view.closeScreen() }
    }

    /**
     * Resets the session state and the pending requirement, then routes as if enrolment had been
     * chosen with showRecoveryOnly true. Unlike handleEnroll, it sends no enrolment-start event.
     */
    fun resetAndRestart() {
        oAuthState.resetSessionState()
        oAuthState.clearPriviTorRequirement()
        routeAfterEnrollment(true)
    }

    /**
     * Records the skip click and sends its event, then asks loadRecoveryState for the snackbar
     * variant.
     */
    fun restartRecovery() {
        priviTorUtils.recordSkipActivationClick()
        priviTorAnalytics.trackSkipActivation()
        loadRecoveryState(true)
    }

    /**
     * The activate dialog's answer, with whether the app's notifications are on: on, enrolment
     * starts (straight to registration for the organic set-up, through the remember-device question
     * for the intercept); off, the screen asks for them.
     */
    fun refreshPriviTorView(notificationsEnabled: Boolean) {
        if (notificationsEnabled) {
            handleEnroll(ChannelType.ORGANIC == priviTorUtils.channel)
        } else {
            whenAttached { view.showSignInCancelled() }
        }
    }

    fun trackActivateCancelled(): Unit? = runForRegistrationType(
        { priviTorAnalytics.trackOrganicConfirmationCancel() },
        { priviTorAnalytics.trackInterceptConfirmationCancel() }
    )

    /**
     * The event is sent first and reads the current eligibility. showEnroll true goes straight to
     * key creation.
     */
    fun handleEnroll(showEnroll: Boolean) {
        trackEnrollmentStart()
        routeAfterEnrollment(showEnroll)
    }

    /**
     * showRecoveryOnly true starts registration if oAuthState is authenticated and otherwise shows
     * contact support. False shows the remember-device dialog.
     */
    private fun routeAfterEnrollment(showRecoveryOnly: Boolean) {
        if (showRecoveryOnly) {
            if (oAuthState.isAuthenticated()) {
                routeRecoveryFlow()
            } else {
                whenAttached { view.showContactSupport() }
            }
        } else {
            whenAttached { view.showRememberDeviceDialog() }
        }
    }

    /**
     * Stores the new name, then displays it unmasked, unlike showRegistrationResult, which masks
     * it.
     */
    fun renameDevice(deviceName: String) {
        priviTorUtils.updateDeviceName(deviceName)
        whenAttached { view.showInvalidCodeError(deviceName) }
    }

    // Runs the action matching the current registration channel.
    private fun runForRegistrationType(actionForOrganic: (() -> Unit)?, actionForIntercept: (() -> Unit)?): Unit? {
        // This when has no else branch, so ChannelType has exactly these two values. The result is
        // null only when the chosen action is null.
        return when (priviTorUtils.channel) {
            ChannelType.ORGANIC -> actionForOrganic?.invoke()
            ChannelType.INTERCEPT -> actionForIntercept?.invoke()
        }
    }

    /**
     * REGISTERED takes priority over the channel. For example, a registered INTERCEPT device gets
     * "2 step verification-registered".
     */
    private fun resolveRegistrationTag(): String {
        return if (priviTorUtils.eligibility == TfaState.REGISTERED) {
            "2 step verification-registered"
        } else {
            when (priviTorUtils.channel) {
                ChannelType.ORGANIC -> "2 step verification-registration-organic"
                ChannelType.INTERCEPT -> "2 step verification-registration-intercept"
            }
        }
    }

    /**
     * Puts a blank line between the two titles by joining them with "\n\n".
     */
    fun combineTitles(secondaryTitle: SpannableStringBuilder, tertiaryTitle: SpannableStringBuilder): SpannableStringBuilder {
        return secondaryTitle.concat(SpannableStringBuilder("\n\n")).concat(tertiaryTitle)
    }

    /**
     * Plain text from the dictionary or the fallback resource, without the formatting that
     * parseMarkdown applies.
     */
    fun buildSpannableText(contentful: String, fallbackResource: Int): SpannableStringBuilder {
        return SpannableStringBuilder(errorDictionaryMapper.getContentWithFallback(contentful, fallbackResource))
    }

    /**
     * The base class detaches first, then pending requests are disposed so their callbacks do not
     * reach the view.
     */
    override fun detachView() {
        super.detachView()
        disposables.dispose()
    }

    /**
     * Equality compares every injected dependency and ignores disposables and any state held in
     * the shared stores. Two presenters built from the same instances are therefore equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TwoStepVerificationPresenter2) return false
        if (priviTorUtils != other.priviTorUtils) return false
        if (oAuthState != other.oAuthState) return false
        if (dateFormat != other.dateFormat) return false
        if (priviTorRepository != other.priviTorRepository) return false
        if (camsRepository != other.camsRepository) return false
        if (connectivityChecker != other.connectivityChecker) return false
        if (priviTorErrorHandler != other.priviTorErrorHandler) return false
        if (errorDictionaryMapper != other.errorDictionaryMapper) return false
        if (sessionHandler != other.sessionHandler) return false
        if (featureFlags != other.featureFlags) return false
        if (priviTorAnalytics != other.priviTorAnalytics) return false
        if (lightningState != other.lightningState) return false
        if (preAuthRepository != other.preAuthRepository) return false
        if (firebaseAnalyticsTracker != other.firebaseAnalyticsTracker) return false
        if (stringResourceProvider != other.stringResourceProvider) return false
        if (twoStepVerificationAnalytics != other.twoStepVerificationAnalytics) return false
        if (markdownProcessor != other.markdownProcessor) return false
        if (lightningStatusObservable != other.lightningStatusObservable) return false
        return true
    }

    /**
     * Combines the same 18 dependencies in the same order with multiplier 31, so equal presenters
     * always have the same hash.
     */
    override fun hashCode(): Int {
        var result = priviTorUtils.hashCode()
        result = 31 * result + oAuthState.hashCode()
        result = 31 * result + dateFormat.hashCode()
        result = 31 * result + priviTorRepository.hashCode()
        result = 31 * result + camsRepository.hashCode()
        result = 31 * result + connectivityChecker.hashCode()
        result = 31 * result + priviTorErrorHandler.hashCode()
        result = 31 * result + errorDictionaryMapper.hashCode()
        result = 31 * result + sessionHandler.hashCode()
        result = 31 * result + featureFlags.hashCode()
        result = 31 * result + priviTorAnalytics.hashCode()
        result = 31 * result + lightningState.hashCode()
        result = 31 * result + preAuthRepository.hashCode()
        result = 31 * result + firebaseAnalyticsTracker.hashCode()
        result = 31 * result + stringResourceProvider.hashCode()
        result = 31 * result + twoStepVerificationAnalytics.hashCode()
        result = 31 * result + markdownProcessor.hashCode()
        result = 31 * result + lightningStatusObservable.hashCode()
        return result
    }

    /**
     * Lists every dependency by field name, under the label TwoStepVerificationPresenter.
     */
    override fun toString(): String {
        return "TwoStepVerificationPresenter(" +
            "priviTorUtils=$priviTorUtils, " +
            "oAuthState=$oAuthState, " +
            "dateFormat=$dateFormat, " +
            "priviTorRepository=$priviTorRepository, " +
            "camsRepository=$camsRepository, " +
            "connectivityChecker=$connectivityChecker, " +
            "priviTorErrorHandler=$priviTorErrorHandler, " +
            "errorDictionaryMapper=$errorDictionaryMapper, " +
            "sessionHandler=$sessionHandler, " +
            "featureFlags=$featureFlags, " +
            "priviTorAnalytics=$priviTorAnalytics, " +
            "lightningState=$lightningState, " +
            "preAuthRepository=$preAuthRepository, " +
            "firebaseAnalyticsTracker=$firebaseAnalyticsTracker, " +
            "stringResourceProvider=$stringResourceProvider, " +
            "twoStepVerificationAnalytics=$twoStepVerificationAnalytics, " +
            "markdownProcessor=$markdownProcessor, " +
            "lightningStatusObservable=$lightningStatusObservable)"
    }

    companion object
}
