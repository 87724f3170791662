/*
 * Declares the Retrofit calls for DCV verification. A POST with purpose params yields a parsed
 * VerificationResponse. A PATCH on a verification id submits answers and returns the raw response
 * and body, so callers can inspect the status and content themselves. Both calls send an
 * authorization header and a sensor-data header. ApiProvider builds the implementation on first
 * access and reuses it afterwards.
 */
package com.mivaria.nova.login.dcv.network

import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import okhttp3.ResponseBody
import app.login.model.VerificationResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.Path
import verification.VerificationAnswers
import verification.VerificationPurposeParams

@Suppress("DEPRECATION")
internal interface DcvApi {

    @POST("v1/dcv/verifications")
    fun getVerifications(@Header("authorization") accessToken: String,
                         @Body dcvRequest: VerificationPurposeParams,
                         @Header("X-acf-sensor-data") sensorData: String): Single<VerificationResponse>


    /**
     * The id in the path is the verification id, and it must be supplied by the caller.
     */
    @PATCH("v1/dcv/verifications/{id}")
    fun performVerifications(@Header("authorization") accessToken: String,
                             @Path("id") id: String,
                             @Body dcvAnswersRequest: VerificationAnswers,
                             @Header("X-acf-sensor-data") sensorData: String): Single<Response<ResponseBody>>

    class ApiProvider(apiBuilder: EnvironmentClientFactory) {
        // The default lazy mode is synchronized, so create runs once, even when threads race on
        // the first access.
        private val lazyApi = lazy { apiBuilder.create(DcvApi::class.java, true) }
        val api: DcvApi get() = lazyApi.value
    }
}
