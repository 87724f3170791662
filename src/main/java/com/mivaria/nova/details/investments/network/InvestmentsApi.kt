/*
 * Declares the Retrofit endpoints for investment accounts, each returning an RxJava Single:
 * fetching an account by key, requesting a GIC renewal URL with a request body, and posting a
 * provision call. The nested holder builds one client from the environment factory.
 */
package com.mivaria.nova.details.investments.network

import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentRenewGicUrlRequest
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentRenewGicUrlResponse
import com.mivaria.nova.sharedmodels.models.details.investment.InvestmentResponse
import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

interface InvestmentsApi {

    @GET("v1/accounts/investments/{key}")
    fun getPrivoRia(
            @Path("key") accountKey: String
    ): Single<InvestmentResponse>

    @POST("v1/accounts/investments/{key}/renew-gic")
    fun getInvestmentRenewGicUrl(
            @Path("key") accountKey: String,
            @Body body: InvestmentRenewGicUrlRequest
    ): Single<InvestmentRenewGicUrlResponse>

    /**
     * Response<Void> leaves only the HTTP status and headers to inspect, since this call has no
     * body to parse.
     */
    @POST("v1/accounts/investments/provision")
    fun postSmartInvestorProvision(): Single<Response<Void>>

    class InvestmentsApiHolder(
            apiBuilder: EnvironmentClientFactory) {
        // Created on first access
        val api: InvestmentsApi by lazy {
            // Kotlin's lazy is synchronized by default, so concurrent first reads share one
            // created instance.
            apiBuilder.create(InvestmentsApi::class.java, true)
        }
    }
}
