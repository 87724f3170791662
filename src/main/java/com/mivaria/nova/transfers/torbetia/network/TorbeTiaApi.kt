/*
 * Declares the Retrofit HTTP endpoints for the transfer feature: country listing, country details
 * and rules, contact list, add and delete, and a send sequence. In that sequence the create call
 * takes no body, while update and execute address the transfer by a key in the path. Each call
 * returns an RxJava Single, which emits one parsed response or an error. ApiHolder builds the
 * implementation through EnvironmentClientFactory on the first getApi call and returns that same
 * instance afterwards.
 */
package com.mivaria.nova.transfers.torbetia.network

import deletion.DeleteWesternUnionContactRequest
import app.torbetia.TorbeTiaExecutePaymentRequest
import io.reactivex.Single
import app.network4.EnvironmentClientFactory
import tortabex.CountryDetailsResponse
import tortabex.TorbeTiaContactRequest
import app.torbetia.model.TorbeTiaCalculatePayoutRequest as CalculatePayoutRequest
import gardavo.TorbeTiaCalculatePayoutResponse as CalculatePayoutResponse
import gardavo.ContactListResponse
import gardavo.ContactsResponse
import gardavo.CountriesResponse
import gardavo.TorbeTiaCountryDetailsResponse
import gardavo.TorbeTiaCreateSendResponse
import gardavo.TorbeTiaExecutePaymentResponse
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

interface TorbeTiaApi {

    @GET("v1/wu-transfers/countries")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getTorbeTiaCountries(): Single<CountriesResponse>

    /**
     * Retrofit rejects a null path value, so a null countryCode makes the request fail instead of
     * building a URL.
     */
    @GET("v1/wu-transfers/countries/{country_code}")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getTorbeTiaCountryDetails(@Path("country_code") countryCode: String?): Single<TorbeTiaCountryDetailsResponse>

    @GET("v1/wu-transfers/countries/{country_code}/rules")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getTorbeTiaCountryRules(@Path("country_code") countryCode: String?): Single<CountryDetailsResponse>

    @GET("v1/wu-transfers/contacts")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun getTorbeTiaContacts(): Single<ContactListResponse>

    @POST("v1/wu-transfers/contacts")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun addTorbeTiaContact(@Body addTorbeTiaContactRequest: TorbeTiaContactRequest): Single<ContactsResponse>

    @HTTP(method = "DELETE", path = "v1/wu-transfers/contacts/{contact_key}", hasBody = true)
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun deleteTorbeTiaContact(
        @Path("contact_key") contactKey: String,
        @Body deleteTorbeTiaContact: DeleteWesternUnionContactRequest
    ): Single<Response<Void>>

    @POST("v1/wu-transfers/send")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun createTorbeTiaTransfer(): Single<TorbeTiaCreateSendResponse>

    /**
     * PUT sends the payout calculation request for the given transfer key and returns the
     * calculated payout.
     */
    @PUT("v1/wu-transfers/send/{key}")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun updateTorbeTiaTransfer(
        @Path("key") key: String,
        @Body calculatePayoutRequest: CalculatePayoutRequest
    ): Single<CalculatePayoutResponse>

    /**
     * Uses the same key as the update call to execute the transfer with the payment request.
     */
    @POST("v1/wu-transfers/send/{key}/execute")
    @Headers("Accept: application/json", "Content-Type: application/json")
    fun executeTorbeTiaTransfer(
        @Path("key") key: String,
        @Body executePaymentRequest: TorbeTiaExecutePaymentRequest
    ): Single<TorbeTiaExecutePaymentResponse>

    class ApiHolder(apiBuilder: EnvironmentClientFactory) {
        // Kotlin's default lazy mode is synchronized, so concurrent first calls still create a
        // single implementation.
        private val apiLazy = lazy {
            apiBuilder.create(TorbeTiaApi::class.java, true)
        }

        fun getApi(): TorbeTiaApi = apiLazy.value
    }
}
