package app.verification

import app.config.ClientIdProvider

/**
 * Provides the client identifier for verification APIs.
 */
internal object ClientIdSupplier : () -> String {
    /**
     * Reads the provider on every call; the repository caches the result lazily.
     */
    override fun invoke(): String = ClientIdProvider.getClientId()
}
