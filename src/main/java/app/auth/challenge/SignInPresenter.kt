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
import akyce.AkyceAnalytics
import android.annotation.SuppressLint
import android.os.Handler
import androidx.annotation.VisibleForTesting
import appsec.AppSecConfig
import auth.AuthoriseAuthenticationsObservable
import auth.LightningStatusObservable
import app.auth.oauth.AuthRepository as PreAuthRepository
import auth.PrefetchAccountsObservable
import background.BackgroundSchedulers
import app.factory.aggregate.RememberMeDeletionPresenter
import base.StateHolder
import beta.TwoSvBetaStatus
import app.biometrics.BiometricDialog
import biometrics.BiometricLoginAnalytics
import app.biometrics.BiometricsCallback
import app.biometrics.BiometricsUtil
import cache.MemoryCache
import cams.CamsRepository
import camsapi.ChallengeResponseRequest
import challenge.ChallengeAnswer
import clientstatus.ClientStatus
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
import com.mivaria.nova.sharedmodels.models.pigeon.alerts.Alert
import config.ClientConfigRepository
import app.ui2.FreshInstallStore
import core.TwoSvData
import dcv.DcvService
import deeplink.DeepLinkParams
import app.device.DeviceInfo
import modalerror.ErrorEntry
import app.scene.ErrorDictionaryResponse
import app.insights.ZalroNoKey
import errors.ErrorDictionaryMapper
import events.AuthEvent
import events.AuthEventType
import app.event.EventBus
import features.FeatureFlags
import firebase.FirebaseAnalyticsTracker
import app.factory.context.FlagUserSession
import inactivity.TimeoutState
import insights.PrefetchInsightsObservable
import java.security.Signature
import java.security.SignatureException
import app.navigation.PreAuthDestination.PreAuthFlow
import app.auth.state.LightningInfoStore
import lightning.LightningStatus
import app.scheduler.MainThreadSchedulers
import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState.AuthStep
import marvel.PushContext
import app.network.ConnectivityChecker
import app.nis.NisCode
import oauth.OAuthState
import org.json.JSONObject
import persistence.Storage
import valdevex.PigeonAnalytics
import pilot.PilotFlagManager
import postauth.PostAuthHandler
import postlogin.PostLoginActions
import profile.ProfileUpdateService
import app.factory2.UpdatePasswordAnalytics
import app.util.ResourceStringProvider
import resources.toFormattingLocale
import security.SecurityVerifier
import session.SessionHandler
import sessioninfo.SessionInfo
import app.auth4.ChallengeAuthenticator
import signin.ErrorHandler
import signin.RootAnalytics
import app.context.ThemeMode
import tracing.LoginTracer
import privitor.PriviTorAnalytics
import privitor.PriviTorEntryPoint
import privitor.PriviTorUtils
import twosvmodel.PriviTorMessage
import twosvmodel.PriviTorPayload
import twosvstatus.PriviTorInterceptParams
import privitor.TfaState
import util.DateUtil
import util.appVersion
import util.emptyIfNull

/**
 * Presenter class to handle Sign in Api calls [ChallengeAuthenticator]
 */
internal open class SignInPresenter constructor(
    private val preAuthRepository: PreAuthRepository,
    private val camsRepository: CamsRepository,
    private val oAuthState: OAuthState,
    private val marvelAuthState: MarvelAuthState,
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
    deviceInfo: DeviceInfo,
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
    private val preAuthNavHandler: PreAuthNavHandler,
    private val appSecConfig: AppSecConfig,
    private val priviTorAnalytics: PriviTorAnalytics,
    private val stateHolder: StateHolder,
    private val akyceAnalytics: AkyceAnalytics,
    private val handlePushNotificationUseCase: HandlePushNotificationUseCase,
    private val checkRequiredUpdatesUseCase: CheckRequiredUpdatesUseCase,
    private val handleRequiredUpdatesUseCase: HandleRequiredUpdatesUseCase
) : RememberMeDeletionPresenter<PreAuthView>(
    deviceInfo,
    oAuthState,
    profileUpdateService,
    storage
), ChallengeAuthenticator {

    fun handleAuthErrors(throwable: Throwable?, step: MarvelAuthState.Step?, oauthKey: String?, onDone: () -> Unit) {
        // The spinner is hidden on retry and on exit, but not on success, where onDone decides
        // what comes next.
        DeviceProfilingHelper.handleAuthError(throwable, step, oauthKey, {
            // onSuccess
            onDone()
        },
        {
            // onRetry
            postToView{
                getView().hideSpinner()
            }
        },
        {
            // onExit
            postToView{
                getView().hideSpinner()
                // Exiting the profiling flow shows an error with id -1 after the spinner is
                // hidden.
                showErrorMessage(-1)
            }
        })
    }

    fun handleUpdateAppChallenge() {
        onBiometricFallback()
    }

    fun showPasswordAlert() {
        getDialogNavHandler().navigateToPasswordSuccessAlert()
        onAfterLogin()
    }

    fun handleAccessAgreementChallenge() {
        onTimeoutCheck()
    }

    fun handleBiometricChallenge() {
        onResumeCheck()
    }

    fun handleMfaChallenge() {
        onPinCheck()
    }

    fun handleCvvChallenge() {
        updatePilotState()
    }

    fun handleNewCardChallenge() {
        checkMfaState()
    }

    private fun handlePasswordChallenge() {
        postToViewWithRetry { showPasswordAlert() }
    }

    fun onLoginComplete() {
        completeLogin()
    }

    private fun handleInvalidChallengeState(step: MarvelAuthState.Step) {
        handleNextStep(step)
    }

    private fun requiredUpdates(onComplete: () -> Unit) {
        handleImportantUpdates(onComplete)
    }

    private fun handleChallenge(
            step: MarvelAuthState.Step?,
            page: String?,
            doOnSuccess: () -> Unit,
            doOnFailure: (MarvelAuthState.Step?) -> Unit
    ) {
        postToView {
            getView().hideSpinner()
        }
        // A null step stops here, after the spinner is already hidden, so neither callback runs.
        if (null != step) {
            // lightningSignInChallenge hands back the same step it was given, so doOnSuccess runs
            // only for PASSWORD_CHALLENGE. Any other step navigates to page, or goes to
            // doOnFailure when page is null.
            lightningSignInChallenge(
                    step
            ) { oauthStep ->
                when(oauthStep) {
                    MarvelAuthState.Step.PASSWORD_CHALLENGE -> {
                        doOnSuccess()
                    }
                    else -> {
                        // Navigating to page takes priority over doOnFailure. Callers that pass a
                        // page never see their failure callback for a non-null step.
                        if (null != page) {
                            preAuthNavHandler.navigate(page)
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
        when (step) {
            MarvelAuthState.Step.ACCESS_AGREEMENT,
            MarvelAuthState.Step.SIGN_IN_PREFERENCES -> { // continue through acquire authenticator as well
                handleChallenge(step, AccessAgreement::class.java.canonicalName, {
                    notifyView {
                        showLegalText()
                    }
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
        when (step) {
            MarvelAuthState.Step.ALERT -> {
                handleChallenge(step, RequiredUpdateAlert::class.java.canonicalName, {
                    notifyView {
                        showRequiredUpdateAlert()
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

    fun handlePasswordChallenge(step: MarvelAuthState.Step?) {
        handleChallenge(step, null, {
            handlePasswordChallenge()
        }, { oauthStep  ->
            if (null != oauthStep) {
                handleNextStep(oauthStep)
            }
        })
    }

    fun handleMfaChallenge(fromBiometrics: Boolean, step: MarvelAuthState.Step?) {
        when (step) {
            MarvelAuthState.Step.MFA -> {
                handleChallenge(step, MfaCounter::class.java.canonicalName, {
                    if (fromBiometrics) {
                        onPinCheck()
                    } else {
                        notifyView {
                            startCamsPush()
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

    fun handleCvvChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        when (step) {
            MarvelAuthState.Step.CVV_CHALLENGE -> {
                handleChallenge(step, CvvChallenge::class.java.canonicalName, {
                    if (fromBiometrics) {
                        updatePilotState()
                    } else {
                        notifyView {
                            showCvvScreen()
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

    fun handleNewCardChallenge(
            fromBiometrics: Boolean,
            step: MarvelAuthState.Step?
    ) {
        when (step) {
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> {
                handleChallenge(step, CardNumber::class.java.canonicalName, {
                    if (fromBiometrics) {
                        checkMfaState()
                    } else {
                        notifyView {
                            showCardNumberScreen()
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

    internal fun onSuccess(isUserReturningToApp: Boolean, status: MarvelAuthState.Step?) {
        val authError: (Throwable) -> Unit = {
            Logger2.w("Successfully entered a password but failed checking message step. $it")
            if (it is AuthBaseException) {
                postToView { getView().hideSpinner() }
                handleNextStep(status)
            } else {
                error(it)
            }
        }

        when (status) {
            MarvelAuthState.Step.PASSWORD_CHALLENGE -> {
                val date = Date()
                // On failure, authError runs first through doOnError, and then
                // handleOnPasswordSuccessError runs from the subscribe error handler. Both see the
                // same throwable.
                checkMessageAlerts(date).subscribeOn(AndroidSchedulers.mainThread()).doOnError(authError).subscribe(
                        {
                            // A returning user resumes the challenge flow instead of going through
                            // the first-time sign-on screens.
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
                handleChallenge(status, AccessAgreement::class.java.canonicalName, {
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
                handleChallenge(status, RequiredUpdateAlert::class.java.canonicalName, {
                    notifyView {
                        showSuccessfulSignOn()
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            MarvelAuthState.Step.SIGN_IN_PREFERENCES -> {
                handleChallenge(status, SignInPreferences::class.java.canonicalName, {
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
                // A user who is not returning gets no handling for this step.
                if (isUserReturningToApp) {
                    // The challenge is requested here, and handleChallenge requests it again
                    // before showing the screen.
                    lightningSignInChallenge(status) {
                        handleChallenge(status, CardNumber::class.java.canonicalName, {
                                    notifyView {
                                        showCardNumberScreen()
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
                if (isUserReturningToApp) {
                    lightningSignInChallenge(status) {
                        handleChallenge(status, CvvChallenge::class.java.canonicalName, {
                                    notifyView {
                                        showCvvScreen()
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
                handleChallenge(status, MfaCounter::class.java.canonicalName, {
                    if (isUserReturningToApp) {
                        // For a returning user the push start is posted one extra time, so it runs
                        // after pending view work.
                        postToView {
                            notifyView {
                                startCamsPush()
                            }
                        }
                    } else {
                        notifyView {
                            startCamsPush()
                        }
                    }
                }, {
                    if (null != it) {
                        handleNextStep(it)
                    }
                })
            }
            else -> {
                // An unknown step falls back to biometrics only for a returning user. Otherwise it
                // is ignored.
                if(isUserReturningToApp) {
                    onBiometricFallback()
                }
            }
        }
    }

    fun onAfterLogin() {
        Logger2.dumpAllSessionLogs()
    }

    private fun checkResumeChallenge(status: MarvelAuthState.Step?) {
        lightningSignInChallenge(status) { oauthStep ->
            handleNextStep(oauthStep)
        }
    }

    private fun onSuccessfulSignOn() {
        if (isUserSignedIn()) {
            notifyView {
                showPasswordAlert()
            }
            return
        }
        notifyView {
            showSuccessfulSignOn()
        }
    }

    private fun handleOnPasswordSuccessError(
            it: Throwable,
            authError: (Throwable) -> Unit
    ) {
        DeviceProfilingHelper.handleAuthError(it,
                MarvelAuthState.Step.PASSWORD_CHALLENGE,
                (it as? CompositeAuthException)?.authState?.state?.key,
                {
                    // onSuccess
                    val date = Date()
                    // Errors on this retry go only to authError. The subscribe error handler
                    // discards them.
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
                        getView().hideSpinner()
                    }
                    // onRetry
                },
                {
                    postToView {
                        getView().hideSpinner()
                        error(it)
                    }
                }
                )
    }

    @Throws(CertificateException::class, NoSuchAlgorithmException::class, KeyStoreException::class, BadPaddingException::class)
    fun isUserSignedIn(): Boolean {
        // A null or empty stored passcode counts as not signed in. Keystore or decryption failures
        // propagate to the caller.
        return getPasswordAccessor().loadPasscode()?.isNotEmpty() == true
    }

    internal fun checkMessageAlerts(asOf: Date): Single<MessageAlertsBean> {
        // The date is formatted with an English locale and in UTC, so the request does not depend
        // on the device locale or time zone.
        val format = SimpleDateFormat(RequestConstants.DATE_FORMAT, Locale.ENGLISH).apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        return processAsync(getMessageAlertService().getMessageAlerts(format.format(asOf)))
                .doOnSuccess { messageAlerts: MessageAlertsBean? ->
                    documentCenterStorage.messageAlerts = messageAlerts
                    // These two stores receive the bean even when it is null. messageAlertsStorage
                    // is only overwritten when an alerts list is present.
                    operationDocumentsStorage.messageAlerts = messageAlerts
                    messageAlerts?.alerts?.let {
                        messageAlertsStorage.messageAlerts = it.toMutableList()
                    }
                }
    }

    internal fun completeLogin() {
        postToViewWithRetry {
            handleSuccessfulLogin()
        }
    }

    fun checkBiometricResult(status: MarvelAuthState.Step?) {
        when (status) {
            null -> {
                preAuthNavHandler.handleNoAuthState()
            }
            else -> {
                lightningSignInChallenge(status) { oauthStep ->
                    handleNextStep(oauthStep)
                }
            }
        }
    }

    fun checkPinResult(status: MarvelAuthState.Step?) {

        when (status) {
            null -> {
                // A null result resumes the challenge again on the view thread.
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

    fun lightningSignInChallenge(status: MarvelAuthState.Step?, initiateChallenge: ((oAuthStep: MarvelAuthState.Step?) -> Unit?)) {

        // The callback always receives the status passed in, not the state returned by the
        // challenge call.
        when (status) {
            // A null status skips the network call entirely.
            null -> initiateChallenge(status)
            // VERIFY_RSA_KEY verifies the stored key pair instead of requesting a new challenge.
            MarvelAuthState.Step.VERIFY_RSA_KEY -> {
                lightningSignIn.verifyKeyPair().subscribe{
                    initiateChallenge(status)
                }
            }
            else -> {
                lightningSignIn.challenge().subscribe{
                    // The lightning state is updated and observers are notified before the caller
                    // continues, so they see the new state first.
                    getLightningState().setData(it?.state)
                    getLightningState().notifyStateChanged()
                    initiateChallenge(status)
                }
            }
        }
    }

    fun lightningSignInChallenge( status: MarvelAuthState.Step?) {

        lightningSignIn.challenge().subscribe{
            getLightningState().setData(it?.state)
            getLightningState().notifyStateChanged()
            handleNextStep(status)
        }
    }

    fun sendAccessDecision(isFromBiometric: Boolean, status: MarvelAuthState.Step?): Completable {
        return Completable.create {
            val sendAccessDecisionObservable: Observable<Unit>? = getLightningSignIn().sendAccessDecision()
            sendAccessDecisionObservable?.let {
                it.doOnSubscribe { viewHandler.postToView { getView().showSpinner() } }?.subscribe({
                    it?.let {
                        checkLastApiResponseForErrors(getLightningState().lastApiResponseCode)
                    }?.doOnError { if (VIEW_DEBUG) Logger2.v(TAG, "Challenging auth engine for biometrics.") }?.doOnSuccess { viewHandler.postToView { getView().hideSpinner() } }?.subscribe(
                    {
                        // Biometric callers resume the flow. Others go through onSuccess as a user
                        // who is not returning.
                        if (isFromBiometric) {
                            handleResume(it?.state?.oAuthStep)
                        } else {
                            onSuccess(false, it?.state?.oAuthStep)
                        }
                    }, ::error)
                }, ::error)
            } ?:
            when (status) {
                MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                else -> handleNextStep(status)
            }

        }
    }

    internal fun handleSuccessfulLogin(){
        unsubscribe(0)
        postToViewWithRetry {
            getView().hideSpinner()
        }
        postToViewWithRetry {
            // Add-card users are sent back to sign-in and skip the session-log dump in
            // onAfterLogin.
            if (getLoginData().isAddCardUser == true) {
                getView().showSignIn(getLoginData().isAddCardUser)
                return@postToViewWithRetry
            }
            onAfterLogin()
        }
    }

    internal fun handleLogin(password: CharArray) {
        if (VIEW_DEBUG) Logger2.v(TAG, "Sign in!")
        getLightningState().startSignIn()

        // Sign-in state is started before the legacy backup, and biometric eligibility is only
        // checked once the backup completes.
        backupLegacyData(password)
    }

    internal fun handleResume(step: MarvelAuthState.Step?) {
        // Without a step the password challenge is required
        if (step == null) {
            forcePasswordRecognition()
            return
        }

        handleNextStep(step)
    }

    fun handleNextStep(step: MarvelAuthState.Step?) {
        when (step) {
            // A null step is treated as a biometric challenge.
            null -> postToViewWithRetry(::handleBiometricChallenge)
            MarvelAuthState.Step.PASSWORD_CHALLENGE -> postToViewWithRetry(::handlePasswordChallenge)
            MarvelAuthState.Step.MFA -> postToViewWithRetry(::handleMfaChallenge)
            MarvelAuthState.Step.CVV_CHALLENGE -> postToViewWithRetry(::handleCvvChallenge)
            MarvelAuthState.Step.NEW_CARD_CHALLENGE -> postToViewWithRetry(::handleNewCardChallenge)
            // Step-up authentication always re-prompts for the password.
            MarvelAuthState.Step.STEP_UP_AUTHENTICATION -> forcePasswordRecognition()
            MarvelAuthState.Step.VERIFY_RSA_KEY -> {
                // After verification the same step is dispatched again.
                lightningSignIn.verifyKeyPair {
                    handleNextStep(step)
                }
            }
            MarvelAuthState.Step.VERIFY_AUTHENTICATOR,  MarvelAuthState.Step.ACQUIRE_AUTHENTICATOR -> postToViewWithRetry(::handleBiometricChallenge)
            MarvelAuthState.Step.COMPLETE_LOGIN -> postToViewWithRetry(::onLoginComplete)
            MarvelAuthState.Step.GENERATE_KEYPAIR -> {
                lightningSignIn.generateKeyPair()
            }
            // Pending required-update status is reported before the biometric challenge continues.
            MarvelAuthState.Step.ALERT -> handleImportantUpdates{
                handleBiometricChallenge()
            }
            else -> postToViewWithRetry { handleInvalidChallengeState(step) }
        }
    }

    fun handleImportantUpdates( doOnSuccess: () -> Unit) {
        val document = RequiredUpdateAlert::class.java
        when {
            // NO_STATUS means there is nothing to report, so the flow continues immediately.
            documentCenterDataManager.getStatus(document) == DocumentStatus.NO_STATUS -> doOnSuccess()
            else -> lightningSignIn.sendUpdateStatus(documentCenterDataManager.getExportId(document), documentCenterDataManager.getDocumentVersion(document), {
                when {
                    // The flow continues whether or not the update status was accepted. Only the
                    // recorded status differs: SUCCESS or ERROR.
                    it -> {
                        documentCenterDataManager.setStatus(document, DocumentStatus.SUCCESS)
                        doOnSuccess()
                    }
                    else -> {

                        documentCenterDataManager.setStatus(document, DocumentStatus.ERROR)
                        doOnSuccess()
                    }
                }
            })
        }
    }

    fun forcePasswordRecognition() {
        postToViewWithRetry {
            getDialogNavHandler().navigateToPasswordChallenge(assetBundle.lookupString("login.message"), SignInActivity.PASSWORD_REQUEST)
        }
    }

    /**
     * Sends the timeout access decision and continues the login when it is accepted
     */
    fun onTimeoutCheck() {
        lightningSignIn.sendAccessDecision(SignInActivity.REQUEST_TIMEOUT, { isAccepted: Boolean ->
            if(isAccepted) {
                onLoginComplete()
            } else {
                handleNextStep(MarvelAuthState.Step.ACCESS_AGREEMENT)
            }
        })
    }

    /**
     * Resumes the challenge and continues with the resulting step
     */
    fun onPinCheck() {
        lightningSignIn.resumeChallenge { stage ->
            when (stage) {
                MarvelAuthState.Step.COMPLETE_LOGIN -> handleSuccessfulLogin()
                else -> handleNextStep(stage)
            }
        }
    }

    /**
     * Resumes the challenge and checks the biometric result
     */
    private fun onResumeCheck() {
        lightningSignIn.resumeChallenge { stage ->
            checkBiometricResult(stage)
        }
    }

    private fun backupLegacyData(password: CharArray) {
        lightningSignIn.backupLegacyData {
            checkBiometricsEligibility(password)
        }
    }

    /**
     * Starts the biometric login unless the biometric module is restricted
     */
    internal fun checkBiometricsEligibility(password: CharArray) {
        // A restricted biometric module is handled as if no authentication app is installed, which
        // leads to the passcode check.
        if (!biometricEligibility.getModuleRestriction()) {
            startBiometricLogin(password)
        } else {
            handleAuthenticationAppCheckCompleted(false, password)
        }
    }

    internal fun handleAuthenticationAppCheckCompleted(authenticationAppInstalled: Boolean, password: CharArray) {
        // Biometric login needs both an installed authentication app and an OS version of 23 or
        // higher.
        if (authenticationAppInstalled && currentPlatform.operatingSystemVersion >= 23) {
            startBiometricLogin(password)
        } else {
            checkMultiplePasscode(password)
        }
    }

    private fun startBiometricLogin(password: CharArray) {
        getView().showBiometricScreen(password)
    }

    private fun checkMultiplePasscode(password: CharArray) {
        val subscription = getPasswordAccessor().hasMultiplePasscode().subscribe({ hasMultiplePasscode: Boolean ->
            when (hasMultiplePasscode) {
                // Multiple stored passcodes go to the setup wizard instead of a normal login.
                true -> launchSetupWizard()
                false -> startStandardLogin(password)
            }
        }, ::error)
        unsubscribe(subscription)
    }

    private fun startStandardLogin(password: CharArray) {
        getView().showSpinner()
        // The resume state is written before login starts, so the login call sees it.
        getPasswordAccessor().setAuthState(appResumed)
        getLightningSignIn().login(password, getOAuthState(), {

            // done is shared by the accounts callback and the completeSignIn callback, so the
            // legal text and privacy notice are posted only once across both.
            var done = false

            // Below version 23 the accounts request is skipped, and only completeSignIn can show
            // the legal screens.
            val enabled = currentPlatform.operatingSystemVersion >= 23
            if (enabled) {
                gateways.getCustomerAccounts({ accountsResponse ->
                    lightningState.setEnabled(enabled)
                    lightningState.setLoading(false)
                    // Cache the accounts response
                    JsonCache.save(CustomerAccounts::class.java, accountsResponse)

                    // navigate only once, and not after a failed sign-in
                    if (!done && lightningSignIn.authState.status != AuthStatus.FAILED) {
                        done = true
                        postToView { view.showLegalText() }
                        postToView { view.showPrivacyNotice() }
                    }
                }, { throwable ->
                    PerformanceTraces.stopSignInLightningTrace()
                    lightningState.onAccountsFailed()
                    Logger2.e(throwable)
                    // When the accounts request fails, the legal text is still shown but done is
                    // not set.
                    postToView { view.showLegalText() }
                })
            }
            gateways.requestLplMetaV2 {
                AuthUtility.logEnrolledBiometrics()
            }
            lightningSignIn.completeSignIn({
                postToView { view.showSignInPrompt() }
            }, { lightningSignInResult ->
                when (lightningSignInResult.status) {
                    AuthStatus.CHALLENGE_REQUIRED -> {
                        preAuthNavHandler.startChallenge(lightningSignIn.authState) {
                            postToView { view.timeout() }
                        }
                        // Challenge and failure results return early, so they never reach the
                        // shared legal-screen navigation below.
                        return@completeSignIn
                    }
                    AuthStatus.FAILED -> {
                        val signInError = lightningSignInResult.error
                        // Only a composite error wrapping an AuthBaseException goes to device
                        // profiling. On success it ends in timeout.
                        if (signInError is CompositeAuthException && signInError.throwable is AuthBaseException) {
                            handleAuthErrors(signInError, lightningSignInResult.oAuthStep, authStateStore.oauthKey) {
                                timeout()
                            }
                        } else if (signInError is UserLockedOutException) {
                            // A locked-out user has the sign-in cancelled before the message is
                            // shown.
                            cancelSignIn()
                            postToView { view.showUserLockedOut() }
                        } else {
                            postToView { view.showSignInError(lightningSignInResult.error) }
                        }
                        return@completeSignIn
                    }
                    AuthStatus.COMPLETED -> {
                        lightningSignInResult.authCompleteData?.let { authCompleteData ->
                            SessionState.customerId = authCompleteData.tokenCredentialId
                            // userFid is saved only when the completion data carries one.
                            authCompleteData.userFid?.let {
                                userFidStore.save(it)
                            }
                        }
                    }
                    else -> cancelSignIn()
                }
                if (!done) {
                    done = true
                    postToView { view.showLegalText() }
                    postToView { view.showPrivacyNotice() }
                }
            })
        }, {
            // A login failure routes the error first and then navigates back.
            handleEmailFailure(it)
            onBackClicked()
        })
    }

    protected fun handleEmailFailure(throwable: Throwable) {
        // Only device-conflict errors take the auth-error path. Everything else goes to the
        // generic error handler.
        if (DeviceConflictException.isDeviceConflictError(throwable)) {
            handleAuthError(throwable)
        } else {
            error(throwable)
        }
    }

    fun handleAuthFailure(authBaseException: AuthBaseException, throwable: CompositeAuthException?) {
        val invalidData: Int = when(authBaseException) {
            is DeviceConflictException -> {
                securityMessageServiceProxy
                        .setIsStandardMessageAlertEnabled(throwable?.authState?.isMessageAlertEnabled)
                R.string.malformed_data
            }
            else -> R.string.error_message_generic
        }
        postToViewWithRetry {
            getView().onAuthError(invalidData)
        }
    }

    internal fun registerDualToken(base64KeyId: String?) {
        // The flag is only cleared after a successful registration, so a failed attempt runs again
        // on the next call.
        if (!shouldCheckPendingBiometricData) {
            return
        }
        (biometricsIdMgmtSystemAdapter as? IdmsPlugin)
                ?.fetchPublicKey(null, { publicKey: String? ->
                    dualTokenService.registerDualToken(publicKey, base64KeyId)
                            .subscribe({ dualTokenStatus: Int? ->
                                if (VIEW_DEBUG) Logger2.v("registerDualToken got response code $dualTokenStatus")
                                shouldCheckPendingBiometricData = false
                            }, ::error)
                }, null)
    }

    private fun launchSetupWizard() {
        postToViewWithRetry { navHandler.launchSetupWizard("Login") }
    }


    // Reset to 0 on every completed login and by the listed user errors in isRetryLimitReached.
    private var failureCount = 0
    // Set from the isSso argument in start. When true it blocks auto-login and post-login actions
    // and lets SSO completion run.
    private var resumed = false
    private var initialized = false

    // The callbacks are matched to bind's parameters by position, so their order must follow that
    // signature. initialized becomes true only after binding, and handleClientStatus later
    // replaces it with the server setting.
    init {
        preAuthNavHandler.bind(
            ::handleChallengeError,
            ::handleNextStep,
            ::showChallenge,
            { post { view.showSignInScreen() } },
            ::onBiometricsChanged,
            ::checkSavedCard,
            ::checkTempPassword,
            ::onMfaRequested,
            ::onHardUpgradeRequired,
            ::onSignInOptionsChanged,
            ::proceedAfterLogin,
            ::authorise,
            ::handleCompleteError,
            { post { view.timeout() } },
            { post { view.finishPreAuth() } },
            { showPriviTorStatus() },
            { post { view.showDefaultError() } }
        )
        initialized = true
    }

    // The key is flagged invalid on the authorisation observable before the user is told and the
    // toggle is disabled.
    private fun onBiometricKeyInvalid() {
        authoriseAuthenticationsObservable.setBiometricKeyInvalid(true)
        post { view.showBiometricKeyInvalidated() }
        post { view.disableBiometricToggle() }
    }

    private fun handleAuthError(e: Throwable?) {
        when (e) {
            // A wrapped throwable that is not an AuthBaseException is ignored.
            is CompositeAuthException -> {
                (e.throwable as? AuthBaseException)?.let { handleAuthFailure(it, e) }
            }

            is UserLockedOutException -> {
                post {
                    view.showUserLockedError(
                        e.errorCode,
                        e.title,
                        e.message,
                        errorDictionaryMapper.lookup(e.errorCode)
                    )
                }
                post { preAuthAnalytics.trackLoginError(view.getScreenName(), e.errorCode) }
            }

            is UnknownAuthServiceException -> {
                post {
                    view.showUnknownServiceError(
                        e.errorCode,
                        e.title,
                        e.message,
                        errorDictionaryMapper.lookup(e.errorCode)
                    )
                }
                post { preAuthAnalytics.trackLoginError(view.getScreenName(), e.errorCode) }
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
                post { preAuthAnalytics.trackLoginError(view.getScreenName(), e.errorCode) }
            }

            is TempPasswordExpiredException -> {
                updatePasswordAnalytics.trackPasswordExpired()
                post {
                    view.showTempPasswordExpired(oAuthState.getDisplayUsername(), e.resetToken)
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

    // Needs a stored credential and username, hardware with at least one enrolled biometric, and
    // the app's own biometric enrolment.
    private fun isBiometricLoginAvailable(): Boolean {
        return oAuthState.getCredential() != null &&
                oAuthState.getUsername() != null &&
                biometricsUtil.isHardwareAvailable() &&
                biometricsUtil.hasEnrolledBiometrics() &&
                oAuthState.isBiometricEnrolled()
    }

    // The retry limit is checked first, so a service-unavailable error past the limit shows the
    // too-many-attempts message. Every other error offers a retry through retryAuthentication.
    private fun handleAuthorisationError(e: Throwable, z1: Boolean) {
        if (isRetryLimitReached(e)) {
            post { preAuthAnalytics.trackServiceError(view.getScreenName()) }
            post { view.showTooManyAttemptsError() }
        } else if (e is GenericServiceUnavailableException) {
            post { preAuthAnalytics.trackServiceError(view.getScreenName()) }
            post { view.showServiceUnavailable() }
        } else if (z1) {
            post { view.showRetryableError({ retryAuthentication() }, getErrorCode(e), toDictionaryError(e)) }
        } else {
            post { view.showRetryableError({ retryAuthentication() }, getErrorCode(e), toDictionaryError(e)) }
        }
    }

    private fun isFeatureOn(): Boolean {
        return featureFlags.isInsightsPrefetchEnabled()
    }

    // Never true on a resumed (SSO) start. It also needs quick access on, a non-empty stored
    // lightning token and the lightning flag.
    private fun isAutoLoginEligible(): Boolean {
        return !resumed &&
                oAuthState.isQuickAccessEnabled() &&
                !lightningState.getLightningToken().isNullOrEmpty() &&
                featureFlags.isLightningEnabled()
    }

    private fun toDictionaryError(exception: Throwable): ErrorEntry? {
        return if (exception is AuthBaseException) {
            errorDictionaryMapper.lookup(exception.errorCode)
        } else {
            null
        }
    }

    // With biometrics usable and no pending SSO, the password entry is shown first. Outside a full
    // login, the prompt opens on top of it when getAvailableSignInMethods has exactly one entry or
    // the sensor is not face. For example, face with two methods available gets no automatic
    // prompt. Otherwise an invalidated key is cleared and reported, the form is shown, and
    // authorisation starts with quick access copied from stored state.
    private fun continueSignIn(z1: Boolean, isFullLogin: Boolean) {
        if (isBiometricLoginAvailable() && !z1) {
            showPasswordEntry()
            if (getAvailableSignInMethods().size == 1 && !isFullLogin) {
                promptBiometricSignIn()
            } else if (!biometricsUtil.isFace() && !isFullLogin) {
                promptBiometricSignIn()
            }
        } else {
            if (biometricsUtil.isKeyInvalidated()) {
                oAuthState.clearBiometricKey()
                showInvalidKeyDialog()
            }
            post { view.showSignInForm() }
            authoriseWithReset()
        }
        updateBiometricType()
    }

    // Non-auth exceptions give an empty code, in the same way toDictionaryError gives null.
    private fun getErrorCode(exception: Throwable): String {
        return when (exception) {
            is AuthBaseException -> exception.errorCode
            else -> ""
        }
    }

    // A timeout goes to the timeout screen without analytics. Every other error is tracked as a
    // service error.
    private fun handleNonceError(e: Throwable) {
        when (e) {
            is AuthSessionTimedOutException -> {
                post { view.timeout() }
            }

            is GenericServiceUnavailableException -> {
                post { preAuthAnalytics.trackServiceError(view.getScreenName()) }
                post { view.showServiceUnavailable() }
            }

            else -> {
                post { preAuthAnalytics.trackServiceError(view.getScreenName()) }
                post { view.showGenericError("", "", "", null) }
            }
        }
    }

    private fun handleRequiredUpdates(action: () -> Unit) {
        handleRequiredUpdatesUseCase.handle(resumed, lightningState.isLightningEnabled(), action)
    }

    // Loading is dismissed after every step case. The MFA and COMPLETE steps record a failed
    // biometric challenge as well as moving on.
    private fun handleBiometricAuthError(e: CompositeAuthException) {
        val original = e.originalException
        when (e.step) {
            AuthStep.BIOMETRIC_CHALLENGE -> {
                handleAuthError(original)
            }

            AuthStep.MFA_CHALLENGE -> {
                post { view.onMfaRequired() }
                biometricLoginAnalytics.trackChallengeFailed()
            }

            AuthStep.COMPLETE -> {
                post { view.onLoginComplete() }
                biometricLoginAnalytics.trackChallengeFailed()
            }

            else -> {
                handleGenericError()
            }
        }
        post { view.dismissLoading() }
    }

    // Stored credentials and tokens are cleared before the state reset and the error display.
    private fun handleUnexpectedError(e: Throwable) {
        Logger2.error(e)
        stopLoadingAndReset()
        resetState()
        handleErrorDisplay(e)
        post { view.resetPasswordInput() }
    }

    // The checks short-circuit: enable is attempted only for a non-blank, eligible flag, and the
    // refresh happens only when enable returns true.
    private fun trackPilotFlag(flagName: String?, token: String?) {
        if (!flagName.isNullOrBlank() &&
            pilotFlagManager.isEligible(flagName, token) &&
            pilotFlagManager.enable(flagName)
        ) {
            ldUser.refresh()
        }
    }

    private fun showPriviTorStatus() {
        if (priviTorUtils.isPriviTorEnrolled()) {
            post { view.showSigningIn() }
        } else {
            post { view.dismissLoading() }
            post { view.showPriviTorSetup() }
        }
    }

    // Migration takes precedence over upgrade, and upgrade over the 2SV check. Only the last path
    // calls onContinue.
    private fun checkMigration(data: AuthCompleteData, onContinue: () -> Unit) {
        if (data.isMigrationRequired) {
            post { view.showMigration(marvelAuthState.getPendingAction()) }
        } else if (data.isUpgradeRequired) {
            post { view.showUpgradeRequired() }
        } else {
            checkPriviTorState { onContinue() }
        }
    }

    // The dictionary message is preferred over the exception's own message, and onError is posted
    // on every path.
    private fun handlePasswordUpdateError(e: Throwable) {
        Logger2.error(e)
        if (e is PasswordValidationException) {
            val errorEntry = errorDictionaryMapper.lookup(e.errorCode)
            post {
                view.showFieldError(
                    e.messageRes,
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

    // Counts consecutive failures that are not one of the listed user-input errors, and any listed
    // error resets the count to 0. The limit is reached only when the count goes above 3: four
    // unlisted failures in a row give 1, 2, 3, 4, and the fourth returns true. A null exception
    // falls into the else branch and counts as a failure. Each call changes the count, so checking
    // the same error twice counts it twice.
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
        Logger2.error(e)
        // Insufficient questions and a lock both show the same locked screen. Other errors pass
        // their toString as the error code.
        when (e) {
            is DcvInsufficientQuestionsException, is DcvLockedException -> {
                post { view.showErrorScreen(ERROR_DCV_LOCKED) }
            }

            else -> {
                post { view.showGenericError(e.toString(), null, null, null) }
                post { preAuthAnalytics.trackServiceError(view.getScreenName()) }
            }
        }
    }

    private fun startBiometricAuth() {
        post { view.resetCountdown(0L) }
        // Without hardware, without enrolled biometrics, or when 2SV does not require biometrics,
        // the approval screen is shown directly.
        if (biometricsUtil.isHardwareAvailable() && biometricsUtil.hasEnrolledBiometrics() && priviTorUtils.isBiometricsRequired()) {
            try {
                biometricsBuilder.setTitle(stringResourceProvider.getString(R.string.two_step_pn_biometric_prompt_title))
                    .setSubtitle(
                        stringResourceProvider.getString(
                            if (biometricsUtil.isFace()) {
                                R.string.two_step_pn_biometric_face_prompt_message
                            } else {
                                R.string.two_step_pn_biometric_prompt_message
                            }
                        )
                    )
                    .setNegativeButtonText(stringResourceProvider.getString(R.string.cancel))
                    .setCallback(object : BiometricsCallback {

                        // Uses the same five-failure rule as the sign-in prompt. Reaching it here
                        // sends the user to the approval screen instead of locking biometrics.
                        private var attempts = 0

                        private fun onAttemptFailed() {
                            if (++attempts >= 5) {
                                post { view.showPriviTorApproval() }
                            }
                        }

                        override fun onAuthenticationError(errorCode: Int, message: CharSequence?) {
                            Logger2.error(TwoStepVerificationBiometricException("$errorCode + $message"))
                            // 13: negative button pressed
                            if (errorCode == 13) {
                                post { view.showPriviTorApproval() }
                            } else {
                                onAttemptFailed()
                            }
                        }

                        override fun onKeyError(error: String) {
                            Logger2.error(TwoStepVerificationBiometricException(error))
                        }

                        override fun onUnavailable(type: BiometricDialog.UnavailableReason) {
                            Logger2.error(TwoStepVerificationBiometricException(type.name))
                            post { view.showPriviTorApproval() }
                        }

                        override fun onAuthenticationSucceeded(signature: Signature?) {
                            answerPriviTorPush()
                        }

                        override fun onAuthenticationFailed() {
                            Logger2.error(TwoStepVerificationBiometricException("onAuthenticationFailed"))
                            onAttemptFailed()
                        }
                    })
                post { view.displayBiometricPrompt(biometricsBuilder) }
                post { view.dismissLoading() }
            } catch (e: Exception) {
                Logger2.error(e)
            }
        } else {
            post { view.showPriviTorApproval() }
        }
    }

    // On an auto-login start the user is marked authorised at once, and accounts are prefetched
    // unless SSO is pending. Otherwise the quick-access flag is copied from stored state.
    private fun configureQuickAccess(isPendingSso: Boolean) {
        if (isAutoLoginEligible()) {
            if (!isPendingSso) {
                prefetchAccountsObservable.prefetch()
            }
            marvelAuthState.setQuickAccessEnabled(true)
            marvelAuthState.setAuthorised(true)
        } else {
            marvelAuthState.setQuickAccessEnabled(oAuthState.isQuickAccessEnabled())
        }
    }

    // The first NisCode whose code matches is shown. No code, or no match, gives the unknown
    // error.
    private fun handleSessionCreateError(e: SessionCreateException) {
        val code = e.code
        if (code != null) {
            val nisCode = NisCode.values().firstOrNull { it.code == code }
            if (nisCode != null) {
                post { view.displayNisError(nisCode) }
            } else {
                post { view.showUnknownError() }
            }
        } else {
            post { view.showUnknownError() }
        }
    }

    // The step is tracked before the observable is reset and authorisation runs again.
    @SuppressLint("CheckResult")
    private fun showChallenge(step: String, action: () -> Unit) {
        preAuthAnalytics.trackChallenge(step)
        authoriseAuthenticationsObservable.reset()
        authoriseAuthenticationsObservable.authorise(
            { action() },
            { post { view.timeout() } }
        )
    }

    // When no soft upgrade is due, the flow goes on to the alert check as if there were no
    // upgrade. The event, analytics and markUpgradeShown run even without a view.
    private fun handleSoftUpgrade(status: ClientStatus, isLoadingRequired: Boolean) {
        if (isUpgradeDue(3)) {
            if (view != null) {
                hideLoading()
                post { view.showLoading() }
                post { view.dismissDialogs() }
                post { view.showSoftUpgrade() }
            }
            EventBus.publish(AuthEvent(AuthEventType.UPGRADE_STATUS_SOFT))
            preAuthAnalytics.trackSoftUpgrade()
            markUpgradeShown()
        } else {
            checkAlerts(status, isLoadingRequired)
        }
    }

    // The current version is written before the comparison, so each version change is reported
    // once. On the first run nothing is stored yet, so no event is sent. Versions that differ only
    // in letter case count as the same.
    private fun trackAppUpdate() {
        val lastVersion = storage.readString("last_update_tracked_version")
        val currentVersion = appVersion()
        storage.writeString("last_update_tracked_version", currentVersion)
        if (lastVersion != null && !lastVersion.equals(currentVersion, ignoreCase = true)) {
            preAuthAnalytics.trackAppUpdated(lastVersion, currentVersion)
        }
    }

    // The task runs only when no 2SV check is required, or when a pending push exists. An enrolled
    // user with no pending push has the key for their customer's alias removed and is sent to
    // enrol again. The pending push is cleared before the task runs.
    private fun checkPriviTorState(stateCheckTask: () -> Unit) {
        if (oAuthState.requiresPriviTorCheck()) {
            if (!priviTorUtils.isPriviTorEnrolled()) {
                post { view.showPriviTorEnrollment() }
            } else if (priviTorUtils.isPriviTorEnrolled() && priviTorUtils.getPendingPush() == null) {
                priviTorUtils.removeKey(emptyIfNull(oAuthState.getPriviTorKeyAlias(emptyIfNull(oAuthState.getCustomerId()))))
                post { view.showPriviTorEnrollment() }
            } else {
                priviTorUtils.setPendingPush(null)
                stateCheckTask()
            }
        } else {
            stateCheckTask()
        }
    }

    // The force-web event is published whether or not a view is attached.
    private fun handleForceWeb() {
        hideLoading()
        if (view != null) {
            post { view.showLoading() }
            post { view.dismissDialogs() }
            post { view.showForceWeb() }
        }
        EventBus.publish(AuthEvent(AuthEventType.FORCE_WEB))
    }

    // Only biometric and password steps are expected here, and any other step is a generic error.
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

    // The message is this class's simple name followed by " prod".
    private fun checkTampering() {
        if (securityVerifier.isAppTampered()) {
            val tamperMessage = SignInPresenter::class.java.simpleName + " prod"
            post { view.showTamperWarning(tamperMessage) }
        }
    }

    private fun processPriviTorData(priviTorData: TwoSvData?) {
        if (priviTorData == null) {
            post { view.showPriviTorError(null) }
        } else {
            // The push is stored as pending before parsing, so answerPriviTorPush and checkPriviTorState
            // can find it even when the payload turns out unusable.
            priviTorUtils.setPendingPush(priviTorData)
            val payloadJson = priviTorData.payload
            val payload = if (payloadJson != null) {
                priviTorUtils.fromJson(payloadJson, PriviTorPayload::class.java)
            } else {
                null
            }
            // With no payload, the origin is parsed from an empty string.
            val origin = priviTorUtils.fromJson(payload?.origin ?: "", PushContext.Source::class.java)
            if (!priviTorUtils.hasKey(emptyIfNull(payload?.keyAlias))) {
                post { view.showPriviTorRequest(priviTorData) }
                post { view.onError() }
            } else if (priviTorUtils.hasKey(emptyIfNull(payload?.keyAlias)) &&
                origin?.deviceId == priviTorUtils.getDeviceId() &&
                origin.app == "NOVA"
            ) {
                // This branch is reached only when a key for the payload's alias exists, the
                // origin device id matches this device and the origin app literal matches. Every
                // other combination shows the request screen.
                if (!priviTorUtils.isBiometricsRequired()) {
                    post { view.openPriviTorSettings("PreAuthActivity") }
                } else {
                    startBiometricAuth()
                }
            } else {
                post { view.showPriviTorRequest(priviTorData) }
            }
        }
    }

    private fun showAuthError(
        reached: Boolean,
        errorCode: String?,
        dcvCode: String?,
        rmeOrTmfMismatch: String?,
        errorEntry: ErrorEntry?
    ) {
        if (reached) {
            post { view.showTooManyAttemptsError() }
        } else {
            post { view.showGenericError(errorCode, dcvCode, rmeOrTmfMismatch, errorEntry) }
        }
    }

    // Enrollment status is stored even when data is null. ENROLL_REQUIRED needs only the intercept
    // flag. ELIGIBLE_FOR_REGISTRATION also needs the registration prompt enabled and
    // canShowRegistration. Anything else continues post-auth as already authorised.
    private fun checkPriviTorIntercept(data: AuthCompleteData?) {
        priviTorUtils.setEnrollmentStatus(data?.priviTorStatus)
        if (data != null && TfaState.ENROLL_REQUIRED == data.priviTorStatus && priviTorUtils.isInterceptEnabled()) {
            priviTorUtils.setEntryPoint(PriviTorEntryPoint.INTERCEPT)
            post { view.showPriviTorIntercept(PriviTorInterceptParams(data.priviTorStatus)) }
        } else if (data != null &&
            TfaState.ELIGIBLE_FOR_REGISTRATION == data.priviTorStatus &&
            priviTorUtils.isInterceptEnabled() &&
            priviTorUtils.isRegistrationPromptEnabled() &&
            priviTorUtils.canShowRegistration()
        ) {
            priviTorUtils.setEntryPoint(PriviTorEntryPoint.INTERCEPT)
            post { view.showPriviTorIntercept(PriviTorInterceptParams(data.priviTorStatus)) }
        } else {
            continuePostAuth(true)
        }
    }

    // Only the first alert's id and type are published, with nulls turned into empty strings. When
    // a view is attached, dialogs are dismissed first.
    private fun publishAlerts(list: List<Alert>) {
        if (list.isNotEmpty()) {
            if (view != null) {
                post { view.dismissDialogs() }
                EventBus.publish(
                    AuthEvent(
                        AuthEventType.DISPLAY_PIGEON_ALERTS,
                        emptyIfNull(list.first().alertId),
                        emptyIfNull(list.first().alertType)
                    )
                )
            } else {
                val alert = list[0]
                EventBus.publish(
                    AuthEvent(
                        AuthEventType.DISPLAY_PIGEON_ALERTS,
                        emptyIfNull(alert.alertId),
                        emptyIfNull(alert.alertType)
                    )
                )
            }
        }
    }

    private fun handleGenericError() {
        post {
            view.showGenericError("", null, null, null)
            preAuthAnalytics.trackServiceError(view.getScreenName())
        }
    }

    // The data has to be in MemoryCache before checkPriviTorIntercept, because continuePostAuth reads
    // it from there and does nothing without it. resolveDestination runs before the intercept,
    // which may reach continuePostAuth and its getDestination call. Unlike onLoginCompleted, this
    // path sets no feature set or lightning data.
    private fun storeCompleteData(data: AuthCompleteData) {
        MemoryCache.put(AuthCompleteData::class.java, data)
        postAuthHandler.resolveDestination(data)
        failureCount = 0
        SessionInfo.setCustomerId(data.customerId)
        SessionInfo.setSegments(data.segments)
        SessionInfo.setRegion(data.region)
        SessionInfo.setLanguage(data.language)
        firebaseAnalyticsTracker.setUserSegment(data.segments)
        checkPriviTorIntercept(data)
        val ldKey = data.ldKey
        if (ldKey != null) {
            ldUser.identify(ldKey)
        }
    }

    @SuppressLint("CheckResult")
    private fun loadClientStatus(isLoadingRequired: Boolean) {
        clientConfigRepository.fetchClientStatus()
            .z(BackgroundSchedulers.io())
            .r(MainThreadSchedulers.main())
            .x(
                { config -> handleClientStatus(config, isLoadingRequired) },
                { Logger2.error(it) }
            )
    }

    // Pilot flags are replaced first. New settings are stored before shouldClearBiometrics and
    // isInitialized are read, and a response without settings leaves the earlier SessionInfo
    // values in force. The value set at the end of init is overwritten here. A null or unknown
    // upgradeStatus goes straight to the alert check.
    private fun handleClientStatus(status: ClientStatus, isLoadingRequired: Boolean) {
        pilotFlagManager.setFlags(pilotFlagManager.parseFlags(status.pilotFlags))
        if (isDictionaryOutdated(status.updatedAt)) {
            refreshErrorDictionary()
        }
        val upgradeStatus = status.upgradeStatus
        val settings = status.settings
        if (settings != null) {
            SessionInfo.setClientSettings(settings)
        }
        if (SessionInfo.getSettings().shouldClearBiometrics) {
            oAuthState.clearBiometricKey()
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

    // The upgrade event and analytics are sent whether or not a view is attached.
    private fun handleHardUpgrade() {
        hideLoading()
        if (view != null) {
            post { view.showLoading() }
            post { view.dismissDialogs() }
            post { view.showHardUpgrade(true) }
        }
        EventBus.publish(AuthEvent(AuthEventType.UPGRADE_STATUS_HARD))
        preAuthAnalytics.trackHardUpgrade()
    }

    // Only a response with updatedAt records a timestamp. A response without one is fetched again
    // on the next status check.
    private fun updateErrorDictionary(dictionary: ErrorDictionaryResponse?) {
        errorDictionaryMapper.updateDictionary(dictionary)
        if (dictionary?.updatedAt != null) {
            storage.writeString("updated_at_key" + Locale.getDefault().language, dictionary.updatedAt)
        }
    }

    // A stored id is reported without a request. A fetched id is stored only when non-null, and a
    // failure reports null.
    @SuppressLint("CheckResult")
    private fun trackWebTrackId() {
        val webTrackId = oAuthState.getWebTrackId()
        if (webTrackId == null) {
            preAuthRepository.fetchWebTrackId()
                .r(MainThreadSchedulers.main())
                .z(BackgroundSchedulers.io())
                .x(
                    { webTrackIdResponse ->
                        val id = webTrackIdResponse.webTrackId
                        if (id != null) {
                            oAuthState.setWebTrackId(id)
                        }
                        preAuthAnalytics.trackWebTrackId(id)
                    },
                    { e ->
                        Logger2.error(e)
                        preAuthAnalytics.trackWebTrackId(null)
                    }
                )
        } else {
            preAuthAnalytics.trackWebTrackId(webTrackId)
        }
    }

    private fun handleEmptyPasswordResponse() {
        val errorEntry = errorDictionaryMapper.lookup("AUTH.VALIDATION.USERNAME_ERRORS_8")
        errorHandler.handle(NovaErrorFromDictionaryException(errorEntry, "AUTH.VALIDATION.USERNAME_ERRORS_8"))
        post { view.onError() }
    }

    // Reached for steps the navigation handler cannot route. It logs the step, or "step is null"
    // when it is absent.
    private fun handleNextStep(step: AuthStep?) {
        val stepName = step?.toString() ?: "step is null"
        Logger2.error(IllegalStateException("Invalid next step $stepName"))
        post { view.showGenericError("", "", "", null) }
        post { view.onError() }
    }

    // The biometric trace is cancelled before anything else. Service-unavailable errors get no
    // retry. Other errors offer a retry that reopens the biometric prompt, and a
    // BiometricKeyException first marks the key invalid.
    private fun handleTimeout(e: Throwable) {
        LoginTracer.cancelBiometricTrace()
        Logger2.error(e)
        hideLoading()
        if (e is GenericServiceUnavailableException) {
            post { view.showServiceUnavailable() }
        } else {
            if (e is BiometricKeyException) {
                onBiometricKeyInvalid()
            }
            post { view.showRetryableError({ promptBiometricSignIn() }, getErrorCode(e), toDictionaryError(e)) }
        }
    }

    // The dictionary counts as outdated unless both timestamps exist and the new one is not later
    // than the stored one, so a missing value on either side forces a refresh. The key is per
    // language: "updated_at_key" + "en" reads "updated_at_keyen". It must match the key
    // updateErrorDictionary writes.
    private fun isDictionaryOutdated(newUpdatedAt: String?): Boolean {
        val key = "updated_at_key" + Locale.getDefault().language
        val storedUpdatedAt = storage.readString(key)
        if (newUpdatedAt != null && storedUpdatedAt != null) {
            if (DateUtil.toMillis(newUpdatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'") <=
                DateUtil.toMillis(storedUpdatedAt, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            ) {
                return false
            }
        }
        return true
    }

    private fun showInvalidKeyDialog() {
        post { view.disableBiometricToggle() }
        if (biometricsUtil.isFace()) {
            post {
                view.displayInvalidKeyDialog(
                    stringResourceProvider.getString(R.string.biometrics_face_invalid_key_title),
                    stringResourceProvider.getString(R.string.biometrics_face_invalid_key_body)
                )
            }
        } else {
            post {
                view.displayInvalidKeyDialog(
                    stringResourceProvider.getString(R.string.biometrics_fingerprint_invalid_key_title),
                    stringResourceProvider.getString(R.string.biometrics_fingerprint_invalid_key_body)
                )
            }
        }
    }

    private fun showTempAccess(tempAccessToken: String) {
        post { view.openTempAccessFlow(tempAccessToken) }
    }

    private fun stopLoadingAndReset() {
        oAuthState.clearBiometricKey()
        oAuthState.clearTokens()
        oAuthState.clearAuthState()
        post { view.onCredentialsCleared() }
    }

    // Alerts are published only when the list is non-empty and isLoadingRequired is false. The
    // cast relies on the isNullOrEmpty check above.
    private fun checkAlerts(status: ClientStatus?, isLoadingRequired: Boolean) {
        if (!status?.pigeon?.alerts.isNullOrEmpty() && !isLoadingRequired) {
            hideLoading()
            publishAlerts(status?.pigeon?.alerts as List<Alert>)
        }
    }

    // A session timeout starts a fresh authorisation instead of showing an error.
    private fun handleAuthenticationError(e: CompositeAuthException) {
        val error = e.error
        Logger2.error(error)
        when (error) {
            is AuthSessionTimedOutException -> {
                biometricLoginAnalytics.trackSessionTimeout()
                refreshAuthorisation()
            }

            is IncorrectKtSetupException -> {
                post { view.showErrorScreen("MARVEL_AUTH_INCORRECT_PCSVC_KT_SETUP") }
            }

            is CardClosedException -> {
                post { view.showErrorScreen("MARVEL_AUTH_CARD_CLOSED") }
            }

            else -> {
                post { view.showChallengeError(e.originalException) }
            }
        }
    }

    // When offline, only the form and an offline notice are shown, and no state is reset. When
    // online, challenge and auth state are reset before client status is requested.
    // resumeWithSessionToken becomes isLoadingRequired for that request, which keeps checkAlerts
    // from showing alerts.
    @SuppressLint("CheckResult")
    private fun startSession(
        resumeWithSessionToken: Boolean,
        isPendingSso: Boolean,
        isFullLogin: Boolean = false
    ) {
        if (connectivityChecker.isConnected()) {
            oAuthState.resetChallengeState()
            marvelAuthState.reset()
            loadClientStatus(resumeWithSessionToken)
            authoriseAuthenticationsObservable.reset()
            configureQuickAccess(isPendingSso)
            // The prefetch indicator defaults to true when nothing is stored. The prefetch also
            // needs the feature flag, biometric login and no pending SSO.
            val biometricLoginPrefetch = storage.getBoolean(
                ZalroNoKey.DMM_INSIGHTS_PREFETCH_INDICATOR.key,
                true
            )
            if (isFeatureOn() && isBiometricLoginAvailable() && biometricLoginPrefetch && !isPendingSso) {
                prefetchInsightsObservable.prefetch()
            }
            continueSignIn(isPendingSso, isFullLogin)
        } else {
            post { view.resetPasswordInput() }
            post { view.showNoInternet() }
            post { view.showSignInForm() }
        }
    }

    @SuppressLint("CheckResult")
    private fun refreshErrorDictionary() {
        clientConfigRepository.fetchErrorDictionary()
            .z(BackgroundSchedulers.io())
            .r(MainThreadSchedulers.main())
            .x(
                { dictionary -> updateErrorDictionary(dictionary) },
                { Logger2.error(it) }
            )
    }

    // A null code shows nothing.
    private fun handleDictionaryError(e: NovaErrorFromDictionaryException) {
        val code = e.code
        if (code != null) {
            val nisCode = NisCode.values().firstOrNull { it.code == code }
            if (nisCode != null) {
                post { view.displayNisError(nisCode) }
            } else {
                post {
                    view.showGenericError(code, e.error?.title, e.error?.message, e.error)
                }
            }
        }
    }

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
                post { view.showUnknownError() }
            }
        }
    }

    fun showHelp() {
        post { view.openHelp() }
    }

    fun signIn(resumeWithSessionToken: Boolean, isFullLogin: Boolean = false) {
        startSession(resumeWithSessionToken, false, isFullLogin)
    }

    // Declining still saves the biometric preference when an opt-in was pending. Accepting marks
    // the user authorised. Without hardware, the unavailability is tracked, but the preference and
    // remember-me are still saved.
    override fun onBiometricOptInResult(accepted: Boolean) {
        if (!accepted) {
            if (marvelAuthState.isBiometricOptInPending()) {
                oAuthState.saveBiometricPreference()
            }
            proceedAfterLogin()
        } else {
            marvelAuthState.setAuthorised(true)
            if (marvelAuthState.isBiometricOptInPending() && biometricsUtil.isHardwareAvailable()) {
                continueAfterBiometricOptIn()
            } else {
                if (!biometricsUtil.isHardwareAvailable()) {
                    preAuthAnalytics.trackBiometricUnavailable()
                }
                if (marvelAuthState.isBiometricOptInPending()) {
                    oAuthState.saveBiometricPreference()
                }
                oAuthState.saveRememberMe()
                proceedAfterLogin()
            }
        }
    }

    /**
     * Handles 2SV processes
     */
    fun handlePriviTorPush(priviTorData: TwoSvData?) {
        handlePushNotificationUseCase.handle(
            priviTorData,
            { errorEntry -> post { view.showPriviTorError(errorEntry) } },
            {},
            { data -> processPriviTorData(data) }
        )
    }

    // A BIOMETRIC_CHALLENGE step shows the password entry instead of navigating. A
    // BiometricKeyException marks the key invalid before the error is handled. The flag only
    // decides whether the password field is reset on failure or when offline.
    @SuppressLint("CheckResult")
    @VisibleForTesting(otherwise = VisibleForTesting.PRIVATE)
    fun authorise(shouldShowApplicationsModal: Boolean) {
        if (connectivityChecker.isConnected()) {
            authoriseAuthenticationsObservable.authorise(
                { step ->
                    hideLoading()
                    if (step != AuthStep.BIOMETRIC_CHALLENGE) {
                        preAuthNavHandler.navigateTo(step)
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
                        post { view.resetPasswordInput() }
                    }
                    handleAuthorisationError(throwable, false)
                }
            )
        } else {
            if (shouldShowApplicationsModal) {
                post { view.resetPasswordInput() }
            }
            post { view.showNoInternet() }
        }
    }

    // Uses only the cached client status, and without one the pre-auth screen is finished. Alerts
    // are not held back here, because false is passed as isLoadingRequired.
    fun checkPigeonAlerts() {
        preAuthAnalytics.trackAlertsCheck()
        val status = clientConfigRepository.getCachedClientStatus()
        if (status != null) {
            checkAlerts(status, false)
        } else {
            post { view.finishPreAuth() }
        }
    }

    override fun checkRequiredUpdates() {
        checkRequiredUpdatesUseCase.check(
            { post { view.showRequiredUpdate() } },
            { continueAfterBiometricOptIn() },
            { proceedAfterLogin() },
            { checkPigeonAlerts() }
        )
    }

    fun cancelLogin() {
        oAuthState.cancelLogin()
        post { view.finishPreAuth() }
    }

    fun isSsoEnabled(): Boolean {
        return SessionInfo.getSettings().isSsoEnabled
    }

    // Only NIS003 and NIS002 are handled. Dictionary text wins, and string resources fill in a
    // missing title or message. The session is ended after the error is posted, and other codes do
    // nothing.
    fun handleNisError(errorCode: NisCode) {
        val errorEntry = errorDictionaryMapper.lookup(errorCode.code)
        when (errorCode) {
            NisCode.NIS003 -> {
                post {
                    view.showSsoError(
                        errorCode.code,
                        errorEntry?.title
                            ?: stringResourceProvider.getString(R.string.generic_error_sso_failed_heading),
                        errorEntry?.message
                            ?: stringResourceProvider.getString(R.string.generic_error_sso_failed_text),
                        errorEntry
                    )
                }
                sessionHandler.endSession()
            }

            NisCode.NIS002 -> {
                post {
                    view.showSsoError(
                        errorCode.code,
                        errorEntry?.title
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_sso_failed_heading),
                        errorEntry?.message
                            ?: stringResourceProvider.getString(R.string.generic_error_non2sv_enrolled_sso_failed_text),
                        errorEntry
                    )
                }
                sessionHandler.endSession()
            }

            else -> {
            }
        }
    }

    override fun onLoginError() {
        post { view.displayLoginError() }
    }

    fun markFreshInstall() {
        appInstallStatus.setFreshInstall(true)
    }

    // When the repository returns no stream, nothing happens. The success value is itself a
    // CompositeAuthException, and a failure of any other type makes the cast throw.
    @SuppressLint("CheckResult")
    fun resolveAuthError(throwable: Throwable) {
        preAuthRepository.resolveAuthError(
            throwable,
            oAuthState.getUsername(),
            oAuthState.getCredential()
        )?.r(MainThreadSchedulers.main())
            ?.z(BackgroundSchedulers.io())
            ?.x(
                { e -> handleBiometricAuthError(e) },
                { error -> handleAuthenticationError(error as CompositeAuthException) }
            )
    }

    fun getErrorHandler(): ErrorHandler {
        return errorHandler
    }

    // Auth state is cleared first. Required updates are checked only once the 2SV check lets the
    // task run.
    override fun retryAuthentication() {
        oAuthState.clearAuthState()
        checkPriviTorState {
            checkRequiredUpdates()
        }
    }

    override fun onSignInClicked() {
        signIn(true)
    }

    @VisibleForTesting
    fun onSignInOptionsChanged() {
        post { view.refreshSignInOptions() }
    }

    // Quick access is copied from stored state before authorising, so a flag from an earlier
    // auto-login start does not carry over.
    fun authoriseWithReset() {
        marvelAuthState.setQuickAccessEnabled(oAuthState.isQuickAccessEnabled())
        authorise(true)
    }

    override fun onPasswordResetSelected() {
        post { view.showPasswordReset() }
    }

    override fun onPasswordChallengeRequested() {
        post { view.showPasswordChallenge() }
    }

    @SuppressLint("CheckResult")
    @VisibleForTesting
    fun handleChallengeError(
        throwable: Throwable?,
        originalStep: AuthStep?,
        rmeOrTmfMismatch: String?,
        timeoutHandler: () -> Unit
    ) {
        // The cast accepts null but throws ClassCastException for any non-null throwable that is
        // not a CompositeAuthException. The retry count is updated here for every error that
        // arrives, before a branch is chosen. This includes 2SV, trusted-token and hard-stop
        // errors, which never read reachedLimit.
        val originalException = throwable as CompositeAuthException?
        val reachedLimit = isRetryLimitReached(originalException?.originalException)
        when (val ex = originalException?.originalException) {
            is AuthBasePriviTorException -> {
                post { view.dismissLoading() }
                if (priviTorUtils.isPriviTorEnrolled()) {
                    post { view.showPriviTorError(null) }
                } else {
                    post { view.showPriviTorFailure(ex.errorCode, ex.title, ex.message) }
                }
                post { preAuthAnalytics.trackPriviTorError(ex.analyticsCode) }
            }

            is PriviTorInvalidTrustedTokenException -> {
                Logger2.error(ex)
                // The rejected trusted token is cleared first, so authentication continues with no
                // trusted token set.
                oAuthState.setTrustedToken(null)
                preAuthRepository.continueAuthentication(null, null)
                    .r(MainThreadSchedulers.main())
                    .z(BackgroundSchedulers.io())
                    .x(
                        { step -> preAuthNavHandler.navigateTo(step) },
                        { error ->
                            Logger2.error(error)
                            hideLoading()
                            handleAuthorisationError(error, false)
                        }
                    )
            }

            is AkyceRefreshRequiredException -> {
                post { view.showAkyceRefresh(ex.refreshToken, ex.errorCode) }
            }

            is DeactivatedCredentialsUserErrorException -> {
                // The remembered user is deleted, using rmeOrTmfMismatch as passed in, before the
                // error is looked up and shown.
                super.deleteRememberedUser(rmeOrTmfMismatch, stateHolder)
                val errorEntry = errorDictionaryMapper.lookup(ex.errorCode)
                val title = errorEntry?.title
                val message = errorEntry?.message
                post {
                    view.showDeactivatedCredentials(
                        title,
                        message,
                        errorDictionaryMapper.lookup(ex.errorCode)
                    )
                }
                post { preAuthAnalytics.trackLoginError(view.getScreenName(), errorEntry?.code ?: "") }
            }

            is AkyceSMBHardStopException -> {
                // The session is ended before the hard-stop screen is posted.
                sessionHandler.endSession()
                val errorEntry = errorDictionaryMapper.lookup(ex.errorCode)
                val title = errorEntry?.title
                val message = errorEntry?.message
                post {
                    view.showSmbHardStop(
                        title,
                        message,
                        errorDictionaryMapper.lookup(ex.errorCode),
                        ex.contactInfo
                    )
                    akyceAnalytics.trackHardStop(errorEntry?.code)
                }
            }

            else -> {
                // An unresolved error is classified by its inner error. A resolved one is
                // classified by its original exception and the step it failed at.
                if (originalException != null && !originalException.isResolved) {
                    val cause = originalException.error
                    if (cause is AuthSessionTimedOutException) {
                        post { preAuthAnalytics.trackLoginError(view.getScreenName(), cause.errorCode) }
                        // timeoutHandler comes from the caller. From submitChallengeAnswers it
                        // resubmits the same answers.
                        timeoutHandler()
                    } else if (cause is MfaLockedOutException) {
                        showTempAccess(cause.tempAccessToken)
                    } else if (cause is MfaSetupRequiredException) {
                        post { view.openMfaSetup(cause.setupToken, MfaSetupFlow.MFA_SETUP) }
                    } else if (cause !is IncorrectKtSetupException && cause !is CardClosedException) {
                        // A locked-out inner cause leads to password reset. A no-connectivity
                        // inner cause shows nothing here apart from the final hideLoading.
                        if (cause.cause is UserLockedOutException) {
                            post { view.showResetPassword() }
                        } else if (cause.cause !is NoConnectivityException) {
                            Logger2.error(cause)
                            post { preAuthAnalytics.trackServiceError(view.getScreenName()) }
                            showAuthError(reachedLimit, "", "", "", null)
                            post { view.onError() }
                        }
                    } else {
                        post { view.showErrorScreen((cause as AuthBaseException).errorCode) }
                    }
                } else {
                    val newException = originalException?.originalException
                    val currentStep = originalException?.step
                    // The error is shown inline when the failing step is the submitted step or an
                    // earlier one, and a null current step counts as ordinal 0. For example, an
                    // original step with ordinal 2 and a current step with ordinal 1 shows the
                    // error here, while a current step with ordinal 3 falls to the routing below.
                    if (originalStep != null &&
                        (originalStep == currentStep || originalStep.ordinal > (currentStep?.ordinal ?: 0))
                    ) {
                        when (newException) {
                            is InvalidCredentialsException -> {
                                val title = newException.title
                                val message = newException.message
                                post {
                                    view.showInvalidCredentials(
                                        title,
                                        message,
                                        errorDictionaryMapper.lookup(newException.errorCode)
                                    )
                                }
                            }

                            is UserLockedOutException -> {
                                post { view.showResetPassword() }
                            }

                            is UnknownAuthServiceException -> {
                                post {
                                    view.showUnknownServiceError(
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
                                updatePasswordAnalytics.trackPasswordExpired()
                                post {
                                    view.showTempPasswordExpired(rmeOrTmfMismatch, newException.resetToken)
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
                                post { view.showErrorScreen("MARVEL_AUTH_FUA_CVV_LOCKED") }
                            }

                            is ActivationExpiredException -> {
                                post { view.showActivationExpired() }
                            }

                            is CardStatusedException -> {
                                if (featureFlags.isCardStatusedErrorEnabled()) {
                                    post { view.showCardStatusedError() }
                                } else {
                                    post { view.showErrorScreen("MARVEL_AUTH_CARD_STATUSED") }
                                }
                            }

                            is InvalidInputException -> {
                                post {
                                    view.showInvalidInput(
                                        "",
                                        newException.title,
                                        newException.message,
                                        errorDictionaryMapper.lookup(newException.errorCode)
                                    )
                                }
                            }

                            is InvalidTempPasswordConfirmationCodeException -> {
                                post {
                                    view.showInvalidConfirmationCode(
                                        newException.errorCode,
                                        newException.title,
                                        newException.message,
                                        errorDictionaryMapper.lookup(newException.errorCode)
                                    )
                                }
                            }

                            is IncorrectKtSetupException -> {
                                post { view.showErrorScreen("MARVEL_AUTH_INCORRECT_PCSVC_KT_SETUP") }
                            }

                            is CardClosedException -> {
                                post { view.showErrorScreen("MARVEL_AUTH_CARD_CLOSED") }
                            }

                            else -> {
                                showAuthError(reachedLimit, "", "", "", null)
                            }
                        }
                    } else {
                        // Reached when the flow has moved past the submitted step. The screen for
                        // the step it is now on is shown instead of an inline error.
                        when (originalException?.step) {
                            AuthStep.PASSWORD_CHALLENGE, AuthStep.BIOMETRIC_CHALLENGE -> {
                                if (marvelAuthState.isFirstLaunch()) {
                                    post { view.showPasswordChallenge() }
                                } else {
                                    post { view.resetPasswordInput() }
                                }
                            }

                            AuthStep.MFA_CHALLENGE -> {
                                post { view.showMfaChallenge() }
                            }

                            else -> {
                                val expectedStep = originalStep?.name ?: "previousStep was null"
                                val actualStep = originalException?.step?.name
                                Logger2.error(IllegalStateException("Expected $expectedStep refresh, got: $actualStep"))
                                post { view.showGenericError("", "", "", null) }
                            }
                        }
                    }
                    post { view.onError() }
                }
            }
        }
        // Runs after every branch. This includes the trusted-token branch, whose own request may
        // still be in flight and whose failure path dismisses loading again.
        hideLoading()
    }

    // The countdown is reset before the prompt is built. Loading is dismissed only after the
    // prompt has been handed to the view.
    fun promptBiometricSignIn(shouldShowApplicationsModal: Boolean = true) {
        post { view.resetCountdown(0L) }
        try {
            val builder = biometricsBuilder.setTitle(stringResourceProvider.getString(R.string.biometric_prompt_title))
            val subtitle = String.format(
                Locale.getDefault().toFormattingLocale(),
                "%s %s",
                stringResourceProvider.getString(
                    if (biometricsUtil.isFace()) {
                        R.string.biometric_prompt_subtitle_face
                    } else {
                        R.string.biometric_prompt_subtitle_fingerprint
                    }
                ),
                oAuthState.getDisplayUsername()
            )
            builder.setSubtitle(subtitle)
                .setNegativeButtonText(stringResourceProvider.getString(R.string.cancel))
                .setCallback(object : BiometricsCallback {

                    // Failures are counted per prompt, so each new prompt starts again at 0. The
                    // fifth failure shows the lockout, and every failure after that shows it
                    // again.
                    private var attempts = 0

                    private fun onAttemptFailed() {
                        if (++attempts >= 5) {
                            post { view.showBiometricLockout() }
                        }
                    }

                    override fun onAuthenticationError(errorCode: Int, message: CharSequence?) {
                        // 3: timeout, 10: cancelled by user, 13: negative button pressed
                        if (errorCode != 3 && errorCode != 10 && errorCode != 13) {
                            // Every other error code counts toward the lockout. The three codes
                            // above only record the cancellation and show the form.
                            onAttemptFailed()
                        } else {
                            onPromptCancelled()
                        }
                    }

                    override fun onKeyError(error: String) {
                        post { view.showBiometricLockout() }
                    }

                    override fun onUnavailable(type: BiometricDialog.UnavailableReason) {
                        post { view.showBiometricLockout() }
                        post { view.showSignInForm() }
                    }

                    override fun onAuthenticationSucceeded(signature: Signature?) {
                        if (isAutoLoginEligible()) {
                            lightningState.markInProgress()
                            LoginTracer.startLightningTrace()
                            if (signature != null) {
                                try {
                                    post { view.showSigningIn() }
                                    lightningStatusObservable.signChallenge(signature) { hideLoading() }
                                    // Accounts are captured only when shouldShowApplicationsModal
                                    // is true. The result callback proceeds only if accounts were
                                    // captured before it fires, so with the flag false, or when
                                    // the prefetch finishes later, this path never calls
                                    // proceedAfterLogin.
                                    var prefetchedAccounts: Any? = null
                                    prefetchAccountsObservable.observe(
                                        { accounts ->
                                            if (shouldShowApplicationsModal) {
                                                prefetchedAccounts = accounts
                                            }
                                        },
                                        { handleTimeout(it) }
                                    )
                                    lightningStatusObservable.observeResult {
                                        if (prefetchedAccounts != null) {
                                            proceedAfterLogin()
                                        }
                                    }
                                } catch (e: SignatureException) {
                                    // A signing failure clears the quick-access attempt, cancels
                                    // the pending result, resets the attempt count and invalidates
                                    // biometrics. Invalidating removes the stored key and shows
                                    // the invalid-key dialog.
                                    lightningState.clear()
                                    lightningStatusObservable.cancel()
                                    lightningState.resetAttempts()
                                    invalidateBiometrics()
                                }
                            }
                        } else {
                            LoginTracer.startBiometricTrace()
                            if (signature != null) {
                                signInWithBiometrics(signature)
                            }
                            biometricLoginAnalytics.trackSignIn()
                        }
                        // Runs on both paths, and also when signature is null.
                        post { view.showSignInForm() }
                    }

                    override fun onAuthenticationFailed() {
                        onAttemptFailed()
                    }

                    fun onPromptCancelled() {
                        biometricLoginAnalytics.trackPromptCancelled()
                        post { view.showSignInForm() }
                    }
                })
            post { view.displayBiometricPrompt(biometricsBuilder) }
            biometricLoginAnalytics.trackPromptShown()
            post { view.dismissLoading() }
        } catch (e: Exception) {
            // Any exception while building or showing the prompt leads to this check. The key is
            // cleared only if the app has a biometric enrolment and the hardware now has no
            // enrolled biometrics.
            clearBiometricsIfUnavailable()
            Logger2.error(e)
        }
    }

    @VisibleForTesting
    fun checkSavedCard() {
        val hasSavedCard = marvelAuthState.getSavedCard() != null
        marvelAuthState.setHasSavedCard(hasSavedCard)
        post { view.showSavedCardOption(hasSavedCard) }
    }

    @SuppressLint("CheckResult")
    override fun onBiometricSignInClicked() {
        promptBiometricSignIn()
    }

    override fun onContinue() {
        proceedAfterLogin()
    }

    // A first launch takes precedence over a pending reset. The reset flag is cleared when the
    // reset screen is shown, so it appears once.
    override fun showPasswordEntry() {
        when {
            marvelAuthState.isFirstLaunch() ->
                post { view.showPasswordChallenge() }

            marvelAuthState.hasPendingPasswordReset() -> {
                marvelAuthState.setPendingPasswordReset(false)
                post { view.showPasswordReset() }
            }

            else ->
                post { view.resetPasswordInput() }
        }
    }

    fun resetNavigation() {
        preAuthNavHandler.reset()
    }

    // Any error not listed is treated as a timeout.
    @VisibleForTesting
    fun handleCompleteError(throwable: Throwable) {
        Logger2.error(throwable)
        when (throwable) {
            is SessionAutException -> {
                post { view.showSessionError(throwable, errorDictionaryMapper.lookup(throwable.errorCode)) }
            }

            is ProspectCustomerAut55Exception -> {
                post { view.showProspectCustomer() }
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
                    view.showSsoError(
                        throwable.errorCode,
                        title ?: stringResourceProvider.getString(R.string.akyce_sso_hard_stop_error_title),
                        throwable.title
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
        akyceAnalytics.trackEvent(event)
    }

    // Unknown paths are ignored. Disabling refreshes the flag user only when disable returns true.
    // For "/pilot/enable", the link's token is passed as the flag name and the manager's stored
    // token as the second argument.
    fun handleDeepLink(path: String?, params: DeepLinkParams?) {
        when (path) {
            "/pilot/disable" -> {
                if (pilotFlagManager.disable(params?.token)) {
                    ldUser.refresh()
                }
            }

            "/2svbeta" -> {
                priviTorBetaStatus.setEnabled(true)
            }

            "/pilot/enable" -> {
                trackPilotFlag(params?.token, pilotFlagManager.getToken())
            }
        }
    }

    // Loading is dismissed and the login start is recorded before any routing. A pending lightning
    // challenge is cleared and shown instead, and MemoryCache is not cleared on that path.
    @VisibleForTesting
    fun proceedAfterLogin() {
        post { view.dismissLoading() }
        marvelAuthState.markLoginStarted()
        trackWebTrackId()
        if (lightningState.isLightningEnabled() &&
            lightningStatusObservable.state.status == LightningStatus.CHALLENGE_REQUIRED
        ) {
            lightningStatusObservable.clearChallenge()
            post { view.showLightningChallenge() }
        } else {
            val postLoginActions = MemoryCache.get(PostLoginActions::class.java)
            // Post-login actions are skipped on a resumed (SSO) start. When present, only the
            // first of alerts, offers and survey is shown, and it marks actions as pending. The
            // cache is cleared after it has been read, on every non-lightning path.
            if (postLoginActions != null && postLoginActions.items.isNotEmpty() && !resumed) {
                if (postLoginActions.hasAlerts) {
                    SessionInfo.setPendingPostLoginActions(true)
                    post { view.showAlertsAction() }
                } else if (postLoginActions.hasOffers) {
                    SessionInfo.setPendingPostLoginActions(true)
                    post { view.showOffersAction() }
                } else if (postLoginActions.hasSurvey) {
                    SessionInfo.setPendingPostLoginActions(true)
                    post { view.showSurveyAction() }
                }
            } else {
                post { view.proceedToDashboard() }
            }
            MemoryCache.clear()
        }
    }

    fun trackScreen(screenName: String?, index: Int) {
        firebaseAnalyticsTracker.trackScreen(screenName, index)
    }

    fun trackAction(step: String?) {
        preAuthAnalytics.trackAction(step)
    }

    override fun onContinueAfterPriviTor() {
        checkPriviTorState {
            checkRequiredUpdates()
        }
    }

    fun onAuthEvent(authEvent: AuthEvent) {
        when (authEvent.type) {
            AuthEventType.DISPLAY_PIGEON_ALERTS -> {
                post { view.displayPigeonAlerts(authEvent) }
            }

            AuthEventType.DISPLAY_SNACKBAR -> {
                post { view.dismissLoading() }
                post { view.showSnackbar(authEvent) }
            }

            AuthEventType.INTERNET_DOWN -> {
                post { view.showNoInternet() }
            }

            AuthEventType.TWO_SV_PN -> {
                // A missing first argument, or one that is not TwoSvData, is passed on as null.
                val data = authEvent.args.firstOrNull()
                handlePriviTorPush(data as? TwoSvData)
            }

            else -> {
            }
        }
    }

    @SuppressLint("CheckResult")
    fun respondToPriviTorChallenge(
        traceId: String,
        messageId: String,
        masterKey: ByteArray,
        challenge: String,
        reason: String?
    ) {
        // When offline, no view call is made at all.
        if (connectivityChecker.isConnected()) {
            var attempts = 0
            post { view.showSigningIn() }
            val response = priviTorUtils.solveChallenge(masterKey, challenge)
            // The challenge must solve, and traceId, challenge and messageId must all be
            // non-empty. Any gap falls through to the error below.
            if (response != null && traceId.isNotEmpty() && challenge.isNotEmpty() && messageId.isNotEmpty()) {
                attempts++
                camsRepository.sendChallengeResponse(
                    traceId,
                    ChallengeResponseRequest(messageId, priviTorUtils.buildResponse(true, masterKey, response))
                ).z(BackgroundSchedulers.io())
                    .r(MainThreadSchedulers.main())
                    .x(
                        { priviTorAnalytics.trackPushApproved() },
                        { error ->
                            Logger2.error(error)
                            post { view.showPriviTorError(null) }
                        }
                    )
                // Returning here keeps the fallback error from appearing once a response has been
                // sent. A failed send posts its own error.
                return
            }
            post { view.showPriviTorError(null) }
        }
    }

    fun trackState(state: String?) {
        preAuthAnalytics.trackState(state)
    }

    override fun onForgotPasswordClicked() {
        post { view.openForgotPassword() }
    }

    fun updateBiometricType() {
        firebaseAnalyticsTracker.setBiometricType(biometricsUtil.getBiometricType())
    }

    // A null or empty token is reported as a validation error instead of continuing.
    @SuppressLint("CheckResult")
    override fun updatePassword(userId: String, newPassword: String, accessToken: String) {
        preAuthRepository.updatePassword(accessToken, newPassword)
            .r(MainThreadSchedulers.main())
            .z(BackgroundSchedulers.io())
            .x(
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
        rootAnalytics.trackRootDialogDismissed()
    }

    // Answers are built only while a session is active and a biometric challenge is pending.
    // Otherwise authorisation is reset and run again, and this method calls itself from the
    // success callback.
    @SuppressLint("CheckResult")
    fun signInWithBiometrics(signature: Signature) {
        post { view.showSigningIn() }
        authoriseAuthenticationsObservable.authorise(
            {
                if (oAuthState.hasActiveSession() && marvelAuthState.getBiometricChallenge() != null) {
                    val answers = preAuthNavHandler.buildBiometricAnswers(signature)
                    if (answers != null) {
                        submitChallengeAnswers(
                            answers,
                            AuthStep.BIOMETRIC_CHALLENGE,
                            oAuthState.getUsername(),
                            oAuthState.getCredential()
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

    // Lightning status is set to COMPLETED before completion is requested. Completion runs only
    // for a resumed start or when no access token is stored.
    @SuppressLint("CheckResult")
    fun onSsoCompleted() {
        firebaseAnalyticsTracker.trackSsoCompleted()
        preAuthNavHandler.onSsoCompleted()
        lightningStatusObservable.state.status = LightningStatus.COMPLETED
        if (resumed || oAuthState.getAccessToken() == null) {
            preAuthRepository.completeLogin()
                .r(MainThreadSchedulers.main())
                .z(BackgroundSchedulers.io())
                .x(
                    { completeData -> onLoginCompleted(completeData) },
                    { throwable -> handleCompleteError(throwable) }
                )
        }
    }

    // Both MFA steps carry the nonce, and the password step shows the challenge directly.
    @SuppressLint("CheckResult")
    override fun onNonceReceived(nonce: String, isNonceFlow: Boolean) {
        marvelAuthState.setNonceFlow(isNonceFlow)
        preAuthRepository.continueAuthentication(null, null)
            .r(MainThreadSchedulers.main())
            .z(BackgroundSchedulers.io())
            .x(
                { step ->
                    when (step) {
                        AuthStep.MFA_CHALLENGE, AuthStep.MFA_NONCE_CHALLENGE ->
                            preAuthNavHandler.navigateToMfa(nonce)

                        AuthStep.PASSWORD_CHALLENGE ->
                            post { view.showPasswordChallenge() }

                        else ->
                            preAuthNavHandler.navigateTo(step)
                    }
                },
                { throwable -> handleNonceError(throwable) }
            )
    }

    override fun onErrorScreenRequested() {
        post { view.showErrorScreen(null) }
    }

    // Stores true once the app is past its first launch.
    fun saveLaunchState() {
        storage.writeBoolean("SUBSEQUENT_LAUNCH_KEY", !marvelAuthState.isFirstLaunch())
    }

    // Maintenance mode stops the flow before any preference is saved.
    fun continueAfterBiometricOptIn() {
        if (SessionInfo.getSettings().isMaintenanceMode) {
            post { view.showMaintenance() }
        } else {
            if (marvelAuthState.isRememberMeRequested()) {
                oAuthState.saveRememberMe()
            }
            if (marvelAuthState.isBiometricOptInPending()) {
                oAuthState.saveBiometricPreference()
            }
            proceedAfterLogin()
        }
    }

    // The stored int is compared with ThemeMode ordinals, so reordering that enum changes what
    // stored values mean. Any other value gives the system theme, and with the feature off the
    // light theme is always used.
    fun applyTheme() {
        if (featureFlags.isThemeSettingEnabled()) {
            val themeSetting = storage.readInt("themeSetting")
            if (themeSetting == ThemeMode.THEME_LIGHT.ordinal) {
                post { view.applyLightTheme() }
            } else if (themeSetting == ThemeMode.THEME_DARK.ordinal) {
                post { view.applyDarkTheme() }
            } else {
                post { view.applySystemTheme() }
            }
        } else {
            post { view.applyLightTheme() }
        }
    }

    // Tokens and both auth states are reset before authorising again. The pending reset flag makes
    // the next showPasswordEntry show the reset screen.
    override fun onLoginFailed() {
        oAuthState.clearTokens()
        oAuthState.resetLoginState()
        marvelAuthState.reset()
        marvelAuthState.setPendingPasswordReset(true)
        resetState()
        authoriseAuthenticationsObservable.reset()
        authorise(true)
    }

    // A false argument marks the flow as nonce-based and authorised before routing. Without
    // AuthCompleteData in MemoryCache nothing happens, and unlisted destinations also do nothing.
    // Each listed destination passes the migration and 2SV checks, then required updates, then its
    // own next step.
    override fun continuePostAuth(authorized: Boolean) {
        if (!authorized) {
            marvelAuthState.setNonceFlow(true)
            marvelAuthState.setAuthorised(true)
        }
        val completeData = MemoryCache.get(AuthCompleteData::class.java)
        if (completeData != null) {
            when (postAuthHandler.getDestination()) {
                PostAuthHandler.Destination.TIMEOUT -> {
                    post { view.timeout() }
                }

                PostAuthHandler.Destination.FIRST_TIME_LOGIN -> {
                    checkMigration(completeData) {
                        handleRequiredUpdates { checkTempPassword() }
                    }
                }

                PostAuthHandler.Destination.SIGN_IN_PREFERENCE -> {
                    checkMigration(completeData) {
                        handleRequiredUpdates { checkSavedCard() }
                    }
                }

                PostAuthHandler.Destination.SUBSEQUENT_LOGIN,
                PostAuthHandler.Destination.REMEMBERED_LOGIN,
                PostAuthHandler.Destination.SSO -> {
                    checkMigration(completeData) {
                        handleRequiredUpdates { proceedAfterLogin() }
                    }
                }

                else -> {
                }
            }
        }
    }

    // The returned step is ignored, and DCV always comes next on success.
    @SuppressLint("CheckResult")
    fun continueToDcv(token: String?) {
        preAuthRepository.continueAuthentication(null, null)
            .r(MainThreadSchedulers.main())
            .z(BackgroundSchedulers.io())
            .x(
                { preAuthNavHandler.navigateToDcv(token) },
                { error ->
                    Logger2.error(error)
                    hideLoading()
                    handleAuthorisationError(error, false)
                }
            )
    }

    @VisibleForTesting
    fun onHardUpgradeRequired() {
        post { view.showHardUpgrade(true) }
        post { view.onError() }
    }

    // Uses the same guard as onSsoCompleted. A known profile id rebuilds the data with the stored
    // profile's id, display name and segment and the current lightning token, then goes through
    // onLoginCompleted. An unknown id replaces the stored profile, using empty strings for missing
    // fields, and goes through storeCompleteData. Customer type is set on both paths.
    @SuppressLint("CheckResult")
    fun completeSsoLogin(authCode: String?, state: String?, verifier: String?) {
        if (resumed || oAuthState.getAccessToken() == null) {
            preAuthRepository.completeSsoLogin(authCode, state, verifier)
                .r(MainThreadSchedulers.main())
                .z(BackgroundSchedulers.io())
                .x(
                    { completeData ->
                        val storedProfile = oAuthState.findStoredProfile(completeData.profileId)
                        if (storedProfile != null) {
                            val data = AuthCompleteData(
                                completeData.username ?: "",
                                completeData.customerId,
                                completeData.segments.toMutableList(),
                                storedProfile.profileId,
                                storedProfile.displayName,
                                storedProfile.segment,
                                completeData.firstName,
                                completeData.profileId,
                                completeData.featureSet,
                                completeData.lastLogin,
                                lightningState.getLightningToken(),
                                completeData.priviTorStatus,
                                completeData.ldKey,
                                completeData.customerType,
                                completeData.region,
                                completeData.language
                            )
                            onLoginCompleted(data)
                        } else {
                            oAuthState.clearStoredProfile()
                            oAuthState.saveProfile(
                                completeData.username ?: "",
                                completeData.email ?: "",
                                completeData.cardId ?: "",
                                completeData.phone ?: "",
                                completeData.profileId ?: ""
                            )
                            storeCompleteData(completeData)
                        }
                        marvelAuthState.setCustomerType(completeData.customerType)
                    },
                    { throwable -> handleCompleteError(throwable) }
                )
        }
    }

    fun invalidateBiometrics() {
        oAuthState.clearBiometricKey()
        post { view.onCredentialsCleared() }
        showInvalidKeyDialog()
    }

    @SuppressLint("CheckResult")
    override fun submitChallengeAnswers(
        challengeAnswers: List<ChallengeAnswer>,
        currentStep: AuthStep,
        rmeOrTmfMismatch: String?,
        errorCode: String?
    ) {
        post { view.showLoading() }
        preAuthNavHandler.submitAnswers(
            challengeAnswers, currentStep, rmeOrTmfMismatch, errorCode
        ) { throwable ->
            handleChallengeError(throwable, currentStep, rmeOrTmfMismatch) {
                // Because the timeout handler resubmits, each session timeout during submission
                // triggers another submission with identical arguments.
                submitChallengeAnswers(challengeAnswers, currentStep, rmeOrTmfMismatch, errorCode)
            }
        }
    }

    fun skipDcv() {
        marvelAuthState.setDcvSkipped(true)
        post { view.showMfaChallenge() }
    }

    // Acts only when the app has a biometric enrolment and the hardware is present but has no
    // enrolled biometrics. In that case the key and lightning state are cleared and the pending
    // lightning result is cancelled.
    fun clearBiometricsIfUnavailable() {
        if (oAuthState.isBiometricEnrolled() && biometricsUtil.isHardwareAvailable() && !biometricsUtil.hasEnrolledBiometrics()) {
            oAuthState.clearBiometricKey()
            lightningStatusObservable.cancel()
            lightningState.clear()
            showInvalidKeyDialog()
        }
    }

    override fun onSigningIn() {
        post { view.showSigningIn() }
    }

    // Flows are checked in order: password reset, challenge resume while not locked, quick balance
    // when enabled, then the normal path. The update check runs for every flow, but resumed is set
    // only on the normal path. An SSO start ends the existing session first. Root detection takes
    // precedence over the lock screen and sign-in. The tamper check runs afterwards on every
    // normal-path start.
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
            post { view.showResetPassword() }
        } else if (flow == PreAuthFlow.CHALLENGE_FLOW && !isAppLocked) {
            preAuthNavHandler.resumeChallenge(lightningStatusObservable.state) {
                post { view.timeout() }
            }
        } else if (flow == PreAuthFlow.QUICK_BALANCE && oAuthState.isBraraVioEnabled()) {
            proceedAfterLogin()
        } else {
            resumed = isSso
            if (isSso) {
                sessionHandler.endSession()
            }
            if (appSecConfig.isSecurityCheckEnabled()) {
                securityVerifier.startMonitoring()
            }
            timeoutState.reset()
            // The wallet root warning leaves loading as it is, while the other root warning
            // dismisses it.
            if (checkRoot && appSecConfig.isRootCheckEnabled() && securityVerifier.isDeviceRooted()) {
                if (PreAuthFlow.WALLET == flow) {
                    post { view.showWalletRootWarning() }
                } else {
                    post { view.showRootWarning() }
                    hideLoading()
                }
                rootAnalytics.trackRootDetected()
            } else if (isAppLocked) {
                post { view.showLockScreen() }
            } else if (isPendingSso) {
                startSession(resumeWithSessionToken, true)
            } else {
                signIn(resumeWithSessionToken, isFullLogin)
            }
            if (appSecConfig.isTamperCheckEnabled()) {
                checkTampering()
            }
        }
    }

    // Follows the same ordering rule as storeCompleteData: cache first, then destination, then the
    // 2SV intercept. TIMEOUT and ERROR skip the intercept. Feature set, lightning data and ldKey
    // are applied after the switch for every destination.
    @VisibleForTesting
    fun onLoginCompleted(completeData: AuthCompleteData) {
        MemoryCache.put(AuthCompleteData::class.java, completeData)
        failureCount = 0
        SessionInfo.setCustomerId(completeData.customerId)
        SessionInfo.setSegments(completeData.segments)
        SessionInfo.setRegion(completeData.region)
        SessionInfo.setLanguage(completeData.language)
        firebaseAnalyticsTracker.setUserSegment(completeData.segments)
        when (postAuthHandler.resolveDestination(completeData)) {
            PostAuthHandler.Destination.TIMEOUT -> {
                post { view.timeout() }
            }

            PostAuthHandler.Destination.ERROR -> {
                post { view.displayLoginError() }
            }

            else -> {
                checkPriviTorIntercept(completeData)
            }
        }
        SessionInfo.setFeatureSet(completeData.featureSet)
        lightningState.setLightningData(completeData.lightningData)
        val ldKey = completeData.ldKey
        if (ldKey != null) {
            ldUser.identify(ldKey)
        }
    }

    override fun onCancelLogin() {
        oAuthState.cancelLogin()
        post { view.finishPreAuth() }
    }

    override fun onRecoverAccount(username: String) {
        post { view.showLoading() }
        post { view.openRecovery(username) }
    }

    @VisibleForTesting
    fun onMfaRequested() {
        post { view.showMfaChallenge() }
    }

    // A null token reaches the view as an empty string.
    @SuppressLint("CheckResult")
    fun loadDcvVerifications(token: String?) {
        dcvService.getVerifications(token)
            .r(MainThreadSchedulers.main())
            .z(BackgroundSchedulers.io())
            .x(
                { dcvVerificationsResponse ->
                    post { view.showDcvQuestions(token ?: "", dcvVerificationsResponse.questions) }
                },
                { throwable -> handleDcvError(throwable) }
            )
    }

    fun timeout() {
        post { view.timeout() }
    }

    override fun hideLoading() {
        post { view.dismissLoading() }
    }

    // The returned step is ignored. Errors are shown but not logged.
    @SuppressLint("CheckResult")
    fun continueWithTempToken(tempToken: String?) {
        preAuthRepository.continueAuthentication(null, null)
            .r(MainThreadSchedulers.main())
            .z(BackgroundSchedulers.io())
            .x(
                { preAuthNavHandler.navigateToDcv(tempToken) },
                { e ->
                    if (e is GenericServiceUnavailableException) {
                        post { view.showServiceUnavailable() }
                    } else {
                        post { view.showGenericError("", "", "", null) }
                    }
                }
            )
    }

    @VisibleForTesting
    fun checkTempPassword() {
        val hasTempPassword = marvelAuthState.getTempPassword() != null
        post { view.showTempPasswordOption(hasTempPassword) }
    }

    override fun onEnrolClicked() {
        post { view.openEnrolment() }
    }

    // With an active session the answers are submitted at once. Otherwise authorisation runs
    // first.
    @SuppressLint("CheckResult")
    override fun submitChallenge(
        challengeAnswers: List<ChallengeAnswer>,
        currentStep: AuthStep
    ) {
        if (oAuthState.hasActiveSession()) {
            submitChallengeAnswers(
                challengeAnswers,
                currentStep,
                oAuthState.getUsername(),
                oAuthState.getCredential()
            )
        } else {
            authoriseAuthenticationsObservable.authorise(
                {
                    submitChallengeAnswers(
                        challengeAnswers,
                        currentStep,
                        oAuthState.getUsername(),
                        oAuthState.getCredential()
                    )
                },
                { throwable ->
                    Logger2.error(throwable)
                    handleAuthorisationError(throwable, false)
                }
            )
        }
    }

    // When auto-login applies, the session starts 500 ms later. The no-argument Handler posts to
    // the calling thread's Looper and throws if that thread has none.
    override fun startAuthentication() {
        if (isAutoLoginEligible()) {
            Handler().postDelayed({ startSession(true, false) }, 500L)
        } else {
            startSession(true, false)
        }
    }

    // Answering needs the pending push. The stored secret for the payload's key alias derives the
    // master key, which decrypts the push body.
    fun answerPriviTorPush() {
        if (priviTorUtils.getPendingPush() == null) {
            post { view.showPriviTorFailure("", "", "") }
        } else {
            val pendingPush = priviTorUtils.getPendingPush()
            val body = (pendingPush?.body).toString()
            val payload = priviTorUtils.fromJson((pendingPush?.payload).toString(), PriviTorPayload::class.java)
            val secret = priviTorUtils.getStoredSecret(emptyIfNull(payload?.keyAlias))
            if (secret.isNotEmpty()) {
                val masterKey = priviTorUtils.deriveMasterKey(emptyIfNull(payload?.keyAlias), secret)
                // A master key that cannot be derived causes the stored key to be removed, and no
                // error is posted on this path.
                if (masterKey == null) {
                    priviTorUtils.removeKey(emptyIfNull(payload?.keyAlias))
                } else {
                    val decrypted = priviTorUtils.decrypt(masterKey, body)
                    if (!decrypted.isNullOrEmpty()) {
                        // The decrypted JSON must contain "message", "messageId" and "c".
                        // JSONObject.getString throws JSONException when any of them is absent.
                        val secretMessage = JSONObject(decrypted)
                        val message = secretMessage.getString("message")
                        val priviTorMessage = priviTorUtils.fromJson(message, PriviTorMessage::class.java)
                        val traceId = emptyIfNull(payload?.traceId)
                        val messageId = secretMessage.getString("messageId")
                        val challenge = secretMessage.getString("c")
                        val reason = priviTorMessage?.reason
                            ?: stringResourceProvider.getString(R.string.two_step_pn_reason)
                        respondToPriviTorChallenge(traceId, messageId, masterKey, challenge, reason)
                    } else {
                        post { view.showPriviTorError(null) }
                    }
                }
            } else {
                post { view.showPriviTorError(null) }
            }
        }
    }

    // && binds tighter than ||. Biometrics are invalidated when the app has an enrolment and
    // either the device has no enrolled biometrics or the hardware is unavailable while biometrics
    // are enrolled. Otherwise, with hardware and enrolled biometrics, the prompt opens.
    @VisibleForTesting
    fun onBiometricsChanged() {
        post { view.resetPasswordInput() }
        if (oAuthState.isBiometricEnrolled() &&
            (!biometricsUtil.hasEnrolledBiometrics() ||
                    !biometricsUtil.isHardwareAvailable() && biometricsUtil.hasEnrolledBiometrics())
        ) {
            invalidateBiometrics()
        } else if (biometricsUtil.isHardwareAvailable() && biometricsUtil.hasEnrolledBiometrics()) {
            promptBiometricSignIn()
        }
    }

    fun onCredentialsChanged(first: String?, second: String?) {
    }

    companion object {
        private const val ERROR_DCV_LOCKED = "MRVL_DCV_LOCKED"
    }
}
