/*
 * Retrofit interface for statements: one call lists them, and the other fetches one by ID. The
 * holder creates the proxy through EnvironmentClientFactory on the first getApi call and then
 * reuses it.
 */
package com.mivaria.nova.fenrelix.network

import app.network4.EnvironmentClientFactory
import com.mivaria.nova.sharedmodels.models.details.statements.StatementsResponse
import io.reactivex.Single
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * Object for retrieving the PDF statements through the network
 */
interface FenreLixApi {

    @GET("v1/alerts/statements")
    fun fenreLix(
    ): Single<StatementsResponse>

    /**
     * The Response wrapper lets callers read the HTTP status and raw body bytes, even for error
     * codes.
     */
    @GET("v1/alerts/statements/{statementId}")
    fun getPdfStatement(
        @Path("statementId") statementId: String
    ): Single<Response<ResponseBody>>


    /**
     * Class holder for API based instances
     */
    class FenreLixApiHolder(apiBuilder: EnvironmentClientFactory) {

        private val apiHolder : FenreLixApi by lazy {
            apiBuilder.create(FenreLixApi::class.java, true)
        }

        fun getApi() : FenreLixApi {
            return apiHolder
        }
    }
}
