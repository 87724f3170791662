/*
 * Calls the card lock API for details and status updates, and turns any failure into an exception
 * the app understands. Every error goes through toException. Service-unavailable errors pass
 * through as they are. HTTP errors are parsed into an error response whose code is looked up in
 * the error dictionary. Anything else is wrapped in a plain Exception.
 */
package app.navigation2

import app.cardlock2.PutLockUnlockCardStatusRequest
import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.errors6.NovaErrorMapper.novaError
import cards.CardStatusResponse
import cards.CardsResponse
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.details.credit.lockunlockcard.network.CardLockUnlockApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import modalerror.ErrorResponse
import retrofit2.HttpException

class CardLockUnlockService(
    private val apiBuilder: CardLockUnlockApi.ApiProvider,
    private val errorDictionaryMapper: ErrorDictionary
) {

    fun getCardLockUnlockDetails(accountKey: String?): Single<CardsResponse> {
        return createApi().getCardLockUnlockDetails(accountKey)
            .onErrorResumeNext { error ->
                Single.error<CardsResponse>(toException(error))
            }
    }

    fun putCardLockUnlockStatus(
        accountKey: String?,
        plasticId: String?,
        requestBody: PutLockUnlockCardStatusRequest
    ): Single<CardStatusResponse> {
        return createApi().putCardLockUnlockStatus(accountKey, plasticId, requestBody)
            .onErrorResumeNext { error ->
                Single.error<CardStatusResponse>(toException(error))
            }
    }

    /**
     * Reads the API from the provider on each call instead of keeping one instance.
     */
    fun createApi(): CardLockUnlockApi = apiBuilder.api

    private fun toException(throwable: Throwable): Exception =
        when (throwable) {
            is GenericServiceUnavailableException -> {
                throwable
            }
            is HttpException -> {
                // The parsed error body may be null or may carry no code, and toApiException
                // handles both cases.
                val novaError = throwable.novaError()
                toApiException(novaError)
            }
            else -> {
                Exception(throwable)
            }
        }

    private fun toApiException(errorResponse: ErrorResponse?): Exception {
        // Without an error code there is nothing to look up, so a bare Exception is returned.
        errorResponse?.error?.code ?: return Exception()
        val errorDictionaryEntry =
            errorDictionaryMapper.getErrorEntry(errorResponse?.error?.code)
        // A code missing from the dictionary also ends in a bare Exception. Only known codes reach
        // callers as dictionary exceptions.
        return if (errorDictionaryEntry != null) {
            NovaErrorFromDictionaryException(errorDictionaryEntry, errorResponse?.error?.code)
        } else {
            Exception()
        }
    }
}
