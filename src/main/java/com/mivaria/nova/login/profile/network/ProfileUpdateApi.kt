/*
 * Retrofit endpoints for user-profile actions: removing remember-me for a push registration,
 * fetching required updates for a device, replacing a temporary password under an Authorization
 * header, and fetching a web track id. Each call returns an RxJava Single, so no request is sent
 * until it is subscribed. ApiProvider asks ApiClientFactory for the implementation on the first
 * getApi call and reuses it afterwards.
 */
package com.mivaria.nova.login.profile.network

import app.password.UpdatePasswordRequest
import app.network4.ApiClientFactory
import app.push.PushRegistration
import app.response.RequiredUpdatesResponse
import app.response.UpdatePasswordResponse
import app.response.WebTrackIdResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.PUT
import retrofit2.http.Query

interface ProfileUpdateApi {
    @HTTP(method = "DELETE", path = "/v1/user-profiles/remember-me", hasBody = true)
    fun deleteRememberMeForProfile(@Body request: PushRegistration?, @Header("X-acf-sensor-data") sensorData: String): Single<Response<ResponseBody>>

    @GET("v1/user-profiles/required-updates")
    fun requiredUpdates(@Query("device_id") deviceId: String): Single<RequiredUpdatesResponse>

    @PUT("v2/user-profiles/password")
    fun updateTempPassword(
            @Header("Authorization") accessToken: String,
            @Body request: UpdatePasswordRequest,
            @Header("X-acf-sensor-data") sensorData: String
    ): Single<UpdatePasswordResponse>

    @GET("v1/user-profiles/web-track-id")
    fun webTrackId(): Single<WebTrackIdResponse>

    class ApiProvider(apiBuilder: ApiClientFactory) {
        private val api = lazy {
            apiBuilder.create(ProfileUpdateApi::class.java, true)
        }

        fun getApi(): ProfileUpdateApi {
            return api.value
        }
    }
}
