/*
 * Sends a push-notification action, together with headers supplied by the caller, by PUT to an
 * authenticator endpoint. It returns the full Retrofit Response, so callers can read the status
 * code and error body. The provider creates the client lazily on the first getApi call and reuses
 * it afterwards.
 */
package com.mivaria.nova.security.twostepverification.network.cams

import androidx.compose.runtime.internal.StabilityInferred
import app.di.core.CamsPushNotificationRequest
import app.di.core.CamsPushNotificationResponse
import io.reactivex.Single
import app.network4.ApiClientFactory
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.HeaderMap
import retrofit2.http.PUT

interface CamsAuthenticationApi {

    @PUT("v4/user/authenticator/pushnotification")
    fun sendPushNotificationAction(
        @Body body: CamsPushNotificationRequest?,
        @HeaderMap headerMap: Map<String, String?>
    ): Single<Response<CamsPushNotificationResponse>>

    @StabilityInferred(parameters = 0)
    class CamsAuthenticationApiProvider(apiBuilder: ApiClientFactory) {

        private val api: Lazy<CamsAuthenticationApi> = lazy {
            apiBuilder.create(CamsAuthenticationApi::class.java, true)
        }

        fun getApi() = api.value
    }
}
