package sessioninfo

import app.clientstatus.FeatureFlags
import app.session4.SessionState

/**
 * What sign-in learns about the session: the customer and their segments (kept in SessionState,
 * where the rest of the app reads them), the client settings the last status check returned, and
 * whether post-login actions wait to be shown.
 */
object SessionInfo {

    /** The client settings; before any status check every flag reads as its default. */
    class Settings(private val flags: FeatureFlags?) {
        val shouldClearBiometrics: Boolean get() = flags?.biometricRemovalEnabled ?: false
        val isInitialized: Boolean get() = flags?.loginEnabled ?: true
        val isMaintenanceMode: Boolean get() = flags?.loginEnabled == false
    }

    private var settings = Settings(null)

    var hasPendingPostLoginActions = false
        private set

    fun setCustomerId(customerId: String?) {
        SessionState.customerId = customerId
    }

    fun setSegments(segments: List<String>) {
        SessionState.permissions = segments
    }

    fun setClientSettings(flags: FeatureFlags) {
        settings = Settings(flags)
    }

    fun getSettings() = settings

    fun setPendingPostLoginActions(pending: Boolean) {
        hasPendingPostLoginActions = pending
    }
}
