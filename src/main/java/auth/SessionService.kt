/*
 * Wraps the session endpoints: creating a session from an authorization code, creating a widget
 * session, deleting a session and fetching its access token. Each call gets the api from the
 * holder, adds the token provider's current token, and sends failures through mapError. mapError
 * turns HTTP errors into typed exceptions built by buildAuthException and passes other errors
 * through as they are. createSession reads the CodeVerifier's verifier, so it must run after the
 * OAuthService authorize that sent the matching challenge, with no refresh in between.
 */
package auth

import app.auth3.TokenCache as AkamaiDataProvider
import app.auth.model.TokenRequest
import app.auth2.AccessTokenResponse
import app.auth2.SessionResponse
import errors.ErrorDictionaryMapper
import app.errors6.ResponseBodyParser
import com.mivaria.nova.common.oauth.error.GenericAuthException
import com.mivaria.nova.common.oauth.error.SessionCreateException
import com.mivaria.nova.common.oauth.network.ProspectCustomerAut55Exception
import com.mivaria.nova.common.oauth.network.SessionApi
import com.mivaria.nova.common.oauth.network.SessionAutException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import io.reactivex.SingleSource
import modalerror.ErrorDetail
import modalerror.ErrorResponse
import retrofit2.HttpException
import retrofit2.Response

class SessionService(
    private val apiBuilder: SessionApi.SessionApiHolder,
    private val authCodeVerifier: CodeVerifier,
    private val errorDictionaryMapper: ErrorDictionaryMapper,
    private val akamaiBotmanDataProvider: AkamaiDataProvider
) {

    fun createSession(
        xAuthToken: String,
        authCode: String?
    ): Single<SessionResponse> {
        // The verifier is read at request time, not at construction, so it reflects the latest
        // refresh made by OAuthService. If none exists yet, the getter creates one.
        val request = TokenRequest.TokenRequestBuilder()
            .setCode(authCode)
            .setCodeVerifier(authCodeVerifier.verifier)
            .build()

        return getSessionApi().createSession(
            xAuthToken,
            akamaiBotmanDataProvider.getToken(),
            request)
            .onErrorResumeNext { throwable -> mapError(throwable) as SingleSource<out SessionResponse?> }
    }

    fun createSessionWidget(
        xAuthToken: String?,
        authCode: String?
    ): Single<SessionResponse> {
        // Sends only the code and no verifier, which pairs with authorizeWidget sending no
        // challenge.
        val request = TokenRequest.TokenRequestBuilder()
            .setCode(authCode)
            .build()

        return getSessionApi().createSessionAccessAssurance(
            xAuthToken,
            akamaiBotmanDataProvider.getToken(),
            request,
            "true")
            .onErrorResumeNext { throwable -> mapError(throwable) as SingleSource<out SessionResponse?> }
    }

    fun deleteSession(sessionId: String): Single<Response<Void>> {
        return getSessionApi().deleteSession(
            String.format(AUTHORIZATION_TOKEN_FORMAT, sessionId),
            akamaiBotmanDataProvider.getToken()
        )
            // unsuccessful http responses become errors
            .flatMap { response ->
                if (response.isSuccessful) {
                    Single.just(response)
                } else {
                    // A Response return type delivers non-2xx replies as success. Wrapping the
                    // reply in HttpException lets mapError parse its error body the same way as
                    // for the other calls.
                    Single.error<Response<Void>>(HttpException(response))
                }
            }
            .onErrorResumeNext { throwable -> mapError(throwable) as SingleSource<out Response<Void>> }
    }

    fun getSessionToken(sessionId: String?): Single<AccessTokenResponse> {
        return getSessionApi().sessionJeton(
            String.format(AUTHORIZATION_TOKEN_FORMAT, sessionId),
            akamaiBotmanDataProvider.getToken())
            .onErrorResumeNext { throwable -> mapError(throwable) as SingleSource<out AccessTokenResponse?> }
    }

    /**
     * Returns SessionApi instance
     */

    fun getSessionApi(): SessionApi {
        // The api is requested from the holder on every call, so each request uses whichever api
        // the holder supplies at that moment.
        return apiBuilder.getApi()
    }

    /**
     * Manages different errors
     */

    private fun mapError(e: Throwable): Single<Any> {
        // Only HttpException carries an error body to parse; network and other failures pass
        // through unchanged. The result is always an error Single, so the casts at the call sites
        // never receive a value.
        return if (e is HttpException) {
            val body = (e.response())?.errorBody()
            Single.error<Any>(
                buildAuthException(ResponseBodyParser.parseBody(body, ErrorResponse::class.java))
            )
        } else {
            Single.error(e)
        }
    }

    private fun buildAuthException(errorResponse: ErrorResponse?): Exception {
        val error: ErrorDetail?
        val errorItems: List<ErrorDetail>?

        errorItems = errorResponse?.errors

        // A present but empty errors list yields a generic exception before any code is looked up,
        // even if error holds a code. A non-empty errors list is not read at all; only error is
        // used.
        if (errorResponse != null && errorItems != null && errorItems.isEmpty()) {
            return GenericAuthException("", null, null)
        }

        error = errorResponse?.error

        // errorCode is null when the body could not be parsed or has no error object.
        val errorCode = error?.code

        val errorEntry = errorDictionaryMapper.getErrorEntry(errorCode)

        val title = errorEntry?.title
        val message = errorEntry?.message

        // These three codes take precedence over the dictionary. For example, AUT019 gives
        // SessionAutException with the dictionary's title and message, and both are null if the
        // code is not listed.
        val isSessionExpiredCode = AUT_056_ERROR_CODE == errorCode
                || AUT_019_ERROR_CODE == errorCode
                || AUT_061_ERROR_CODE == errorCode

        var authException: Exception? =
        if (isSessionExpiredCode) {
            SessionAutException(errorCode, title, message)
        } else if (AUT_055_ERROR_CODE == errorCode) { //distinguish if prospect or not
            ProspectCustomerAut55Exception(errorCode, title, message)
        } else {
            null
        }

        // Codes with no special exception fall back to the dictionary. For example, an unlisted
        // code XYZ becomes SessionCreateException(XYZ).
        if (authException == null) {
            authException = if (errorEntry != null) { //error mapped in the dictionary
                NovaErrorFromDictionaryException(errorEntry, errorCode)
            } else { //unexpected error code
                SessionCreateException(errorCode)
            }
        }

        return authException
    }

    companion object {
        /**
         * A session id abc is sent as the header value SID abc.
         */
        private const val AUTHORIZATION_TOKEN_FORMAT = "SID %s"
        private const val AUT_056_ERROR_CODE = "AUT056"
        private const val AUT_019_ERROR_CODE = "AUT019"
        private const val AUT_061_ERROR_CODE = "AUT061"
        private const val AUT_055_ERROR_CODE = "AUT055" //prospect customer
    }
}
