/*
 * Retrofit endpoints that load customer accounts as RxJava Singles, either by a plain GET or by a
 * POST that carries a prefetch request; the nested client builds the service.
 */
package com.mivaria.nova.home.network

import app.accounts2.CustomerAccounts
import accounts.model.PrefetchAccountsRequest
import app.network4.EnvironmentClientFactory
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface HomeApi {
    @GET("v4/accounts")
    fun accountsV4(): Single<CustomerAccounts>

    @POST("v4/accounts/prefetch")
    fun prefetchAccounts(@Body prefetchAccountsRequest: PrefetchAccountsRequest): Single<CustomerAccounts>

    class HomeApiClient(apiBuilder: EnvironmentClientFactory) {
        // Built once, on the first read of api, and then reused for every later call.
        val api: HomeApi by lazy { apiBuilder.create(HomeApi::class.java, true) }
    }
}
