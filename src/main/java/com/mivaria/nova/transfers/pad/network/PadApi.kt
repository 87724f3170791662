/*
 * Declares the Retrofit endpoint that fetches an account's pad list as an RxJava Single, plus a
 * provider that builds the client lazily.
 */
package com.mivaria.nova.transfers.pad.network

import app.network4.EnvironmentClientFactory
import io.reactivex.Single
import app.pad.PadDetailsListResponse
import retrofit2.http.GET
import retrofit2.http.Path

interface PadApi {

    @GET("v1/accounts/pads/{key}")
    fun getPadList(
        @Path("key") accountKey: String
    ): Single<PadDetailsListResponse>

    class PadApiProvider(apiBuilder: EnvironmentClientFactory) {

        // The client is built on the first getApi call and reused afterwards.
        private val apiLazy = lazy { apiBuilder.create(PadApi::class.java, true) }

        fun getApi(): PadApi = apiLazy.value
    }
}
