/*
 * Sends keep-alive and logout requests through PhoenixApi. Each request carries the client id
 * header and the session cookie from the auth state.
 */
package app.factory.session

import app.auth.model.MarvelAuthState
import app.environment.EnvironmentUrls
import com.mivaria.nova.login.phoenix.network.PhoenixApi
import io.reactivex.Single
import retrofit2.Response

class PhoenixSessionService(private val api: PhoenixApi,
                            private val authState: MarvelAuthState, environmentUrls: EnvironmentUrls) {

    /**
     * Read once at construction, so a later change to the preferred environment does not affect
     * this instance.
     */
    private val environment = environmentUrls.preferredEnvironment
    private val clientId = "YOUR_ORIGIN_CLIENT_ID"

    fun keepAliveSession(): Single<Response<Void>> {
        // The comparison ignores case. When it matches, an x-environment header is added;
        // otherwise only the client id and the cookie are sent.
        return if ("use2".equals(environment, true)) {
            // sidCookie is read on each call, so every request sends the cookie the auth state
            // holds at that moment.
            api.keepAlive(mapOf("x-origin-client-id" to clientId,
                "x-environment" to "use2",
                "Cookie" to authState.sidCookie))
        } else {
            api.keepAlive(mapOf("x-origin-client-id" to clientId,
                "Cookie" to authState.sidCookie))
        }
    }

    fun logoutSession(): Single<Response<Void>> {
        return if ("use2".equals(environment, true)) {
            api.logout(mapOf("x-origin-client-id" to clientId,
                "x-environment" to "use2",
                "Cookie" to authState.sidCookie))
        } else {
            api.logout(mapOf("x-origin-client-id" to clientId,
                "Cookie" to authState.sidCookie))
        }
    }

}
