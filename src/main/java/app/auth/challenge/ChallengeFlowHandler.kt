/*
 * Drives a login challenge flow. It turns the current MarvelAuthState challenges into encoded
 * answers, submits them through AuthRepository.answerChallenges on the io scheduler, and hands the
 * returned step to navigateToStep, which calls the callback that matches the step.
 * configureCallbacks has to run before any submit or navigation, because every callback except two
 * is lateinit and reading one that is unset throws. The two-step steps are handled here rather
 * than by a callback: a TWO_SV_CHALLENGE answer is built and submitted, and a
 * TWO_SV_POLLING_CHALLENGE reply schedules a resubmission whose result returns to navigateToStep,
 * so polling repeats until a different step comes back. MarvelAuthState and OAuthStateManager are
 * shared state that the handler both reads and writes.
 */
package app.auth.challenge

import accountmodel.BraraVioStorage
import android.annotation.SuppressLint
import androidx.annotation.VisibleForTesting
import app.auth.oauth.AuthRepository
import app.auth.state.AuthState
import app.auth2.AuthChallenge
import app.auth2.EncryptedValue
import app.auth2.MfaNonceRequest
import app.biometrics.BiometricsAnalytics
import app.contacts.support.toLongOrZero
import app.log.Logger2
import app.perf.PerformanceTraces
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import app.twostep.TwoStepPushRepository
import auth.oauth.JwtCodec
import auth.oauth.OAuthStateManager
import com.mivaria.nova.common.oauth.error.CompositeAuthException
import app.auth.model.ConfirmationCodeBody
import app.auth.model.ConfirmationCodeRequest
import app.auth.model.JwtSigner
import app.auth.model.MarvelAuthState
import app.auth.model.PollingStatus
import app.auth.model.PushNotification
import io.reactivex.Observable
import java.security.Signature
import java.security.SignatureException
import java.util.concurrent.TimeUnit

/**
 * Encapsulates challenge flow callbacks and challenge submission logic.
 */
class ChallengeFlowHandler(
    private val marvelAuthState: MarvelAuthState,
    private val marvelJwtInteractor: JwtCodec,
    private val jwtBuilder: JwtSigner,
    private val oAuthState: OAuthStateManager,
    private val preAuthAnalytics: AnalyticsLogger,
    private val preAuthRepository: AuthRepository,
    private val biometricLoginAnalytics: BiometricsAnalytics,
    private val braraVioState: BraraVioStorage,
    private val priviTorUtils: TwoStepPushRepository
) {
    // ── Navigation callbacks ──────────────────────────────────────────────

    private lateinit var handleUpdateAppChallenge: () -> Unit
    /**
     * Reached through navigateToStep whenever the repository returns BIOMETRIC_CHALLENGE.
     */
    private lateinit var handleBiometricChallenge: () -> Unit
    private lateinit var handlePasswordChallenge: () -> Unit
    private lateinit var handleMfaChallenge: () -> Unit
    private lateinit var handleAccessAgreementChallenge: () -> Unit
    private lateinit var onLoginComplete: () -> Unit
    private lateinit var handleCvvChallenge: () -> Unit
    private lateinit var handleNewCardChallenge: () -> Unit
    /**
     * Receives any step that navigateToStep has no branch for, so new Step values end up here
     * until they are mapped.
     */
    private lateinit var handleInvalidChallengeState: (MarvelAuthState.Step) -> Unit
    /**
     * Used only on the biometric step, for a CompositeAuthException whose isRecoverable is false.
     */
    private lateinit var handleBiometricAuthError: (CompositeAuthException) -> Unit
    private lateinit var handleBiometricErrorRecovery: (CompositeAuthException) -> Unit
    /**
     * Arguments are the error, the step it happened on (null when unknown), a String that every
     * call in this class passes as null, and the action to run afterwards.
     */
    private lateinit var handleAuthErrors: (Throwable, MarvelAuthState.Step?, String?, () -> Unit) -> Unit
    /**
     * The fallback for failures. It runs for any error from submitNonce, for non-composite errors
     * from submitPasswordAnswer, and whenever a caller gives no fallBack or onComplete.
     */
    private lateinit var defaultTimeoutHandler: () -> Unit
    /**
     * Runs when the stage's challenge data is missing, or when the completion confirmation has no
     * reset challenge or stage to answer.
     */
    private lateinit var defaultRestartHandler: () -> Unit
    private lateinit var showInvalidChallengeStateError: () -> Unit
    /**
     * Optional. It is invoked first in handlePriviTorChallenge, before the stored trusted token is
     * cleared.
     */
    private var onPriviTorDismissed: (() -> Unit)? = null
    /**
     * Optional. restorePreAuthState calls it only after it has stored a token credential id; if it
     * is null, that step runs silently.
     */
    private var onCompletionCallback: (() -> Unit)? = null

    // ── Configuration ─────────────────────────────────────────────────────

    /**
     * Configures all 17 callback fields used during challenge flow navigation.
     * Two nullable callbacks (onPriviTorDismissed, onCompletionCallback) have no
     * defaults and must be explicitly passed as null or a valid callback.
     */
    fun configureCallbacks(
        handleBiometricAuthError: (CompositeAuthException) -> Unit,
        handleBiometricErrorRecovery: (CompositeAuthException) -> Unit,
        handleAuthErrors: (Throwable, MarvelAuthState.Step?, String?, () -> Unit) -> Unit,
        showInvalidChallengeStateError: () -> Unit,
        handleUpdateAppChallenge: () -> Unit,
        handleBiometricChallenge: () -> Unit,
        handlePasswordChallenge: () -> Unit,
        handleMfaChallenge: () -> Unit,
        handleAccessAgreementChallenge: () -> Unit,
        handleCvvChallenge: () -> Unit,
        handleNewCardChallenge: () -> Unit,
        onLoginComplete: () -> Unit,
        handleInvalidChallengeState: (MarvelAuthState.Step) -> Unit,
        defaultTimeoutHandler: () -> Unit,
        defaultRestartHandler: () -> Unit,
        onPriviTorDismissed: (() -> Unit)?,
        onCompletionCallback: (() -> Unit)?
    ) {
        // Every field is overwritten on each call, so calling again replaces all earlier
        // callbacks, including setting the nullable ones back to null.
        this.handleBiometricAuthError = handleBiometricAuthError
        this.handleBiometricErrorRecovery = handleBiometricErrorRecovery
        this.showInvalidChallengeStateError = showInvalidChallengeStateError
        this.handleAuthErrors = handleAuthErrors
        this.handleUpdateAppChallenge = handleUpdateAppChallenge
        this.handleBiometricChallenge = handleBiometricChallenge
        this.handlePasswordChallenge = handlePasswordChallenge
        this.handleMfaChallenge = handleMfaChallenge
        this.handleAccessAgreementChallenge = handleAccessAgreementChallenge
        this.handleCvvChallenge = handleCvvChallenge
        this.handleNewCardChallenge = handleNewCardChallenge
        this.onLoginComplete = onLoginComplete
        this.handleInvalidChallengeState = handleInvalidChallengeState
        this.defaultTimeoutHandler = defaultTimeoutHandler
        this.defaultRestartHandler = defaultRestartHandler
        this.onPriviTorDismissed = onPriviTorDismissed
        this.onCompletionCallback = onCompletionCallback
    }

    /**
     * Sets the callback invoked once the token credential id has been restored.
     */
    fun setOnCompletionCallback(callback: (() -> Unit)?) {
        // Replaces only this one callback, leaving the other sixteen as configureCallbacks set
        // them.
        onCompletionCallback = callback
    }

    @SuppressLint("CheckResult")
    fun submitNonce(nonce: String) {
        // If there is no mfaNonceChallenge, the list stays empty and an empty answer set is still
        // submitted whenever responseStatus is present.
        val answers = mutableListOf<AuthChallenge>()
        marvelAuthState.mfaNonceChallenge?.let { challenge ->
            answers.add(
                challenge.toBuilder().withValue(marvelJwtInteractor.encodeToken(MfaNonceRequest(nonce))).build()
            )
        }

        val responseStatus = marvelAuthState.responseStatus
        if (responseStatus != null) {
            // Success goes to navigateToStep. Every failure, composite or not, goes straight to
            // defaultTimeoutHandler without passing through handleAuthErrors.
            preAuthRepository.answerChallenges(responseStatus, answers, null, null)
                .observeOn(MainThreadScheduler.mainThreadScheduler)
                .subscribeOn(AppSchedulers.io())
                .subscribe({ navigateToStep(it) },
                    { defaultTimeoutHandler() })
        } else {
            // Without a responseStatus there is no session to answer against, so nothing is sent.
            showInvalidChallengeStateError()
        }
    }

    fun restorePreAuthState() {
        // A null session info leaves all state untouched. Each of the three fields below is copied
        // separately, under its own condition.
        preAuthRepository.getSessionInfo()?.let { res ->
            if (res.mfaNonce != null && marvelAuthState.isPasswordPassed)
                // The nonce is kept only once the password step has passed.
                // buildSignedBiometricAnswers sets that flag from oAuthState.isSaved.
                oAuthState.mfaNonce = res.mfaNonce
            // The credential id is stored only for a saved OAuth state that already has an
            // accounts token, and only this branch fires onCompletionCallback.
            if (res.tokenCredentialId != null && oAuthState.isSaved && braraVioState.accountsToken != null) {
                braraVioState.setTokenCredentialId(res.tokenCredentialId!!)
                onCompletionCallback?.invoke()
            }
            // The trusted token is kept for a saved state when a key alias exists or the state is
            // already trusted; otherwise the current oAuthState value stays.
            res.priviTorTrustedToken?.takeIf { oAuthState.isSaved && (priviTorUtils.hasKeyAlias() || oAuthState.isTrusted) }
                ?.also { oAuthState.priviTorTrustedToken = it }
        }
    }

    @SuppressLint("CheckResult")
    fun submitPasswordAnswer(password: String?) {
        val answers = mutableListOf<AuthChallenge>()
        // The password answers the kycRefreshChallenge. A null password encodes a null request
        // instead of skipping the answer.
        marvelAuthState.kycRefreshChallenge?.let { challenge ->
            answers.add(
                challenge.toBuilder()
                    .withValue(marvelJwtInteractor.encodeToken(password?.let { ConfirmationCodeRequest(it) }))
                    .build()
            )
        }

        val responseStatus = marvelAuthState.responseStatus
        if (responseStatus != null) {
            // Same submission path as submitNonce, except that a CompositeAuthException first goes
            // to handleAuthErrors with no step, and the timeout handler runs as its follow-up.
            preAuthRepository.answerChallenges(
                responseStatus,
                answers,
                null,
                null
            )
                .observeOn(MainThreadScheduler.mainThreadScheduler)
                .subscribeOn(AppSchedulers.io())
                .subscribe({ navigateToStep(it) },
                    { throwable ->
                        if (throwable is CompositeAuthException)
                            handleAuthErrors(
                                throwable,
                                null,
                                null
                            ) { defaultTimeoutHandler.invoke() }
                        else defaultTimeoutHandler.invoke()
                    })
        } else {
            showInvalidChallengeStateError()
        }
    }

    /**
     * Single entry point for posting answers. currentStep selects the analytics event and the
     * error routing, and the server's reply decides the next screen.
     */
    @SuppressLint("CheckResult")
    fun submitChallengeAnswers(
        challengeAnswers: List<AuthChallenge>,
        currentStep: MarvelAuthState.Step,
        priviTorDeviceName: String? = null,
        priviTorApp: String? = null,
        fallBack: (() -> Unit)? = null
    ) {
        // When responseStatus is missing, the else branch still stops the login trace, so the
        // trace is ended on every path except a COMPLETE reply.
        if (marvelAuthState.responseStatus != null) {
            preAuthRepository.answerChallenges(
                marvelAuthState.responseStatus.orEmpty(),
                challengeAnswers,
                priviTorDeviceName,
                priviTorApp
            )
                .observeOn(MainThreadScheduler.mainThreadScheduler)?.subscribeOn(AppSchedulers.io())
                ?.subscribe(
                    { step ->
                        when (currentStep) {
                            // Analytics fire only after a successful reply, never on failure.
                            MarvelAuthState.Step.PASSWORD_CHALLENGE -> preAuthAnalytics.logSignInSubmitPassword()
                            MarvelAuthState.Step.BIOMETRIC_CHALLENGE -> biometricLoginAnalytics.trackSubmitPostNetwork()
                            else -> {
                                // Do nothing
                            }
                        }
                        // The login time trace is left running on COMPLETE and stopped for every
                        // other reply step, for example a PASSWORD_CHALLENGE reply that returns
                        // MFA_CHALLENGE.
                        if (step != MarvelAuthState.Step.COMPLETE)
                            PerformanceTraces.stopLoginTimeTrace()

                        // Only a password answer that completes login in one reply marks
                        // authorization as pending. A biometric answer that returns COMPLETE does
                        // not set it.
                        if (currentStep == MarvelAuthState.Step.PASSWORD_CHALLENGE
                                && step == MarvelAuthState.Step.COMPLETE
                        ) {
                            marvelAuthState.isAuthorizationPending = true
                        }
                        navigateToStep(step)
                    },
                    { throwable ->
                        PerformanceTraces.stopLoginTimeTrace()
                        // On the biometric step a CompositeAuthException goes to recovery when
                        // recoverable and otherwise to the biometric error handler. Other errors and
                        // steps go to handleAuthErrors, with fallBack or else the default timeout
                        // handler.
                        if (currentStep == MarvelAuthState.Step.BIOMETRIC_CHALLENGE && throwable is CompositeAuthException)
                            // Example: a recoverable CompositeAuthException on BIOMETRIC_CHALLENGE
                            // goes to handleBiometricErrorRecovery, while the same exception on
                            // PASSWORD_CHALLENGE goes to handleAuthErrors.
                            throwable.run {
                                if (!this.isRecoverable)
                                    handleBiometricAuthError(this)
                                else {
                                    handleBiometricErrorRecovery(this)
                                }
                            }
                        else handleAuthErrors(
                            throwable,
                            currentStep,
                            null,
                            fallBack ?: defaultTimeoutHandler
                        )
                    })
        } else {
            PerformanceTraces.stopLoginTimeTrace()
            showInvalidChallengeStateError()
        }

    }

    /**
     * Declared to throw SignatureException, which reaches the caller from the signing step. The
     * Signature must already be ready to sign.
     */
    @Throws(SignatureException::class)
    fun buildSignedBiometricAnswers(signature: Signature): List<AuthChallenge> =
        mutableListOf<AuthChallenge>().also {
            // Signs a token carrying the challenge nonce, wraps it together with
            // oAuthState.rememberId, and encodes the result as the challenge value.
            val answer = marvelAuthState.biometricChallenge?.let { it1 ->
                it1.toBuilder()?.withValue(
                    marvelJwtInteractor.encodeToken(
                        EncryptedValue.EncryptedValueBuilder().withValue(
                            jwtBuilder.setNonce(it1.nonce).buildToken(signature)
                        ).withEncryptedId(oAuthState.rememberId).build()
                    )
                )?.build()
            }

            // With no biometric challenge, the result is an empty list and isPasswordPassed is
            // left unchanged.
            answer?.let { ans ->
                it.add(ans)
                // Copies isSaved into isPasswordPassed, which later lets restorePreAuthState keep
                // the MFA nonce.
                marvelAuthState.isPasswordPassed = oAuthState.isSaved
            }
        }

    /**
     * Checks the stage against the challenge data its screen needs, and restarts when that data is
     * absent.
     */
    fun restartIfStepDataMissing() {
        val nextStage = marvelAuthState.stage

        // UPDATE_APP always restarts. Each other listed stage restarts only when its own challenge
        // is null, for example MFA_CHALLENGE with mfaChallenge null. Stages not listed never
        // restart.
        if (nextStage == MarvelAuthState.Step.UPDATE_APP
            || (nextStage == MarvelAuthState.Step.BIOMETRIC_CHALLENGE && marvelAuthState.biometricChallenge == null)
            || (nextStage == MarvelAuthState.Step.NEW_CARD_ACTIVATE && marvelAuthState.newCardActivateChallenge == null)
            || (nextStage == MarvelAuthState.Step.CVV_CHALLENGE && marvelAuthState.cvvChallenge == null)
            || (nextStage == MarvelAuthState.Step.MFA_CHALLENGE && marvelAuthState.mfaChallenge == null)
            || (nextStage == MarvelAuthState.Step.TWO_SV_CHALLENGE && marvelAuthState.priviTorChallenge == null)
            || (nextStage == MarvelAuthState.Step.PASSWORD_CHALLENGE && marvelAuthState.passwordChallenge == null)
        ) defaultRestartHandler.invoke()

    }

    /** Navigates the UI to the screen matching [step]. */
    fun navigateToStep(step: MarvelAuthState.Step?) {
        // A null step is only logged: no callback runs and the screen stays where it is.
        if (step == null) {
            Logger2.error(IllegalStateException("Invalid next step ${"step is null"}"))
        } else when (step) {
            MarvelAuthState.Step.UPDATE_APP -> handleUpdateAppChallenge.invoke()
            MarvelAuthState.Step.BIOMETRIC_CHALLENGE -> handleBiometricChallenge.invoke()
            MarvelAuthState.Step.PASSWORD_CHALLENGE -> handlePasswordChallenge.invoke()
            MarvelAuthState.Step.MFA_CHALLENGE -> handleMfaChallenge.invoke()
            // The two-step steps are answered here instead of through a callback, and their
            // replies come back into this method.
            MarvelAuthState.Step.TWO_SV_CHALLENGE -> handlePriviTorChallenge()
            // Together with startPriviTorPolling this forms the polling loop: each reply of
            // TWO_SV_POLLING_CHALLENGE schedules another submit.
            MarvelAuthState.Step.TWO_SV_POLLING_CHALLENGE -> startPriviTorPolling()
            MarvelAuthState.Step.ACCESS_AGREEMENT_CHALLENGE -> handleAccessAgreementChallenge.invoke()
            MarvelAuthState.Step.CVV_CHALLENGE -> handleCvvChallenge.invoke()
            MarvelAuthState.Step.NEW_CARD_ACTIVATE -> handleNewCardChallenge.invoke()
            MarvelAuthState.Step.COMPLETE -> onLoginComplete.invoke()
            else -> handleInvalidChallengeState.invoke(step)
        }
    }

    /**
     * Handles an auth result, routing [CompositeAuthException]s to the auth error
     * handler and successes to step navigation.
     *
     * When [onComplete] is null, the default timeout handler is used instead.
     */
    fun handleAuthResult(result: AuthState, onComplete: (() -> Unit)?) {
        // Only a CompositeAuthException takes the error path. Any other exception, or none,
        // navigates to result.step, and a null step there is only logged.
        val exception = result.exception
        if (exception is CompositeAuthException) {
            // The lambda runs onComplete when one is given, and defaultTimeoutHandler only when
            // onComplete is null.
            handleAuthErrors.invoke(
                exception, result.step, null
            ) { onComplete?.invoke() ?: defaultTimeoutHandler.invoke() }
        } else {
            navigateToStep(result.step)
        }
    }

    /** Submits the completion confirmation code. */
    fun submitCompletionConfirmation(completionConfirmation: String) {
        // The code is encoded as the value of pswdResetChallenge and submitted under the current
        // stage.
        val answers = ConfirmationCodeBody(completionConfirmation)
        val authChallenge = mutableListOf<AuthChallenge>()
        val answerStage = marvelAuthState.pswdResetChallenge
        // Both the reset challenge and a stage are required; if either is missing, the flow
        // restarts instead of submitting.
        if (answerStage != null && marvelAuthState.stage != null) {
            authChallenge.add(
                answerStage.toBuilder().withValue(
                    marvelJwtInteractor.encodeToken(
                        answers
                    )
                ).build()
            )
            // The stage is passed as currentStep, so analytics and error routing follow the stage
            // the user is on.
            submitChallengeAnswers(
                authChallenge,
                marvelAuthState.stage as MarvelAuthState.Step,
            )
        } else {
            defaultRestartHandler.invoke()
        }
    }

    private fun handlePriviTorChallenge() {
        // The dismiss callback and the cleared trusted token both take effect even when no answer
        // can be built.
        onPriviTorDismissed?.invoke()
        // The stored trusted token is cleared here; restorePreAuthState sets it again only under
        // its own conditions.
        oAuthState.priviTorTrustedToken = null
        // Submitting with TWO_SV_CHALLENGE sends every failure to handleAuthErrors, because only
        // the biometric step has its own branch.
        val priviTorChallenge = buildPriviTorAnswer()
        priviTorChallenge?.let { submitChallengeAnswers(listOf(it), MarvelAuthState.Step.TWO_SV_CHALLENGE) }
    }

    /**
     * Title and message are the literal text "null", not Kotlin null. With no priviTorChallenge this
     * returns null, and handlePriviTorChallenge submits nothing.
     */
    private fun buildPriviTorAnswer(): AuthChallenge? =
        marvelAuthState.priviTorChallenge?.toBuilder()?.withValue(
            marvelJwtInteractor.encodeToken(
                PushNotification.PushNotificationBuilder().setTitle("null").setMessage("null")
                    .setMetadata(
                        marvelJwtInteractor.encodePayload(
                            PushNotification.OriginDevice(priviTorUtils.getDeviceName(), "NOVA")
                        )
                    )
                    .build()
            )
        )?.build()

    /**
     * Polling runs only when the device is secure or no key alias exists; otherwise nothing is
     * scheduled and the flow stays on this step.
     */
    @VisibleForTesting
    fun startPriviTorPolling() {
        if (priviTorUtils.isDeviceSecure() || !priviTorUtils.hasKeyAlias()) {
            // Without a polling challenge, or without a value on it, nothing is scheduled.
            marvelAuthState.priviTorPollingChallenge?.run {
                val authChallenge: AuthChallenge = this
                value?.let { value ->
                    val decodedToken = marvelJwtInteractor.decode(value, PollingStatus::class.java)
                    // The flag is set once the polling token has decoded, before the wait begins.
                    oAuthState.flagged = true

                    // The decoded interval is converted with toLongOrZero and waited in seconds.
                    // Afterwards the same challenge is resubmitted unchanged, and its reply goes
                    // back to navigateToStep.
                    Observable.timer(decodedToken.pollingInterval.toLongOrZero(), TimeUnit.SECONDS)
                        .subscribeOn(AppSchedulers.io())
                        .observeOn(MainThreadScheduler.mainThreadScheduler)
                        .subscribe { submitChallengeAnswers(listOf(authChallenge), MarvelAuthState.Step.TWO_SV_POLLING_CHALLENGE) }
                }
            }
        }
    }
}
