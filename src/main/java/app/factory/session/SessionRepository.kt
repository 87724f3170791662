/*
 * Forwards keep-alive and logout requests to PhoenixSessionService unchanged, adding no caching or
 * error handling.
 */
package app.factory.session

import io.reactivex.Single
import retrofit2.Response

class SessionRepository(private val service: PhoenixSessionService) {

    fun keepAlive(): Single<Response<Void>> {
        return service.keepAliveSession()
    }

    fun logout(): Single<Response<Void>> {
        return service.logoutSession()
    }
}
