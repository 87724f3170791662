/*
 * Declares a Retrofit service for cheque deposits: listing deposit accounts, uploading a cheque
 * image, submitting the deposit and reading an account preference by type, each as an RxJava
 * Single. RdcApiProvider builds the service from the factory it is given.
 */
package com.mivaria.nova.domain.rdc

import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import rdc.deposit.RdcSubmitRequest as SubmitRequest
import rdc.deposit.RdcUploadChequeRequest as UploadChequeRequest
import app.rdc.response.RdcCashbackLimitResponse
import app.rdc.response.RdcResponse
import app.rdc.response.RdcSubmitResponse
import app.rdc.response.RdcUploadChequeResponse
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface RdcApi {

    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("v2/deposits")
    fun getDepositAccountsV2(): Single<RdcResponse>

    /**
     * Sensor data goes in a header; amp defaults to true, so Kotlin callers that omit it send
     * amp=true.
     */
    @POST("v1/deposits/{key}/submits")
    fun submitDeposit(
            @Header("X-acf-sensor-data") sensorData: String,
            @Path("key") accountId: String,
            @Body request: SubmitRequest,
            @Query("amp") isUsingAmpSdk: Boolean = true
    ): Single<RdcSubmitResponse>

    /**
     * key fills the same path slot that submitDeposit fills with accountId.
     */
    @POST("v1/deposits/{key}/images")
    fun uploadChequeImage(
            @Path("key") key: String,
            @Body request: UploadChequeRequest
    ): Single<RdcUploadChequeResponse>

    @GET("v1/preferences/accounts")
    fun getCashBackLimit(@Query("type") type: String): Single<RdcCashbackLimitResponse>

    class RdcApiProvider(apiBuilder: EnvironmentClientFactory) {
        // Built on the first read of api; later reads return that same instance.
        val api: RdcApi by lazy { apiBuilder.create(RdcApi::class.java, true) }
    }
}
