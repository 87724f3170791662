package app.auth.oauth

import analytics.FirebaseEventLogger
import app.accounts2.CustomerAccounts
import app.auth.challenge.ChallengeFlowHandler
import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState
import app.auth.state.AuthState
import app.auth.state.AuthStatus
import app.auth.state.LightningInfoStore
import app.factory3.LoginFlowResolver
import app.session4.SessionState
import app.storage.JsonCache
import app.twostep.TwoStepPushRepository
import auth.error.AuthStepException
import auth.oauth.OAuthStateManager
import com.mivaria.nova.common.oauth.error.BiometricKeyException
import app.log.Logger2
import app.scheduler.AppSchedulers
import app.scheduler.MainThreadScheduler
import io.reactivex.subjects.PublishSubject
import java.security.Signature

/**
 * Coordinates the OAuth sign-in flow and exposes [signInState].
 *
 * Implements [whenSignedIn] and [awaitCompletion], starts [signIn], and
 * finalises the sign-in via [finishSignIn] and [SignInComplete].
 * @param preAuthRepository Auth service used to answer challenges and fetch auth data.
 * @param marvelAuthState Authentication state holder for the auth request data.
 * @param postAuthHandler Login flow resolver used after a successful authentication.
 * @param firebaseAnalyticsTracker Tracks authentication analytics events.
 * @param lightningState Stores lightning-related authentication information.
 * @param priviTorUtils Holds the two-step verification eligibility.
 */
class SignInFlow(
    private val preAuthRepository: AuthRepository,
    private val oAuthState: OAuthStateManager,
    private val marvelAuthState: MarvelAuthState,
    private val postAuthHandler: LoginFlowResolver,
    private val firebaseAnalyticsTracker: FirebaseEventLogger,
    private val lightningState: LightningInfoStore,
    private val authoriseAuthenticationsObservable: OAuthAuthorizer,
    private val preAuthNavHandler: ChallengeFlowHandler,
    private val priviTorUtils: TwoStepPushRepository
) {
    /**
     * Both subjects are replaced on every signIn, so anything subscribed before a new attempt
     * stays attached to the old instances and sees none of that attempt's events.
     */
    private var completeSubject = PublishSubject.create<SignInComplete>()
    private var stateSubject = PublishSubject.create<AuthState>()
    /**
     * One shared object that is mutated in place; every callback receives this same instance, not
     * a snapshot.
     */
    var signInState = AuthState(null, null)
        private set

    object SignInComplete

    private fun buildAuthSteps(signature: Signature) =
        marvelAuthState.responseStatus.orEmpty().let { sessionToken ->
            preAuthNavHandler.buildSignedBiometricAnswers(signature).let { signedAnswers ->
                preAuthRepository.answerChallenges(
                    sessionToken,
                    signedAnswers ?: emptyList(),
                    oAuthState.biometricUserKey,
                    oAuthState.biometricAuthKey,
                )
            }
        }

    /**
     * The state is emitted and then the subject is completed, so whenSignedIn subscribers get one
     * final state per attempt. Lightning info is stored only when a response is present.
     */
    private fun completeFlow(response: AuthCompleteData?, step: MarvelAuthState.Step?, status: AuthStatus) {
        signInState.status = status
        signInState.step = step
        signInState.authCompleteData = response
        stateSubject.onNext(signInState)
        stateSubject.onComplete()
        response?.let { lightningState.setLightningInfo(it.lightningToken) }
    }

    /**
     * Any stage other than COMPLETE becomes an AuthStepException carrying that stage. The error
     * branch in signIn recognises it and reports CHALLENGE_REQUIRED instead of FAILED.
     */
    private fun processStep(step: MarvelAuthState.Step) =
        step.also { signInState.step = step }.run {
            if (signInState.step == MarvelAuthState.Step.COMPLETE) {
                preAuthNavHandler.restorePreAuthState()
                preAuthRepository.getAuthData()
            } else {
                signInState.status = AuthStatus.CHALLENGE_REQUIRED
                val error = AuthStepException(this)
                signInState.exception = error
                throw error
            }
        }

    private fun handleFailure(e: Throwable) {
        // A BiometricKeyException also logs the OAuth state out before the failure is recorded.
        if (e is BiometricKeyException) oAuthState.logout()
        Logger2.logError(e)
        signInState.status = AuthStatus.FAILED
        signInState.exception = e
        stateSubject.onNext(signInState)
    }


    /**
     * A null response skips every session update here, yet completeFlow still reports COMPLETED.
     */
    private fun onAuthComplete(response: AuthCompleteData?) {
        response?.run {
            // assign session details
            SessionState.selectedAccountId = cardType
            SessionState.permissions = cardEntitlements

            firebaseAnalyticsTracker.logCustomerType(cardEntitlements)

            // update 2sv status
            priviTorUtils.eligibility = priviTorStatus

            // resolve login
            postAuthHandler.resolveLogin(this)

            marvelAuthState.markSubsequentUse()

            // clear the cache, keeping the cached accounts
            val cachedAccounts = JsonCache.load(CustomerAccounts::class.java)
            // clear() wipes the whole cache, so the accounts are loaded first and written back
            // afterwards. Moving the load below the clear would lose them.
            JsonCache.clear()
            cachedAccounts?.let { JsonCache.save(CustomerAccounts::class.java, it) }
        }
    }

    /**
     * Starts the sign-in flow, answering the challenges with [signature]; [onCompletion] is handed
     * to the pre-auth navigation handler.
     */
    fun signIn(signature: Signature, onCompletion: () -> Unit) {
        preAuthNavHandler.setOnCompletionCallback(onCompletion)
        // completeFlow and finishSignIn complete the previous subjects, so each attempt needs new
        // ones.
        completeSubject = PublishSubject.create<SignInComplete>()
        stateSubject = PublishSubject.create<AuthState>()
        signInState.reset()

        authoriseAuthenticationsObservable.authorise(
            { authResponse ->
                buildAuthSteps(signature)
                    .subscribeOn(AppSchedulers.io())
                    .flatMap { step ->
                        processStep(step)
                    }
                    .subscribe(
                        { response ->
                            onAuthComplete(response)
                            completeFlow(
                                response = response,
                                step = MarvelAuthState.Step.COMPLETE,
                                status = AuthStatus.COMPLETED
                            )
                        },
                        { error ->
                            if (error is AuthStepException) {
                                completeFlow(
                                    response = null,
                                    step = error.step,
                                    status = AuthStatus.CHALLENGE_REQUIRED
                                )
                            } else {
                                handleFailure(error)
                            }
                        }
                    )
            },
            { error -> handleFailure(error) }
        )
    }

    /**
     * authCompleteData is left as is. Setting NOT_COMPLETED makes whenSignedIn wait for the next
     * emitted state.
     */
    fun reset() {
        signInState.step = null
        signInState.status = AuthStatus.NOT_COMPLETED
        signInState.exception = null
        signInState.pigeonAlert = null
    }

    /**
     * Executes [executeAction] once the sign-in flow emits [SignInComplete].
     */
    fun awaitCompletion(executeAction: () -> Unit) {
        // This binds to the current completeSubject. If signIn runs afterwards, the action is not
        // fired for that attempt.
        completeSubject.subscribe { executeAction() }
    }

    /**
     * Marks the sign-in flow as complete and updates [signInState].
     */
    fun finishSignIn() {
        // refresh the 2SV status with the current eligibility
        signInState.authCompleteData =
            signInState.authCompleteData?.copy(priviTorStatus = priviTorUtils.eligibility)
        // priviTorStatus is refreshed from the eligibility set in onAuthComplete, which may have
        // changed since. If authCompleteData is null it stays null.
        signInState.status = AuthStatus.COMPLETED
        signInState.exception = null
        signInState.step = MarvelAuthState.Step.COMPLETE
        completeSubject.onNext(SignInComplete)
        completeSubject.onComplete()
    }

    /**
     * Invokes [onSignInDone] with the current or upcoming [signInState].
     */
    fun whenSignedIn(onSignInDone: (AuthState) -> Unit) {
        // Every status except NOT_COMPLETED calls back immediately, including FAILED and
        // CHALLENGE_REQUIRED.
        if (signInState.status != AuthStatus.NOT_COMPLETED) {
            onSignInDone(signInState)
        } else {
            val stateObservalble = stateSubject
                .observeOn(MainThreadScheduler.mainThread())

            stateObservalble.subscribe {
                // This reads the shared signInState rather than the emitted value; both are the
                // same object.
                onSignInDone(signInState)
            }
        }
    }
}
