/*
 * Retrofit definitions for the session service: delete a session, create one, create one at the
 * aal1 path, and fetch a jeton, each returning an RxJava Single. The nested holder creates the
 * proxy lazily and reuses it.
 */
package com.mivaria.nova.common.oauth.network

import app.auth.model.TokenRequest
import app.auth2.AccessTokenResponse
import app.auth2.SessionResponse
import app.network4.EnvironmentClientFactory
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST

interface SessionApi {

  /**
   * These fixed JSON headers apply only to deleteSession, and its Response<Void> wrapper lets
   * callers read the status without a body.
   */
  @Headers(
    "Accept: application/json",
    "Content-Type: application/json"
  )
  @DELETE("v1/session")
  fun deleteSession(@Header("Authorization") sessionId: String,
                    @Header("X-acf-sensor-data") sensorData: String?):
    Single<Response<Void>>

  /**
   * Plain Single result: a non-2xx reply emits an error rather than a Response.
   */
  @POST("v1/session")
  fun createSession(@Header("x-auth-token") authToken: String,
                    @Header("X-acf-sensor-data") sensorData: String?,
                    @Body request: TokenRequest
  ): Single<SessionResponse>

  @Headers(
    "Accept: application/json",
    "Content-Type: application/json"
  )
  /**
   * Here the auth token is nullable, so a null value leaves x-auth-token out of the request.
   */
  @POST("v1/session/aal1")
  fun createSessionAccessAssurance(@Header("x-auth-token") authToken: String?,
                                   @Header("X-acf-sensor-data") sensorData: String?,
                                   @Body request: TokenRequest,
                                   @Header("widget-scope") widgetScope: String
  ): Single<SessionResponse>

  /**
   * The session id goes into Authorization exactly as given; no prefix is added here.
   */
  @GET("v1/session/jeton")
  fun sessionJeton(@Header("Authorization") sessionId: String,
                   @Header("X-acf-sensor-data") sensorData: String?): Single<AccessTokenResponse>

  class SessionApiHolder(apiBuilder: EnvironmentClientFactory) {
    private val lazyApi by lazy { apiBuilder.create(SessionApi::class.java, true) }
    fun getApi(): SessionApi = lazyApi
  }
}
