/*
 * Retrofit interface with two GET calls that return the same insurance details response type, one
 * under the credit account path and one under a separate insurance path. The nested provider
 * creates the client lazily on the first read of api.
 */
package com.mivaria.nova.details.credit.network

import app.network4.EnvironmentClientFactory
import com.mivaria.nova.sharedmodels.models.details.credit.GetCreditorInsuranceDetailsResponse
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path

interface CreditorInsuranceApi {

    @GET("v1/accounts/cc/{key}/insurance")
    fun getCreditAccountInsurance(@Path("key") accountId: String): Single<GetCreditorInsuranceDetailsResponse>

    /**
     * The same accountId parameter fills the key segment of this separate insurance route.
     */
    @GET("v1/insurance/{key}")
    fun getInsuranceDetails(@Path("key") accountId: String): Single<GetCreditorInsuranceDetailsResponse>


    class ApiProvider(apiBuilder: EnvironmentClientFactory) {
        private val lazyApi = lazy { apiBuilder.create(CreditorInsuranceApi::class.java, true) }

        val api: CreditorInsuranceApi get() = lazyApi.value
    }
}
