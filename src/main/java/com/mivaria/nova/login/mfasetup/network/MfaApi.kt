/*
 * Declares the Retrofit endpoints for MFA security-question setup and reset, each returning an
 * RxJava Single that performs the POST when subscribed. Fetch calls send only the Authorization
 * and sensor-data headers and yield a SecurityQuestionsResponse. Execute calls post a
 * SecurityQuestionsRequest to a path keyed by accountId and yield a MachineResponse. The nested
 * provider builds the implementation once, from an EnvironmentClientFactory.
 */
package com.mivaria.nova.login.mfasetup.network

import androidx.compose.runtime.internal.StabilityInferred
import app.network4.EnvironmentClientFactory
import io.reactivex.Single
import security.questions.SecurityQuestionsRequest
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import securityquestions.MachineResponse
import securityquestions.SecurityQuestionsResponse

interface MfaApi {

    /**
     * The fetch call has no body, and its JSON headers are fixed here, while the token and sensor
     * data are supplied per call.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("v1/user-profiles/mfa-setups")
    fun getMfaQuestions(
        @Header("Authorization") accessToken: String,
        @Header("X-acf-sensor-data") sensorData: String,
    ): Single<SecurityQuestionsResponse>

    @POST("v1/user-profiles/mfa-setups/{key}/executions")
    fun executeMfaSetupData(
        @Header("Authorization") accessToken: String,
        @Path("key") accountId: String,
        @Body request: SecurityQuestionsRequest,
        @Header("X-acf-sensor-data") sensorData: String,
    ): Single<MachineResponse>

    /**
     * Mirrors executeMfaSetupData exactly, with the same arguments and request type; only the
     * mfa-resets path segment differs.
     */
    @POST("v1/user-profiles/mfa-resets/{key}/executions")
    fun executeMfaResetData(
        @Header("Authorization") accessToken: String,
        @Path("key") accountId: String,
        @Body request: SecurityQuestionsRequest,
        @Header("X-acf-sensor-data") sensorData: String,
    ): Single<MachineResponse>


    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("v1/user-profiles/mfa-resets")
    fun getMfaResetQuestions(
        @Header("Authorization") accessToken: String,
        @Header("X-acf-sensor-data") sensorData: String,
    ): Single<SecurityQuestionsResponse>

    @StabilityInferred(parameters = 0)
    class MfaApiProvider(
        apiBuilder: EnvironmentClientFactory
    ) {

        // The client is created on first access and then reused; Kotlin's default lazy is
        // synchronized, so concurrent first reads still get one instance.
        val api: MfaApi by lazy {
            apiBuilder.create(MfaApi::class.java, true)
        }
    }
}
