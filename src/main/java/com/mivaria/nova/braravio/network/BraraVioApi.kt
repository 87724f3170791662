package com.mivaria.nova.braravio.network

import app.accounts7.AccountsWithTokenResponse
import app.accounts7.BraraVioAccountsResponse
import app.accounts7.BraraVioEnrollResponse
import app.network4.EnvironmentClientFactory
import app.braravio.BraraVioEnrollRequest
import app.braravio.BraraVioToken
import io.reactivex.Single
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * Service API interface for enrolling and retrieving accounts from Quick Balance
 */
interface BraraVioApi {

    @POST("v1/quick-balance/enroll")
    fun enroll(@Body braraVioEnrollRequest: BraraVioEnrollRequest) : Single<BraraVioEnrollResponse>

    @POST("v1/quick-balance/accounts")
    fun getEligibleAccounts(@Body braraVioRequest: BraraVioToken) : Single<BraraVioAccountsResponse>

    /**
     * Only this call sends headers: the session id as Authorization, plus the widget scope. The
     * other two calls send only the body.
     */
    @POST("v1/quick-balance/balances")
    fun getAccountBalances(
        @Header("Authorization") braraVioSessionId: String,
        @Header("widget-scope") widgetScope: String,
        @Body braraVioRequest: BraraVioToken
    ): Single<AccountsWithTokenResponse>

    /**
     * Provider that lazily creates the api client
     *
     * @param [apiBuilder] client factory as service target
     */
    class BraraVioApiProvider(apiBuilder: EnvironmentClientFactory) {
        // The client is created on first access of api and then reused for every call.
        val api: BraraVioApi by lazy { apiBuilder.create(BraraVioApi::class.java, true) }
    }
}
