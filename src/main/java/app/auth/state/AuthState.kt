/*
 * Mutable record of an authentication attempt's outcome: completion data, step, status, error and
 * alert, all writable by callers.
 */
package app.auth.state

import alert.PigeonAlert
import app.auth.model.AuthCompleteData
import app.auth.model.MarvelAuthState

class AuthState(
    var authCompleteData: AuthCompleteData?,
    var step: MarvelAuthState.Step?,
    var status: AuthStatus = AuthStatus.NOT_COMPLETED,
    var exception: Throwable? = null,
    var pigeonAlert: PigeonAlert? = null,
) {
    /**
     * Clears every field to null except status, which returns to NOT_COMPLETED.
     */
    fun reset() {
        authCompleteData = null
        step = null
        status = AuthStatus.NOT_COMPLETED
        exception = null
        pigeonAlert = null
    }
}
