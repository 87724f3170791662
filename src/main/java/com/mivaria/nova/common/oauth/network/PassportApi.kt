/*
 * Retrofit interface for the passport service: three variants of the same authorize endpoint that
 * differ only in their query parameters, plus a health check. PassportApiProvider builds the
 * client once, on first use.
 */
package com.mivaria.nova.common.oauth.network

import app.auth.model.StatusResponse
import app.network4.ApiClientFactory
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The OAuth authorize calls of the passport service. Each answers with a redirect whose location
 * carries oauth_key and oauth_key_signature, so the calls return the raw Response and the client
 * does not follow redirects.
 */
interface PassportApi {

  /**
   * Retrofit leaves out a query parameter whose value is null, so a null codeChallenge or method
   * sends the request without those keys.
   */
  @GET("oauth2/v1/authorize")
  fun authorize(@Query("client_id") clientId: String,
                @Query("scope") scope: String,
                @Query("response_type") responseType: String,
                @Query("code_challenge") codeChallenge: String?,
                @Query("code_challenge_method") codeChallengeMethod: String?,
                @Query("redirect_uri") redirectUri: String): Single<Response<Void>>

  @GET("oauth2/v1/authorize")
  fun authorizeWidget(@Query("client_id") clientId: String,
                      @Query("scope") scope: String,
                      @Query("response_type") responseType: String,
                      @Query("redirect_uri") redirectUri: String,
                      @Query("widget") widget: String): Single<Response<Void>>

  @GET("oauth2/v1/authorize")
  fun stepUpAuthorize(@Query("client_id") clientId: String,
                      @Query("scope") scope: String,
                      @Query("response_type") responseType: String,
                      @Query("redirect_uri") redirectUri: String,
                      @Query("acr_values") authorizationLevel: String): Single<Response<Void>>

  /**
   * Unlike the authorize calls, this answer is parsed into a StatusResponse body.
   */
  @GET("health")
  fun healthCheck(): Single<StatusResponse>

  class PassportApiProvider(apiBuilder: ApiClientFactory) {
    // by lazy is synchronized by default, so concurrent getApi calls share the one client created
    // on the first call.
    private val lazyApi by lazy { apiBuilder.create(PassportApi::class.java, false) }
    fun getApi(): PassportApi = lazyApi
  }
}
