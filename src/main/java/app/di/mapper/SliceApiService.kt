/*
 * Wraps the Slice installment endpoints of `SliceApi` and converts every failure into an
 * `Exception` the rest of the app can read. Each public method gets the api from the holder, calls
 * one endpoint and routes any error through the private `toException` extensions. An HTTP error
 * whose body decodes to an error code listed in `ErrorDictionary` becomes a
 * `NovaErrorFromDictionaryException`. Any other failure becomes a bare `Exception` with no
 * message.
 */
package app.di.mapper

import app.errors6.ErrorDictionary
import app.errors6.NovaErrorMapper
import app.errors6.NovaErrorMapper.novaError
import app.installment.AcceptedPlansResponse
import app.installment.PlanInstallmentAcceptResponse
import app.installment.CancelledPlansResponse
import app.installment.SliceEligibleTransactionsResponse
import app.installment.TransactionResponse
import app.slice.ui.SlicePlanInstallmentAcceptRequest
import app.slice.ui.SlicePlanInstallmentCancelRequest
import com.mivaria.nova.details.credit.slice.network.SliceApi
import com.mivaria.nova.sharedmodels.models.errordictionary.exceptions.NovaErrorFromDictionaryException
import io.reactivex.Single
import io.reactivex.functions.Function
import modalerror.ErrorResponse
import retrofit2.HttpException

class SliceApiService(
    private val apiBuilder: SliceApi.SliceApiHolder,
    private val errorDictionaryMapper: ErrorDictionary
) {

    /**
     * Reads the holder's `api` property on every call instead of keeping a copy, so each request
     * uses whatever instance the holder exposes at that moment.
     */
    fun getApi(): SliceApi {
        return apiBuilder.api
    }

    fun getSliceAcceptedPlans(
        accountId: String?,
        nextCursor: String?,
        limit: Int
    ): Single<AcceptedPlansResponse> {
        return getApi()
            .getSliceAcceptedPlans(accountId, nextCursor, limit)
            .onErrorResumeNext(
                Function {
                    // The mapped exception replaces the original throwable, which is not attached
                    // to it, so subscribers see only the mapped result.
                    Single.error(it.toException())
                }
            )
    }

    fun getSliceEligibleTransactions(
        accountId: String,
        nextCursor: String?,
        limit: Int
    ): Single<SliceEligibleTransactionsResponse> {
        return getApi()
            .getSliceEligibleTransactions(accountId, nextCursor, limit)
            .onErrorResumeNext(
                Function {
                    Single.error(it.toException())
                }
            )
    }

    fun getSlicePlanOptionsForEligibleTransaction(
        accountId: String?,
        transactionKey: String
    ): Single<TransactionResponse> {
        return getApi()
            .getSlicePlanOptionsForEligibleTransaction(accountId, transactionKey)
            .onErrorResumeNext(
                Function {
                    Single.error(it.toException())
                }
            )
    }

    fun postSlicePlanOptionInstallmentAccept(
        accountId: String?,
        transactionKey: String,
        planId: String
    ): Single<PlanInstallmentAcceptResponse> {
        return getApi()
            .postSlicePlanOptionInstallmentAccept(accountId, transactionKey, SlicePlanInstallmentAcceptRequest(planId))
            .onErrorResumeNext(
                Function {
                    Single.error(it.toException())
                }
            )
    }

    fun postSlicePlanOptionInstallmentCancel(
        accountId: String,
        transactionKey: String,
        acceptanceId: String
    ): Single<CancelledPlansResponse> {
        return getApi()
            .postSlicePlanOptionInstallmentCancel(
                accountId,
                transactionKey,
                SlicePlanInstallmentCancelRequest(acceptanceId)
            )
            .onErrorResumeNext(
                Function {
                    Single.error(it.toException())
                }
            )
    }

    /**
     * Non-HTTP failures, such as connection or parsing errors, carry no error body, so they map
     * straight to a bare `Exception`. For HTTP errors, `novaError` reads the error body and the
     * nullable `ErrorResponse` overload below does the dictionary lookup.
     */
    private fun Throwable.toException(): Exception {
        if (this !is HttpException) {
            return Exception()
        }
        val errorResponse = this.novaError()
        return errorResponse.toException()
    }

    /**
     * Falls back to a bare `Exception` in three cases: the response is null, its `error` is null,
     * or the code is null. Otherwise it looks up the code in `ErrorDictionary`. If an entry is
     * found, the result is a `NovaErrorFromDictionaryException` carrying that entry and the code;
     * if the code is unknown, the result is again a bare `Exception`.
     */
    private fun ErrorResponse?.toException(): Exception {
        // The elvis `run` returns early, so the lookup below only runs once a non-null code
        // exists.
        this?.error?.code ?: run {
            return Exception()
        }

        this@toException.let {
            val code = it.error?.code
            // The `?: return Exception()` branch covers a known-format error whose code has no
            // dictionary entry.
            errorDictionaryMapper.getErrorEntry(code)?.let { dictionaryEntry ->
                return NovaErrorFromDictionaryException(
                    dictionaryEntry,
                    code
                )
            } ?: return Exception()
        }
    }
}
