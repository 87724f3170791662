/*
 * Sends the sign-in, challenge-answer, token-credential, single-sign-on and app-to-app requests
 * through MarvelAuthApi and turns each HTTP reply into either an AuthCodeResponse or a typed auth
 * exception. Each request method builds its headers from its arguments and from values read from
 * authState and oAuthState at call time, usually adding the sensor token and, outside prod builds,
 * the x-environment header. Most requests pass their reply through handleResponse and then
 * handleError. On success, handleResponse copies the status code, the x-auth-token header and the
 * session cookie onto the body. On failure, the JSON error body is parsed and toException maps its
 * first error code, together with dictionary text, to an exception. authenticateWithSession uses
 * ResponseBodyExtractor instead of handleResponse. authenticateForAppToApp has no handleError
 * step.
 */
package auth

import com.google.gson.Gson
import com.mivaria.nova.common.oauth.error.ActivationExpiredException
import com.mivaria.nova.common.oauth.error.AkyceRefreshRequiredException
import com.mivaria.nova.common.oauth.error.AkyceSMBHardStopException
import com.mivaria.nova.common.oauth.error.AuthSessionTimedOutException
import com.mivaria.nova.common.oauth.error.AuthUnauthorizedClientException
import com.mivaria.nova.common.oauth.error.BiometricKeyException
import com.mivaria.nova.common.oauth.error.CardClosedException
import com.mivaria.nova.common.oauth.error.CardStatusedException
import com.mivaria.nova.common.oauth.error.CvvLockedException
import com.mivaria.nova.common.oauth.error.CvvMismatchException
import com.mivaria.nova.common.oauth.error.DeactivatedCredentialsUserErrorException
import com.mivaria.nova.common.oauth.error.FuaCardMismatchException
import com.mivaria.nova.common.oauth.error.GenericAuthException
import com.mivaria.nova.common.oauth.error.IncorrectKtSetupException
import com.mivaria.nova.common.oauth.error.IneligibleClientException
import com.mivaria.nova.common.oauth.error.InvalidCredentialsException
import com.mivaria.nova.common.oauth.error.InvalidInputException
import com.mivaria.nova.common.oauth.error.InvalidMfaAnswerException
import com.mivaria.nova.common.oauth.error.InvalidTempPasswordConfirmationCodeException
import com.mivaria.nova.common.oauth.error.InvalidTrustedDeviceException
import com.mivaria.nova.common.oauth.error.MfaLockedOutException
import com.mivaria.nova.common.oauth.error.MfaResetRequiredException
import com.mivaria.nova.common.oauth.error.MfaSetupRequiredException
import com.mivaria.nova.common.oauth.error.RmeScnMismatchException
import com.mivaria.nova.common.oauth.error.RmeUsernameMismatchException
import com.mivaria.nova.common.oauth.error.TempPasswordExpiredException
import com.mivaria.nova.common.oauth.error.TokenCredentialExpiredException
import com.mivaria.nova.common.oauth.error.PriviTorInvalidTrustedTokenException
import com.mivaria.nova.common.oauth.error.PriviTorUnauthorizedRequestException
import com.mivaria.nova.common.oauth.error.PriviTorUserNotAvailableException
import com.mivaria.nova.common.oauth.error.UnknownAuthServiceException
import com.mivaria.nova.common.oauth.error.UserLockedOutException
import com.mivaria.nova.common.oauth.network.MarvelAuthApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import app.auth.model.MarvelAuthState
import app.auth.model.StatusResponse
import app.auth2.AuthChallenge
import app.auth2.AuthCodeResponse
import app.auth2.AuthenticatorKeys
import modalerror.ErrorResponse
import app.auth3.TokenCache
import app.config3.BuildFlavor
import app.errors6.ErrorDictionary
import auth.oauth.OAuthStateManager
import io.reactivex.Single
import io.reactivex.SingleSource
import java.io.IOException
import java.util.Locale
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import sso.errors.SsoHardStopError
import app.environment.EnvironmentUrls

/**
 * The sensor token is fetched again from akamaiBotmanDataProvider on every request.
 * environmentUrls is only read once, here in construction, to fill environmentUrl.
 */
class AuthService(
    private val api: MarvelAuthApi,
    private val authState: MarvelAuthState,
    private val errorDictionaryMapper: ErrorDictionary,
    environmentUrls: EnvironmentUrls,
    private val akamaiBotmanDataProvider: TokenCache,
    private val oAuthState: OAuthStateManager
) {

    /**
     * Read once when the service is built, so every request from this instance sends the same
     * value. It is only sent as x-environment in non-prod builds.
     */
    private val environmentUrl = environmentUrls.preferredEnvironment

    /**
     * Reads the whole error body as one ErrorResponse. Only an IOException is turned into a null
     * result; any other exception from the read passes to the caller.
     */
    private fun parseErrorBody(
        responseBody: ResponseBody?
    ): ErrorResponse? {

        val gson = Gson()
        val adapter = gson.getAdapter(ErrorResponse::class.java)
        val jsonReader = gson.newJsonReader(responseBody?.charStream())

        return try {
            adapter.read(jsonReader)
        } catch (e: IOException) {
            null
        } finally {
            // The body is closed whether or not parsing succeeded, so it can't be read again after
            // this call.
            responseBody?.close()
        }
    }

    /**
     * Only a 200 reply is searched, so a 206 reply never yields a cookie. The first Set-Cookie
     * value containing "x-auth-sid" is returned whole, attributes included. For example,
     * "x-auth-sid=abc; Path=/" comes back unchanged.
     */
    private fun extractSessionCookie(response: Response<AuthCodeResponse>): String? {
        if (response.code() == 200) {
            response.headers().values("Set-Cookie")
                .forEach {
                    if (it.contains("x-auth-sid")) {
                        return it
                    }
                }
        }
        return null
    }

    /**
     * Returns the body as is. It does not set httpStatus, message or sessionToken and maps no
     * error codes itself, unlike handleResponse; a non-2xx response is passed on as an HttpException.
     */
    private object ResponseBodyExtractor : (Response<AuthCodeResponse>) -> SingleSource<out AuthCodeResponse> {
        override fun invoke(response: Response<AuthCodeResponse>): SingleSource<out AuthCodeResponse> =
            if (!response.isSuccessful) Single.error(HttpException(response)) else Single.just(response.body()!!)
    }

    /**
     * The caller's keys are sent as headers. Unlike fetchCurrentChallenges, null header values are
     * not removed here before the call.
     */
    fun authenticate(
        userKey: String?,
        authKey: String?,
        oauthKey: String,
        signedKey: String
    ): Single<AuthCodeResponse> {

        val headers = hashMapOf<String, String?>(
            "x-oauth-key" to oauthKey,
            "x-oauth-signed-key" to signedKey,
            "ln-session-id" to oAuthState.deviceId
        )
        addSensorData(headers)

        // x-environment is only added for non-prod flavors, after the sensor data.
        if (!BuildFlavor.fromName().isProd()) {
            headers["x-environment"] = environmentUrl
        }

        val authenticatorKeys = AuthenticatorKeys.AuthenticatorKeysBuilder()
            .withUserKey(userKey)
            .withAuthenticatorKey(authKey)
            .build()

        // An exception thrown inside handleResponse becomes the Single's error. handleError passes
        // it on unchanged, because it is not an HttpException. Only an HttpException raised by the
        // api call itself is reparsed there.
        return api.authentications(authenticatorKeys, headers)
            .flatMap { this.handleResponse(it) }
            .onErrorResumeNext { this.handleError(it) }
    }

    /**
     * Unlike authenticate, the session token, oauth key and signed key come from authState as it
     * stands when this is called, not from arguments.
     */
    fun fetchCurrentChallenges(
        userKey: String?,
        authKey: String?
    ): Single<AuthCodeResponse> {
        val headers =
            hashMapOf<String, String?>(
                "x-auth-token" to authState.marvelSessionToken,
                "x-oauth-key" to authState.oauthKey,
                "x-oauth-signed-key" to authState.signedKey,
                "ln-session-id" to oAuthState.deviceId
            )
        addSensorData(headers)

        if (!BuildFlavor.fromName().isProd()) {
            headers["x-environment"] = environmentUrl
        }

        // drop headers that have no value
        while (headers.values.remove(null)) {
        }

        val authenticatorKeys =
            AuthenticatorKeys.AuthenticatorKeysBuilder().withUserKey(userKey).withAuthenticatorKey(
                authKey
            ).build()
        return api.currentAuthentications(
            authenticatorKeys,
            headers
        )
            .flatMap { this.handleResponse(it) }
            .onErrorResumeNext { this.handleError(it) }
    }

    /**
     * The Cookie header carries authState.sidCookie whole. No sensor data, x-environment or null
     * removal is applied. x-language is "fr" for any French default locale, such as fr_CA, and
     * "en" for every other language.
     */
    fun authenticateSso(oauthKey: String, oauthKeySignature: String): Single<AuthCodeResponse> {

        val headers =
            hashMapOf("Cookie" to authState.sidCookie,
                "x-language" to if (Locale.getDefault().language == Locale("fr").language) "fr" else "en",
                "ln-session-id" to oAuthState.deviceId
            )

        return api.authenticationsSso(oauthKey, oauthKeySignature, headers).flatMap {
            this.handleResponse(
                it
            )
        }
            .onErrorResumeNext { this.handleError(it) }
    }

    /**
     * Every 2xx reply returns its body. Only 200 and 206 replies with a body get httpStatus and
     * message filled, so a 201 body, for example, is returned as the server sent it.
     */
    private fun handleResponse(response: Response<AuthCodeResponse>): Single<AuthCodeResponse> {
        if (response.isSuccessful) {
            val header = response.headers()
            val successBody = response.body()

            if (successBody != null && (response.code() == 200 || response.code() == 206)) {
                successBody.httpStatus = response.code()
                // message receives the x-auth-token header value, or null if that header is
                // absent.
                successBody.message = header.get("x-auth-token")
                // sessionToken is only overwritten when a cookie is found, so a 206 reply keeps
                // whatever the body already held.
                extractSessionCookie(response)?.let {
                    successBody.sessionToken = it
                }
            }

            return Single.just(successBody)
        }

        // For a non-2xx reply, the parsed error is mapped and thrown. Because this runs inside
        // flatMap, the throw surfaces as the Single's error.
        val errorResponse = parseErrorBody(response.errorBody())

        val exception = toException(errorResponse)

        if (exception != null) {
            throw exception
        }

        throw GenericAuthException(null, null, null)
    }

    /**
     * Any time an Exception occurs, at any part of the xauth throwable chain starting from the htp request
     * the specific [HttpException] is propagated along
     * as a [Throwable], here, to map the exception which would further be mapped to the dictionary and parsed
     */
    private fun handleError(e: Throwable): SingleSource<out AuthCodeResponse> = when (e) {
        is HttpException -> Single.error(toException(parseErrorBody(e.response()?.errorBody())))
        else -> Single.error(e)
    }

    /**
     * Only the first error's code decides the outcome. The dictionary entry for it supplies the
     * title, message and analyticsCode passed to the exception. Codes with no typed branch become
     * a dictionary exception if an entry exists, or a generic one if not.
     */
    private fun toException(
        errorResponse: ErrorResponse?
    ): Exception? {
        val errors = errorResponse?.errors
        // A missing body, a null list or an empty list skip the dictionary lookup and give a
        // GenericAuthException with an empty code.
        if (errorResponse == null || errors.isNullOrEmpty()) {
            return GenericAuthException("", null, null)
        }

        // Any errors after the first are ignored.
        val firstError = errors[0]
        val code = firstError.code

        // these codes are looked up under their "QB." dictionary keys
        val cachedErrorResponse = when (code) {
            "MARVEL_AUTH_INVALID_TRUSTED_DEVICE" ->
                errorDictionaryMapper.getErrorEntry(
                    "QB.MARVEL_AUTH_INVALID_TRUSTED_DEVICE"
                )
            "MARVEL_AUTH_INELIGIBLE_CLIENT" ->
                errorDictionaryMapper.getErrorEntry(
                    "QB.MARVEL_AUTH_INELIGIBLE_CLIENT"
                )
            "MARVEL_AUTH_TOKEN_CREDENTIAL_EXPIRED" ->
                errorDictionaryMapper.getErrorEntry(
                    "QB.MARVEL_AUTH_TOKEN_CREDENTIAL_EXPIRED"
                )
            else -> errorDictionaryMapper.getErrorEntry(code)
        }

        // All three values are null when the dictionary has no entry, and typed exceptions are
        // then built with null text.
        val title = cachedErrorResponse?.title
        val message = cachedErrorResponse?.message
        val analyticsCode = cachedErrorResponse?.analyticsCode

        // Branches are tried top-down and the first match wins. Every comparison is case-sensitive
        // except the temp-password confirmation, KT setup and card-closed codes, which ignore
        // case.
        val exception = when {
            code == "MARVEL_AUTH_PASSWORD_INVALID_CREDENTIALS" ||
                code == "MARVEL_AUTH_INVALID_REMEMBER_ME_ID" -> {
                InvalidCredentialsException(
                    code, title, message
                )
            }
            // Unlike the fallback at the end, these codes produce a GenericAuthException that
            // keeps the code and the dictionary text.
            code == "MRVL_G_01" ||
                code == "MRVL_D_01" ||
                code == "MARVEL_AUTH_FUA_SERVICE_UNAVAILABLE" ||
                code == "MARVEL_AUTH_FUA_UNMAPPED" -> {
                GenericAuthException(code, title, message)
            }
            code == "MARVEL_AUTH_PASSWORD_LOCKED" -> {
                UserLockedOutException(
                    code, title, message
                )
            }
            code == "MARVEL_AUTH_INVALID_SESSION" ||
                code == "MARVEL_AUTH_INVALID_OR_EXPIRED_PASSPORT_TOKEN" ||
                code == "AUT060" -> {
                AuthSessionTimedOutException(
                    code, title, message
                )
            }
            code == "MARVEL_AUTH_MFA_INVALID_CREDENTIALS" -> {
                InvalidMfaAnswerException(
                    code, title, message
                )
            }

            // This is one of the branches that also pass errorResponse.metadata.key to the
            // exception. The others are temp password, MFA registration, MFA reset, KYC refresh
            // and KYC refresh ORBT1.
            code == "MARVEL_AUTH_MFA_LOCKED" -> {
                MfaLockedOutException(
                    code, errorResponse.metadata.key, title, message
                )
            }

            code == "MARVEL_AUTH_BIO_INVALID_USER_AUTHENTICATOR" ||
                code == "MARVEL_AUTH_BIO_UNMAPPED" ||
                code == "MARVEL_AUTH_BIO_INVALID_CREDENTIALS" ||
                code == "MARVEL_AUTH_BIO_GENERAL_SYSTEM_ERROR" -> {
                BiometricKeyException(
                    code, title, message
                )
            }

            code == "MARVEL_AUTH_PASSWORD_MFA_UNMAPPED" ||
                code == "MARVEL_AUTH_PASSWORD_SERVICE_UNAVAILABLE" ||
                code == "MARVEL_AUTH_MFA_SERVICE_UNAVAILABLE" -> {
                UnknownAuthServiceException(
                    code, title, message
                )
            }

            // The metadata key is passed second here, before title and message; the KYC refresh
            // branches pass it last.
            code == "MARVEL_AUTH_PASSWORD_REQUIRED_CHANGE_TEMP_PASSWORD" -> {
                TempPasswordExpiredException(
                    code, errorResponse.metadata.key, title, message
                )
            }

            code == "MARVEL_AUTH_MFA_REGISTRATION_REQUIRED" -> {
                MfaSetupRequiredException(
                    code, errorResponse.metadata.key, title, message
                )
            }

            code == "MARVEL_AUTH_INVALID_INPUT" -> {
                InvalidInputException(
                    code, title, message
                )
            }
            code == "MARVEL_AUTH_FUA_CARD_MISMATCH" -> {
                FuaCardMismatchException(
                    code, title, message
                )
            }

            code == "MARVEL_AUTH_FUA_CVV_MISMATCH" -> {
                CvvMismatchException(
                    code, title, message
                )
            }
            code == "MARVEL_AUTH_FUA_CVV_LOCKED" -> {
                CvvLockedException(code, title, message)
            }
            code == "MARVEL_AUTH_CARD_EXPIRED" -> {
                ActivationExpiredException(code, title, message)
            }

            code == "MARVEL_AUTH_CARD_STATUSED" -> {
                CardStatusedException(code, title, message)
            }
            code == "MARVEL_AUTH_MFA_RESET_REQUIRED" -> {
                MfaResetRequiredException(
                    code, errorResponse.metadata.key, title, message
                )
            }
            code == "MARVEL_AUTH_RME_SCN_MISMATCH" -> {
                RmeScnMismatchException(
                    code, title, message
                )
            }

            code == "MARVEL_AUTH_RME_USERNAME_MISMATCH" -> {
                RmeUsernameMismatchException(code, title, message)
            }

            // This is one of the three codes whose dictionary text was fetched under its "QB." key
            // above.
            code == "MARVEL_AUTH_TOKEN_CREDENTIAL_EXPIRED" -> {
                TokenCredentialExpiredException(
                    code, title, message
                )
            }

            code == "MARVEL_AUTH_INELIGIBLE_CLIENT" -> {
                IneligibleClientException(
                    code, title, message
                )
            }

            code == "MARVEL_AUTH_INVALID_TRUSTED_DEVICE" -> {
                InvalidTrustedDeviceException(code, title, message)
            }
            "MARVEL_AUTH_TEMP_PASSWORD_CONFIRMATION_CODE_INVALID".equals(code, ignoreCase = true) -> {
                InvalidTempPasswordConfirmationCodeException(code, title, message)
            }
            "MARVEL_AUTH_INCORRECT_PCSVC_KT_SETUP".equals(code, ignoreCase = true) -> {
                IncorrectKtSetupException(code, title, message)
            }
            "MARVEL_AUTH_CARD_CLOSED".equals(code, ignoreCase = true) -> {
                CardClosedException(
                    code, title, message
                )
            }
            // This branch and the two that follow are the only ones that pass analyticsCode from
            // the dictionary entry.
            code == "MARVEL_AUTH_UNAUTHORIZED_CLIENT" -> {
                AuthUnauthorizedClientException(
                    code, title, message, analyticsCode
                )
            }
            code == "MARVEL_2SV_USER_NOT_AVAILABLE" -> {
                PriviTorUserNotAvailableException(code, title, message, analyticsCode)
            }
            code == "MARVEL_AUTH_2SV_UNAUTHORIZED_REQUEST" -> {
                PriviTorUnauthorizedRequestException(
                    code, title, message, analyticsCode
                )
            }
            code == "MARVEL_AUTH_2SV_INVALID_TRUSTED_DEVICE" -> {
                PriviTorInvalidTrustedTokenException(code, title, message)
            }
            // The ORBT1 variant below also passes the metadata key, but the ORBT2 and ORBT3
            // variants do not.
            code == "MARVEL_AUTH_KYC_REFRESH_REQUIRED" -> {
                AkyceRefreshRequiredException(
                    code, title, message, errorResponse.metadata.key
                )
            }
            code == "MARVEL_AUTH_USER_ERROR" -> {
                DeactivatedCredentialsUserErrorException(code, title, message)
            }
            // The three hard-stop codes map to the same exception type and differ only in the
            // SsoHardStopError value passed.
            code == "MARVEL_AUTH_SSO_KYC_HARD_STOP_ORBT1" -> {
                AkyceSMBHardStopException(
                    code, title, message, SsoHardStopError.ORBT1
                )
            }
            code == "MARVEL_AUTH_SSO_KYC_HARD_STOP_ORBT2" -> {
                AkyceSMBHardStopException(
                    code, title, message, SsoHardStopError.ORBT2
                )
            }
            code == "MARVEL_AUTH_SSO_KYC_HARD_STOP_ORBT3" -> {
                AkyceSMBHardStopException(
                    code, title, message, SsoHardStopError.ORBT3
                )
            }

            code == "MARVEL_AUTH_KYC_REFRESH_REQUIRED_ORBT1" -> {
                AkyceRefreshRequiredException(
                    code, title, message, errorResponse.metadata.key
                )
            }
            code == "MARVEL_AUTH_KYC_REFRESH_REQUIRED_ORBT2" -> {
                AkyceRefreshRequiredException(
                    code, title, message
                )
            }
            code == "MARVEL_AUTH_KYC_REFRESH_REQUIRED_ORBT3" -> {
                AkyceRefreshRequiredException(
                    code, title, message
                )
            }
            else -> null
        }

        // An unmatched code with a dictionary entry becomes NovaErrorFromDictionaryException. For
        // example, an unlisted "X_CODE" with an entry gives that exception, and without an entry
        // it gives GenericAuthException with an empty code.
        return exception ?: if (cachedErrorResponse != null) {
            NovaErrorFromDictionaryException(cachedErrorResponse)
        } else {
            GenericAuthException("", null, null)
        }
    }

    /**
     * The session token comes from authState at call time. The caller's key and answers go
     * straight to authenticationsKey, and the reply is mapped the same way as in authenticate.
     */
    fun answerChallenges(
        key: String, challengeAnswers: List<AuthChallenge>
    ): Single<AuthCodeResponse> {
        val xAuthToken = authState.marvelSessionToken
        val headers = hashMapOf<String, String?>(
            "x-auth-token" to xAuthToken,
            "x-language" to if (Locale.getDefault().language == Locale("fr").language) "fr" else "en",
            "ln-session-id" to oAuthState.deviceId
        )
        addSensorData(headers)
        if (!BuildFlavor.fromName().isProd()) {
            headers["x-environment"] = environmentUrl
        }

        // drop headers that have no value
        while (headers.values.remove(null)) {
        }

        // By this point null values, such as a missing session token or sensor token, have been
        // removed from the header map.
        return api.authenticationsKey(key, challengeAnswers, headers)
            .flatMap { this.handleResponse(it) }
            .onErrorResumeNext { this.handleError(it) }
    }

    /**
     * No header map is built here. The fixed "TOKEN_CREDENTIAL" and "true" values, the sensor
     * token and the device id are passed to the api as separate arguments. No x-environment value
     * is sent, and a null sensor token is passed as it is.
     */
    fun authenticateForTokenCredential(
        userKey: String?, authKey: String?, oauthKey: String, signedKey: String
    ): Single<AuthCodeResponse> {
        val authenticatorKeys = AuthenticatorKeys.AuthenticatorKeysBuilder()
            .withUserKey(userKey)
            .withAuthenticatorKey(authKey)
            .build()

        return api.authenticationsForTokenCredential(
            authenticatorKeys,
            oauthKey,
            signedKey,
            "TOKEN_CREDENTIAL",
            akamaiBotmanDataProvider.getToken(),
            "true",
            oAuthState.deviceId
        )
            .flatMap { this.handleResponse(it) }
            .onErrorResumeNext { this.handleError(it) }
    }

    /**
     * Same argument layout as authenticateForTokenCredential, but the auth token comes from the
     * caller rather than from authState.
     */
    fun answerChallengesForTokenCredential(
        authToken: String, key: String, challengeAnswers: List<AuthChallenge>
    ): Single<AuthCodeResponse> {
        return api.authenticationsKeyForTokenCredential(
            authToken,
            key,
            challengeAnswers,
            "TOKEN_CREDENTIAL",
            akamaiBotmanDataProvider.getToken(),
            "true",
            oAuthState.deviceId
        )
            .flatMap { this.handleResponse(it) }
            .onErrorResumeNext { this.handleError(it) }
    }

    /**
     * The api Single is returned directly, with no response or error mapping.
     */
    fun healthCheck(): Single<StatusResponse> {
        return api.healthCheck()
    }

    fun authenticateWithSession(oauthKey: String?, signedKey: String?): Single<AuthCodeResponse> {
        // The stored session id loses its first character before it is sent, so "=abc" is sent as
        // "abc". This differs from the "=" search in authenticateForAppToApp and from the whole
        // stored value that authenticateSso sends as its cookie.
        val headers = hashMapOf<String, String?>(
            "x-auth-sid" to authState.xAuthSid.drop(1),
            "x-oauth-key" to oauthKey,
            "x-oauth-signed-key" to signedKey,
            "ln-session-id" to oAuthState.deviceId
        )
        addSensorData(headers)

        // drop headers that have no value
        while (headers.values.remove(null)) {
        }

        // ResponseBodyExtractor leaves httpStatus, message and sessionToken unset. A non-2xx reply
        // becomes an HttpException, which handleError then parses through toException into a typed
        // exception.
        return api.authentications(headers)
            .flatMap { ResponseBodyExtractor(it) }
            .onErrorResumeNext { this.handleError(it) }
    }

    companion object

    /**
     * Mutates the caller's map in place. Every method that calls it does so before adding
     * x-environment and before removing null values.
     */
    private fun addSensorData(headerMap: HashMap<String, String?>) {
        // A null token leaves the header out of the map.
        akamaiBotmanDataProvider.getToken()?.let { headerMap["X-acf-sensor-data"] = it }
    }

    /**
     * There is no handleError step here. A non-2xx reply is still mapped by handleResponse, but
     * any error raised by the api call itself reaches the subscriber unchanged. Null header values
     * are not removed.
     */
    fun authenticateForAppToApp(oauthKey: String, oauthKeySignature: String): Single<AuthCodeResponse> {
        val headers = hashMapOf<String, String?>(
            "x-oauth-key" to oauthKey,
            "x-oauth-signed-key" to oauthKeySignature,
            "ln-session-id" to oAuthState.deviceId
        )
        addSensorData(headers)

        if (!BuildFlavor.fromName().isProd()) {
            headers["x-environment"] = environmentUrl
        }

        val authenticatorKeys: AuthenticatorKeys = AuthenticatorKeys
            .AuthenticatorKeysBuilder()
            .withUserKey(null)
            .withAuthenticatorKey(null)
            .build()
        // Keeps everything after the first "=", so "x-auth-sid=abc" becomes "abc". When there is
        // no "=", indexOf gives -1, the start becomes 0 and the whole stored value is sent.
        val xAuthSid: String = authState.xAuthSid.substring(authState.xAuthSid.indexOf("=") + 1)
        return api.authenticationsForAppToAppSSO(authenticatorKeys, xAuthSid, headers)
            .flatMap { this.handleResponse(it) }
    }
}
