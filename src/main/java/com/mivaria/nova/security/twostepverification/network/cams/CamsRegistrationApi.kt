/*
 * Posts a registration request, together with headers supplied by the caller, to an authenticator
 * registration endpoint. Only the body is returned, so a non-2xx reply shows up as an error in the
 * Single. The provider creates the client lazily on first use and caches it.
 */
package com.mivaria.nova.security.twostepverification.network.cams

import androidx.compose.runtime.internal.StabilityInferred
import app.di.core.CamsRegisterUserRequest
import app.di.core.CamsRegisterUserResponse
import io.reactivex.Single
import app.network4.ApiClientFactory
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.POST

interface CamsRegistrationApi {

    @POST("v4/user/authenticator/registration")
    fun registerUser(
        @Body body: CamsRegisterUserRequest?,
        @HeaderMap headerMap: Map<String, String?>
    ): Single<CamsRegisterUserResponse>

    @StabilityInferred(parameters = 0)
    class CamsRegistrationApiProvider(apiBuilder: ApiClientFactory) {

        private val api: Lazy<CamsRegistrationApi> = lazy {
            apiBuilder.create(CamsRegistrationApi::class.java, true)
        }

        fun getApi() = api.value
    }
}
