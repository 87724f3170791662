/*
 * Gets the NovaHealthApi from the provider through build on every call, then issues health-check
 * or keep-alive requests as Retrofit Singles.
 */
package app.health

import com.mivaria.nova.common.network.health.NovaHealthApi
import io.reactivex.Single
import retrofit2.Response

class HealthService(private val apiBuilder: NovaHealthApi.NovaHealthApiProvider) {

    fun healthCheck(): Single<Response<Void>> = build().healthCheck()

    fun keepAlive(): Single<Response<Void>> = build().keepAlive()

    fun build(): NovaHealthApi = apiBuilder.api
}
