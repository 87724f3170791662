/*
 * Builds DCV verification requests, sends them with a bearer header made from the temporary token
 * and a lazily obtained client id, and turns failures into domain exceptions. Both public calls
 * send errors through mapHttpError, which parses an HTTP error body and maps its code using the
 * error dictionary. Submission also inspects the raw response first, treating a 206 as a failed
 * verification rather than a success.
 */
package app.verification

import app.errors6.ErrorDictionary
import app.errors6.ResponseBodyParser
import app.login.model.VerificationCodeResponse
import app.login.model.VerificationPurpose
import app.login.model.VerificationResponse
import com.mivaria.nova.common.oauth.error.GenericAuthException
import com.mivaria.nova.login.dcv.model.DcvInsufficientQuestionsException
import com.mivaria.nova.login.dcv.model.DcvInvalidConfirmationException
import com.mivaria.nova.login.dcv.model.DcvLockedException
import com.mivaria.nova.login.dcv.model.DcvVerificationFailedException
import com.mivaria.nova.login.dcv.network.DcvApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import modalerror.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response
import verification.VerificationAnswer
import verification.VerificationAnswers
import verification.VerificationPurposeParams

/**
 * Fetches and submits DCV verifications, mapping API errors to domain exceptions.
 */
internal class DcvVerificationRepository(
    private val apiBuilder: DcvApi.ApiProvider,
    private val errorDictionaryMapper: ErrorDictionary,
) {

    /**
     * ClientIdSupplier is invoked once, on first access, and the result is reused for the life of
     * this repository.
     */
    private val clientId by lazy(ClientIdSupplier)

    /**
     * Read from apiBuilder on every access rather than cached here.
     */
    val api: DcvApi
        get() = apiBuilder.api

    /**
     * Fetches MFA reset verifications using the provided temporary access token.
     */
    fun fetchMfaResetVerifications(tempAccessToken: String?):
        Single<VerificationResponse> {
        val params = VerificationPurposeParams.Builder()
            .setPurpose(VerificationPurpose.MFA_RESET)
            .build()

        // Any error from the call is replaced by the mapped exception; errors that are not
        // HttpException are re-emitted unchanged.
        return api.getVerifications(
            accessToken = "Bearer $tempAccessToken",
            dcvRequest = params,
            sensorData = clientId,
        ).onErrorResumeNext { throwable -> Single.error(mapHttpError(throwable)) }
    }

    /**
     * Submits verification answers to obtain the next verification code payload.
     */
    fun submitVerifications(
        tempAccessToken: String,
        requestId: String,
        answers: List<VerificationAnswer>,
    ): Single<VerificationCodeResponse> {
        val verificationAnswers = VerificationAnswers.Builder()
            .setAnswers(answers)
            .build()

        // flatMap comes before onErrorResumeNext so that the HttpException raised for unsuccessful
        // responses is also mapped; DcvVerificationFailedException is not an HttpException and
        // passes through as is.
        return api.performVerifications(
            accessToken = "Bearer $tempAccessToken",
            id = requestId,
            dcvAnswersRequest = verificationAnswers,
            sensorData = clientId,
        ).flatMap { response ->
            parseVerificationResponse(response)
        }.onErrorResumeNext { throwable ->
            Single.error(mapHttpError(throwable))
        }
    }

    private fun mapHttpError(throwable: Throwable): Throwable {
        // Only an HttpException carries an error body to parse; every other throwable is returned
        // unchanged.
        return if (throwable is HttpException) {
            val response = throwable.response()
            // If the response is null the error body is null too, so the parsed result is handled
            // as nullable by toDcvException.
            val errorResponse = ResponseBodyParser.parseBody(
                response?.errorBody(),
                ErrorResponse::class.java,
            )
            errorResponse.toDcvException()
        } else {
            throwable
        }
    }

    @Throws(Exception::class)
    private fun parseVerificationResponse(
        response: Response<ResponseBody>,
    ): Single<VerificationCodeResponse> {
        // Non-2xx responses are wrapped in HttpException so that they go through the same
        // dictionary mapping as failed calls.
        if (!response.isSuccessful) {
            return Single.error(HttpException(response))
        }

        // 206 means the answers were received but the verification failed
        return if (response.code() == 206) {
            // The failed-verification body is parsed as a VerificationResponse and carried inside
            // the exception.
            val body = ResponseBodyParser.parseBody(
                response.body(),
                VerificationResponse::class.java,
            )
            Single.error(DcvVerificationFailedException(body))
        } else {
            // Any other successful code, such as 200, is parsed as the next verification code
            // payload.
            val body = ResponseBodyParser.parseBody(
                response.body(),
                VerificationCodeResponse::class.java,
            )
            Single.just(body)
        }
    }

    private fun ErrorResponse?.toDcvException(): Exception {
        // Only a non-null response with an empty errors list goes straight to the generic
        // exception; a null response or null errors continue with a null code.
        if (this?.errors?.isEmpty() == true) {
            return GenericAuthException("", null, null)
        }

        val code = this?.error?.code
        val errorEntry = errorDictionaryMapper.getErrorEntry(code)
        val errorTitle = errorEntry?.title
        val errorMessage = errorEntry?.message

        // Each domain exception is matched by two alias codes, so "AUT051" and "MRVL_DCV_LOCKED"
        // both yield DcvLockedException. Only the invalid-confirmation case carries the dictionary
        // title and message.
        val domainException = when (code) {
            "MRVL_DCV_LOCKED", "AUT051" -> DcvLockedException(errorCode = code)
            "MARVEL_DCV_INSUFFICIENT_QUESTIONS", "AUT052" ->
                DcvInsufficientQuestionsException(errorCode = code)
            "MARVEL_AUTH_DCV_CONFIRMATION_INVALID", "AUT009" ->
                DcvInvalidConfirmationException(
                    errorCode = code,
                    title = errorTitle,
                    message = errorMessage,
                )
            else -> null
        }

        // An unmatched code falls back to the dictionary entry if one exists, and otherwise to the
        // generic exception.
        return domainException ?: when (errorEntry) {
            null -> GenericAuthException("", null, null)
            else -> NovaErrorFromDictionaryException(error = errorEntry)
        }
    }

    companion object
}
