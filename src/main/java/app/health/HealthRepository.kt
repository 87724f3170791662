package app.health

import io.reactivex.t_2
import java.net.HttpURLConnection
import retrofit2.Response

class HealthRepository(private val healthService: HealthService) {

    fun checkAvailable(): t_2<Boolean> =
        healthService.healthCheck()
            .q { response -> response.code() == HttpURLConnection.HTTP_NO_CONTENT }

    fun keepAlive(): t_2<Response<Void>> = healthService.keepAlive()
}
