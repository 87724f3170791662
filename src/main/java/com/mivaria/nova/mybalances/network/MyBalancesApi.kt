/*
 * Declares a Retrofit interface that reads and updates account preferences at one endpoint path.
 * Both calls take a required type query and return an RxJava Single of BalancesResponse. The
 * nested holder builds the implementation from the factory when it is first used.
 */
package com.mivaria.nova.mybalances.network

import app.balances.BalancesResponse
import app.balances.SaveMyBalancesAccounts
import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Query

interface MyBalancesApi {

    @GET("v2/preferences/accounts")
    @Headers(
            "Accept: application/json",
            "Content-Type: application/json"
    )
    fun getMyBalancesAccounts(
        @Query("ownership_type") ownershipType: String?,
        @Query("type") type: String
    ): Single<BalancesResponse>

    @Headers(
            "Accept: application/json",
            "Content-Type: application/json"
    )
    @PATCH("v2/preferences/accounts")
    fun saveMyBalancesAccounts(
        @Query("type") type: String,
        @Body saveMyBalancesRequest: SaveMyBalancesAccounts
    ): Single<BalancesResponse>

    class MyBalancesApiHolder(apiBuilder: EnvironmentClientFactory) {
        // The factory builds the client only on the first read of api, and every later read reuses
        // it. Kotlin's default lazy is synchronized, so concurrent first reads still build it only
        // once.
        private val lazyApi = lazy {
            apiBuilder.create(
                MyBalancesApi::class.java, true
            )
        }

        val api: MyBalancesApi get() = lazyApi.value
    }
}
