/*
 * Presenter base that runs an action either directly or through a sign-in flow, depending on
 * whether lightning info has been shown. subscribeToLightning registers a handler with the
 * SignInFlow. The handler runs the post-sign step and then branches on the AuthState status,
 * sometimes deferring the action through awaitCompletion. All view work goes through runOnView,
 * and error or challenge feedback reaches the view only when it implements SessionBase.
 */
package app.ui2

import app.auth.oauth.SignInFlow
import app.auth.state.AuthState
import app.auth.state.AuthStatus
import app.auth.state.LightningInfoStore
import app.twostep.TwoStepPushRepository
import privitor.TfaState

open class LightningSignInPresenter<T : SessionBase>(private val lightningState: LightningInfoStore,
                                                     open val priviTorUtils: TwoStepPushRepository,
                                                     private val lightningStatusObservableV2: SignInFlow)
    : ViewPresenter<T>() {


    open val lightningStatusObservable: SignInFlow
        get() = (lightningStatusObservableV2)

    /**
     * The sign-in flow is finished only when the info has been shown; otherwise nothing happens.
     */
    protected fun refreshLightningStatus() {
        if (lightningState.isInfoShown()) {
            lightningStatusObservable.finishSignIn()
        }
    }

    /**
     * When the info hasn't been shown, only lightningAction runs and the other three callbacks are
     * skipped. requireCompletion decides whether an enrolment-needed or challenged result waits
     * for completion.
     */
    fun subscribeToLightning(lightningAction: () -> Unit = {},
                             preSignAction: () -> Unit = {},
                             postSignOperation: () -> Unit = {},
                             postLgAction: () -> Unit = {},
                             requireCompletion: Boolean = false) {
        if (lightningState.isInfoShown()) {
            runOnView { preSignAction() }
            lightningStatusObservable
                    .whenSignedIn(LightningSignInHandler(lightningAction,
                            postSignOperation,
                            postLgAction,
                            requireCompletion))
        } else {
            runOnView { lightningAction() }
        }
    }

    private inner class LightningSignInHandler(private val lightningAction: () -> Unit,
                                               private val postSignOperation: () -> Unit,
                                               private val postLgAction: () -> Unit,
                                               private val requireCompletion: Boolean) : (AuthState) -> (Unit) {

        override fun invoke(lightningSignInResult: AuthState) = onSignInResult(lightningSignInResult)

        private fun onSignInResult(lightningSignInResult: AuthState) {
            // The view is read when the result arrives; if it isn't a SessionBase, the error and
            // challenge hooks are skipped.
            val session = view as? SessionBase

            runOnView {
                postSignOperation()
            }
            when (lightningSignInResult.status) {
                AuthStatus.COMPLETED -> {

                    // When enrolment is required and requireCompletion is set, lightningAction is
                    // deferred to awaitCompletion and postLgAction doesn't run here.
                    if (TfaState.ENROLL_REQUIRED == priviTorUtils.eligibility && requireCompletion) {
                        lightningStatusObservable.awaitCompletion(lightningAction)
                    } else {
                        runOnView {
                            lightningAction()
                        }
                        // postLgAction follows lightningAction only when completion wasn't
                        // required.
                        if (!requireCompletion) {
                            runOnView {
                                postLgAction()
                            }

                        }
                    }
                }
                AuthStatus.CHALLENGE_REQUIRED -> {
                    // Without requireCompletion a challenge is ignored, so neither the action nor
                    // the challenge screen runs.
                    if (requireCompletion) {
                        lightningStatusObservable.awaitCompletion(lightningAction)
                        runOnView {
                            session?.showChallenge()
                        }
                    }

                }
                AuthStatus.FAILED -> {
                    runOnView {
                        session?.showError()
                    }

                }
                // A not-completed result does nothing beyond the postSignOperation already run.
                AuthStatus.NOT_COMPLETED -> {}
            }
        }
    }
}
