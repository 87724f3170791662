/*
 * Retrofit definitions for the authentication service. Five methods post to v2/authentications
 * with different body and header mixes, two post challenge answers to v2/authentications/{key},
 * one reads SSO through query parameters, and one is a health check. Every call returns an RxJava
 * Single, and all but the health check wrap the body in a Response so callers see status codes and
 * headers. The nested holder builds the proxy once, on first use.
 */
package com.mivaria.nova.common.oauth.network

import app.auth.model.StatusResponse
import app.auth2.AuthChallenge
import app.auth2.AuthCodeResponse
import app.auth2.AuthenticatorKeys
import app.network4.ApiClientFactory
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MarvelAuthApi {

  /**
   * Token-credential variant: every header is named individually, and a null sensor data value
   * leaves that header out of the request.
   */
  @POST("v2/authentications")
  fun authenticationsForTokenCredential(@Body body: AuthenticatorKeys,
                                        @Header("x-oauth-key") oauthKey: String,
                                        @Header("x-oauth-signed-key") signedKey: String,
                                        @Header("challenge") tokenCredentialChallenge: String,
                                        @Header("X-acf-sensor-data") sensorData: String?,
                                        @Header("widget-scope") widgetScope: String,
                                        @Header("ln-session-id") lnSessionId: String)
    : Single<Response<AuthCodeResponse>>

  /**
   * Sends no body; every header comes from the caller's map.
   */
  @POST("v2/authentications")
  fun authentications(@HeaderMap headerMap: Map<String, String?>): Single<Response<AuthCodeResponse>>

  /**
   * Same endpoint with a body; currentAuthentications below has an identical signature and request
   * shape.
   */
  @POST("v2/authentications")
  fun authentications(@Body body: AuthenticatorKeys,
                      @HeaderMap headerMap: Map<String, String?>): Single<Response<AuthCodeResponse>>

  /**
   * Adds the SSO token as x-auth-sid on top of the caller's header map.
   */
  @POST("v2/authentications")
  fun authenticationsForAppToAppSSO(@Body body: AuthenticatorKeys,
                                    @Header("x-auth-sid") ssoTokenValue: String,
                                    @HeaderMap headerMap: Map<String, String?>): Single<Response<AuthCodeResponse>>

  /**
   * GET variant that passes the OAuth key and its signature as query parameters rather than
   * headers.
   */
  @GET("v2/authentications/sso")
  fun authenticationsSso(@Query("oauth_key") oauthKey: String,
                         @Query("oauth_key_signature") oAuthKeySignature: String,
                         @HeaderMap headerMap: Map<String, String?>): Single<Response<AuthCodeResponse>>

  @POST("v2/authentications")
  fun currentAuthentications(@Body body: AuthenticatorKeys,
                             @HeaderMap headerMap: Map<String, String?>): Single<Response<AuthCodeResponse>>

  /**
   * Answers the challenges for the given key, with the session token sent in x-auth-token and the
   * other headers named individually.
   */
  @POST("v2/authentications/{key}")
  fun authenticationsKeyForTokenCredential(@Header("x-auth-token") sessionToken: String,
                                           @Path("key") key: String,
                                           @Body body: List<AuthChallenge>,
                                           @Header("challenge") tokenCredentialChallenge: String,
                                           @Header("X-acf-sensor-data") sensorData: String?,
                                           @Header("widget-scope") widgetScope: String,
                                           @Header("ln-session-id") lnSessionId: String)
    : Single<Response<AuthCodeResponse>>

  /**
   * Map-driven counterpart of the method above; the caller supplies any token headers in the map.
   */
  @POST("v2/authentications/{key}")
  fun authenticationsKey(@Path("key") key: String,
                         @Body body: List<AuthChallenge>,
                         @HeaderMap headerMap: Map<String, String?>): Single<Response<AuthCodeResponse>>

  /**
   * Not wrapped in Response, so a non-2xx status reaches the subscriber as an error instead of a
   * value.
   */
  @GET("health")
  fun healthCheck(): Single<StatusResponse>

  class MarvelAuthApiHolder(apiBuilder: ApiClientFactory) {
    // by lazy creates the proxy on the first getApi call, synchronized by default, and returns
    // that same instance afterwards.
    private val lazyApi by lazy { apiBuilder.create(MarvelAuthApi::class.java, true) }
    fun getApi(): MarvelAuthApi = lazyApi
  }
}
