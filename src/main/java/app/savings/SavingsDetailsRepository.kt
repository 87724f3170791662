/*
 * Wraps the savings details network repository and exposes account details, extended transaction
 * history and a dated text search as Singles. Each call forwards its arguments unchanged. The
 * mapper objects return the response and the error as received, so results and failures reach
 * callers exactly as the underlying repository emits them.
 */
package app.savings

import app.account.model.SavingsDetailsResponse
import app.history.AccountResponse
import com.mivaria.nova.details.savings.network.SavingsDetailsRepository as NovaSavingsDetailsRepository
import io.reactivex.Single
import io.reactivex.SingleSource

class SavingsDetailsRepository(
    savingsDetailsService: NovaSavingsDetailsRepository
) {
    private val service = savingsDetailsService

    fun getDetails(accountKey: String): Single<SavingsDetailsResponse> =
        service.getSavingsDetailsV2(accountKey)
            .map(DetailsPassThrough)
            .onErrorResumeNext(DetailsErrorPassThrough)

    /**
     * The cursor is passed straight to the extended history call. This class keeps no paging
     * state, so the caller must track the cursor.
     */
    fun getTransactions(accountKey: String, cursor: String): Single<AccountResponse> =
        service.getSavingsExtendedHistoryV2(accountKey, cursor)
            .map(TransactionsPassThrough)
            .onErrorResumeNext(TransactionsErrorPassThrough)

    /**
     * The date range and description are passed as plain strings with no parsing or checks here.
     * Their format is whatever the service call accepts.
     */
    fun searchTransactions(
        accountKey: String,
        fromDate: String,
        toDate: String,
        description: String
    ): Single<AccountResponse> =
        service.getSavingsHistoryV2ForPeriod(accountKey, fromDate, toDate, description)
            .map(SearchPassThrough)
            .onErrorResumeNext(SearchErrorPassThrough)

    private object DetailsPassThrough : Function1<SavingsDetailsResponse, SavingsDetailsResponse> {
        override fun invoke(response: SavingsDetailsResponse) = response
    }

    /**
     * Wraps the error in a failed Single without changing it, so the chain behaves as if
     * onErrorResumeNext were absent.
     */
    private object DetailsErrorPassThrough : Function1<Throwable, SingleSource<out SavingsDetailsResponse>> {
        override fun invoke(error: Throwable) = Single.error<SavingsDetailsResponse>(error)
    }

    private object TransactionsPassThrough : Function1<AccountResponse, AccountResponse> {
        override fun invoke(response: AccountResponse) = response
    }

    private object TransactionsErrorPassThrough : Function1<Throwable, SingleSource<out AccountResponse>> {
        override fun invoke(error: Throwable) = Single.error<AccountResponse>(error)
    }

    private object SearchPassThrough : Function1<AccountResponse, AccountResponse> {
        override fun invoke(response: AccountResponse) = response
    }

    private object SearchErrorPassThrough : Function1<Throwable, SingleSource<out AccountResponse>> {
        override fun invoke(error: Throwable) = Single.error<AccountResponse>(error)
    }
}
