/*
 * Retrofit interface for a credit account's plastic card. One call reads the card data and one
 * sends a lock or unlock status for a single plastic id, each as an RxJava Single. The nested
 * provider creates the client only on the first read of api.
 */
package com.mivaria.nova.details.credit.lockunlockcard.network

import app.network4.EnvironmentClientFactory
import app.cardlock2.PutLockUnlockCardStatusRequest
import cards.CardStatusResponse
import cards.CardsResponse
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.Path

interface CardLockUnlockApi {

    @GET("v1/accounts/cc/{key}/plastic-card")
    fun getCardLockUnlockDetails(
        @Path("key") accountKey: String?
    ): Single<CardsResponse>

    /**
     * Both path values are needed for this call, and Retrofit rejects a null path value with an
     * IllegalArgumentException.
     */
    @PUT("v1/accounts/cc/{key}/plastic-card/{plasticId}")
    fun putCardLockUnlockStatus(
        @Path("key") accountKey: String?,
        @Path("plasticId") plasticId: String?,
        @Body requestBody: PutLockUnlockCardStatusRequest
    ): Single<CardStatusResponse>

    class ApiProvider(apiBuilder: EnvironmentClientFactory) {

        // Kotlin's default lazy is synchronized, so concurrent first reads share one client
        // instance.
        private val lazyApi = lazy { apiBuilder.create(CardLockUnlockApi::class.java, true) }

        val api: CardLockUnlockApi get() = lazyApi.value

    }
}
