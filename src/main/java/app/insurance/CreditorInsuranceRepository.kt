/*
 * Fetches creditor insurance details for an account and converts failures into app exceptions
 * before they reach subscribers. GenericServiceUnavailableException passes through unchanged. An
 * HttpException is parsed into an error response, and its code is looked up in the error
 * dictionary, giving a NovaErrorFromDictionaryException or a bare Exception when there is no code
 * or no entry. Any other throwable is wrapped as the cause of a new Exception.
 */
package app.insurance

import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.errors6.NovaErrorMapper.novaError
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.details.credit.network.CreditorInsuranceApi
import com.mivaria.nova.details.credit.network.CreditorInsuranceApi.ApiProvider
import com.mivaria.nova.sharedmodels.models.details.credit.GetCreditorInsuranceDetailsResponse
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import modalerror.ErrorResponse
import retrofit2.HttpException

class CreditorInsuranceRepository(
    private val apiBuilder: ApiProvider,
    private val errorDictionaryMapper: ErrorDictionary
) {

    private fun toException(throwable: Throwable): Exception {
        return when (throwable) {
            is GenericServiceUnavailableException -> throwable

            is HttpException -> {
                throwable.novaError().let { response -> buildErrorFromResponse(response) }
            }

            else -> Exception(throwable)
        }

    }

    private fun buildErrorFromResponse(errorResponse: ErrorResponse?): Exception {
        // A missing response, error or code yields an Exception with no message or cause, so the
        // HTTP details are not kept.
        val exceptionId = errorResponse?.error?.code ?: return Exception()
        val entry = errorDictionaryMapper.getErrorEntry(exceptionId)

        return if (entry != null) {
            NovaErrorFromDictionaryException(
                entry,
                exceptionId
            )
        } else {
            Exception()
        }
    }


    fun getInsuranceDetails(
        accountId: String
    ): Single<GetCreditorInsuranceDetailsResponse> {
        // onErrorResumeNext replaces every failure with the output of toException, so subscribers
        // never receive a raw HttpException.
        return createApi()
            .getInsuranceDetails(
                accountId
            )
            .onErrorResumeNext { throwable: Throwable -> Single.error(toException(throwable)) }
    }

    /**
     * Public, and returns whatever api the provider holds at the time of each call.
     */
    fun createApi(): CreditorInsuranceApi {
        return apiBuilder.api
    }
}
