/*
 * Exposes the autopay calls as RxJava Singles. Each call asks the provider for the API through
 * getApi and sends any error through toException, so subscribers only see a passed-through
 * service-unavailable exception, a dictionary-backed exception or a generic Exception. HTTP errors
 * are decoded with novaError into an ErrorResponse, and its error code is the key for the
 * dictionary lookup. A missing code or an unknown entry yields a bare Exception. cancelAutopay
 * first turns non-successful responses into HttpException, so they take the same mapping path as
 * transport errors.
 */
package autopay2

import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.errors6.NovaErrorMapper.novaError
import autopay.AutopayInitiateRequest
import autopay.AutopayRequest
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.details.credit.autopay.network.AutopayApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import modalerror.ErrorResponse
import retrofit2.HttpException
import retrofit2.Response
import ui.AutopayEnrollmentEnvelope
import ui.AutopayEnvelope
import ui.AutopayListEnvelope

// Wraps the autopay API and maps its failures to exceptions looked up in the error dictionary.
class AutopayRepository2(
    private val apiBuilder: AutopayApi.AutopayApiProvider,
    private val errorDictionaryMapper: ErrorDictionary
) {
    /**
     * The order of the branches matters: the service-unavailable exception is returned unchanged
     * so callers can still match its type, HTTP errors are mapped through the dictionary, and any
     * other throwable is wrapped with the original kept as its cause.
     */
    private fun toException(throwable: Throwable): Exception = when {
        throwable is GenericServiceUnavailableException -> throwable
        throwable is HttpException -> toDictionaryException(throwable.novaError())
        else -> Exception(throwable)
    }

    fun getApi(): AutopayApi {
        return apiBuilder.autopayApi()
    }

    fun getAutopayDetails(accountKey: String?): Single<AutopayEnrollmentEnvelope> = getApi().getAutopayDetails(accountKey).onErrorResumeNext { error: Throwable -> Single.error(toException(error)) }

    // Unsuccessful responses are turned into HttpException before the error mapping.
    fun cancelAutopay(accountKey: String?): Single<Response<Void>> = getApi().cancelAutopay(accountKey)
        .flatMap { if (it.isSuccessful) Single.just(it) else Single.error(HttpException(it)) }
        .onErrorResumeNext { error: Throwable -> Single.error(toException(error)) }

    fun postInitiateAutopay(accountKey: String?, autopayInitiateRequest: AutopayInitiateRequest): Single<AutopayListEnvelope> = getApi().postInitiateAutoPay(accountKey, autopayInitiateRequest).onErrorResumeNext { error: Throwable -> Single.error(toException(error)) }

    fun postExecuteAutopay(accountKey: String?, transactionKey: String?, requestBody: AutopayRequest): Single<AutopayEnvelope> = getApi().postExecuteAutoPay(accountKey, transactionKey, requestBody).onErrorResumeNext { error: Throwable -> Single.error(toException(error)) }

    fun putAutopay(accountKey: String?, transactionKey: String?, requestBody: AutopayRequest): Single<AutopayEnvelope> = getApi().putAutoPay(accountKey, transactionKey, requestBody).onErrorResumeNext { error: Throwable -> Single.error(toException(error)) }

    /**
     * A null response, a null error or a null code each fall to a plain Exception without touching
     * the dictionary. For example, a response whose code is present but has no dictionary entry
     * also ends as Exception().
     */
    private fun toDictionaryException(errorResponse: ErrorResponse?) = if (null == errorResponse?.error?.code) {
        Exception()
    } else {
        // The code checked above is used both as the lookup key and as the second argument of the
        // resulting exception.
        errorResponse.error?.code.let {
            errorDictionaryMapper.getErrorEntry(it)?.let { errorEntry ->
                NovaErrorFromDictionaryException(errorEntry, it)
            } ?: Exception()
        }
    }
}
