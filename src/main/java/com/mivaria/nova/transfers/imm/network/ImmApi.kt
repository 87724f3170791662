/*
 * Declares the Retrofit endpoints of the imm-transfers service: creating, executing and updating
 * transfers, FX rates, countries and their rules, recipients, bank search and user consent. Each
 * call returns an RxJava Single or Completable, so no request is sent until something subscribes.
 * ImmApiHolder builds the client from EnvironmentClientFactory the first time api is read and
 * returns that same instance on every later read.
 */
package com.mivaria.nova.transfers.imm.network

import app.alsanex.AlsaNexSearchResponse
import vallalor.VallaLorDetailsResponse
import app.network4.EnvironmentClientFactory
import app.payments.CreditorRequest
import app.remit.CountryResponse
import app.remit.ImmCountryRulesResponse as CountryRulesResponse
import app.remit.FxRateResponse
import app.remit.RecipientResponse
import app.remit.RecipientsResponse
import app.remit.TermsAcceptanceResponse
import app.remit.TransferResponse
import app.remit.TransferResponse2
import app.remit.UpdateTransferResponse
import ui.model.UpdateTransferRequest
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.Query
import transfer2.ImmExecuteTransferRequest as ExecuteTransferRequest
import io.reactivex.Single
import io.reactivex.Completable
import java.math.BigDecimal

interface ImmApi {



    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("v1/imm-transfers")
    fun createImmTransfer(): Single<TransferResponse2>

    /**
     * Retrofit URL-encodes the key before putting it into the path, and the reply is parsed as
     * TransferResponse, not the TransferResponse2 returned on creation.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @POST("v1/imm-transfers/{key}/execute")
    fun executeTransfer(
        @Path("key") key: String,
        @Body request: ExecuteTransferRequest
    ): Single<TransferResponse>

    /**
     * Retrofit leaves out any query parameter whose value is null, so a caller can quote from
     * either side: sendAmount 100 with sendCurrency "USD" and both receive values null sends only
     * send_amount=100&send_currency=USD. Each BigDecimal is written with toString, so 100.50 goes
     * out as "100.50".
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("v1/imm-transfers/fx-rate")
    fun getFxRate(
        @Query("send_amount") sendAmount: BigDecimal?,
        @Query("send_currency") sendCurrency: String?,
        @Query("receive_amount") receiveAmount: BigDecimal?,
        @Query("receive_currency") receiveCurrency: String?
    ): Single<FxRateResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("v1/imm-transfers/countries")
    fun getCountries(): Single<CountryResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("v1/imm-transfers/countries/{country_code}/rules")
    fun getCountryRules(
        @Path("country_code") countryCode: String
    ): Single<CountryRulesResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("v1/imm-transfers/recipients")
    fun getRecipients(

    ): Single<RecipientsResponse>

    /**
     * A null recipientKey makes Retrofit fail the call with IllegalArgumentException rather than
     * send it, and the same holds for the nullable key of updateImmTransfer.
     */
    @GET("v1/imm-transfers/recipients/{key}")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getContactDetails(
        @Path("key") recipientKey: String?
    ): Single<VallaLorDetailsResponse>


    /**
     * Both parameters are non-null, so every search sends both country_code and routing_code.
     */
    @GET("v1/imm-transfers/bank-search")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getBankSearch(
        @Query("country_code") countryCode: String,
        @Query("routing_code") routingCode: String
    ): Single<AlsaNexSearchResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @PATCH("v1/imm-transfers/{key}")
    fun updateImmTransfer(
        @Path("key") key: String?,
        @Body request: UpdateTransferRequest
    ): Single<UpdateTransferResponse>

    @Headers("Accept: application/json", "Content-Type: application/json")
    @GET("v1/imm-transfers/user-consent")
    fun getUserConsent(): Single<TermsAcceptanceResponse>

    /**
     * Because the result is wrapped in Response, a non-2xx status still arrives as a successful
     * Single, and the caller must check isSuccessful itself.
     */
    @Headers("Accept: application/json", "Content-Type: application/json")
    @PUT("v1/imm-transfers/user-consent")
    fun recordUserConsent(): Single<Response<Void>>

    @POST("v1/imm-transfers/recipients")
    fun immAddContact(
        @Body request: CreditorRequest
    ): Single<RecipientResponse>

    /**
     * Completable ignores any response body and only signals completion or an error.
     */
    @DELETE("v1/imm-transfers/recipients/{key}")
    fun deleteContact(
        @Path("key") contactKey: String
    ): Completable

    class ImmApiHolder(apiBuilder: EnvironmentClientFactory) {
        /**
         * lazy uses synchronized mode by default, so create runs at most once, even if several
         * threads read api at the same time.
         */
        private val lazyApi: Lazy<ImmApi> = lazy { apiBuilder.create(ImmApi::class.java, true) }

        val api: ImmApi
            get() = lazyApi.value
    }
}
