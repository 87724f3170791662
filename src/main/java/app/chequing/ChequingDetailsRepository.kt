/*
 * Wraps a chequing service, imported under the alias ChequingDetailsService, so that callers get
 * account details, hold details and transaction history as RxJava Singles. Each method calls one
 * service fetch and returns its Single. The map and onErrorResumeNext steps pass the value and the
 * error through as they come. Most lookups come in pairs: one takes a nullable account ID, and a
 * ByKey variant takes a non-null account key and calls the service's V2 fetch.
 */
package app.chequing

import app.accountdetails.ChequingDetailsResponse
import app.history.AccountResponse
import app.overdraft.HoldDetailsResponse
import com.mivaria.nova.details.chequing.network.ChequingDetailsRepository as ChequingDetailsService
import io.reactivex.Single
import io.reactivex.functions.Function

class ChequingDetailsRepository (private val chequingDetailsService : ChequingDetailsService){

    /**
     * The account ID, the date range and the description are handed to fetchHistoryForPeriod in
     * that order, and a null accountId is passed on as is.
     */
    fun getTransactions(accountId : String?,fromDate : String,toDate : String,description : String): Single<AccountResponse> {
        return chequingDetailsService.fetchHistoryForPeriod(accountId, fromDate, toDate,description)
            .map {
                it
            }
            .onErrorResumeNext(Function  {
                Single.error(it)
            })

    }
    fun getTransactionsByKey(accountKey : String,fromDate : String,toDate : String,description : String): Single<AccountResponse> {
        return chequingDetailsService.fetchHistoryV2ForPeriod(accountKey, fromDate, toDate,description)
            .map {
                it
            }
            .onErrorResumeNext(Function  {
                Single.error(it)
            })

    }

    /**
     * The key is handed to fetchHoldDetails, so this Single carries a HoldDetailsResponse.
     */
    fun getStatement(key : String?): Single<HoldDetailsResponse> {
        return chequingDetailsService.fetchHoldDetails(key)
            .map {
                  it
            }
            .onErrorResumeNext(Function  {
                Single.error(it)
            })

    }

    fun getAccountDetails(accountId: String?): Single<ChequingDetailsResponse> {
        return chequingDetailsService.fetchChequingDetails(accountId)
            .map {
                it
        }
        .onErrorResumeNext(Function  {
            Single.error(it)
        })
}

    fun getAccountDetailsByKey(accountKey: String): Single<ChequingDetailsResponse> {
        return chequingDetailsService.fetchChequingDetailsV2(accountKey)
            .map {
                it
            }
            .onErrorResumeNext(Function  {
                Single.error(it)
            })
    }

    /**
     * A null accountId or cursor is passed to fetchExtendedHistory unchanged.
     */
    fun getTransactionPage(accountId: String?, cursor : String?): Single<AccountResponse> {
            return chequingDetailsService.fetchExtendedHistory(accountId,cursor)
                .map {
                    it
                }
                .onErrorResumeNext(Function  {
                    Single.error(it)
                })
    }

    /**
     * Unlike getTransactionPage, both the key and the cursor must be non-null here.
     */
    fun getTransactionPageByKey(accountKey: String, cursor : String): Single<AccountResponse> {
            return chequingDetailsService.fetchExtendedHistoryV2(accountKey,cursor)
                .map {
                    it
                }
                .onErrorResumeNext(Function  {
                    Single.error(it)
                })
    }

}
