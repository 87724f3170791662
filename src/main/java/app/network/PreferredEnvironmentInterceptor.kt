/*
 * Adds a Preferred-Environment header to every request. The value is read from stored preferences,
 * and the fallback is saved there the first time nothing is stored.
 */
package app.network

import android.content.Context
import app.environment.EnvironmentPreferences
import okhttp3.Interceptor
import okhttp3.Response

class PreferredEnvironmentInterceptor(
    ctx: Context,
    private val fallbackEnv: String,
) : Interceptor {

    private val environmentStore = EnvironmentPreferences(ctx)

    override fun intercept(chain: Interceptor.Chain): Response {
        // When no environment is stored (null), the fallback is used and written back, so later
        // requests read a stored value.
        val environment = environmentStore.preferredEnvironment
            ?: fallbackEnv.also { environmentStore.preferredEnvironment = it }

        val request = with(chain.request().newBuilder()) {
            addHeader("Preferred-Environment", environment)
        }

        return chain.proceed(request.build())
    }
}
