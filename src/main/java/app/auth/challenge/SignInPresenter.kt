package app.auth.challenge

import app.accounts2.CustomerAccounts
import app.auth.state.AuthStatus
import app.log.Logger2
import app.perf.PerformanceTraces
import app.session4.SessionState
import app.storage.JsonCache
import com.mivaria.nova.common.oauth.error.AuthBaseException
import com.mivaria.nova.common.oauth.error.CompositeAuthException
import com.mivaria.nova.common.oauth.error.UserLockedOutException
import app.auth.model.MarvelAuthState
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import java.security.KeyStoreException
import java.security.NoSuchAlgorithmException
import java.security.cert.CertificateException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import javax.crypto.BadPaddingException
import app.hardstop.AkyceHardStopAnalytics as AkyceAnalytics
import android.annotation.SuppressLint
import android.os.Build
import android.os.Handler
import app.navigator.destination.PriviTorFlowRoute
import com.mivaria.nova.common.oauth.error.InvalidTrustedDeviceException as DeviceConflictException
import androidx.annotation.VisibleForTesting
import app.session3.FeatureFlagSettings as AppSecConfig
import app.auth.oauth.OAuthAuthorizer as AuthoriseAuthenticationsObservable
import app.auth.oauth.SignInFlow as LightningStatusObservable
import app.auth.oauth.AuthRepository as PreAuthRepository
import app.auth.oauth.AccountsLoader as PrefetchAccountsObservable
import app.scheduler.AppSchedulers as BackgroundSchedulers
import app.factory.aggregate.RememberMeDeletionPresenter
import app.factory.aggregate.UserStateCleaner as StateHolder
import app.providers.TwoStepVerificationSettings as TwoSvBetaStatus
import app.biometrics.BiometricDialog
import app.biometrics.BiometricsAnalytics as BiometricLoginAnalytics
import app.biometrics.BiometricsCallback
import app.biometrics.BiometricsUtil
import app.storage.JsonCache as MemoryCache
import cams.CamsRepository
import app.di.core.CamsPushNotificationRequest as ChallengeResponseRequest
import app.auth2.AuthChallenge as ChallengeAnswer
import app.clientstatus.ClientStatusResponse as ClientStatus
import com.mivaria.banking.R
import com.mivaria.nova.common.oauth.error.ActivationExpiredException
import com.mivaria.nova.common.oauth.error.AkyceHardStopException
import com.mivaria.nova.common.oauth.error.AkyceRefreshRequiredException
import com.mivaria.nova.common.oauth.error.AkyceSMBHardStopException
import com.mivaria.nova.common.oauth.error.AuthBasePriviTorException
import com.mivaria.nova.common.oauth.error.AuthSessionTimedOutException
import com.mivaria.nova.common.oauth.error.BiometricKeyException
import com.mivaria.nova.common.oauth.error.CardClosedException
import com.mivaria.nova.common.oauth.error.CardStatusedException
import com.mivaria.nova.common.oauth.error.CvvLockedException
import com.mivaria.nova.common.oauth.error.CvvMismatchException
import com.mivaria.nova.common.oauth.error.DeactivatedCredentialsUserErrorException
import com.mivaria.nova.common.oauth.error.FuaCardMismatchException
import com.mivaria.nova.common.oauth.error.GenericAuthException
import com.mivaria.nova.common.oauth.error.IncorrectKtSetupException
import com.mivaria.nova.common.oauth.error.InvalidCredentialsException
import com.mivaria.nova.common.oauth.error.InvalidInputException
import com.mivaria.nova.common.oauth.error.InvalidMfaAnswerException
import com.mivaria.nova.common.oauth.error.InvalidTempPasswordConfirmationCodeException
import com.mivaria.nova.common.oauth.error.MfaLockedOutException
import com.mivaria.nova.common.oauth.error.MfaSetupRequiredException
import com.mivaria.nova.common.oauth.error.RmeScnMismatchException
import com.mivaria.nova.common.oauth.error.RmeUsernameMismatchException
import com.mivaria.nova.common.oauth.error.SessionCreateException
import com.mivaria.nova.common.oauth.error.TempPasswordExpiredException
import com.mivaria.nova.common.oauth.error.PriviTorInvalidTrustedTokenException
import com.mivaria.nova.common.oauth.error.UnknownAuthServiceException
import com.mivaria.nova.common.oauth.network.ProspectCustomerAut55Exception
import com.mivaria.nova.common.oauth.network.SessionAutException
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.login.dcv.model.DcvInsufficientQuestionsException
import com.mivaria.nova.login.dcv.model.DcvLockedException
import com.mivaria.nova.login.profile.error.PasswordValidationException
import com.mivaria.nova.navigator.params.MfaSetupFlow
import com.mivaria.nova.security.twostepverification.pushnotification.TwoStepVerificationBiometricException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.alerts.Alert
import app.config.ConfigRepository as ClientConfigRepository
import app.ui2.FreshInstallStore
import app.ui2.VerificationState as TwoSvData
import app.verification.DcvVerificationRepository as DcvService
import app.deeplink.PilotParameters as DeepLinkParams
import app.device.DeviceInfo
import modalerror.ErrorEntry
import app.scene.ErrorDictionaryResponse
import app.insights.ZalroNoKey
import errors.ErrorDictionaryMapper
import app.event.TrackedEvent as AuthEvent
import app.event.EventType as AuthEventType
import app.event.EventBus
import app.config3.FeatureFlags
import analytics.FirebaseEventLogger as FirebaseAnalyticsTracker
import app.factory.context.FlagUserSession
import app.sessionclock.SessionState as TimeoutState
import account.prefetch.PrefetchInsightsRepository as PrefetchInsightsObservable
import java.security.Signature
import java.security.SignatureException
import app.navigation.PreAuthDestination.PreAuthFlow
import app.auth.state.LightningInfoStore
import app.auth.state.AuthStatus as LightningStatus
import app.scheduler.MainThreadSchedulers
import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState.Step as AuthStep
import app.auth.model.PushNotification as PushContext
import app.network.ConnectivityChecker
import app.nis.NisCode
import auth.oauth.OAuthStateManager as OAuthState
import org.json.JSONObject
import app.preferences.PreferenceStore as Storage
import app.analytics.AccountsAnalyticsTracker as PigeonAnalytics
import app.network4.PilotFlagsManager as PilotFlagManager
import app.factory3.LoginFlowResolver as PostAuthHandler
import login.profile.password.PasswordUpdateRepository as ProfileUpdateService
import app.factory2.UpdatePasswordAnalytics
import app.util.ResourceStringProvider
import app.util.toCanadianLocale as toFormattingLocale
import app.security.keystore.DeviceIntegrityChecker as SecurityVerifier
import app.di.presenter.SessionLogout as SessionHandler
import postlogin.PostLoginActions
import sessioninfo.SessionInfo
import app.auth4.ChallengeAuthenticator
import app.auth4.ErrorStateHolder as ErrorHandler
import app.auth4.RootedDeviceAnalytics as RootAnalytics
import app.context.ThemeMode
import app.perf.PerformanceTraces as LoginTracer
import app.twostep.TwoStepVerificationAnalytics as PriviTorAnalytics
import app.twostep.ChannelType as PriviTorEntryPoint
import app.twostep.TwoStepPushRepository as PriviTorUtils
import app.inject2.PriviTorPushNotificationDetails as PriviTorMessage
import app.inject2.PriviTorPushNotificationMetadata as PriviTorPayload
import privitor.TfaState
import app.contacts.support.DateUtils as DateUtil
import app.auth.challenge.AnalyticsLogger as PreAuthAnalytics
import app.auth.challenge.ChallengeFlowHandler as PreAuthNavHandler
import app.auth.challenge.PushNotificationRouter as HandlePushNotificationUseCase
import app.auth.challenge.PostAuthNavigator as CheckRequiredUpdatesUseCase
import app.auth.challenge.RequiredUpdatesChecker as HandleRequiredUpdatesUseCase
import app.contacts.support.nullToEmptyString as emptyIfNull

/**
 * Presenter class to handle Sign in Api calls [ChallengeAuthenticator]
 */
internal open class SignInPresenter constructor(
    private val preAuthRepository: PreAuthRepository,
    private val camsRepository: CamsRepository,
    internal val oAuthState: OAuthState,
    internal val marvelAuthState: MarvelAuthState,
    private val pigeonAnalytics: PigeonAnalytics,
    private val preAuthAnalytics: PreAuthAnalytics,
    private val errorDictionaryMapper: ErrorDictionaryMapper,
    private val clientConfigRepository: ClientConfigRepository,
    private val securityVerifier: SecurityVerifier,
    private val dcvService: DcvService,
    private val rootAnalytics: RootAnalytics,
    private val updatePasswordAnalytics: UpdatePasswordAnalytics,
    private val biometricLoginAnalytics: BiometricLoginAnalytics,
    private val timeoutState: TimeoutState,
    profileUpdateService: ProfileUpdateService,
    private val deviceInfo: DeviceInfo,
    private val storage: Storage,
    private val connectivityChecker: ConnectivityChecker,
    private val postAuthHandler: PostAuthHandler,
    private val errorHandler: ErrorHandler,
    private val biometricsUtil: BiometricsUtil,
    private val stringResourceProvider: ResourceStringProvider,
    private val biometricsBuilder: BiometricDialog.Builder,
    private val appInstallStatus: FreshInstallStore,
    private val ldUser: FlagUserSession,
    private val lightningState: LightningInfoStore,
    private val firebaseAnalyticsTracker: FirebaseAnalyticsTracker,
    private val lightningStatusObservable: LightningStatusObservable,
    private val sessionHandler: SessionHandler,
    private val featureFlags: FeatureFlags,
    private val authoriseAuthenticationsObservable: AuthoriseAuthenticationsObservable,
    private val prefetchAccountsObservable: PrefetchAccountsObservable,
    private val prefetchInsightsObservable: PrefetchInsightsObservable,
    private val priviTorUtils: PriviTorUtils,
    private val priviTorBetaStatus: TwoSvBetaStatus,
    private val pilotFlagManager: PilotFlagManager,
    internal val preAuthNavHandler: PreAuthNavHandler,
    private val appSecConfig: AppSecConfig,
    private val priviTorAnalytics: PriviTorAnalytics,
    private val stateHolder: StateHolder,
    private val akyceAnalytics: AkyceAnalytics,
    private val handlePushNotificationUseCase: HandlePushNotificationUseCase,
    private val checkRequiredUpdatesUseCase: CheckRequiredUpdatesUseCase,
    private val handleRequiredUpdatesUseCase: HandleRequiredUpdatesUseCase
) : RememberMeDeletionPresenter<SignupView>(
    deviceInfo,
    oAuthState,
    profileUpdateService,
    storage
) {

    // Passes the error to DeviceProfilingHelper.handleAuthError with three callbacks: success runs
    // onDone, retry only hides the spinner so the user can try again, and exit hides the spinner
    // before showing the recoverable error. startStandardLogin calls this for a failed lightning
    // sign-in whose CompositeAuthException wraps an AuthBaseException, and it passes timeout as
    // onDone.
    fun handleAuthErrors(throwable: Throwable?, step: MarvelAuthState.Step?, oauthKey: String?, onDone: () -> Unit) {
        DeviceProfilingHelper.handleAuthError(throwable, step, oauthKey, {
            // onSuccess
            onDone()
        },
        {
            // onRetry
            postToView{
                view.hideSpinner()
            }
        },
        {
            // onExit
            postToView{
                view.hideSpinner()
                // Exiting the profiling flow shows the generic error after the spinner is hidden.
                view.showRecoverableError()
            }
        })
    }

    // No-argument overload that only picks a password-entry screen; the screen depends on the
    // marvelAuthState flags that showPasswordEntry reads.
    fun handleUpdateAppChallenge() {
        showPasswordEntry()
    }

    // Shows the help link, then runs onAfterLogin, which only logs. The private
    // handlePasswordChallenge reaches it once handleChallenge has seen a PASSWORD_CHALLENGE step.
    fun showPasswordAlert() {
        postToView { view.showHelpLink() }
        onAfterLogin()
    }

    fun handleAccessAgreementChallenge() {
        post { view.showAccessAgreement() }
    }

    // handleNextStep posts this for a null step, for VERIFY_AUTHENTICATOR and
    // ACQUIRE_AUTHENTICATOR, for VERIFY_RSA_KEY while the key is still valid, and for ALERT after
    // the required-updates check. It waits for the sign-in result and hands that result's step to
    // checkBiometricResult.
    fun handleBiometricChallenge() {
        onResumeCheck()
    }

    // handleNextStep posts this for MFA. onPinCheck waits for the sign-in result, finishes the
    // login on COMPLETE_LOGIN and routes any other step back through handleNextStep.
    fun handleMfaChallenge() {
        onPinCheck()
    }

    // handleNextStep posts this for CVV_CHALLENGE; the only effect is turning off the biometric
    // option on the view.
    fun handleCvvChallenge() {
        post { view.setBiometricEnabled(false) }
    }

    // handleNextStep posts this for NEW_CARD_CHALLENGE. It passes false, whereas
    // handleSuccessfulLogin passes true while marvelAuthState still holds a new-card activation
    // challenge.
    fun handleNewCardChallenge() {
        post { view.showNewCard(false) }
    }

    // handlePasswordChallenge(step) runs this from handleChallenge's success callback, so it only
    // runs once the step is confirmed as PASSWORD_CHALLENGE.
    private fun handlePasswordChallenge() {
        postToViewWithRetry { showPasswordAlert() }
    }

    // completeLogin wraps handleSuccessfulLogin in postToViewWithRetry, and that method then posts
    // its own view updates.
    fun onLoginComplete() {
        completeLogin()
    }

    // Called from the final else branch of handleNextStep; it passes the step back to
    // handleNextStep.
    private fun handleInvalidChallengeState(step: MarvelAuthState.Step) {
        handleNextStep(step)
    }

    // Thin wrapper that passes the same callback to handleImportantUpdates.
    private fun requiredUpdates(onComplete: () -> Unit) {
        handleImportantUpdates(onComplete)
    }

    // Shared driver for the per-challenge handlers. It hides the spinner first and stops there for
    // a null step. Otherwise lightningSignInChallenge authorises (or, for VERIFY_RSA_KEY, only
    // checks the key) and calls back with the step that was passed in, not the step the authoriser
    // reached. So doOnSuccess runs only when step is PASSWORD_CHALLENGE. Any other step goes to
    // navigateToStep when page is non-null and to doOnFailure when page is null.
    private fun handleChallenge(
            step: MarvelAuthState.Step?,
            page: String?,
            doOnSuccess: () -> Unit,
            doOnFailure: (MarvelAuthState.Step?) -> Unit
    ) {
        postToView {
            view.hideSpinner()
        }
        if (null != step) {
            lightningSignInChallenge(
                    step
            ) { oauthStep ->
                when(oauthStep) {
                    MarvelAuthState.Step.PASSWORD_CHALLENGE -> {
                        doOnSuccess()
                    }
                    else -> {
                        // page is only tested for null here; this method never reads the route
                        // name it carries.
                        if (null != page) {
                            preAuthNavHandler.navigateToStep(oauthStep)
                        } else {
                            doOnFailure.invoke(oauthStep)
                        }
                    }
                }
            }
        }
    }

    /**
     * Individual MFA Challenge Steps
     */
    fun handleAccessAgreementChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        // Only ACCESS_AGREEMENT and SIGN_IN_PREFERENCES are handled; every other step, null
        // included, is ignored.
        when (step) {
            MarvelAuthState.Step.ACCESS_AGREEMENT,
            MarvelAuthState.Step.SIGN_IN_PREFERENCES -> { // continue through acquire authenticator as well
                // Because page is a route name, a non-password step goes to
                // preAuthNavHandler.navigateToStep and not to the failure lambda below.
                handleChallenge(step, PriviTorFlowRoute.ACCESS_AGREEMENT.name, {
                    notifyView {
                        showLegalText()
                    }
                    // A biometric flow also runs the onAfterLogin log after the legal text is
                    // requested.
                    if(fromBiometrics) {
                        postToView {
                            onAfterLogin()
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    /**
     * Handle flows that require updates to the app before logging in
     */
    fun handleUpdateAppChallenge(fromBiometrics: Boolean, step: MarvelAuthState.Step?) {
        // Only ALERT is handled, with the app-upgrade intercept route as page; every other step,
        // null included, is ignored.
        when (step) {
            MarvelAuthState.Step.ALERT -> {
                handleChallenge(step, PriviTorFlowRoute.APP_UPGRADE_INTERCEPT.name, {
                    notifyView {
                        setLoading(true)
                    }
                    if (fromBiometrics) {
                        postToView {
                            onAfterLogin()
                        }
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    // ACQUIRE_AUTHENTICATOR and VERIFY_AUTHENTICATOR are handled with a null page, so a
    // non-password step goes to handleNextStep. For these two steps handleNextStep posts the
    // no-argument handleBiometricChallenge.
    fun handleBiometricChallenge(fromBiometrics: Boolean, step: MarvelAuthState.Step?) {
        when (step) {
            MarvelAuthState.Step.ACQUIRE_AUTHENTICATOR,
            MarvelAuthState.Step.VERIFY_AUTHENTICATOR -> {
                handleChallenge(step, null, {
                    onLoginComplete()
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    // Accepts any step. A null step only hides the spinner, because handleChallenge stops there.
    // With a null page, a non-password step is routed through handleNextStep.
    fun handlePasswordChallenge(step: MarvelAuthState.Step?) {
        handleChallenge(step, null, {
            handlePasswordChallenge()
        }, { oauthStep  ->
            if (null != oauthStep) {
                handleNextStep(oauthStep)
            }
        })
    }

    // Only MFA is handled. On success a biometric flow resumes through onPinCheck, and any other
    // flow shows the lockout screen.
    fun handleMfaChallenge(fromBiometrics: Boolean, step: MarvelAuthState.Step?) {
        when (step) {
            MarvelAuthState.Step.MFA -> {
                handleChallenge(step, PriviTorFlowRoute.MFA.name, {
                    if (fromBiometrics) {
                        onPinCheck()
                    } else {
                        notifyView {
                            showLockout()
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    // Only CVV_CHALLENGE is handled. On success a biometric flow resets ldUser, and any other flow
    // turns off the biometric option.
    fun handleCvvChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        when (step) {
            MarvelAuthState.Step.CVV_CHALLENGE -> {
                handleChallenge(step, PriviTorFlowRoute.CVV.name, {
                    if (fromBiometrics) {
                        ldUser.reset()
                    } else {
                        notifyView {
                            setBiometricEnabled(false)
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    // Only NEW_CARD_CHALLENGE is handled. On success a biometric flow resumes through onPinCheck,
    // and any other flow shows the new-card screen without the activation flag.
    fun handleNewCardChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        when (step) {
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> {
                handleChallenge(step, PriviTorFlowRoute.NEW_CARD.name, {
                    if (fromBiometrics) {
                        onPinCheck()
                    } else {
                        notifyView {
                            showNewCard(false)
                        }
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            else -> null.also {
                // no-op
            }
        }
    }

    // Continues once a step has been reached, and isUserReturningToApp selects the resume path.
    // PASSWORD_CHALLENGE fetches the client status, with its message alerts, before completing the
    // sign-on. The challenge steps go through handleChallenge; on resume, new card and CVV first
    // take an extra lightningSignInChallenge round. sendAccessDecision calls this with false for
    // non-biometric decisions.
    internal fun onSuccess(isUserReturningToApp: Boolean, status: MarvelAuthState.Step?) {
        // Shared error path. An AuthBaseException hides the spinner and routes again with the step
        // this method was given; any other throwable is passed to error.
        val authError: (Throwable) -> Unit = {
            Logger2.w("Successfully entered a password but failed checking message step. $it")
            if (it is AuthBaseException) {
                postToView { view.hideSpinner() }
                handleNextStep(status)
            } else {
                error(it)
            }
        }

        when (status) {
            MarvelAuthState.Step.PASSWORD_CHALLENGE -> {
                val date = Date()
                // checkMessageAlerts already applies an io subscribeOn nearer the source, and in
                // RxJava that one decides the subscription thread, so this mainThread subscribeOn
                // does not move the request. On failure doOnError runs authError first, then the
                // subscribe error consumer runs handleOnPasswordSuccessError, so both handle the
                // same throwable.
                checkMessageAlerts(date).subscribeOn(AndroidSchedulers.mainThread()).doOnError(authError).subscribe(
                        {
                            // A returning user runs the step through checkResumeChallenge instead
                            // of finishing the sign-on here.
                            if (isUserReturningToApp) {
                                checkResumeChallenge(status)
                                return@subscribe
                            }
                            onSuccessfulSignOn()
                        }, {
                            handleOnPasswordSuccessError(it, authError)
                })
            }
            MarvelAuthState.Step.ACCESS_AGREEMENT -> {
                handleChallenge(status, PriviTorFlowRoute.ACCESS_AGREEMENT.name, {
                    notifyView {
                        showLegalText()
                    }
                    if(isUserReturningToApp) {
                        onAfterLogin()
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            MarvelAuthState.Step.ALERT -> {
                handleChallenge(status, PriviTorFlowRoute.APP_UPGRADE_INTERCEPT.name, {
                    notifyView {
                        completeSignIn()
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            MarvelAuthState.Step.SIGN_IN_PREFERENCES -> {
                handleChallenge(status, PriviTorFlowRoute.SIGN_IN_PREFERENCE.name, {
                    notifyView {
                        showSignInPreferences()
                    }
                    if(isUserReturningToApp) {
                        onAfterLogin()
                    }
                }, { oauthStep  ->
                    if (null != oauthStep) {
                        handleNextStep(oauthStep)
                    }
                })
            }
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> {
                // Acts only for a returning user. lightningSignInChallenge authorises once and the
                // handleChallenge call inside it authorises again, so this path makes two
                // authorise calls. A user who is not returning gets no action.
                if (isUserReturningToApp) {
                    lightningSignInChallenge(status) {
                        handleChallenge(status, PriviTorFlowRoute.NEW_CARD.name, {
                                    notifyView {
                                        showNewCard(false)
                                    }
                                }, {
                            if (null != it) {
                                handleNextStep(it)
                            }
                        })
                    }
                }
            }
            MarvelAuthState.Step.CVV_CHALLENGE -> {
                // Same two-round shape as the new-card case, ending with the biometric option
                // turned off; a user who is not returning gets no action.
                if (isUserReturningToApp) {
                    lightningSignInChallenge(status) {
                        handleChallenge(status, PriviTorFlowRoute.CVV.name, {
                                    notifyView {
                                        setBiometricEnabled(false)
                                    }
                                }, {
                            if (null != it) {
                                handleNextStep(it)
                            }
                        })
                    }
                }
            }
            MarvelAuthState.Step.MFA -> {
                // Both branches show the lockout screen; the returning-user branch only adds an
                // extra postToView around the call.
                handleChallenge(status, PriviTorFlowRoute.MFA.name, {
                    if (isUserReturningToApp) {
                        postToView {
                            notifyView {
                                showLockout()
                            }
                        }
                    } else {
                        notifyView {
                            showLockout()
                        }
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            else -> {
                // An unhandled step shows password entry only to a returning user; otherwise the
                // call ends with no view change.
                if(isUserReturningToApp) {
                    showPasswordEntry()
                }
            }
        }
    }

    // Only logs; callers run it as the last step after a login screen has been requested.
    fun onAfterLogin() {
        Logger2.info("Signed in")
    }

    // Authorises once, then routes the status it was given (not the step the authoriser reached)
    // through handleNextStep.
    private fun checkResumeChallenge(status: MarvelAuthState.Step?) {
        lightningSignInChallenge(status) { oauthStep ->
            handleNextStep(oauthStep)
        }
    }

    // If oAuthState is already authenticated, the password alert is shown and the method returns;
    // otherwise the view completes the sign-in.
    private fun onSuccessfulSignOn() {
        if (isUserSignedIn()) {
            notifyView {
                showPasswordAlert()
            }
            return
        }
        notifyView {
            completeSignIn()
        }
    }

    // Sends password-step errors to the device-profiling helper with PASSWORD_CHALLENGE and the
    // current oauthKey. If profiling succeeds, the client status is fetched again and the sign-on
    // completes; a second failure reaches only doOnError's authError, because the subscribe error
    // consumer is empty. Retry hides the spinner, and exit hides it and passes the original error
    // to error.
    private fun handleOnPasswordSuccessError(
            it: Throwable,
            authError: (Throwable) -> Unit
    ) {
        DeviceProfilingHelper.handleAuthError(it,
                MarvelAuthState.Step.PASSWORD_CHALLENGE,
                marvelAuthState.oauthKey,
                {
                    // onSuccess
                    val date = Date()
                    checkMessageAlerts(date).doOnError(authError).subscribe(
                            {
                                onSuccessfulSignOn()
                            }, {
                        // onError
                    }
                    )

                },
                {
                    postToView {
                        view.hideSpinner()
                    }
                    // onRetry
                },
                {
                    postToView {
                        view.hideSpinner()
                        error(it)
                    }
                }
                )
    }

    // @Throws declares these checked exceptions for Java callers only; Kotlin callers are not
    // forced to catch them. The result is oAuthState's isAuthenticated value at the moment of the
    // call.
    @Throws(CertificateException::class, NoSuchAlgorithmException::class, KeyStoreException::class, BadPaddingException::class)
    fun isUserSignedIn(): Boolean {
        return oAuthState.isAuthenticated
    }

    // Returns the client-status Single, subscribed on io and delivered on the main scheduler. asOf
    // is only written to the log. On success a non-null status is also saved in MemoryCache under
    // ClientStatus.
    internal fun checkMessageAlerts(asOf: Date): Single<ClientStatus> {
        // The alerts come with the client status; the date the check was made is logged.
        Logger2.d("Message alerts as of %s", asOf)
        return clientConfigRepository.getClientConfig().subscribeOn(BackgroundSchedulers.io()).observeOn(MainThreadSchedulers.main())
                .doOnSuccess { messageAlerts: ClientStatus? ->
                    // Kept in the cache, where the client status is looked up later.
                    messageAlerts?.let { MemoryCache.save(ClientStatus::class.java, it) }
                }
    }

    // Wraps handleSuccessfulLogin in postToViewWithRetry; onLoginComplete reaches it, and so does
    // the COMPLETE_LOGIN case of handleNextStep.
    internal fun completeLogin() {
        postToViewWithRetry {
            handleSuccessfulLogin()
        }
    }

    // A null step re-authorises from the start through authoriseWithReset. Any other step is
    // authorised once more and then routed through handleNextStep as that same step.
    fun checkBiometricResult(status: MarvelAuthState.Step?) {
        when (status) {
            null -> {
                authoriseWithReset()
            }
            else -> {
                lightningSignInChallenge(status) { oauthStep ->
                    handleNextStep(oauthStep)
                }
            }
        }
    }

    // A null step waits for the sign-in result through onPinCheck. COMPLETE_LOGIN finishes at
    // once, and every other step goes to handleNextStep.
    fun checkPinResult(status: MarvelAuthState.Step?) {

        when (status) {
            null -> {
                postToView {
                    onPinCheck()
                }
            }
            else -> {
                when (status) {
                    MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                    else -> handleNextStep(status)
                }
            }
        }
    }

    // Gate before a challenge. A null status calls back at once without authorising.
    // VERIFY_RSA_KEY calls back only while the biometric key is still valid; otherwise it
    // invalidates biometrics and skips the callback. Every other status authorises first: on
    // success the reached step is stored in the sign-in state and the callback receives the status
    // passed in; on failure handleAuthError runs and the callback is skipped.
    fun lightningSignInChallenge(status: MarvelAuthState.Step?, initiateChallenge: ((oAuthStep: MarvelAuthState.Step?) -> Unit?)) {

        when (status) {
            null -> initiateChallenge(status)
            MarvelAuthState.Step.VERIFY_RSA_KEY -> {
                if (!biometricsUtil.isKeyInvalidated()) {
                    initiateChallenge(status)
                } else {
                    invalidateBiometrics()
                }
            }
            else -> {
                authoriseAuthenticationsObservable.authorise({
                    // The sign-in flow's state takes the step reached before the caller
                    // continues, so its observers see the new state first.
                    lightningStatusObservable.signInState.step = it
                    initiateChallenge(status)
                }, ::handleAuthError)
            }
        }
    }

    // Overload without a callback. It always authorises, with no VERIFY_RSA_KEY key check, then
    // routes the status it was given, so a null status ends in handleNextStep's null case, the
    // biometric challenge.
    fun lightningSignInChallenge( status: MarvelAuthState.Step?) {

        authoriseAuthenticationsObservable.authorise({
            lightningStatusObservable.signInState.step = it
            handleNextStep(status)
        }, ::handleAuthError)
    }

    // Wraps one authorise round in a Completable. Completable.create runs its body once per
    // subscription, so each subscribe starts a new authorise. The Completable completes on both
    // outcomes and never signals onError. Success routes the reached step to handleResume for a
    // biometric decision and to onSuccess otherwise; failure routes the status argument instead.
    fun sendAccessDecision(isFromBiometric: Boolean, status: MarvelAuthState.Step?): Completable {
        return Completable.create { emitter ->
            // The decision is the step the auth engine reaches when authorised again.
            postToView { view.showBlockingSpinner() }
            authoriseAuthenticationsObservable.authorise({ step ->
                if (VIEW_DEBUG) Logger2.v(TAG, "Challenging auth engine for biometrics.")
                postToView { view.hideBlockingSpinner() }
                if (isFromBiometric) {
                    handleResume(step)
                } else {
                    onSuccess(false, step)
                }
                emitter.onComplete()
            }, {
                // On failure the step passed in decides: COMPLETE_LOGIN still finishes the login,
                // and any other step is routed again.
                when (status) {
                    MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                    else -> handleNextStep(status)
                }
                emitter.onComplete()
            })

        }
    }

    // Posts two separate updates. The blocking spinner is hidden first. Then a pending new-card
    // activation challenge shows the new-card screen with true and skips onAfterLogin.
    internal fun handleSuccessfulLogin(){
        postToViewWithRetry {
            view.hideBlockingSpinner()
        }
        postToViewWithRetry {
            if (marvelAuthState.newCardActivateChallenge != null) {
                view.showNewCard(true)
                return@postToViewWithRetry
            }
            onAfterLogin()
        }
    }

    // Shows the lightning info before the eligibility checks choose between the biometric prompt,
    // the setup wizard and the standard login.
    internal fun handleLogin(password: CharArray) {
        if (VIEW_DEBUG) Logger2.v(TAG, "Sign in!")
        lightningState.showInfo()

        backupLegacyData(password)
    }

    // sendAccessDecision uses this for biometric decisions; a non-null step goes to
    // handleNextStep.
    internal fun handleResume(step: MarvelAuthState.Step?) {
        // Without a step the password challenge is required
        if (step == null) {
            forcePasswordRecognition()
            return
        }

        handleNextStep(step)
    }

    // Central step router. Most steps post the matching no-argument handler through
    // postToViewWithRetry. STEP_UP_AUTHENTICATION goes straight to code entry, GENERATE_KEYPAIR
    // only saves the key alias, and ALERT runs the required-updates check before the biometric
    // challenge. Example: MFA posts handleMfaChallenge, which waits in onPinCheck and calls
    // handleSuccessfulLogin when the sign-in state's step is COMPLETE_LOGIN.
    fun handleNextStep(step: MarvelAuthState.Step?) {
        when (step) {
            // A missing step takes the biometric path, like VERIFY_AUTHENTICATOR and
            // ACQUIRE_AUTHENTICATOR below.
            null -> postToViewWithRetry(::handleBiometricChallenge)
            MarvelAuthState.Step.PASSWORD_CHALLENGE -> postToViewWithRetry(::handlePasswordChallenge)
            MarvelAuthState.Step.MFA -> postToViewWithRetry(::handleMfaChallenge)
            MarvelAuthState.Step.CVV_CHALLENGE -> postToViewWithRetry(::handleCvvChallenge)
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> postToViewWithRetry(::handleNewCardChallenge)
            MarvelAuthState.Step.STEP_UP_AUTHENTICATION -> forcePasswordRecognition()
            MarvelAuthState.Step.VERIFY_RSA_KEY -> {
                // A still-valid key continues with the biometric challenge.
                if (!biometricsUtil.isKeyInvalidated()) {
                    postToViewWithRetry(::handleBiometricChallenge)
                } else {
                    invalidateBiometrics()
                }
            }
            MarvelAuthState.Step.VERIFY_AUTHENTICATOR,  MarvelAuthState.Step.ACQUIRE_AUTHENTICATOR -> postToViewWithRetry(::handleBiometricChallenge)
            MarvelAuthState.Step.COMPLETE_LOGIN -> postToViewWithRetry(::onLoginComplete)
            // Key-pair generation ends here: the alias is saved, and this method makes no view
            // call and routes no further step.
            MarvelAuthState.Step.GENERATE_KEYPAIR -> {
                biometricsUtil.saveKeyAlias()
            }
            MarvelAuthState.Step.ALERT -> handleImportantUpdates{
                handleBiometricChallenge()
            }
            else -> postToViewWithRetry { handleInvalidChallengeState(step) }
        }
    }

    // The use case receives the resumed flag, whether lightning info is showing, and the
    // continuation.
    fun handleImportantUpdates( doOnSuccess: () -> Unit) {
        // The required updates are fetched and kept; the flow continues whether or not that works.
        handleRequiredUpdates(doOnSuccess)
    }

    // Shows code entry through postToViewWithRetry; STEP_UP_AUTHENTICATION lands here, and so does
    // a resume without a step.
    fun forcePasswordRecognition() {
        postToViewWithRetry {
            view.showCodeEntry()
        }
    }

    /**
     * Sends the timeout access decision and continues the login when it is accepted
     */
    fun onTimeoutCheck() {
        // Only COMPLETE counts as accepted; COMPLETE_LOGIN does not. Any other reached step is
        // routed as ACCESS_AGREEMENT, which has no case of its own in handleNextStep and so goes
        // through that method's final else branch. Authorise failures go to handleAuthError.
        authoriseAuthenticationsObservable.authorise({ step ->
            val isAccepted = step == MarvelAuthState.Step.COMPLETE
            if(isAccepted) {
                onLoginComplete()
            } else {
                handleNextStep(MarvelAuthState.Step.ACCESS_AGREEMENT)
            }
        }, ::handleAuthError)
    }

    /**
     * Resumes the challenge and continues with the resulting step
     */
    fun onPinCheck() {
        // whenSignedIn delivers the lightning sign-in state, and that state's step, not one passed
        // by a caller, decides between finishing and routing.
        lightningStatusObservable.whenSignedIn { state ->
            when (val stage = state.step) {
                MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                else -> handleNextStep(stage)
            }
        }
    }

    /**
     * Resumes the challenge and checks the biometric result
     */
    private fun onResumeCheck() {
        // Same wait as onPinCheck, but checkBiometricResult checks the step, and there null
        // re-authorises instead of routing.
        lightningStatusObservable.whenSignedIn { state ->
            checkBiometricResult(state.step)
        }
    }

    private fun backupLegacyData(password: CharArray) {
        checkBiometricsEligibility(password)
    }

    /**
     * Starts the biometric login unless the biometric module is restricted
     */
    internal fun checkBiometricsEligibility(password: CharArray) {
        // An ineligible device continues with false, so from here
        // handleAuthenticationAppCheckCompleted always takes its else branch:
        // checkMultiplePasscode.
        if (biometricsUtil.isDeviceEligible()) {
            startBiometricLogin(password)
        } else {
            handleAuthenticationAppCheckCompleted(false, password)
        }
    }

    internal fun handleAuthenticationAppCheckCompleted(authenticationAppInstalled: Boolean, password: CharArray) {
        // Opening the biometric prompt needs both the flag and API level 23 (M) or higher;
        // otherwise the number of stored credentials decides.
        if (authenticationAppInstalled && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startBiometricLogin(password)
        } else {
            checkMultiplePasscode(password)
        }
    }

    private fun startBiometricLogin(password: CharArray) {
        // Calls the view directly rather than through post.
        view.openBiometricPrompt()
    }

    private fun checkMultiplePasscode(password: CharArray) {
        // orEmpty treats missing credentials as an empty list. Zero or one stored credential goes
        // to the standard login; two or more go to the setup wizard.
        val hasMultiplePasscode = oAuthState.credentials.orEmpty().size > 1
        when (hasMultiplePasscode) {
            // Multiple stored users go to the setup wizard instead of a normal login.
            true -> launchSetupWizard()
            false -> startStandardLogin(password)
        }
    }

    // Standard login. It shows the blocking spinner and authorises; on success it prefetches
    // accounts (API 23+) and waits for the lightning sign-in result. The local done flag is shared
    // by both callbacks, so on the success paths the legal text and privacy notice are posted
    // once, whichever callback arrives first. An authorisation failure runs handleEmailFailure and
    // then navigates back by calling the view directly.
    private fun startStandardLogin(password: CharArray) {
        view.showBlockingSpinner()
        authoriseAuthenticationsObservable.authorise({

            var done = false

            // enabled is always true inside the if below, so setInfoRequired there always receives
            // true.
            val enabled = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
            if (enabled) {
                prefetchAccountsObservable.observeAccounts({ accountsResponse ->
                    lightningState.setInfoRequired(enabled)
                    lightningState.setInfoPending(false)
                    // Cache the accounts response
                    JsonCache.save(CustomerAccounts::class.java, accountsResponse)

                    // navigate only once, and not after a failed sign-in
                    if (!done && lightningStatusObservable.signInState.status != AuthStatus.FAILED) {
                        done = true
                        postToView { view.showLegalText() }
                        postToView { view.showPrivacyNotice() }
                    }
                }, { throwable ->
                    PerformanceTraces.stopSignInLightningTrace()
                    // On the accounts error path the lightning info is hidden and the legal text
                    // is still shown, without setting done.
                    lightningState.hideInfo()
                    Logger2.e(throwable)
                    postToView { view.showLegalText() }
                })
            }
            Logger2.d("Biometrics: %s", biometricsUtil.getAuthenticatorType())
            postToView { view.openBiometricPrompt() }
            // CHALLENGE_REQUIRED and FAILED return before the done check; COMPLETED and any other
            // status fall through to it.
            lightningStatusObservable.whenSignedIn({ lightningSignInResult ->
                when (lightningSignInResult.status) {
                    AuthStatus.CHALLENGE_REQUIRED -> {
                        // The navigation handler reads the shared signInState; its timeout
                        // callback posts the view timeout.
                        preAuthNavHandler.handleAuthResult(lightningStatusObservable.signInState) {
                            postToView { view.timeout() }
                        }
                        return@whenSignedIn
                    }
                    AuthStatus.FAILED -> {
                        val signInError = lightningSignInResult.exception
                        // A CompositeAuthException wrapping an AuthBaseException goes through
                        // device profiling, with timeout as the follow-up. A lockout resets the
                        // lightning state and shows the detailed error with every field null.
                        // Anything else is shown as the raw exception.
                        if (signInError is CompositeAuthException && signInError.throwable is AuthBaseException) {
                            handleAuthErrors(signInError, lightningSignInResult.step, marvelAuthState.oauthKey) {
                                timeout()
                            }
                        } else if (signInError is UserLockedOutException) {
                            lightningStatusObservable.reset()
                            postToView { view.showDetailedError(null, null, null, null) }
                        } else {
                            postToView { view.showException(lightningSignInResult.exception) }
                        }
                        return@whenSignedIn
                    }
                    AuthStatus.COMPLETED -> {
                        // Only COMPLETED stores identity: the token credential id becomes the
                        // session customer id, and a non-null fid replaces oAuthState.userFid.
                        lightningSignInResult.authCompleteData?.let { authCompleteData ->
                            SessionState.customerId = authCompleteData.tokenCredentialId
                            authCompleteData.fid?.let {
                                oAuthState.userFid = it
                            }
                        }
                    }
                    else -> lightningStatusObservable.reset()
                }
                if (!done) {
                    done = true
                    postToView { view.showLegalText() }
                    postToView { view.showPrivacyNotice() }
                }
            })
        }, {
            handleEmailFailure(it)
            view.navigateBack()
        })
    }

    // Only DeviceConflictException goes through handleAuthError; every other throwable is passed
    // to error.
    protected fun handleEmailFailure(throwable: Throwable) {
        if (throwable is DeviceConflictException) {
            handleAuthError(throwable)
        } else {
            error(throwable)
        }
    }

    // Maps the failure to one string resource, shown as a field error with no extra text:
    // DeviceConflictException gets the malformed-data message, and every other AuthBaseException
    // gets the generic one.
    fun handleAuthFailure(authBaseException: AuthBaseException, throwable: CompositeAuthException?) {
        val invalidData: Int = when(authBaseException) {
            is DeviceConflictException -> {
                R.string.malformed_data
            }
            else -> R.string.error_message_generic
        }
        postToViewWithRetry {
            view.showFieldError(invalidData, null)
        }
    }

    // Runs when two or more credentials are stored; it shows the terms screen with retry.
    private fun launchSetupWizard() {
        postToViewWithRetry { view.showTermsScreen() }
    }


    // Counts consecutive errors that isRetryLimitReached does not reset. The exception types
    // listed there clear it, as does a completed login. The limit trips above 3: four counted
    // errors in a row give 1, 2, 3, 4, and the fourth call returns true.
    private var failureCount = 0
    // start sets this from isSso. When true it blocks lightning sign-in and post-login actions,
    // and it lets SSO completion fetch auth data even when an access token is present.
    private var resumed = false
    private var initialized = false

    // The callbacks are matched to configureCallbacks' parameters by position, so their order
    // must follow that signature. initialized becomes true only after binding, and
    // handleClientStatus later replaces it with the server setting.
    init {
        preAuthNavHandler.configureCallbacks(
            ::handleBiometricAuthError,
            ::resolveAuthError,
            ::handleChallengeError,
            { post { view.showGeneralError() } },
            ::onHardUpgradeRequired,
            ::onBiometricsChanged,
            { post { view.openBiometricPrompt() } },
            ::onMfaRequested,
            ::handleAccessAgreementChallenge,
            ::handleCvvChallenge,
            ::handleNewCardChallenge,
            ::onSsoCompleted,
            ::handleUnroutedStep,
            { post { view.timeout() } },
            ::authoriseWithReset,
            { showPriviTorStatus() },
            null
        )
        initialized = true
    }

    // Turns off biometric sign-in in oAuthState, then posts finishFlow before the prompt-cancel
    // state. handleTimeout and authorise failures call this for a BiometricKeyException.
    private fun onBiometricKeyInvalid() {
        oAuthState.disableBiometric()
        post { view.finishFlow() }
        post { view.showBiometricPromptCancel() }
    }

    // Branches on the concrete exception type, and Kotlin's when takes the first branch that
    // matches. Each error branch posts the view update first and the analytics log in a second
    // post; TempPasswordExpiredException tracks its analytics immediately instead. RME mismatches
    // clear the session through handleUnexpectedError, and anything unmatched, null included,
    // shows the generic error.
    internal fun handleAuthError(e: Throwable?) {
        when (e) {
            // A wrapped throwable that is not an AuthBaseException is ignored.
            is CompositeAuthException -> {
                (e.throwable as? AuthBaseException)?.let { handleAuthFailure(it, e) }
            }

            is UserLockedOutException -> {
                post {
                    view.showDetailedError(
                        e.errorCode,
                        e.title,
                        e.message,
                        errorDictionaryMapper.lookup(e.errorCode)
                    )
                }
                post { preAuthAnalytics.logGenericError(e.errorCode) }
            }

            is UnknownAuthServiceException -> {
                post {
                    view.showTitledError(
                        e.errorCode,
                        e.title,
                        e.message,
                        errorDictionaryMapper.lookup(e.errorCode)
                    )
                }
                post { preAuthAnalytics.logGenericError(e.errorCode) }
            }

            is GenericAuthException -> {
                post {
                    view.showGenericError(
                        e.errorCode,
                        e.title,
                        e.message,
                        errorDictionaryMapper.lookup(e.errorCode)
                    )
                }
                post { preAuthAnalytics.logGenericError(e.errorCode) }
            }

            is TempPasswordExpiredException -> {
                updatePasswordAnalytics.trackStartFlow()
                post {
                    view.showPasswordRecovery(oAuthState.getDisplayId(), e.token)
                }
            }

            is RmeScnMismatchException, is RmeUsernameMismatchException -> {
                handleUnexpectedError(e)
            }

            else -> {
                handleGenericError()
            }
        }
    }

    private fun onPasswordChallengeStep() {
        showPasswordEntry()
    }

    // Needs both stored biometric keys, an eligible device and biometrics enabled in oAuthState;
    // startSession and continueSignIn both gate on this.
    private fun isBiometricLoginAvailable(): Boolean {
        return oAuthState.biometricAuthKey != null &&
                oAuthState.biometricUserKey != null &&
                biometricsUtil.isDeviceEligible() &&
                biometricsUtil.isDeviceEligible() &&
                oAuthState.isBiometricEnabled()
    }

    // isRetryLimitReached runs first and updates failureCount as a side effect, so every error
    // passed here is counted, including the service-unavailable error handled next. Past the
    // limit, showMessage receives null. The analytics logs use the view's prompt text as the code.
    private fun handleAuthorisationError(e: Throwable, z1: Boolean) {
        if (isRetryLimitReached(e)) {
            post { preAuthAnalytics.logGenericError(view.promptText) }
            post { view.showMessage(null) }
        } else if (e is GenericServiceUnavailableException) {
            post { preAuthAnalytics.logGenericError(view.promptText) }
            post { view.showServiceUnavailable() }
        } else if (z1) {
            post { view.showActionWithRetry({ retryAuthentication() }, getErrorCode(e), toDictionaryError(e)) }
        } else {
            post { view.showActionWithRetry({ retryAuthentication() }, getErrorCode(e), toDictionaryError(e)) }
        }
    }

    // Gates the insights prefetch in startSession.
    private fun isFeatureOn(): Boolean {
        return featureFlags.isInsightsPrefetchEnabled()
    }

    // Lightning sign-in needs all four: not resumed from SSO, a trusted device, stored lightning
    // info and the lightning feature flag.
    private fun isAutoLoginEligible(): Boolean {
        return !resumed &&
                oAuthState.isTrusted() &&
                !lightningState.getLightningInfo().isNullOrEmpty() &&
                featureFlags.isLightningEnabled()
    }

    // Errors that are not an AuthBaseException have no dictionary entry.
    private fun toDictionaryError(exception: Throwable): ErrorEntry? {
        return if (exception is AuthBaseException) {
            errorDictionaryMapper.lookup(exception.errorCode)
        } else {
            null
        }
    }

    // With biometric login available and no pending SSO, password entry is shown, and the
    // biometric prompt is then offered unless isFullLogin is set. That happens for exactly one
    // stored credential, or, with more, when face unlock is not supported. Example: two
    // credentials on a fingerprint-only device with isFullLogin false fail the first test and pass
    // the second. Otherwise an invalidated key turns off biometrics and shows the dialog, and
    // authoriseWithReset starts a fresh authorise. The biometric type goes to analytics in every
    // case.
    private fun continueSignIn(isPendingSso: Boolean, isFullLogin: Boolean) {
        if (isBiometricLoginAvailable() && !isPendingSso) {
            showPasswordEntry()
            if (oAuthState.getCredentials().orEmpty().size == 1 && !isFullLogin) {
                promptBiometricSignIn()
            } else if (!biometricsUtil.isFaceUnlockSupported() && !isFullLogin) {
                promptBiometricSignIn()
            }
        } else {
            if (biometricsUtil.isKeyInvalidated()) {
                oAuthState.disableBiometric()
                showInvalidKeyDialog()
            }
            post { view.openBiometricPrompt() }
            authoriseWithReset()
        }
        updateBiometricType()
    }

    // Non-auth errors, and an AuthBaseException with a null code, both give an empty string.
    private fun getErrorCode(exception: Throwable): String {
        return when (exception) {
            is AuthBaseException -> exception.errorCode.orEmpty()
            else -> ""
        }
    }

    // Handles errors from the nonce state fetch: a session timeout posts the view timeout, service
    // unavailable shows its own screen, and anything else shows the generic error with empty
    // strings.
    private fun handleNonceError(e: Throwable) {
        when (e) {
            is AuthSessionTimedOutException -> {
                post { view.timeout() }
            }

            is GenericServiceUnavailableException -> {
                post { preAuthAnalytics.logGenericError(view.promptText) }
                post { view.showServiceUnavailable() }
            }

            else -> {
                post { preAuthAnalytics.logGenericError(view.promptText) }
                post { view.showGenericError("", "", "", null) }
            }
        }
    }

    // resumed and the lightning-info flag are read when the check starts, not later.
    private fun handleRequiredUpdates(action: () -> Unit) {
        handleRequiredUpdatesUseCase.checkRequiredUpdates(resumed, lightningState.isInfoShown(), action)
    }

    // Branches on the step the composite error reports, not on the wrapped throwable; only
    // BIOMETRIC_CHALLENGE passes the throwable on to handleAuthError. The blocking spinner is
    // hidden after every branch.
    private fun handleBiometricAuthError(e: CompositeAuthException) {
        val original = e.throwable
        when (e.errorType) {
            AuthStep.BIOMETRIC_CHALLENGE -> {
                handleAuthError(original)
            }

            AuthStep.MFA_CHALLENGE -> {
                post { view.showLockout() }
                biometricLoginAnalytics.trackGenericError(null)
            }

            AuthStep.COMPLETE -> {
                post { view.completeSignIn() }
                biometricLoginAnalytics.trackGenericError(null)
            }

            else -> {
                handleGenericError()
            }
        }
        post { view.hideBlockingSpinner() }
    }

    // Order: log; clear biometric, token and session state; reset the lightning sign-in; then show
    // the error and signal onError.
    private fun handleUnexpectedError(e: Throwable) {
        Logger2.error(e)
        stopLoadingAndReset()
        lightningStatusObservable.reset()
        handleErrorDisplay(e)
        post { view.onError() }
    }

    // The short-circuit order matters: enablePilotFlag runs only for a non-blank, supported flag,
    // and ldUser is reset only when enabling returns true. A null token is checked as an empty
    // string.
    private fun trackPilotFlag(flagName: String?, token: String?) {
        if (!flagName.isNullOrBlank() &&
            pilotFlagManager.isPilotFlagSupported(flagName, token.orEmpty()) &&
            pilotFlagManager.enablePilotFlag(flagName)
        ) {
            ldUser.reset()
        }
    }

    // With a stored key alias, only the blocking spinner is shown. Without one, the spinner is
    // hidden and the flow resumes with marvelAuthState.
    private fun showPriviTorStatus() {
        if (priviTorUtils.hasKeyAlias()) {
            post { view.showBlockingSpinner() }
        } else {
            post { view.hideBlockingSpinner() }
            post { view.resumeFlow(marvelAuthState) }
        }
    }

    // A non-null home onboarding key only dismisses the dialog, and onContinue never runs.
    // Otherwise the 2SV state is checked before continuing.
    private fun checkMigration(data: AuthCompleteData, onContinue: () -> Unit) {
        if (data.homeOnboardingFlowKey != null) {
            post { view.dismissDialog() }
        } else {
            checkPriviTorState { onContinue() }
        }
    }

    // A validation error shows its own resource id with the dictionary message when an entry
    // exists; every branch ends with onError.
    private fun handlePasswordUpdateError(e: Throwable) {
        Logger2.error(e)
        if (e is PasswordValidationException) {
            val errorEntry = errorDictionaryMapper.lookup(e.errorCode)
            post {
                view.showFieldError(
                    e.resourceId,
                    if (errorEntry != null) errorEntry.message else e.message
                )
            }
        } else if (e is GenericServiceUnavailableException) {
            post { view.showServiceUnavailable() }
        } else {
            post { view.showGenericError("", "", "", null) }
        }
        post { view.onError() }
    }

    // Updates failureCount on every call. The listed credential, lockout, MFA and CVV exceptions
    // reset it to 0; any other throwable, null included, adds one. Example: three unlisted errors
    // followed by an InvalidCredentialsException leave the count at 0 and return false.
    private fun isRetryLimitReached(originalException: Throwable?): Boolean {
        when (originalException) {
            is InvalidCredentialsException,
            is UserLockedOutException,
            is UnknownAuthServiceException,
            is TempPasswordExpiredException,
            is InvalidMfaAnswerException,
            is CvvMismatchException,
            is CvvLockedException -> {
                failureCount = 0
            }

            else -> {
                failureCount++
            }
        }
        return failureCount > 3
    }

    /**
     * Handle all error thrown by DCV verification.
     */
    private fun handleDcvError(e: Throwable) {
        // Insufficient questions and a locked DCV show the general error; anything else shows the
        // generic error with the throwable's text as the code.
        Logger2.error(e)
        when (e) {
            is DcvInsufficientQuestionsException, is DcvLockedException -> {
                post { view.showGeneralError() }
            }

            else -> {
                post { view.showGenericError(e.toString(), null, null, null) }
                post { preAuthAnalytics.logGenericError(view.promptText) }
            }
        }
    }

    // Builds the biometric prompt that approves a 2SV push. It needs an eligible device and a
    // secure device; otherwise the device notification is shown. Exceptions while building are
    // only logged, and the view is left as it was.
    private fun startBiometricAuth() {
        post { view.startCountdown(0L) }
        if (biometricsUtil.isDeviceEligible() && biometricsUtil.isDeviceEligible() && priviTorUtils.isDeviceSecure()) {
            try {
                biometricsBuilder.setTitle(stringResourceProvider.getString(R.string.two_step_pn_biometric_prompt_title))
                    .setDescription(
                        stringResourceProvider.getString(
                            if (biometricsUtil.isFaceUnlockSupported()) {
                                R.string.two_step_pn_biometric_face_prompt_message
                            } else {
                                R.string.two_step_pn_biometric_prompt_message
                            }
                        )
                    )
                    .setCancelButton(stringResourceProvider.getString(R.string.cancel))
                    .setCallback(object : BiometricsCallback {

                        // Per-prompt counter: every call builds a new callback object, so counting
                        // restarts at 0 for each prompt.
                        private var attempts = 0

                        private fun onAttemptFailed() {
                            // The fifth failure, and every one after it, posts the device
                            // notification.
                            if (++attempts >= 5) {
                                post { view.showDeviceNotification() }
                            }
                        }

                        // Every error is logged with its code and message; only the
                        // negative-button code ends the approval at once, and other codes count
                        // toward the attempt limit.
                        override fun onError(errorCode: Int, message: CharSequence) {
                            Logger2.error(TwoStepVerificationBiometricException("$errorCode + $message"))
                            // 13: negative button pressed
                            if (errorCode == 13) {
                                post { view.showDeviceNotification() }
                            } else {
                                onAttemptFailed()
                            }
                        }

                        override fun onUnavailable(error: String) {
                            Logger2.error(TwoStepVerificationBiometricException(error))
                        }

                        override fun onUnavailableReason(type: BiometricDialog.UnavailableReason) {
                            Logger2.error(TwoStepVerificationBiometricException(type.name))
                            post { view.showDeviceNotification() }
                        }

                        // The signature is not passed on; answerPriviTorPush reads the pending
                        // push that processPriviTorData saved.
                        override fun onSucceeded(signature: Signature?) {
                            answerPriviTorPush()
                        }

                        override fun onFailed() {
                            Logger2.error(TwoStepVerificationBiometricException("onAuthenticationFailed"))
                            onAttemptFailed()
                        }
                    })
                // biometricsBuilder is one shared instance that promptBiometricSignIn also
                // configures, so the view gets whichever title, description and callback were set
                // last.
                post { view.showBiometricPrompt(biometricsBuilder) }
                post { view.hideBlockingSpinner() }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        } else {
            post { view.showDeviceNotification() }
        }
    }

    // When lightning sign-in is eligible, accounts are prefetched unless SSO is pending, and quick
    // access and authorisation are both turned on. Otherwise quick access follows whether the
    // device is trusted.
    private fun configureQuickAccess(isPendingSso: Boolean) {
        if (isAutoLoginEligible()) {
            if (!isPendingSso) {
                prefetchAccountsObservable.fetchAccounts()
            }
            marvelAuthState.setQuickAccessEnabled(true)
            marvelAuthState.setAuthorised(true)
        } else {
            marvelAuthState.setQuickAccessEnabled(oAuthState.isTrusted())
        }
    }

    // The error code is matched against the NisCode values. A match opens the security question; a
    // null or unmatched code shows the recoverable error.
    private fun handleSessionCreateError(e: SessionCreateException) {
        val code = e.errorCode
        if (code != null) {
            val nisCode = NisCode.values().firstOrNull { it.value == code }
            if (nisCode != null) {
                post { view.showSecurityQuestion(nisCode) }
            } else {
                post { view.showRecoverableError() }
            }
        } else {
            post { view.showRecoverableError() }
        }
    }

    // Logs the step, resets the authoriser and runs action on success; any authorise failure is
    // shown as a timeout.
    @SuppressLint("CheckResult")
    private fun showChallenge(step: String, action: () -> Unit) {
        preAuthAnalytics.logSelfServiceEvent(step, null)
        authoriseAuthenticationsObservable.reset()
        authoriseAuthenticationsObservable.authorise(
            { action() },
            { post { view.timeout() } }
        )
    }

    // The intercept runs only when isSoftUpgradeDue(3) returns true, and markSoftUpgradeShown is
    // called after it. The event-bus post and the analytics run even without a view. When no
    // upgrade is due, the alerts check runs instead.
    private fun handleSoftUpgrade(status: ClientStatus, isLoadingRequired: Boolean) {
        if (isSoftUpgradeDue(3)) {
            if (view != null) {
                hideLoading()
                post { view.showBlockingSpinner() }
                post { view.dismissDialogs() }
                post { view.showSoftUpgradeIntercept() }
            }
            EventBus.post(AuthEvent(AuthEventType.UPGRADE_STATUS_SOFT))
            preAuthAnalytics.logSoftUpgradeModal()
            markSoftUpgradeShown()
        } else {
            checkAlerts(status, isLoadingRequired)
        }
    }

    // The current version is stored before the comparison, so each change is logged once. A first
    // run with nothing stored logs nothing, and the comparison ignores case. Example: stored 5.1
    // and current 5.2 log one update; the next launch, with 5.2 stored, logs none.
    private fun trackAppUpdate() {
        val lastVersion = storage.readString("last_update_tracked_version")
        val currentVersion = deviceInfo.getAppVersion()
        storage.putString("last_update_tracked_version", currentVersion)
        if (lastVersion != null && !lastVersion.equals(currentVersion, ignoreCase = true)) {
            preAuthAnalytics.logAppVersionUpdated(lastVersion, currentVersion)
        }
    }

    // For a flagged user: with no key alias the flow resumes; with a key alias but no pending
    // verification, the stored master key for this user's key id is cleared and the flow resumes;
    // with a key alias and a pending verification, that pending state is cleared and the task
    // runs. An unflagged user runs the task at once.
    private fun checkPriviTorState(stateCheckTask: () -> Unit) {
        if (oAuthState.flagged) {
            if (!priviTorUtils.hasKeyAlias()) {
                post { view.resumeFlow(marvelAuthState) }
            } else if (priviTorUtils.hasKeyAlias() && priviTorUtils.verificationState == null) {
                priviTorUtils.clearEncryptedMasterKey(emptyIfNull(oAuthState.getPriviTorKeyIdForUuid(oAuthState.getUuid())))
                post { view.resumeFlow(marvelAuthState) }
            } else {
                priviTorUtils.verificationState = null
                stateCheckTask()
            }
        } else {
            stateCheckTask()
        }
    }

    // Same shape as the hard upgrade: the view updates run only when a view exists, and the
    // FORCE_WEB event is always posted.
    private fun handleForceWeb() {
        hideLoading()
        if (view != null) {
            post { view.showBlockingSpinner() }
            post { view.dismissDialogs() }
            post { view.showAppUnavailable() }
        }
        EventBus.post(AuthEvent(AuthEventType.FORCE_WEB))
    }

    // Resets the authoriser and starts over. A biometric step opens the prompt, a password step
    // shows password entry, and any other step shows the generic error. handleAuthenticationError
    // uses this after a session timeout.
    @SuppressLint("CheckResult")
    private fun refreshAuthorisation() {
        authoriseAuthenticationsObservable.reset()
        authoriseAuthenticationsObservable.authorise(
            { step ->
                when (step) {
                    AuthStep.BIOMETRIC_CHALLENGE -> promptBiometricSignIn()
                    AuthStep.PASSWORD_CHALLENGE -> onPasswordChallengeStep()
                    else -> handleGenericError()
                }
            },
            { throwable ->
                Logger2.error(throwable)
                if (throwable is GenericServiceUnavailableException) {
                    post { view.showServiceUnavailable() }
                } else {
                    handleGenericError()
                }
            }
        )
    }

    // Runs only when start sees the secure flag; if tampering is detected, a notice built from
    // this class's simple name is shown.
    private fun checkTampering() {
        if (securityVerifier.isTamperingDetected()) {
            val tamperMessage = SignInPresenter::class.java.simpleName + " prod"
            post { view.showNotice(tamperMessage) }
        }
    }

    // Null data only shows the error dialog. With data there are three outcomes. If no key is
    // stored for the payload's key id, the verification screen and onError are shown. If a key is
    // stored and the origin's device name and app field match this device and the expected app,
    // biometric approval follows, or the email hint when the device is not secure. Anything else
    // shows the verification screen.
    private fun processPriviTorData(priviTorData: TwoSvData?) {
        if (priviTorData == null) {
            post { view.showErrorDialog(null) }
        } else {
            // The push is stored as pending before parsing, so answerPriviTorPush and checkPriviTorState
            // can find it even when the payload turns out unusable.
            priviTorUtils.verificationState = priviTorData
            val payloadJson = priviTorData.metadata
            val payload = if (payloadJson != null) {
                priviTorUtils.parseJwtPayload(payloadJson, PriviTorPayload::class.java)
            } else {
                null
            }
            // A missing clientMetadata is parsed as an empty string, so origin can be null and
            // then fails the match below.
            val origin = priviTorUtils.parseJwtPayload(payload?.clientMetadata ?: "", PushContext.OriginDevice::class.java)
            if (!priviTorUtils.hasKey(emptyIfNull(payload?.key_id))) {
                post { view.showPriviTorVerification(priviTorData) }
                post { view.onError() }
            } else if (priviTorUtils.hasKey(emptyIfNull(payload?.key_id)) &&
                origin?.deviceName == priviTorUtils.getDeviceName() &&
                origin.app == "NOVA"
            ) {
                if (!priviTorUtils.isDeviceSecure()) {
                    post { view.showEmailHint("PreAuthActivity") }
                } else {
                    startBiometricAuth()
                }
            } else {
                post { view.showPriviTorVerification(priviTorData) }
            }
        }
    }

    // Past the retry limit, only showMessage with null is posted; below it, the generic error
    // carries the codes and the dictionary entry.
    private fun showAuthError(
        reached: Boolean,
        errorCode: String?,
        dcvCode: String?,
        rmeOrTmfMismatch: String?,
        errorEntry: ErrorEntry?
    ) {
        if (reached) {
            post { view.showMessage(null) }
        } else {
            post { view.showGenericError(errorCode, dcvCode, rmeOrTmfMismatch, errorEntry) }
        }
    }

    // The 2SV status is stored even when data is null. The flow takes the intercept channel and
    // resumes in two cases: ENROLL_REQUIRED with registration enabled, or
    // ELIGIBLE_FOR_REGISTRATION with registration, auto registration and an expired skip. Every
    // other case continues post-auth with authorized true.
    private fun checkPriviTorIntercept(data: AuthCompleteData?) {
        priviTorUtils.eligibility = data?.priviTorStatus
        if (data != null && TfaState.ENROLL_REQUIRED == data.priviTorStatus && priviTorUtils.isRegistrationFlowEnabled()) {
            priviTorUtils.channel = PriviTorEntryPoint.INTERCEPT
            post { view.resumeFlow(marvelAuthState) }
        } else if (data != null &&
            TfaState.ELIGIBLE_FOR_REGISTRATION == data.priviTorStatus &&
            priviTorUtils.isRegistrationFlowEnabled() &&
            priviTorUtils.isAutoRegistrationEnabled() &&
            priviTorUtils.isSkipActivationExpired()
        ) {
            priviTorUtils.channel = PriviTorEntryPoint.INTERCEPT
            post { view.resumeFlow(marvelAuthState) }
        } else {
            continuePostAuth(true)
        }
    }

    // An empty list posts nothing. Otherwise only the first alert's id and type are posted, as
    // empty strings when missing, and with a view present, open dialogs are dismissed first.
    private fun publishAlerts(list: List<Alert>) {
        if (list.isNotEmpty()) {
            if (view != null) {
                post { view.dismissDialogs() }
                EventBus.post(
                    AuthEvent(
                        AuthEventType.DISPLAY_PIGEON_ALERTS,
                        emptyIfNull(list.first().alertId),
                        emptyIfNull(list.first().alertType)
                    )
                )
            } else {
                val alert = list[0]
                EventBus.post(
                    AuthEvent(
                        AuthEventType.DISPLAY_PIGEON_ALERTS,
                        emptyIfNull(alert.alertId),
                        emptyIfNull(alert.alertType)
                    )
                )
            }
        }
    }

    // The view error and the analytics log run in the same posted block.
    internal fun handleGenericError() {
        post {
            view.showGenericError("", null, null, null)
            preAuthAnalytics.logGenericError(view.promptText)
        }
    }

    // The data has to be in MemoryCache before checkPriviTorIntercept, because continuePostAuth reads
    // it from there and does nothing without it. resolveDestination runs before the intercept,
    // which may reach continuePostAuth and its getDestination call. Unlike onLoginCompleted, this
    // path sets no feature set or lightning data.
    private fun storeCompleteData(data: AuthCompleteData) {
        MemoryCache.save(AuthCompleteData::class.java, data)
        postAuthHandler.resolveLogin(data)
        failureCount = 0
        SessionInfo.setCustomerId(data.uuid)
        SessionInfo.setSegments(data.cardEntitlements)
        firebaseAnalyticsTracker.logCustomerType(data.cardEntitlements)
        checkPriviTorIntercept(data)
        val ldKey = data.fid
        if (ldKey != null) {
            ldUser.identify(ldKey)
        }
    }

    // isLoadingRequired is carried through to the alerts check. Errors are only logged, so the
    // sign-in continues without a client status.
    @SuppressLint("CheckResult")
    private fun loadClientStatus(isLoadingRequired: Boolean) {
        clientConfigRepository.getClientConfig()
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.main())
            .subscribe(
                { config -> handleClientStatus(config, isLoadingRequired) },
                { Logger2.error(it) }
            )
    }

    // Order of effects: pilot flags, a dictionary refresh when outdated, client settings, the
    // biometric clear, initialized, then the upgrade route. A null upgrade status or an unknown
    // string goes to the alerts check; UPGRADE_SOFT, UPGRADE_HARD and FORCE_WEB must match
    // exactly.
    private fun handleClientStatus(status: ClientStatus, isLoadingRequired: Boolean) {
        pilotFlagManager.setSupportedPilotFlags(pilotFlagManager.joinPilotFlags(status.supportedPilots))
        if (isDictionaryOutdated(status.updatedAt)) {
            refreshErrorDictionary()
        }
        val upgradeStatus = status.clientStatus
        val settings = status.featureFlags
        if (settings != null) {
            SessionInfo.setClientSettings(settings)
        }
        if (SessionInfo.getSettings().shouldClearBiometrics) {
            oAuthState.disableBiometric()
        }
        initialized = SessionInfo.getSettings().isInitialized
        if (upgradeStatus == null) {
            checkAlerts(status, isLoadingRequired)
            return
        }
        when (upgradeStatus) {
            "UPGRADE_SOFT" -> handleSoftUpgrade(status, isLoadingRequired)
            "UPGRADE_HARD" -> handleHardUpgrade()
            "FORCE_WEB" -> handleForceWeb()
            else -> checkAlerts(status, isLoadingRequired)
        }
    }

    // Hides loading; with a view present it also posts the spinner, dismisses dialogs and sets
    // loading. The hard-upgrade event and analytics are sent either way.
    private fun handleHardUpgrade() {
        hideLoading()
        if (view != null) {
            post { view.showBlockingSpinner() }
            post { view.dismissDialogs() }
            post { view.setLoading(true) }
        }
        EventBus.post(AuthEvent(AuthEventType.UPGRADE_STATUS_HARD))
        preAuthAnalytics.logHardUpgradeModal()
    }

    // The timestamp key is "updated_at_key" followed by the default locale's language, so English
    // gives updated_at_keyen. isDictionaryOutdated builds the same key, and the two must stay in
    // step.
    private fun updateErrorDictionary(dictionary: ErrorDictionaryResponse?) {
        errorDictionaryMapper.updateDictionary(dictionary)
        if (dictionary?.updatedAt != null) {
            storage.putString("updated_at_key" + Locale.getDefault().language, dictionary.updatedAt)
        }
    }

    // A cached web track id is logged directly. Otherwise the id is fetched, stored only when
    // non-null and logged either way; a fetch failure logs null.
    @SuppressLint("CheckResult")
    private fun trackWebTrackId() {
        val webTrackId = oAuthState.webTrackId
        if (webTrackId == null) {
            preAuthRepository.getUserAccount()
                .observeOn(MainThreadSchedulers.main())
                .subscribeOn(BackgroundSchedulers.io())
                .subscribe(
                    { webTrackIdResponse ->
                        val id = webTrackIdResponse.getWebTrackId()
                        if (id != null) {
                            oAuthState.webTrackId = id
                        }
                        preAuthAnalytics.logGuidRetrieved(id)
                    },
                    { e ->
                        Logger2.error(e)
                        preAuthAnalytics.logGuidRetrieved(null)
                    }
                )
        } else {
            preAuthAnalytics.logGuidRetrieved(webTrackId)
        }
    }

    // The lookup and the posted exception use the same dictionary code.
    private fun handleEmptyPasswordResponse() {
        val errorEntry = errorDictionaryMapper.lookup("AUTH.VALIDATION.USERNAME_ERRORS_8")
        errorHandler.postError(NovaErrorFromDictionaryException(errorEntry, "AUTH.VALIDATION.USERNAME_ERRORS_8"))
        post { view.onError() }
    }

    // The unroutable step is logged by name inside an IllegalStateException, or as null when it is
    // missing.
    private fun handleUnroutedStep(step: AuthStep?) {
        val stepName = step?.toString() ?: "step is null"
        Logger2.error(IllegalStateException("Invalid next step $stepName"))
        post { view.showGenericError("", "", "", null) }
        post { view.onError() }
    }

    // Cancels the login trace and hides loading. Service unavailable gets its own screen. Every
    // other error offers a retry that reopens the biometric prompt, and a BiometricKeyException
    // first invalidates the biometric key.
    private fun handleTimeout(e: Throwable) {
        LoginTracer.cancelLoginTimeTrace()
        Logger2.error(e)
        hideLoading()
        if (e is GenericServiceUnavailableException) {
            post { view.showServiceUnavailable() }
        } else {
            if (e is BiometricKeyException) {
                onBiometricKeyInvalid()
            }
            post { view.showActionWithRetry({ promptBiometricSignIn() }, getErrorCode(e), toDictionaryError(e)) }
        }
    }

    // Returns false only when both timestamps are present and the new one is not later than the
    // stored one; if either is missing, the dictionary is refreshed. Example: equal timestamps
    // return false, and a new timestamp one millisecond later returns true.
    private fun isDictionaryOutdated(newUpdatedAt: String?): Boolean {
        val key = "updated_at_key" + Locale.getDefault().language
        val storedUpdatedAt = storage.readString(key)
        if (newUpdatedAt != null && storedUpdatedAt != null) {
            if (DateUtil.parseToMillis(newUpdatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") <=
                DateUtil.parseToMillis(storedUpdatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ) {
                return false
            }
        }
        return true
    }

    // The cancel state is posted before the title and body, which are chosen by whether face
    // unlock is supported.
    private fun showInvalidKeyDialog() {
        post { view.showBiometricPromptCancel() }
        if (biometricsUtil.isFaceUnlockSupported()) {
            post {
                view.showPair(
                    stringResourceProvider.getString(R.string.biometrics_face_invalid_key_title),
                    stringResourceProvider.getString(R.string.biometrics_face_invalid_key_body)
                )
            }
        } else {
            post {
                view.showPair(
                    stringResourceProvider.getString(R.string.biometrics_fingerprint_invalid_key_title),
                    stringResourceProvider.getString(R.string.biometrics_fingerprint_invalid_key_body)
                )
            }
        }
    }

    // Used for an MFA lockout; the token is shown as the subtitle.
    private fun showTempAccess(tempAccessToken: String) {
        post { view.showSubtitle(tempAccessToken) }
    }

    // Turns off biometric sign-in, clears the access token and the session state, then asks the
    // view to clear presenter state.
    private fun stopLoadingAndReset() {
        oAuthState.disableBiometric()
        oAuthState.accessToken = null
        oAuthState.resetSessionState()
        post { view.clearPresenterState() }
    }

    // Alerts are published only when items exist and isLoadingRequired is false. startSession
    // passes resumeWithSessionToken through loadClientStatus as that flag, so a start with
    // resumeWithSessionToken true publishes no client-status alerts.
    private fun checkAlerts(status: ClientStatus?, isLoadingRequired: Boolean) {
        if (!status?.alerts?.items.isNullOrEmpty() && !isLoadingRequired) {
            hideLoading()
            publishAlerts(status?.alerts?.items as List<Alert>)
        }
    }

    // Handles failures while mapping the auth error. A session timeout re-authorises through
    // refreshAuthorisation, setup and closed-card errors show the general error, and anything else
    // shows the wrapped throwable.
    private fun handleAuthenticationError(e: CompositeAuthException) {
        val error = e.throwable
        Logger2.error(error)
        when (error) {
            is AuthSessionTimedOutException -> {
                biometricLoginAnalytics.trackGenericErrorDetails("session timeout")
                refreshAuthorisation()
            }

            is IncorrectKtSetupException -> {
                post { view.showGeneralError() }
            }

            is CardClosedException -> {
                post { view.showGeneralError() }
            }

            else -> {
                post { view.showException(e.throwable) }
            }
        }
    }

    // When online, the order is: clear the 2SV requirement, reset marvelAuthState, start the
    // client-status fetch, reset the authoriser, set quick access, maybe start the insights
    // prefetch, then continueSignIn. The sign-in steps do not wait for the client-status fetch,
    // which completes on its own schedulers. When offline, only the error, the empty state and the
    // prompt are posted.
    @SuppressLint("CheckResult")
    private fun startSession(
        resumeWithSessionToken: Boolean,
        isPendingSso: Boolean,
        isFullLogin: Boolean = false
    ) {
        if (connectivityChecker.isConnected()) {
            oAuthState.clearPriviTorRequirement()
            marvelAuthState.reset()
            loadClientStatus(resumeWithSessionToken)
            authoriseAuthenticationsObservable.reset()
            configureQuickAccess(isPendingSso)
            // getBooleanDefaultTrue means a device that never stored this indicator still
            // prefetches.
            val biometricLoginPrefetch = storage.getBooleanDefaultTrue(
                ZalroNoKey.DMM_INSIGHTS_PREFETCH_INDICATOR.value
            )
            if (isFeatureOn() && isBiometricLoginAvailable() && biometricLoginPrefetch && !isPendingSso) {
                prefetchInsightsObservable.startPrefetch()
            }
            continueSignIn(isPendingSso, isFullLogin)
        } else {
            post { view.onError() }
            post { view.showEmptyState() }
            post { view.openBiometricPrompt() }
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshErrorDictionary() {
        clientConfigRepository.getErrorDictionary()
            .subscribeOn(BackgroundSchedulers.io())
            .observeOn(MainThreadSchedulers.main())
            .subscribe(
                { dictionary -> updateErrorDictionary(dictionary) },
                { Logger2.error(it) }
            )
    }

    // A null code shows nothing. A code that matches a NisCode opens the security question; other
    // codes show the dictionary error.
    private fun handleDictionaryError(e: NovaErrorFromDictionaryException) {
        val code = e.code
        if (code != null) {
            val nisCode = NisCode.values().firstOrNull { it.value == code }
            if (nisCode != null) {
                post { view.showSecurityQuestion(nisCode) }
            } else {
                post {
                    view.showGenericError(code, e.error?.title, e.error?.message, e.error)
                }
            }
        }
    }

    // An auth exception shows its code, title, message and dictionary entry; anything else shows
    // the recoverable error.
    private fun handleErrorDisplay(e: Throwable) {
        when (e) {
            is AuthBaseException -> {
                post {
                    view.showGenericError(
                        e.errorCode,
                        e.title,
                        e.message,
                        errorDictionaryMapper.lookup(e.errorCode)
                    )
                }
            }

            else -> {
                post { view.showRecoverableError() }
            }
        }
    }

    fun showHelp() {
        post { view.showHelpLink() }
    }

    // Public entry point; it always starts with no pending SSO.
    fun signIn(resumeWithSessionToken: Boolean, isFullLogin: Boolean = false) {
        startSession(resumeWithSessionToken, false, isFullLogin)
    }

    // Declining re-enables biometrics when authorisation is pending, then proceeds. Accepting
    // marks the state authorised. With authorisation pending on an eligible device it goes through
    // continueAfterBiometricOptIn. Otherwise it logs the unavailability on an ineligible device,
    // enables biometrics if authorisation is pending, selects the current user and proceeds.
    fun onBiometricOptInResult(accepted: Boolean) {
        if (!accepted) {
            if (marvelAuthState.isAuthorizationPending()) {
                oAuthState.enableBiometric(oAuthState.biometricAuthKey, oAuthState.biometricUserKey)
            }
            proceedAfterLogin()
        } else {
            marvelAuthState.setAuthorised(true)
            if (marvelAuthState.isAuthorizationPending() && biometricsUtil.isDeviceEligible()) {
                continueAfterBiometricOptIn()
            } else {
                if (!biometricsUtil.isDeviceEligible()) {
                    biometricLoginAnalytics.trackGenericError("biometrics unavailable")
                }
                if (marvelAuthState.isAuthorizationPending()) {
                    oAuthState.enableBiometric(oAuthState.biometricAuthKey, oAuthState.biometricUserKey)
                }
                oAuthState.uuid?.let { oAuthState.selectUser(it) }
                proceedAfterLogin()
            }
        }
    }

    /**
     * Handles 2SV processes
     */
    fun handlePriviTorPush(priviTorData: TwoSvData?) {
        // The router receives an error-dialog callback, an empty callback and processPriviTorData.
        handlePushNotificationUseCase.routePushNotification(
            priviTorData,
            { errorEntry -> post { view.showErrorDialog(errorEntry) } },
            {},
            { data -> processPriviTorData(data) }
        )
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun authorise(shouldShowApplicationsModal: Boolean) {
        if (connectivityChecker.isConnected()) {
            authoriseAuthenticationsObservable.authorise(
                { step ->
                    hideLoading()
                    if (step != AuthStep.BIOMETRIC_CHALLENGE) {
                        preAuthNavHandler.navigateToStep(step)
                    } else {
                        showPasswordEntry()
                    }
                },
                { throwable ->
                    if (throwable is BiometricKeyException) {
                        onBiometricKeyInvalid()
                    }
                    Logger2.error(throwable)
                    hideLoading()
                    if (shouldShowApplicationsModal) {
                        post { view.onError() }
                    }
                    handleAuthorisationError(throwable, false)
                }
            )
        } else {
            if (shouldShowApplicationsModal) {
                post { view.onError() }
            }
            post { view.showEmptyState() }
        }
    }

    // Uses the cached client status with isLoadingRequired false, so cached alerts are published;
    // without a cached status only submit is enabled.
    fun checkPigeonAlerts() {
        preAuthAnalytics.logSelfServiceEvent("alerts", null)
        val status = clientConfigRepository.getCachedClientConfig()
        if (status != null) {
            checkAlerts(status, false)
        } else {
            post { view.enableSubmit() }
        }
    }

    // Gives the use case four continuations: loading, the biometric opt-in continuation,
    // proceedAfterLogin and the alerts check.
    fun checkRequiredUpdates() {
        checkRequiredUpdatesUseCase.routeAfterAuth(
            { post { view.setLoading(true) } },
            { continueAfterBiometricOptIn() },
            { proceedAfterLogin() },
            { checkPigeonAlerts() }
        )
    }

    // Same effect as onCancelLogin: the session is cleared and submit enabled.
    fun cancelLogin() {
        oAuthState.clearSession()
        post { view.enableSubmit() }
    }

    fun isSsoEnabled(): Boolean {
        return oAuthState.isSsoActive
    }

    // NIS003 and NIS002 prefer the dictionary title and message, fall back to string resources,
    // and then log out; other codes do nothing.
    fun handleNisError(errorCode: NisCode) {
        val errorEntry = errorDictionaryMapper.lookup(errorCode.value)
        when (errorCode) {
            NisCode.NIS003 -> {
                post {
                    view.showErrorWithTitles(
                        errorCode.value,
                        errorEntry?.title
                            ?: stringResourceProvider.getString(R.string.generic_error_sso_failed_heading),
                        errorEntry?.message
                            ?: stringResourceProvider.getString(R.string.generic_error_sso_failed_text),
                        errorEntry
                    )
                }
                sessionHandler.logout()
            }

            NisCode.NIS002 -> {
                post {
                    view.showErrorWithTitles(
                        errorCode.value,
                        errorEntry?.title
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_heading),
                        errorEntry?.message
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_enrolled_sso_failed_text),
                        errorEntry
                    )
                }
                sessionHandler.logout()
            }

            else -> {
            }
        }
    }

    fun onLoginError() {
        post { view.showDisclaimer() }
    }

    fun markFreshInstall() {
        appInstallStatus.isFreshInstall = true
    }

    // A null mapping result does nothing. A mapped error arrives as success and goes to
    // handleBiometricAuthError; a failed mapping goes to handleAuthenticationError.
    @SuppressLint("CheckResult")
    fun resolveAuthError(throwable: Throwable) {
        preAuthRepository.mapAuthErrorToComposite(
            throwable,
            oAuthState.biometricUserKey,
            oAuthState.biometricAuthKey
        )?.observeOn(MainThreadSchedulers.main())
            ?.subscribeOn(BackgroundSchedulers.io())
            ?.subscribe(
                { e -> handleBiometricAuthError(e) },
                { error -> handleAuthenticationError(error as CompositeAuthException) }
            )
    }

    fun getErrorHandler(): ErrorHandler {
        return errorHandler
    }

    // Resets the session state, then checks the 2SV state before the required-updates routing.
    fun retryAuthentication() {
        oAuthState.resetSessionState()
        checkPriviTorState {
            checkRequiredUpdates()
        }
    }

    fun onSignInClicked() {
        signIn(true)
    }

    @VisibleForTesting
    fun onSignInOptionsChanged() {
        post { view.openSupport() }
    }

    // Quick access follows device trust, then authorise runs with onError shown on failure.
    fun authoriseWithReset() {
        marvelAuthState.setQuickAccessEnabled(oAuthState.isTrusted())
        authorise(true)
    }

    fun onPasswordResetSelected() {
        post { view.showOfflineNotice() }
    }

    fun onPasswordChallengeRequested() {
        post { view.showCodeEntry() }
    }

    // Central handler for errors from challenge answers. reachedLimit is computed before anything
    // else, so every call counts toward failureCount. PriviTor, trusted-token, refresh-required,
    // deactivated-credential and SMB hard-stop errors are handled by type first. Among the rest, a
    // non-recoverable error is handled by its cause. A recoverable error is shown as a field or
    // dialog error when it belongs to the submitted step, and routed by the reported step when the
    // flow has moved on.
    @SuppressLint("CheckResult")
    @VisibleForTesting
    fun handleChallengeError(
        throwable: Throwable?,
        originalStep: AuthStep?,
        rmeOrTmfMismatch: String?,
        timeoutHandler: () -> Unit
    ) {
        val originalException = throwable as CompositeAuthException?
        val reachedLimit = isRetryLimitReached(originalException?.throwable)
        when (val ex = originalException?.throwable) {
            is AuthBasePriviTorException -> {
                post { view.hideBlockingSpinner() }
                if (priviTorUtils.hasKeyAlias()) {
                    post { view.showErrorDialog(null) }
                } else {
                    post { view.showPriviTorFullPageError(ex.errorCode, ex.title, ex.message) }
                }
                post { preAuthAnalytics.logSecondaryDeviceError(ex.analyticsCode) }
            }

            is PriviTorInvalidTrustedTokenException -> {
                Logger2.error(ex)
                // The stored trusted token is cleared before the current state is fetched again;
                // preAuthNavHandler then navigates to the reached step.
                oAuthState.priviTorTrustedToken = null
                preAuthRepository.getCurrentState(null, null)
                    .observeOn(MainThreadSchedulers.main())
                    .subscribeOn(BackgroundSchedulers.io())
                    .subscribe(
                        { step -> preAuthNavHandler.navigateToStep(step) },
                        { error ->
                            Logger2.error(error)
                            hideLoading()
                            handleAuthorisationError(error, false)
                        }
                    )
            }

            is AkyceRefreshRequiredException -> {
                post { view.showAkyceHardStop(ex.token, ex.errorCode) }
            }

            is DeactivatedCredentialsUserErrorException -> {
                // removeRememberMeAndProfile receives rmeOrTmfMismatch and stateHolder before the
                // dialog is posted.
                super.removeRememberMeAndProfile(rmeOrTmfMismatch, stateHolder)
                val errorEntry = errorDictionaryMapper.lookup(ex.errorCode)
                val title = errorEntry?.title
                val message = errorEntry?.message
                post {
                    view.showTitledDialog(
                        title,
                        message,
                        errorDictionaryMapper.lookup(ex.errorCode)
                    )
                }
                post { preAuthAnalytics.logGenericError(errorEntry?.analyticsCode ?: "") }
            }

            is AkyceSMBHardStopException -> {
                // Logs out before posting the card-replacement dialog; the analytics call runs
                // inside the same posted block.
                sessionHandler.logout()
                val errorEntry = errorDictionaryMapper.lookup(ex.errorCode)
                val title = errorEntry?.title
                val message = errorEntry?.message
                post {
                    view.showCardReplacementExpired(
                        title,
                        message,
                        errorDictionaryMapper.lookup(ex.errorCode),
                        ex.exceptionType
                    )
                    akyceAnalytics.trackErrorCode(errorEntry?.analyticsCode)
                }
            }

            else -> {
                // A non-recoverable error is sorted by its wrapped cause. A timeout runs
                // timeoutHandler, an MFA lockout shows temporary access, MFA setup navigates to
                // setup, and setup or closed-card errors show the general error.
                if (originalException != null && !originalException.isRecoverable) {
                    val cause = originalException.throwable
                    if (cause is AuthSessionTimedOutException) {
                        post { preAuthAnalytics.logGenericError(cause.errorCode) }
                        timeoutHandler()
                    } else if (cause is MfaLockedOutException) {
                        showTempAccess(cause.token)
                    } else if (cause is MfaSetupRequiredException) {
                        post { view.navigateToMfaSetup(cause.token, MfaSetupFlow.MFA_SETUP) }
                    } else if (cause !is IncorrectKtSetupException && cause !is CardClosedException) {
                        // Checks the nested cause. A lockout shows the offline notice, a
                        // connectivity loss shows nothing, and anything else is logged and shown
                        // according to the retry limit.
                        if (cause.cause is UserLockedOutException) {
                            post { view.showOfflineNotice() }
                        } else if (cause.cause !is NoConnectivityException) {
                            Logger2.error(cause)
                            post { preAuthAnalytics.logGenericError(view.promptText) }
                            showAuthError(reachedLimit, "", "", "", null)
                            post { view.onError() }
                        }
                    } else {
                        post { view.showGeneralError() }
                    }
                } else {
                    val newException = originalException?.throwable
                    val currentStep = originalException?.errorType
                    // The error belongs to the submitted step when the reported step equals it or
                    // is declared earlier in the enum; a null reported step counts as ordinal 0.
                    // Example: if originalStep has ordinal 2, a reported step with ordinal 0, 1 or
                    // 2 is handled here, while a later one is routed below.
                    if (originalStep != null &&
                        (originalStep == currentStep || originalStep.ordinal > (currentStep?.ordinal ?: 0))
                    ) {
                        when (newException) {
                            is InvalidCredentialsException -> {
                                val title = newException.title
                                val message = newException.message
                                post {
                                    view.showInfoDialog(
                                        title,
                                        message,
                                        errorDictionaryMapper.lookup(newException.errorCode)
                                    )
                                }
                            }

                            is UserLockedOutException -> {
                                post { view.showOfflineNotice() }
                            }

                            is UnknownAuthServiceException -> {
                                post {
                                    view.showTitledError(
                                        newException.errorCode,
                                        newException.title,
                                        newException.message,
                                        errorDictionaryMapper.lookup(newException.errorCode)
                                    )
                                }
                            }

                            is GenericAuthException -> {
                                showAuthError(
                                    reachedLimit,
                                    newException.errorCode,
                                    newException.title,
                                    newException.message,
                                    errorDictionaryMapper.lookup(newException.errorCode)
                                )
                            }

                            is TempPasswordExpiredException -> {
                                updatePasswordAnalytics.trackStartFlow()
                                post {
                                    view.showPasswordRecovery(rmeOrTmfMismatch, newException.token)
                                }
                            }

                            is InvalidMfaAnswerException -> {
                                val errorEntry = errorDictionaryMapper.lookup(newException.errorCode)
                                post {
                                    view.showFieldError(
                                        R.string.mfa_error_not_match_message,
                                        if (errorEntry != null) errorEntry.message else newException.message
                                    )
                                }
                            }

                            is FuaCardMismatchException -> {
                                val errorEntry = errorDictionaryMapper.lookup(newException.errorCode)
                                post {
                                    view.showFieldError(
                                        R.string.new_card_number_invalid_format_error,
                                        if (errorEntry != null) errorEntry.message else newException.message
                                    )
                                }
                            }

                            is CvvMismatchException -> {
                                val errorEntry = errorDictionaryMapper.lookup(newException.errorCode)
                                post {
                                    view.showFieldError(
                                        R.string.new_cvv_error_invalid_input,
                                        if (errorEntry != null) errorEntry.message else newException.message
                                    )
                                }
                            }

                            is CvvLockedException -> {
                                post { view.showGeneralError() }
                            }

                            is ActivationExpiredException -> {
                                post { view.showCvvExpired() }
                            }

                            is CardStatusedException -> {
                                if (featureFlags.isCardStatusedErrorEnabled()) {
                                    post { view.showGeneralError() }
                                } else {
                                    post { view.showGeneralError() }
                                }
                            }

                            is InvalidInputException -> {
                                post {
                                    view.showWarningDialog(
                                        "",
                                        newException.title,
                                        newException.message,
                                        errorDictionaryMapper.lookup(newException.errorCode)
                                    )
                                }
                            }

                            is InvalidTempPasswordConfirmationCodeException -> {
                                post {
                                    view.showActionDialog(
                                        newException.errorCode,
                                        newException.title,
                                        newException.message,
                                        errorDictionaryMapper.lookup(newException.errorCode)
                                    )
                                }
                            }

                            is IncorrectKtSetupException -> {
                                post { view.showGeneralError() }
                            }

                            is CardClosedException -> {
                                post { view.showGeneralError() }
                            }

                            else -> {
                                showAuthError(reachedLimit, "", "", "", null)
                            }
                        }
                    } else {
                        // Here the reported step is declared later than the submitted one.
                        // Password and biometric steps show code entry on first use and onError
                        // otherwise, MFA shows the lockout, and anything else is logged as
                        // unexpected.
                        when (originalException?.errorType) {
                            AuthStep.PASSWORD_CHALLENGE, AuthStep.BIOMETRIC_CHALLENGE -> {
                                if (marvelAuthState.isNotSubsequentUse()) {
                                    post { view.showCodeEntry() }
                                } else {
                                    post { view.onError() }
                                }
                            }

                            AuthStep.MFA_CHALLENGE -> {
                                post { view.showLockout() }
                            }

                            else -> {
                                val expectedStep = originalStep?.name ?: "previousStep was null"
                                val actualStep = originalException?.errorType?.name
                                Logger2.error(IllegalStateException("Expected $expectedStep refresh, got: $actualStep"))
                                post { view.showGenericError("", "", "", null) }
                            }
                        }
                    }
                    // Every recoverable case ends with onError, in addition to any onError posted
                    // above.
                    post { view.onError() }
                }
            }
        }
        // Runs after every branch.
        hideLoading()
    }

    // Opens the biometric sign-in prompt. The description joins the face or fingerprint subtitle
    // and the display id with a space through "%s %s". Success takes the lightning path when
    // isAutoLoginEligible holds and the standard biometric sign-in otherwise. Exceptions while
    // building go to clearBiometricsIfUnavailable and are logged.
    fun promptBiometricSignIn(shouldShowApplicationsModal: Boolean = true) {
        post { view.startCountdown(0L) }
        try {
            val builder = biometricsBuilder.setTitle(stringResourceProvider.getString(R.string.biometric_prompt_title))
            val subtitle = String.format(
                Locale.getDefault().toFormattingLocale(),
                "%s %s",
                stringResourceProvider.getString(
                    if (biometricsUtil.isFaceUnlockSupported()) {
                        R.string.biometric_prompt_subtitle_face
                    } else {
                        R.string.biometric_prompt_subtitle_fingerprint
                    }
                ),
                oAuthState.getDisplayId()
            )
            builder.setDescription(subtitle)
                .setCancelButton(stringResourceProvider.getString(R.string.cancel))
                .setCallback(object : BiometricsCallback {

                    private var attempts = 0

                    // The fifth failure, and every later one, cancels the prompt.
                    private fun onAttemptFailed() {
                        if (++attempts >= 5) {
                            post { view.showBiometricPromptCancel() }
                        }
                    }

                    // The cancel-type codes do not count toward the five-attempt limit.
                    override fun onError(errorCode: Int, message: CharSequence) {
                        // 3: timeout, 10: cancelled by user, 13: negative button pressed
                        if (errorCode != 3 && errorCode != 10 && errorCode != 13) {
                            onAttemptFailed()
                        } else {
                            onPromptCancelled()
                        }
                    }

                    override fun onUnavailable(error: String) {
                        post { view.showBiometricPromptCancel() }
                    }

                    // An unavailable reason cancels the prompt and then reopens the prompt entry
                    // point on the view.
                    override fun onUnavailableReason(type: BiometricDialog.UnavailableReason) {
                        post { view.showBiometricPromptCancel() }
                        post { view.openBiometricPrompt() }
                    }

                    // Both paths post openBiometricPrompt at the end, after the sign-in work has
                    // started.
                    override fun onSucceeded(signature: Signature?) {
                        if (isAutoLoginEligible()) {
                            lightningState.showInfo()
                            LoginTracer.startSignInLightningTrace()
                            if (signature != null) {
                                try {
                                    post { view.showBlockingSpinner() }
                                    // hideLoading is the completion passed to signIn.
                                    // prefetchedAccounts is set only when
                                    // shouldShowApplicationsModal is true, so with false the
                                    // whenSignedIn callback never proceeds.
                                    lightningStatusObservable.signIn(signature) { hideLoading() }
                                    var prefetchedAccounts: Any? = null
                                    prefetchAccountsObservable.observeAccounts(
                                        { accounts ->
                                            if (shouldShowApplicationsModal) {
                                                prefetchedAccounts = accounts
                                            }
                                        },
                                        { handleTimeout(it) }
                                    )
                                    lightningStatusObservable.whenSignedIn {
                                        // proceedAfterLogin runs only if the accounts had already
                                        // arrived when the sign-in result came in.
                                        if (prefetchedAccounts != null) {
                                            proceedAfterLogin()
                                        }
                                    }
                                } catch (e: SignatureException) {
                                    // A SignatureException clears the lightning info, resets and
                                    // hides the lightning sign-in, and invalidates biometrics.
                                    lightningState.clearLightningInfo()
                                    lightningStatusObservable.reset()
                                    lightningState.hideInfo()
                                    invalidateBiometrics()
                                }
                            }
                        } else {
                            LoginTracer.startLoginTimeTrace()
                            if (signature != null) {
                                // Without a signature, only the pre-network analytics event is
                                // sent.
                                signInWithBiometrics(signature)
                            }
                            biometricLoginAnalytics.trackSubmitPreNetwork()
                        }
                        post { view.openBiometricPrompt() }
                    }

                    override fun onFailed() {
                        onAttemptFailed()
                    }

                    fun onPromptCancelled() {
                        biometricLoginAnalytics.trackSigninCancel()
                        post { view.openBiometricPrompt() }
                    }
                })
            post { view.showBiometricPrompt(biometricsBuilder) }
            biometricLoginAnalytics.trackSigninStart()
            post { view.hideBlockingSpinner() }
        } catch (e: Exception) {
            clearBiometricsIfUnavailable()
            Logger2.error(e)
        }
    }

    @VisibleForTesting
    fun checkSavedCard() {
        // Whether a saved card exists is stored in marvelAuthState and shown on the view.
        val hasSavedCard = marvelAuthState.getSavedCard() != null
        marvelAuthState.setHasSavedCard(hasSavedCard)
        post { view.showSavedCardOption(hasSavedCard) }
    }

    @SuppressLint("CheckResult")
    fun onBiometricSignInClicked() {
        promptBiometricSignIn()
    }

    fun onContinue() {
        proceedAfterLogin()
    }

    // Order of precedence: first use shows code entry; otherwise a pending password reset is
    // consumed, so the offline notice appears once; otherwise onError.
    fun showPasswordEntry() {
        when {
            marvelAuthState.isNotSubsequentUse() ->
                post { view.showCodeEntry() }

            marvelAuthState.hasPendingPasswordReset() -> {
                marvelAuthState.setPendingPasswordReset(false)
                post { view.showOfflineNotice() }
            }

            else ->
                post { view.onError() }
        }
    }

    // Hands off to the navigation handler's restart check.
    fun resetNavigation() {
        preAuthNavHandler.restartIfStepDataMissing()
    }

    // Handles errors while fetching completion data. Known types get their own dialogs, and any
    // other error shows the timeout.
    @VisibleForTesting
    fun handleCompleteError(throwable: Throwable) {
        Logger2.error(throwable)
        when (throwable) {
            is SessionAutException -> {
                post { view.showThrowableDialog(throwable, errorDictionaryMapper.lookup(throwable.errorCode)) }
            }

            is ProspectCustomerAut55Exception -> {
                post { view.showWelcome() }
            }

            is GenericServiceUnavailableException -> {
                post { view.showServiceUnavailable() }
            }

            is NovaErrorFromDictionaryException -> {
                handleDictionaryError(throwable)
            }

            is SessionCreateException -> {
                handleSessionCreateError(throwable)
            }

            is AkyceHardStopException -> {
                post {
                    val title = throwable.title
                    view.showErrorWithTitles(
                        throwable.errorCode,
                        title ?: stringResourceProvider.getString(R.string.akyce_sso_hard_stop_error_title),
                        throwable.message
                            ?: stringResourceProvider.getString(R.string.akyce_sso_hard_stop_error_message),
                        errorDictionaryMapper.lookup(throwable.errorCode)
                    )
                }
            }

            else -> {
                post { view.timeout() }
            }
        }
    }

    fun trackAkyceEvent(event: String?) {
        akyceAnalytics.trackErrorCtaOk(event)
    }

    // Unknown paths do nothing. /pilot/disable resets ldUser only when a flag was removed, and
    // /pilot/enable checks the flag against the supported pilot list.
    fun handleDeepLink(path: String?, params: DeepLinkParams?) {
        when (path) {
            "/pilot/disable" -> {
                if (pilotFlagManager.removePilotFlag(params?.getPilotFlag())) {
                    ldUser.reset()
                }
            }

            "/2svbeta" -> {
                priviTorBetaStatus.setPriviTorBetaEnabled(true)
            }

            "/pilot/enable" -> {
                trackPilotFlag(params?.getPilotFlag(), pilotFlagManager.getSupportedPilotFlags())
            }
        }
    }

    // Marks the app as used and tracks the web id first. If lightning info is showing and the
    // sign-in still needs a challenge, the sign-in is reset and the prompt reopened. Otherwise,
    // when not resumed, cached post-login actions decide in the order alerts, offers, survey; a
    // non-empty list with none of those flags shows nothing. A missing or empty list, or a resumed
    // session, completes the sign-in. MemoryCache is cleared afterwards, so the AuthCompleteData
    // and ClientStatus saved there are gone for a later continuePostAuth.
    @VisibleForTesting
    fun proceedAfterLogin() {
        post { view.hideBlockingSpinner() }
        marvelAuthState.markSubsequentUse()
        trackWebTrackId()
        if (lightningState.isInfoShown() &&
            lightningStatusObservable.signInState.status == LightningStatus.CHALLENGE_REQUIRED
        ) {
            lightningStatusObservable.reset()
            post { view.openBiometricPrompt() }
        } else {
            val postLoginActions = MemoryCache.load(PostLoginActions::class.java)
            if (postLoginActions != null && postLoginActions.items.isNotEmpty() && !resumed) {
                if (postLoginActions.hasAlerts) {
                    SessionInfo.setPendingPostLoginActions(true)
                    post { view.navigateToAlertsSubscribeIntercept() }
                } else if (postLoginActions.hasOffers) {
                    SessionInfo.setPendingPostLoginActions(true)
                    post { view.showFingerprintRetry() }
                } else if (postLoginActions.hasSurvey) {
                    SessionInfo.setPendingPostLoginActions(true)
                    post { view.showExitPrompt() }
                }
            } else {
                post { view.completeSignIn() }
            }
            MemoryCache.clear()
        }
    }

    fun trackScreen(screenName: String?, index: Int) {
        firebaseAnalyticsTracker.trackScreen(screenName, index)
    }

    fun trackAction(step: String?) {
        preAuthAnalytics.logPrimaryEvent(step)
    }

    // Same routing as retryAuthentication, but the session state is kept.
    fun onContinueAfterPriviTor() {
        checkPriviTorState {
            checkRequiredUpdates()
        }
    }

    // Only four event types act. TWO_SV_PN takes the first parameter, and a value that is not
    // verification data arrives as null.
    fun onAuthEvent(authEvent: AuthEvent) {
        when (authEvent.type) {
            AuthEventType.DISPLAY_PIGEON_ALERTS -> {
                post { view.showAccountSelector(authEvent) }
            }

            AuthEventType.DISPLAY_SNACKBAR -> {
                post { view.hideBlockingSpinner() }
                post { view.showDeviceList(authEvent) }
            }

            AuthEventType.INTERNET_DOWN -> {
                post { view.showEmptyState() }
            }

            AuthEventType.TWO_SV_PN -> {
                val data = authEvent.params.firstOrNull()
                handlePriviTorPush(data as? TwoSvData)
            }

            else -> {
            }
        }
    }

    // Offline, nothing happens, not even a message. Online, the challenge is signed with the
    // master key. A missing signature or an empty trace id, challenge or message id shows the
    // error dialog instead of sending. A sent response tracks the approval on success and shows
    // the error dialog on failure; the blocking spinner shown first is not hidden here.
    @SuppressLint("CheckResult")
    fun respondToPriviTorChallenge(
        traceId: String,
        messageId: String,
        masterKey: ByteArray,
        challenge: String,
        reason: String?
    ) {
        if (connectivityChecker.isConnected()) {
            var attempts = 0
            post { view.showBlockingSpinner() }
            val response = priviTorUtils.signChallenge(masterKey, challenge)
            if (response != null && traceId.isNotEmpty() && challenge.isNotEmpty() && messageId.isNotEmpty()) {
                attempts++
                camsRepository.sendPushNotification(
                    traceId,
                    ChallengeResponseRequest(messageId, priviTorUtils.buildPushResponseToken(true, masterKey, response))
                ).subscribeOn(BackgroundSchedulers.io())
                    .observeOn(MainThreadSchedulers.main())
                    .subscribe(
                        { priviTorAnalytics.trackYesItsMe() },
                        { error ->
                            Logger2.error(error)
                            post { view.showErrorDialog(null) }
                        }
                    )
                return
            }
            post { view.showErrorDialog(null) }
        }
    }

    fun trackState(state: String?) {
        preAuthAnalytics.logSecondaryEvent(state)
    }

    fun onForgotPasswordClicked() {
        post { view.showOfflineNotice() }
    }

    fun updateBiometricType() {
        firebaseAnalyticsTracker.setBiometricType(biometricsUtil.getAuthenticatorType())
    }

    // A non-empty temp token continues to loading the DCV verifications; an empty or null token
    // reports the dictionary username error.
    @SuppressLint("CheckResult")
    fun updatePassword(userId: String, newPassword: String, accessToken: String) {
        preAuthRepository.updateProfile(accessToken, newPassword)
            .observeOn(MainThreadSchedulers.main())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(
                { token ->
                    if (token != null && token.isNotEmpty()) {
                        continueWithTempToken(token)
                    } else {
                        handleEmptyPasswordResponse()
                    }
                },
                { throwable -> handlePasswordUpdateError(throwable) }
            )
    }

    fun trackRootDialogDismissed() {
        rootAnalytics.logRootedDeviceContinue()
    }

    // With an active session and a pending biometric challenge, the signed answers are submitted
    // for BIOMETRIC_CHALLENGE. Otherwise the authoriser is reset and authorised again, and on
    // success this method calls itself with the same signature. It repeats until the session and
    // challenge exist or authorisation fails into handleTimeout.
    @SuppressLint("CheckResult")
    fun signInWithBiometrics(signature: Signature) {
        post { view.showBlockingSpinner() }
        authoriseAuthenticationsObservable.authorise(
            {
                if (oAuthState.hasActiveSession() && marvelAuthState.biometricChallenge != null) {
                    val answers = preAuthNavHandler.buildSignedBiometricAnswers(signature)
                    if (answers != null) {
                        submitChallengeAnswers(
                            answers,
                            AuthStep.BIOMETRIC_CHALLENGE,
                            oAuthState.biometricUserKey,
                            oAuthState.biometricAuthKey
                        )
                    } else {
                        Logger2.errorWithMessage(Throwable(), "biometricAnswer is null")
                        handleGenericError()
                    }
                } else {
                    authoriseAuthenticationsObservable.reset()
                    authoriseAuthenticationsObservable.authorise(
                        { signInWithBiometrics(signature) },
                        { handleTimeout(it) }
                    )
                }
            },
            { throwable -> handleTimeout(throwable) }
        )
    }

    // The sign-in state is marked COMPLETED before the fetch. Auth data is fetched only when
    // resumed or when no access token is held; otherwise nothing more happens.
    @SuppressLint("CheckResult")
    fun onSsoCompleted() {
        firebaseAnalyticsTracker.logSsoAuthorize()
        preAuthNavHandler.restorePreAuthState()
        lightningStatusObservable.signInState.status = LightningStatus.COMPLETED
        if (resumed || oAuthState.accessToken == null) {
            preAuthRepository.getAuthData()
                .observeOn(MainThreadSchedulers.main())
                .subscribeOn(BackgroundSchedulers.io())
                .subscribe(
                    { completeData -> onLoginCompleted(completeData) },
                    { throwable -> handleCompleteError(throwable) }
                )
        }
    }

    // Records the nonce flow first, then asks for the current step. MFA steps submit the nonce,
    // the password step shows code entry, and preAuthNavHandler navigates to any other step.
    @SuppressLint("CheckResult")
    fun onNonceReceived(nonce: String, isNonceFlow: Boolean) {
        marvelAuthState.setNonceFlow(isNonceFlow)
        preAuthRepository.getCurrentState(null, null)
            .observeOn(MainThreadSchedulers.main())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(
                { step ->
                    when (step) {
                        AuthStep.MFA_CHALLENGE, AuthStep.MFA ->
                            preAuthNavHandler.submitNonce(nonce)

                        AuthStep.PASSWORD_CHALLENGE ->
                            post { view.showCodeEntry() }

                        else ->
                            preAuthNavHandler.navigateToStep(step)
                    }
                },
                { throwable -> handleNonceError(throwable) }
            )
    }

    fun onErrorScreenRequested() {
        post { view.showGeneralError() }
    }

    // Stores true once the app is past first use.
    fun saveLaunchState() {
        storage.putBoolean("SUBSEQUENT_LAUNCH_KEY", !marvelAuthState.isNotSubsequentUse())
    }

    // Maintenance mode stops here with the unavailable screen. Otherwise the user is selected once
    // the password has passed, biometrics are enabled while authorisation is pending, and the
    // login proceeds.
    fun continueAfterBiometricOptIn() {
        if (SessionInfo.getSettings().isMaintenanceMode) {
            post { view.showAppUnavailable() }
        } else {
            if (marvelAuthState.isPasswordPassed()) {
                oAuthState.uuid?.let { oAuthState.selectUser(it) }
            }
            if (marvelAuthState.isAuthorizationPending()) {
                oAuthState.enableBiometric(oAuthState.biometricAuthKey, oAuthState.biometricUserKey)
            }
            proceedAfterLogin()
        }
    }

    // The stored int is compared with ThemeMode ordinals, so reordering that enum changes what
    // saved settings mean. Any other value follows the system setting. With the flag off, night
    // mode is always disabled.
    fun applyTheme() {
        if (featureFlags.isThemeSettingEnabled()) {
            val themeSetting = storage.getInt("themeSetting")
            if (themeSetting == ThemeMode.THEME_LIGHT.ordinal) {
                post { view.disableNightMode() }
            } else if (themeSetting == ThemeMode.THEME_DARK.ordinal) {
                post { view.enableNightMode() }
            } else {
                post { view.followSystemNightMode() }
            }
        } else {
            post { view.disableNightMode() }
        }
    }

    // Clears the token, the session, the step state and both observables, flags a pending password
    // reset for showPasswordEntry, then re-authorises with onError shown on failure.
    fun onLoginFailed() {
        oAuthState.accessToken = null
        oAuthState.resetSessionState()
        marvelAuthState.reset()
        marvelAuthState.setPendingPasswordReset(true)
        lightningStatusObservable.reset()
        authoriseAuthenticationsObservable.reset()
        authorise(true)
    }

    // authorized false switches to the nonce flow and marks the state authorised. Nothing happens
    // without AuthCompleteData in MemoryCache. The handler state picks the continuation, each one
    // behind checkMigration and the required-updates check: first-time login ends in
    // checkTempPassword, sign-in preference in checkSavedCard, and subsequent, remembered or SSO
    // login in proceedAfterLogin. Timeout posts directly, and other states do nothing.
    fun continuePostAuth(authorized: Boolean) {
        if (!authorized) {
            marvelAuthState.setNonceFlow(true)
            marvelAuthState.setAuthorised(true)
        }
        val completeData = MemoryCache.load(AuthCompleteData::class.java)
        if (completeData != null) {
            when (postAuthHandler.state) {
                PostAuthHandler.LoginFlowState.TIMEOUT -> {
                    post { view.timeout() }
                }

                PostAuthHandler.LoginFlowState.FIRST_TIME_LOGIN -> {
                    checkMigration(completeData) {
                        handleRequiredUpdates { checkTempPassword() }
                    }
                }

                PostAuthHandler.LoginFlowState.SIGN_IN_PREFERENCE -> {
                    checkMigration(completeData) {
                        handleRequiredUpdates { checkSavedCard() }
                    }
                }

                PostAuthHandler.LoginFlowState.SUBSEQUENT_LOGIN,
                PostAuthHandler.LoginFlowState.REMEMBERED_LOGIN,
                PostAuthHandler.LoginFlowState.SSO -> {
                    checkMigration(completeData) {
                        handleRequiredUpdates { proceedAfterLogin() }
                    }
                }

                else -> {
                }
            }
        }
    }

    // The reached step is not used; a successful state fetch only starts the DCV load with the
    // token.
    @SuppressLint("CheckResult")
    fun continueToDcv(token: String?) {
        preAuthRepository.getCurrentState(null, null)
            .observeOn(MainThreadSchedulers.main())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(
                { loadDcvVerifications(token) },
                { error ->
                    Logger2.error(error)
                    hideLoading()
                    handleAuthorisationError(error, false)
                }
            )
    }

    @VisibleForTesting
    fun onHardUpgradeRequired() {
        post { view.setLoading(true) }
        post { view.onError() }
    }

    // Fetches only when resumed or without an access token. A stored profile with the same uuid
    // keeps its ids, takes the current lightning info and completes through onLoginCompleted. An
    // unknown user replaces the current user with an MFA session built from the response, using
    // empty strings for missing fields, and goes through storeCompleteData. The customer type is
    // set in both cases.
    @SuppressLint("CheckResult")
    fun completeSsoLogin(authCode: String?, state: String?, verifier: String?) {
        if (resumed || oAuthState.accessToken == null) {
            preAuthRepository.fetchAuthDataAppToAppSSO(authCode, state, verifier)
                .observeOn(MainThreadSchedulers.main())
                .subscribeOn(BackgroundSchedulers.io())
                .subscribe(
                    { completeData ->
                        val storedProfile = oAuthState.getCredentials()?.firstOrNull { it.uuid == completeData.uuid }
                        if (storedProfile != null) {
                            val data = completeData.copy(
                                uuid = storedProfile.uuid,
                                obfuscatedId = storedProfile.obfuscatedLoginId,
                                encryptedId = storedProfile.encryptedLoginId,
                                lightningToken = lightningState.getLightningInfo()
                            )
                            onLoginCompleted(data)
                        } else {
                            oAuthState.removeCurrentUser()
                            oAuthState.storeMfaSession(
                                completeData.sessionId ?: "",
                                completeData.obfuscatedId ?: "",
                                completeData.encryptedId ?: "",
                                completeData.mfaNonce ?: "",
                                completeData.uuid ?: ""
                            )
                            storeCompleteData(completeData)
                        }
                        marvelAuthState.setCustomerType(completeData.cardType)
                    },
                    { throwable -> handleCompleteError(throwable) }
                )
        }
    }

    // Turns off biometrics, clears presenter state, then shows the face or fingerprint invalid-key
    // dialog.
    fun invalidateBiometrics() {
        oAuthState.disableBiometric()
        post { view.clearPresenterState() }
        showInvalidKeyDialog()
    }

    // The blocking spinner is shown on every call, including the retry, which resubmits the same
    // answers and arguments.
    @SuppressLint("CheckResult")
    fun submitChallengeAnswers(
        challengeAnswers: List<ChallengeAnswer>,
        currentStep: AuthStep,
        rmeOrTmfMismatch: String?,
        errorCode: String?
    ) {
        post { view.showBlockingSpinner() }
        // Errors reach handleChallengeError, the handler the navigation handler is configured with.
        preAuthNavHandler.submitChallengeAnswers(
            challengeAnswers, currentStep, rmeOrTmfMismatch, errorCode
        ) {
            submitChallengeAnswers(challengeAnswers, currentStep, rmeOrTmfMismatch, errorCode)
        }
    }

    // Marks DCV as skipped before showing the lockout screen.
    fun skipDcv() {
        marvelAuthState.setDcvSkipped(true)
        post { view.showLockout() }
    }

    fun clearBiometricsIfUnavailable() {
        if (oAuthState.isBiometricEnabled() && biometricsUtil.isDeviceEligible() && !biometricsUtil.isDeviceEligible()) {
            oAuthState.disableBiometric()
            lightningStatusObservable.reset()
            lightningState.clearLightningInfo()
            showInvalidKeyDialog()
        }
    }

    fun onSigningIn() {
        post { view.showBlockingSpinner() }
    }

    // Entry point; the app update is always tracked first. Reset-password, an unlocked challenge
    // flow and a saved quick-balance user each take a short path. Otherwise resumed follows isSso,
    // SSO logs out first and the timeout state is reset. Then root detection is checked before the
    // app lock, and the app lock before pending SSO and normal sign-in. Tampering is checked last
    // when the secure flag is on.
    fun start(
        isAppLocked: Boolean,
        resumeWithSessionToken: Boolean,
        checkRoot: Boolean,
        isSso: Boolean,
        flow: PreAuthFlow,
        isPendingSso: Boolean,
        isFullLogin: Boolean
    ) {
        trackAppUpdate()
        if (flow == PreAuthFlow.RESET_PASSWORD) {
            post { view.showOfflineNotice() }
        } else if (flow == PreAuthFlow.CHALLENGE_FLOW && !isAppLocked) {
            preAuthNavHandler.handleAuthResult(lightningStatusObservable.signInState) {
                post { view.timeout() }
            }
        } else if (flow == PreAuthFlow.QUICK_BALANCE && oAuthState.isSaved()) {
            proceedAfterLogin()
        } else {
            resumed = isSso
            if (isSso) {
                sessionHandler.logout()
            }
            if (appSecConfig.isDebugFlag) {
                securityVerifier.runRuntimeValidation()
            }
            timeoutState.reset()
            // The root warning needs both checkRoot and the root2 setting; wallet flows get their
            // own warning.
            if (checkRoot && appSecConfig.root2 && securityVerifier.rootDetected) {
                if (PreAuthFlow.WALLET == flow) {
                    post { view.showWalletRootWarning() }
                } else {
                    post { view.showConfirmDialog() }
                    hideLoading()
                }
                rootAnalytics.logRootedDeviceError()
            } else if (isAppLocked) {
                post { view.showSessionExpired() }
            } else if (isPendingSso) {
                startSession(resumeWithSessionToken, true)
            } else {
                signIn(resumeWithSessionToken, isFullLogin)
            }
            if (appSecConfig.secureFlag) {
                checkTampering()
            }
        }
    }

    // Saves the data in MemoryCache before resolveLogin and the 2SV intercept, because the
    // intercept can reach continuePostAuth. TIMEOUT and ERROR stop before the intercept, but the
    // lightning info and the ldUser identity are stored in every case.
    @VisibleForTesting
    fun onLoginCompleted(completeData: AuthCompleteData) {
        MemoryCache.save(AuthCompleteData::class.java, completeData)
        failureCount = 0
        SessionInfo.setCustomerId(completeData.uuid)
        SessionInfo.setSegments(completeData.cardEntitlements)
        // The session's card type, which the e-Transfer routing reads (as the biometric and 2SV paths set it).
        SessionState.selectedAccountId = completeData.cardType
        firebaseAnalyticsTracker.logCustomerType(completeData.cardEntitlements)
        // The card this device keeps for the customer (a profile stored at an earlier sign-in).
        marvelAuthState.setSavedCard(oAuthState.getEncryptedLoginIdForUuid(completeData.uuid))
        when (postAuthHandler.resolveLogin(completeData)) {
            PostAuthHandler.LoginFlowState.TIMEOUT -> {
                post { view.timeout() }
            }

            PostAuthHandler.LoginFlowState.ERROR -> {
                post { view.showDisclaimer() }
            }

            else -> {
                checkPriviTorIntercept(completeData)
            }
        }
        lightningState.setLightningInfo(completeData.lightningToken)
        val ldKey = completeData.fid
        if (ldKey != null) {
            ldUser.identify(ldKey)
        }
    }

    fun onCancelLogin() {
        oAuthState.clearSession()
        post { view.enableSubmit() }
    }

    // Posts the spinner and the offline notice.
    fun onRecoverAccount(username: String) {
        post { view.showBlockingSpinner() }
        post { view.showOfflineNotice() }
    }

    @VisibleForTesting
    fun onMfaRequested() {
        post { view.showLockout() }
    }

    // A null token reaches the view as an empty string along with the questionnaire; errors go to
    // handleDcvError.
    @SuppressLint("CheckResult")
    fun loadDcvVerifications(token: String?) {
        dcvService.fetchMfaResetVerifications(token)
            .observeOn(MainThreadSchedulers.main())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(
                { dcvVerificationsResponse ->
                    post { view.showSelection(token ?: "", dcvVerificationsResponse.getQuestionnaire()) }
                },
                { throwable -> handleDcvError(throwable) }
            )
    }

    fun timeout() {
        post { view.timeout() }
    }

    fun hideLoading() {
        post { view.hideBlockingSpinner() }
    }

    // The reached step is ignored. Success loads the DCV verifications with the temp token, and a
    // failure shows service unavailable or the generic error.
    @SuppressLint("CheckResult")
    fun continueWithTempToken(tempToken: String?) {
        preAuthRepository.getCurrentState(null, null)
            .observeOn(MainThreadSchedulers.main())
            .subscribeOn(BackgroundSchedulers.io())
            .subscribe(
                { loadDcvVerifications(tempToken) },
                { e ->
                    if (e is GenericServiceUnavailableException) {
                        post { view.showServiceUnavailable() }
                    } else {
                        post { view.showGenericError("", "", "", null) }
                    }
                }
            )
    }

    // The only view effect is hiding the spinner.
    @VisibleForTesting
    fun checkTempPassword() {
        val hasTempPassword = marvelAuthState.pswdResetChallenge != null
        post { view.hideSpinner() }
    }

    fun onEnrolClicked() {
        post { view.showTermsScreen() }
    }

    // An active session submits at once. Otherwise one authorise round comes first, and
    // handleAuthorisationError counts its failure.
    @SuppressLint("CheckResult")
    fun submitChallenge(
        challengeAnswers: List<ChallengeAnswer>,
        currentStep: AuthStep
    ) {
        if (oAuthState.hasActiveSession()) {
            submitChallengeAnswers(
                challengeAnswers,
                currentStep,
                oAuthState.biometricUserKey,
                oAuthState.biometricAuthKey
            )
        } else {
            authoriseAuthenticationsObservable.authorise(
                {
                    submitChallengeAnswers(
                        challengeAnswers,
                        currentStep,
                        oAuthState.biometricUserKey,
                        oAuthState.biometricAuthKey
                    )
                },
                { throwable ->
                    Logger2.error(throwable)
                    handleAuthorisationError(throwable, false)
                }
            )
        }
    }

    // An eligible lightning sign-in starts after a 500 ms delay. The no-argument Handler binds to
    // the calling thread's Looper, so this must be called on a thread that has one.
    fun startAuthentication() {
        if (isAutoLoginEligible()) {
            Handler().postDelayed({ startSession(true, false) }, 500L)
        } else {
            startSession(true, false)
        }
    }

    // Answers the pending 2SV push. The stored master key for the payload's key id is decrypted
    // and then used to decrypt the body, a JSON object whose message, messageId and c fields feed
    // respondToPriviTorChallenge. org.json getString throws when a field is missing. An empty
    // stored key or an empty decryption shows the error dialog, and a key that cannot be decrypted
    // is cleared with no dialog.
    fun answerPriviTorPush() {
        if (priviTorUtils.verificationState == null) {
            post { view.showPriviTorFullPageError("", "", "") }
        } else {
            val pendingPush = priviTorUtils.verificationState
            val body = (pendingPush?.body).toString()
            val payload = priviTorUtils.parseJwtPayload((pendingPush?.metadata).toString(), PriviTorPayload::class.java)
            val secret = priviTorUtils.getEncryptedMasterKey(emptyIfNull(payload?.key_id))
            if (secret.isNotEmpty()) {
                val masterKey = priviTorUtils.decryptMasterKey(emptyIfNull(payload?.key_id), secret)
                if (masterKey == null) {
                    priviTorUtils.clearEncryptedMasterKey(emptyIfNull(payload?.key_id))
                } else {
                    val decrypted = priviTorUtils.decryptMessage(masterKey, body)
                    if (!decrypted.isNullOrEmpty()) {
                        val secretMessage = JSONObject(decrypted)
                        val message = secretMessage.getString("message")
                        val priviTorMessage = priviTorUtils.parseJwtPayload(message, PriviTorMessage::class.java)
                        val traceId = emptyIfNull(payload?.traceId)
                        val messageId = secretMessage.getString("messageId")
                        val challenge = secretMessage.getString("c")
                        // Without a reason in the message, the default push reason string is used.
                        val reason = priviTorMessage?.reason
                            ?: stringResourceProvider.getString(R.string.two_step_pn_reason)
                        respondToPriviTorChallenge(traceId, messageId, masterKey, challenge, reason)
                    } else {
                        post { view.showErrorDialog(null) }
                    }
                }
            } else {
                post { view.showErrorDialog(null) }
            }
        }
    }

    // onError is posted first in every case. If biometrics are enabled and the device is not
    // eligible, biometrics are invalidated. An eligible device gets the biometric prompt whether
    // or not biometrics are enabled.
    @VisibleForTesting
    fun onBiometricsChanged() {
        post { view.onError() }
        if (oAuthState.isBiometricEnabled() &&
            (!biometricsUtil.isDeviceEligible() ||
                    !biometricsUtil.isDeviceEligible() && biometricsUtil.isDeviceEligible())
        ) {
            invalidateBiometrics()
        } else if (biometricsUtil.isDeviceEligible() && biometricsUtil.isDeviceEligible()) {
            promptBiometricSignIn()
        }
    }

    fun onCredentialsChanged(first: String?, second: String?) {
    }

    companion object {
        private const val ERROR_DCV_LOCKED = "MRVL_DCV_LOCKED"
        private const val TAG = "SignInPresenter"
        /**
         * This is a constant false, so the verbose logs it guards are never written.
         */
        private const val VIEW_DEBUG = false
    }
}
