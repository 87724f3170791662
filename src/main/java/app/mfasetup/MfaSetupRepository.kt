/*
 * Wraps the MFA API for fetching security questions and submitting setup or reset answers. Each
 * request sends the access token with a Bearer prefix plus a device token read from TokenCache at
 * call time. Setup and reset return null without any request when the token or key is missing.
 * Their HTTP failures become MfaSetupExecuteException carrying the first server error code.
 */
package app.mfasetup

import com.mivaria.nova.login.mfasetup.network.MfaApi
import com.mivaria.nova.login.mfasetup.network.MfaSetupExecuteException
import app.errors6.NovaErrorMapper.novaError
import io.reactivex.Single
import retrofit2.HttpException
import securityquestions.SecurityQuestionsResponse
import securityquestions.MachineResponse
import security.questions.SecurityQuestion
import security.questions.SecurityQuestionsRequest
import app.auth3.TokenCache

/**
 * Repository for mfa journey that access the backend
 */
class MfaSetupRepository(
    private val apiBuilder: MfaApi.MfaApiProvider,
    private val akamaiBotmanDataProvider: TokenCache
) {

    private fun bearerToken(token: String): String {
        return "Bearer $token"
    }

    /**
     * Converts an HttpException to a formatted MfaSetupExecuteException
     */
    private fun Throwable.toMfaSetupError(): Single<MachineResponse> {
        // Only HttpException is converted, using the first error code from the parsed body, or an
        // empty code when none is found; other failures such as I/O errors pass through unchanged.
        return if (this is HttpException) {
            val novaError = novaError()
            val errorCode = novaError?.errors?.firstOrNull()?.code.orEmpty()
            Single.error(MfaSetupExecuteException(errorCode))
        } else {
            Single.error(this)
        }
    }

    /**
     * Passes the error on unchanged, so question fetches surface the raw exception rather than a
     * mapped one.
     */
    private fun Throwable.wrapError(): Single<SecurityQuestionsResponse> {
        return Single.error(this)
    }

    /**
     * The api is read from the provider on every call rather than held in this class.
     */
    fun getMfaApi() = apiBuilder.api

    /**
     * A missing device token becomes an empty string instead of null, so the request still
     * receives a value for it.
     */
    private fun getDeviceToken(): String {
        return akamaiBotmanDataProvider.getToken().orEmpty()
    }

    fun getMfaQuestions2(token: String): Single<SecurityQuestionsResponse> {
        return getMfaApi()
            .getMfaQuestions(bearerToken(token), getDeviceToken())
            .onErrorResumeNext { e: Throwable -> e.wrapError() }
    }

    /**
     * Returns null, not a failed Single, when tempAccessToken or key is null. Nonce and answers
     * may be null and go into the body as given, with machineRegistration always true.
     */
    fun setupMfa(
        tempAccessToken: String?,
        key: String?,
        nonce: String?,
        questionsAnswers: List<SecurityQuestion>?
    ): Single<MachineResponse>? {
        tempAccessToken ?: return null
        key ?: return null
        val body = SecurityQuestionsRequest.SecurityQuestionsRequestBuilder(
            nonce = nonce,
            machineRegistration = true,
            questionsAnswers = questionsAnswers
        ).build()

        return getMfaApi()
            .executeMfaSetupData(bearerToken(tempAccessToken), key, body, getDeviceToken())
            .onErrorResumeNext { e: Throwable -> e.toMfaSetupError() }
    }

    /**
     * Builds the same body as setupMfa but sends it to the reset endpoint, with the same null and
     * error rules.
     */
    fun resetMfa(
        tempAccessToken: String?,
        key: String?,
        nonce: String?,
        questionsAnswers: List<SecurityQuestion>?
    ): Single<MachineResponse>? {
        tempAccessToken ?: return null
        key ?: return null
        val body = SecurityQuestionsRequest.SecurityQuestionsRequestBuilder(
            nonce = nonce,
            machineRegistration = true,
            questionsAnswers = questionsAnswers
        ).build()

        return getMfaApi()
            .executeMfaResetData(bearerToken(tempAccessToken), key, body, getDeviceToken())
            .onErrorResumeNext { e: Throwable -> e.toMfaSetupError() }
    }

    /**
     * Mirrors getMfaQuestions2 against the reset questions endpoint.
     */
    fun getMfaResetQuestions2(token: String): Single<SecurityQuestionsResponse> {
        return getMfaApi()
            .getMfaResetQuestions(bearerToken(token), getDeviceToken())
            .onErrorResumeNext { e: Throwable -> e.wrapError() }
    }
}
