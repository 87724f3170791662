/*
 * Ends the signed-in session when an OAuth session id exists. It starts the SSO logout and the
 * server-side session delete without waiting for either one. It then resets the local auth,
 * status, cache, flow and timeout state. Without a session id, logout does nothing.
 */
package app.di.presenter

import android.annotation.SuppressLint
import app.auth.model.MarvelAuthState
import app.auth.oauth.SignInFlow
import app.auth.state.LightningInfoStore
import app.contacts.support.ZalbetiaManager
import app.factory.session.SessionRepository
import app.navigation3.FlowRegistry
import app.scheduler.AppSchedulers
import app.session4.SessionState
import app.storage.JsonCache
import auth.SessionService
import auth.oauth.OAuthStateManager
import app.log.Logger2 as Logger
import app.scheduler.MainThreadScheduler
import app.sessionclock.SessionState as SessionTimeoutState

class SessionLogout constructor(
    private val lightningStatusObservable: SignInFlow,
    private val lightningState: LightningInfoStore,
    private val phoenixRepository: SessionRepository,
    private val sessionService: SessionService,
    private val oAuthState: OAuthStateManager,
    private val marvelAuthState: MarvelAuthState,
    private val sessionTimeoutState: SessionTimeoutState
) {
    @SuppressLint("CheckResult")
    fun logout() {
        // The session id is read before clearSession runs, so the delete request still receives
        // it.
        oAuthState.getSessionId()?.let { sessionId ->
            phoenixRepository.logout()
                .subscribeOn(AppSchedulers.io())
                .observeOn(MainThreadScheduler.mainThread())
                .subscribe(
                    { Logger.info("SSO closed successfully.") },
                    { Logger.debug("SSO logout failed successfully.") }
                )

            // There is no observeOn here, so these log callbacks run on the io scheduler, unlike
            // the SSO logout's callbacks, which run on the main thread.
            sessionService.deleteSession(sessionId)
                .subscribeOn(AppSchedulers.io())
                .subscribe(
                    { Logger.info("Session closed successfully.") },
                    { Logger.debug("Session has not been closed.") }
                )

            // Local state is cleared right after both calls are subscribed, not after they finish,
            // so it is reset whether or not either request succeeds.
            oAuthState.clearSession()
            lightningState.hideInfo()
            lightningStatusObservable.reset()
            marvelAuthState.reset()
            JsonCache.clear()
            FlowRegistry.clear()
            sessionTimeoutState.reset()
            SessionState.reset()
            ZalbetiaManager.reset()
        }
    }
}
