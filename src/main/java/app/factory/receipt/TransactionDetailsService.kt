/*
 * Wraps AccountsApi calls for transfer details and transaction updates and turns their failures
 * into domain exceptions. Remittance and update errors pass through toException, which keeps
 * service-unavailable errors as they are. HTTP errors are decoded into an error code and resolved
 * against the ErrorDictionary, and anything else becomes a plain Exception. Update codes listed in
 * UPDATE_ERROR_CODES get their own exception type.
 */
package app.factory.receipt

import androidx.compose.runtime.internal.StabilityInferred
import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.errors6.NovaErrorMapper.novaError
import app.history.Transaction
import app.transaction.UpdateTransactionRequest
import app.transactions2.TransferResponse
import app.wiretransfer.WireTransferResponse
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.details.common.info.model.UpdateTransactionException
import com.mivaria.nova.details.common.info.network.AccountsApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType
import io.reactivex.Single
import modalerror.ErrorResponse
import okhttp3.ResponseBody
import retrofit2.HttpException
import retrofit2.Response

@StabilityInferred(parameters = 0)
class TransactionDetailsService(
    private val apiBuilder: AccountsApi.AccountsApiProvider,
    private val errorDictionaryMapper: ErrorDictionary
) {

    /**
     * The codes in UPDATE_ERROR_CODES get UpdateTransactionException; every other dictionary code
     * gets NovaErrorFromDictionaryException.
     */
    companion object {
        @JvmField
        val UPDATE_ERROR_CODES = listOf(
            "TXN001",
            "TXN002",
            "TXN003",
            "TXN004",
            "TXN005",
            "TXN006",
            "TXN007",
            "TXN008",
            "TXN009",
        )
    }

    /**
     * Asks the provider for the API on every request instead of holding one instance.
     */
    fun accountsApi(): AccountsApi {
        return apiBuilder.getApi()
    }

    fun getRemittanceDetails(
        referenceNumber: String,
        transactionType: PendingTransactionType?,
        remittanceType: Transaction.RemittanceType?,
        ownershipType: String?
    ): Single<TransferResponse> =
        accountsApi().getAccountRemittanceDetails(referenceNumber, transactionType, remittanceType, ownershipType).onErrorResumeNext {
            // Remittance errors share the update error mapping, so a dictionary code in
            // UPDATE_ERROR_CODES also yields UpdateTransactionException here.
            Single.error(it.toException())
        }

    /**
     * Errors from this call are passed through without the toException mapping.
     */
    fun getWireTransferDetails(key: String?): Single<WireTransferResponse> = accountsApi().getWireTransferDetails(key)

    fun updateTransaction(
        transactionKey: String?,
        updateTransactionRequest: UpdateTransactionRequest
    ): Single<Response<ResponseBody>> =
        accountsApi().updateTransaction(transactionKey, updateTransactionRequest)
            .flatMap {
                // A response that is not successful is turned into an HttpException, so it goes
                // through the same error mapping below as a thrown HTTP failure.
                when {
                    it.isSuccessful -> Single.just(it)
                    else -> Single.error(HttpException(it))
                }
            }.onErrorResumeNext {
                Single.error(it.toException())
            }

    /**
     * HttpException is decoded with novaError() into an ErrorResponse before the lookup; any type
     * other than the two checked types loses its details and becomes a plain Exception.
     */
    private fun Throwable.toException(): Exception {
        return when (this) {
            is GenericServiceUnavailableException -> this
            is HttpException -> novaError().toUpdateException()
            else -> Exception()
        }
    }

    /**
     * A null response, error or code falls back to a plain Exception. So does a code with no
     * dictionary entry, even one listed in UPDATE_ERROR_CODES. For a listed code that has an
     * entry, the entry is looked up a second time for UpdateTransactionException.
     */
    private fun ErrorResponse?.toUpdateException(): Exception = this?.error?.code?.let {
        errorDictionaryMapper.getErrorEntry(it)
            ?.let { errorEntry ->
                when (it) {
                    in UPDATE_ERROR_CODES -> UpdateTransactionException(it, errorDictionaryMapper.getErrorEntry(it))
                    else -> NovaErrorFromDictionaryException(errorEntry, it)
                }
            }
    } ?: Exception()
}
