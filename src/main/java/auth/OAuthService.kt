/*
 * Starts the authorization-code requests against the api and turns each redirect into an
 * OAuthAuthorizeResponse. authorize refreshes the shared CodeVerifier before sending its
 * challenge, so the verifier that SessionService later reads pairs with that challenge. A later
 * authorize or stepUpAuthorize call replaces the verifier. All three authorize calls read the
 * oauth_key and oauth_key_signature query values from the location header through
 * readRedirectParam, and healthCheck forwards the api's status call.
 */
package auth

import app.auth.model.OAuthAuthorizeResponse
import app.auth.model.StatusResponse
import com.mivaria.nova.common.oauth.network.PassportApi
import io.reactivex.Single
import java.util.regex.Pattern

class OAuthService(
    private val api: PassportApi,
    private val authCodeVerifier: CodeVerifier
) {

    /**
     * Returns the text after the first key= up to the next & or the end, without URL-decoding, or
     * an empty string when the key is absent. For app:/cb?oauth_key=abc&oauth_key_signature=d%2F
     * the two keys yield abc and d%2F. oauth_key= does not match inside oauth_key_signature=,
     * because an underscore follows the key there.
     */
    private fun readRedirectParam(uri: String?, key: String): String {
        val matcher = Pattern.compile("$key=([^&]+)").matcher(uri)

        return if(matcher.find()) {
            matcher.group(1) ?: ""
        } else {
            ""
        }
    }

    fun authorize(): Single<OAuthAuthorizeResponse> {
        authCodeVerifier.refresh()

        val response = api.authorize(
            CLIENT_ID,
            SCOPE,
            RESPONSE_TYPE_CODE,
            authCodeVerifier.challenge,
            authCodeVerifier.challengeMethod,
            REDIRECT_URI)

        return response.flatMap { response ->
            val location = response.headers().get("location")
            Single.just(
                OAuthAuthorizeResponse(
                    readRedirectParam(location, "oauth_key"),
                    readRedirectParam(location, "oauth_key_signature")))
        }
    }

    /**
     * Uses the widget client and scope and sends no challenge, so the shared verifier is neither
     * refreshed nor used here. The last argument is passed as the string true.
     */
    fun authorizeWidget(): Single<OAuthAuthorizeResponse> {
        val response = api.authorizeWidget(
            CLIENT_ID_REWARDS_WIDGET,
            SCOPE_REWARDS_WIDGET,
            RESPONSE_TYPE_CODE,
            REDIRECT_URI,
            "true")

        return response.flatMap { response ->
            val location = response.headers().get("location")
            Single.just(
                OAuthAuthorizeResponse(
                    readRedirectParam(location, "oauth_key"),
                    readRedirectParam(location, "oauth_key_signature")))
        }
    }

    fun healthCheck(): Single<StatusResponse> {
        return api.healthCheck()
    }

    /**
     * Refreshes the verifier like authorize does, but sends no challenge and requests
     * authorization level AAL2 instead.
     */
    fun stepUpAuthorize(): Single<OAuthAuthorizeResponse> {
        authCodeVerifier.refresh()

        val response = api.stepUpAuthorize(
            CLIENT_ID,
            SCOPE,
            RESPONSE_TYPE_CODE,
            REDIRECT_URI,
            AUTHORIZATION_LEVEL
        )

        return response.flatMap { response ->
            val location = response.headers().get("location")
            Single.just(
                OAuthAuthorizeResponse(
                    readRedirectParam(location, "oauth_key"),
                    readRedirectParam(location, "oauth_key_signature")))
        }
    }

    companion object {
        private const val CLIENT_ID = "YOUR_CLIENT_ID"
        private const val CLIENT_ID_REWARDS_WIDGET = "YOUR_WIDGET_CLIENT_ID"

        private const val REDIRECT_URI = "com.example.app:/oauth2redirect"
        private const val SCOPE = "openid standard"
        private const val SCOPE_REWARDS_WIDGET = "nova:ca:qb:read"
        private const val RESPONSE_TYPE_CODE = "code"
        private const val AUTHORIZATION_LEVEL = "AAL2"
    }
}
