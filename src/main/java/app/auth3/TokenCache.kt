/*
 * Returns a generated token, reusing one value across all TokenCache instances for eight seconds
 * while the cache flag is on. The cached value sits in the companion object, and both the
 * read-or-create step and the timed clearing lock on that object.
 */
package app.auth3

import app.config3.FeatureFlags
import sensor.SensorDataProvider
import io.reactivex.Observable
import java.util.concurrent.TimeUnit

class TokenCache(private val featureFlags: FeatureFlags) {

    fun getToken(): String? {
        return if (featureFlags.isTokenCacheEnabled()) {
            // Reuse one generated token until the timer clears it
            synchronized(TokenCache) {
                val token = cachedToken ?: SensorDataProvider.generate()
                if (cachedToken == null) {
                    cachedToken = token
                    Observable.timer(TIMEOUT_SECONDS.toLong(), TimeUnit.SECONDS).subscribe {
                        synchronized(TokenCache) {
                            // Clears only if the same token is still cached, so a timer started
                            // for an older token cannot drop a newer one.
                            if (cachedToken === token) cachedToken = null
                        }
                    }
                }
                token
            }
        } else {
            SensorDataProvider.generate()
        }
    }

    companion object {
        private var cachedToken: String? = null

        private const val TIMEOUT_SECONDS = 8
    }
}
