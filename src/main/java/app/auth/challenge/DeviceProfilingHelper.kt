package app.auth.challenge

import app.auth.model.MarvelAuthState
import com.mivaria.nova.common.oauth.error.CompositeAuthException

/**
 * The device-profiling step an authentication error may call for. The profiling vendor's SDK is
 * not in the build, so no profile is ever sent: an error the server returned the current step
 * with (a recoverable one) is retried, any other ends the flow.
 */
object DeviceProfilingHelper {

    fun handleAuthError(
        throwable: Throwable?,
        step: MarvelAuthState.Step?,
        oauthKey: String?,
        onSuccess: () -> Unit,
        onRetry: () -> Unit,
        onExit: () -> Unit
    ) {
        if (throwable is CompositeAuthException && throwable.isRecoverable) {
            onRetry()
        } else {
            onExit()
        }
    }
}
