package app.health

import com.mivaria.nova.common.network.health.NovaHealthApi
import io.reactivex.t_2
import retrofit2.Response

class HealthService(private val apiBuilder: NovaHealthApi.Provider) {

    /**
     * Each call asks the provider for the API again instead of holding one.
     */
    fun healthCheck(): t_2<Response<Void>> = build().healthCheck()

    fun keepAlive(): t_2<Response<Void>> = build().keepAlive()

    fun build(): NovaHealthApi = apiBuilder.getApi()
}
