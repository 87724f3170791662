/*
 * Declares the Retrofit endpoints that fetch and update an account's transaction and transfer
 * details, plus a provider that builds the client on first use. Every call returns an RxJava
 * Single, so nothing is sent until a caller subscribes. The two GET calls map the body into typed
 * responses, while updateTransaction sends its request as JSON and hands back the raw response for
 * the caller to inspect.
 */
package com.mivaria.nova.details.common.info.network

import app.network4.EnvironmentClientFactory
import app.history.Transaction
import app.transaction.UpdateTransactionRequest
import app.transactions2.TransferResponse
import app.wiretransfer.WireTransferResponse

import com.mivaria.nova.sharedmodels.models.transfers.emt.PendingTransactionType

import io.reactivex.Single

import okhttp3.ResponseBody

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.Path
import retrofit2.http.Query

interface AccountsApi {
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PATCH("v1/transactions/{key}")
    fun updateTransaction(
        @Path("key") key: String?,
        @Body updateTransactionRequest: UpdateTransactionRequest
    ):
            Single<Response<ResponseBody>>

    @GET("v1/accounts/remittance-details/{key}")
    fun getAccountRemittanceDetails(
        @Path("key") key: String,
        @Query("transaction_type") transactionType: PendingTransactionType?,
        @Query("remittance_type") remittanceType: Transaction.RemittanceType?,
        @Query("ownership_type") ownershipType: String?
    ):
            Single<TransferResponse>

    @GET("v1/accounts/wire-transfer/{key}")
    fun getWireTransferDetails(
        @Path("key") key: String?
    ):
            Single<WireTransferResponse>

    class AccountsApiProvider(apiBuilder: EnvironmentClientFactory) {
        // Kotlin's lazy runs create only on the first getApi call, and every later call returns
        // that same instance; its default synchronized mode also keeps concurrent first calls from
        // building two.
        private val api = lazy { apiBuilder.create(AccountsApi::class.java, true) }

        fun getApi(): AccountsApi {
            return api.value
        }
    }
}
