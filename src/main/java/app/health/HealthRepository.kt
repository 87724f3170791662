/*
 * Wraps HealthService, turning the health check into a yes/no availability result and passing
 * keep-alive responses through unchanged.
 */
package app.health

import io.reactivex.Single
import java.net.HttpURLConnection
import retrofit2.Response

class HealthRepository(private val healthService: HealthService) {

    /**
     * Only HTTP 204 gives true; any other code, even 200, gives false.
     */
    fun checkAvailable(): Single<Boolean> =
        healthService.healthCheck()
            .map { response -> response.code() == HttpURLConnection.HTTP_NO_CONTENT }

    fun keepAlive(): Single<Response<Void>> = healthService.keepAlive()
}
