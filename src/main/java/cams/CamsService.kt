/*
 * Calls the CAMS registration and authentication APIs with trace and channel headers and turns
 * their failures into domain exceptions. Registration replaces any error with a two-step
 * verification exception looked up in the error dictionary, and the current push channel picks its
 * code. Push calls return raw Retrofit responses. Both non-2xx bodies and HttpException bodies are
 * parsed as CamsPushNotificationResponse, and the first notification's code goes into a
 * CamsPushNotificationException.
 */
package cams

import app.di.core.CamsPushNotificationRequest
import app.di.core.CamsPushNotificationResponse
import app.di.core.CamsRegisterUserRequest
import app.di.core.CamsRegisterUserResponse
import errors.ErrorDictionaryMapper
import app.errors6.ResponseBodyParser
import app.twofactor.PriviTorCode
import app.twostep.ChannelType
import app.twostep.TwoStepPushRepository
import com.mivaria.nova.security.twostepverification.network.cams.CamsAuthenticationApi
import com.mivaria.nova.security.twostepverification.network.cams.CamsRegistrationApi
import com.mivaria.nova.security.twostepverification.network.cams.model.CamsPushNotificationException
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import retrofit2.HttpException
import retrofit2.Response

/**
 * Converts transport `Response<T>` to domain-friendly `Single<T>`.
 * Maps error bodies to appropriate exception types and handles 2FA exceptions.
 *
 * @see CamsRegisterUserResponse
 * @see CamsRegisterUserRequest
 */
class CamsService(
    private val camsRegistrationApi: CamsRegistrationApi,
    private val camsAuthenticationApi: CamsAuthenticationApi,
    private val errorDictionaryMapper: ErrorDictionaryMapper,
    private val priviTorUtils: TwoStepPushRepository,
) {
    /**
     * The INTERCEPT channel selects the full-page code and any other channel selects the plain
     * one; if the dictionary has no entry for that code, a bare Exception with no message is
     * returned.
     */
    private fun buildPriviTorException(): Exception {
        val errorCode =
            if (priviTorUtils.channel == ChannelType.INTERCEPT) {
                PriviTorCode.FULLPAGE_TWO_SV_003.value
            } else {
                PriviTorCode.TWO_SV_003.value
            }

        val errorInfo = errorDictionaryMapper.getErrorEntry(errorCode)

        return if (errorInfo != null) {
            NovaErrorFromDictionaryException(
                errorInfo, errorCode,
            )
        } else {
            Exception()
        }
    }

    fun registerUser(
        traceId: String?,
        channelId: String?,
        originatingApplCode: String?,
        countryCode: String?,
        requestBody: CamsRegisterUserRequest?,
    ): Single<CamsRegisterUserResponse> {
        val headers =
            hashMapOf(
                "x-b3-traceid" to traceId,
                "x-channel-id" to channelId,
                "x-originating-appl-code" to originatingApplCode,
                "x-country-code" to countryCode,
            )

        // Every failure, network or HTTP, is replaced by the dictionary-based exception, so the
        // original cause is not passed on.
        return camsRegistrationApi
            .registerUser(requestBody, headers)
            .onErrorResumeNext {
                Single.error(buildPriviTorException())
            }
    }

    fun sendPushNotification(
        traceId: String?,
        channelId: String?,
        camsFlowId: String,
        requestBody: CamsPushNotificationRequest?,
    ): Single<CamsPushNotificationResponse> {
        val headers =
            hashMapOf(
                "x-b3-traceid" to traceId,
                "x-channel-id" to channelId,
                "X-CAMS-FLOW-ID" to camsFlowId,
            )

        // An exception thrown inside flatMap becomes an error signal and so also reaches
        // toPushError, which passes it on unchanged unless it is an HttpException.
        return camsAuthenticationApi
            .sendPushNotificationAction(requestBody, headers)
            .flatMap { response -> parsePushResponse(response) }
            .onErrorResumeNext { error -> toPushError(error) }
    }

    private fun parsePushResponse(
        response: Response<CamsPushNotificationResponse>,
    ): Single<CamsPushNotificationResponse> =
        if (response.isSuccessful) {
            Single.just(response.body())
        } else {
            // For a non-2xx response, the error body is parsed as the same response type and then
            // thrown as a CamsPushNotificationException.
            val errorModel =
                ResponseBodyParser.parseBody(
                    response.errorBody(),
                    CamsPushNotificationResponse::class.java
                )
            throw buildPushException(errorModel)
        }

    /**
     * The code is null when errorResponse is null or has no notifications; a body with two
     * notifications yields only the first one's code.
     */
    private fun buildPushException(errorResponse: CamsPushNotificationResponse?): Exception =
        CamsPushNotificationException(
            errorResponse?.notifications?.firstOrNull()?.getCode()
        )

    /**
     * Handles errors emitted by the API Single itself: an HttpException's error body is parsed the
     * same way as a non-2xx Response, and anything else is re-emitted as it is.
     */
    private fun toPushError(
        throwable: Throwable,
    ): Single<CamsPushNotificationResponse> =
        if (throwable is HttpException) {
            val errorModel =
                ResponseBodyParser.parseBody(
                    throwable.response()?.errorBody(),
                    CamsPushNotificationResponse::class.java
                )
            Single.error(buildPushException(errorModel))
        } else {
            Single.error(throwable)
        }

    companion object
}
