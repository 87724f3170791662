/*
 * Wraps each TorbeTia API call in an RxJava Single, converts its failures through handleError, and
 * maps raw responses into UI models for countries, country details, transfers and contacts. The
 * public methods build on the matching *Response methods, which do the error conversion, and then
 * map the result. Adding a contact takes two steps: addContact stores its request in
 * pendingContactRequest, and addContactVerify resends that request with a PIN block. So addContact
 * must run first on the same instance. Null responses become empty lists or null fields rather
 * than errors.
 */
package torbetia

import app.errors6.ErrorDictionary
import app.torbetia.TorbeTiaExecutePaymentRequest
import app.payments.model.MoneyAmount
import app.torbetia.model.TorbeTiaCalculatePayoutRequest as CalculatePayoutRequest
import app.torbetia.model.TorbeTiaExchangeRateUiModel as ExchangeRateUiModel
import app.torbetia.model.TorbeTiaPromotionUiModel as PromotionUiModel
import app.torbetia.model.TorbeTiaStateProvinceUiModel as StateProvinceUiModel
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.transfers.torbetia.network.TorbeTiaApi
import deletion.DeleteWesternUnionContactRequest as ContactKeyRequest
import io.reactivex.Single
import pinverify.PinExceptionMapper
import retrofit2.HttpException
import retrofit2.Response
import gardavo.TorbeTiaCalculatePayoutResponse as CalculatePayoutResponse
import gardavo.ContactListResponse
import gardavo.ContactsResponse
import gardavo.CountriesResponse
import gardavo.TorbeTiaCountryDetailsResponse
import gardavo.TorbeTiaCreateSendResponse
import gardavo.TorbeTiaCurrency
import gardavo.TorbeTiaExecutePaymentResponse
import torbetia.contacts.TorbeTiaContactUiModel
import tortabex.CountryDetailsResponse
import tortabex.CountryDetailsUiModel
import tortabex.CountryUiModel
import tortabex.CurrencyUiModel
import tortabex.TorbeTiaAddContactUiModel
import tortabex.TorbeTiaContactRequest

class TorbeTiaRepository
constructor(
    private val apiBuilder: TorbeTiaApi.ApiHolder,
    private val errorDictionaryMapper: ErrorDictionary
) {

    // The API is fetched from the holder on every access and not kept here, so each call uses
    // whatever the holder returns at that moment.
    val api: TorbeTiaApi
        get() = apiBuilder.getApi()

    // Every network method follows this shape: a failure from the API Single is replaced by
    // handleError's result. Subscribers therefore see a connectivity or service-unavailable
    // exception, a mapped HTTP error, or a wrapped Exception.
    fun getCountryDetailsResponse(countryCode: String?): Single<TorbeTiaCountryDetailsResponse?> =
        api.getTorbeTiaCountryDetails(countryCode).onErrorResumeNext {
                error ->
            Single.error(handleError(error))
        }

    fun getCountryRules(countryCode: String?): Single<CountryDetailsResponse> =
        api.getTorbeTiaCountryRules(countryCode).onErrorResumeNext {
                error ->
            Single.error(handleError(error))
        }

    fun updateTransferResponse(key: String, payoutRequest: CalculatePayoutRequest): Single<CalculatePayoutResponse?> {
        return api.updateTorbeTiaTransfer(key, payoutRequest)
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun addContactResponse(torbeTiaContactRequest: TorbeTiaContactRequest): Single<ContactsResponse?> {
        return api.addTorbeTiaContact(torbeTiaContactRequest)
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun getCountriesResponse(): Single<CountriesResponse?> {
        return api.getTorbeTiaCountries()
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun getContactsResponse(): Single<ContactListResponse?> {
        return api.getTorbeTiaContacts()
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun createSend(): Single<TorbeTiaCreateSendResponse?> {
        return api.createTorbeTiaTransfer()
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun deleteContact(
        contactKey: String,
        contactKeyRequest: ContactKeyRequest
    ): Single<Response<Void>> {
        // Retrofit delivers a non-2xx Response<T> as a successful emission. Throwing HttpException
        // here sends it through handleError and the PIN error mapping, like the other calls.
        return api.deleteTorbeTiaContact(contactKey, contactKeyRequest)
            .flatMap { response ->
                if (!response.isSuccessful) {
                    throw HttpException(response)
                }
                // Only successful responses reach this point, and the body type is Void, so
                // callers can only check for success.
                Single.just(response)
            }
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun executeTransfer(
        key: String,
        executeRequest: TorbeTiaExecutePaymentRequest
    ): Single<TorbeTiaExecutePaymentResponse?> {
        return api.executeTorbeTiaTransfer(key, executeRequest)
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    /*
     * This stores the request data of the last addContact call.
     * It is sent again together with the PIN data in addContactVerify.
     */
    private var pendingContactRequest: TorbeTiaContactRequest? = null

    // The trailing onErrorResumeNext re-emits the same throwable. Errors therefore reach the
    // caller exactly as handleError produced them, here and in the similar wrappers below.
    fun send(): Single<TorbeTiaCreateSendResponse?> =
        createSend().onErrorResumeNext { throwable -> Single.error(throwable) }

    fun getCountries(): Single<List<CountryUiModel>> {
        return getCountriesResponse().map { toCountryList(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun updateTransfer(key: String, payoutRequest: CalculatePayoutRequest): Single<ExchangeRateUiModel> {
        return updateTransferResponse(key, payoutRequest).map { toTransferResult(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun getCountryDetails(countryCode: String?): Single<CountryDetailsUiModel> {
        return getCountryDetailsResponse(countryCode).map { toCountryDetails(it) }
            .onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun executePayment(key: String, executePaymentRequest: TorbeTiaExecutePaymentRequest): Single<TorbeTiaExecutePaymentResponse?> {
        return executeTransfer(key, executePaymentRequest)
    }

    fun getContacts(): Single<List<TorbeTiaContactUiModel>> {
        return getContactsResponse().map { toContactList(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun addContact(torbeTiaContactRequest: TorbeTiaContactRequest): Single<TorbeTiaAddContactUiModel> {
        // The request is stored before the call starts, so even a failed addContact leaves it
        // pending for addContactVerify. A later addContact overwrites it.
        pendingContactRequest = torbeTiaContactRequest

        return addContactResponse(torbeTiaContactRequest).map { toContactResult(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun addContactVerify(pinData: PinBlock): Single<TorbeTiaAddContactUiModel> {
        // Without an earlier addContact there is nothing to resend, so the call fails at once with
        // IllegalStateException and makes no network request.
        val pendingRequest = pendingContactRequest ?: return Single.error(IllegalStateException("null add request data"))
        // copy keeps every field of the stored request and replaces only pinData. The stored
        // request is not cleared, so verification can be retried with another PIN.
        val request = pendingRequest.copy(pinData = pinData)

        return addContactResponse(request).map { toContactResult(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    // A null response or a null country list yields an empty list, never null.
    private fun toCountryList(response: CountriesResponse?): List<CountryUiModel> =
        response?.getCountries()?.map { CountryUiModel(it.countryCode, it.name) } ?: emptyList()

    // Always returns a model, even for a null response. In that case both country fields are null
    // and states and currencies are empty lists.
    private fun toCountryDetails(response: TorbeTiaCountryDetailsResponse?): CountryDetailsUiModel =
        CountryDetailsUiModel(
            CountryUiModel(response?.selectedCountry?.countryCode, response?.selectedCountry?.name),
            response?.states?.map { StateProvinceUiModel(it.code, it.name) } ?: emptyList(),
            response?.currencies?.map { CurrencyUiModel(it.currencyCode, it.description) } ?: emptyList()
        )

    // Converts UI currencies back to the response type field by field. A null input gives null,
    // and an empty list gives an empty list.
    fun toCurrencyList(torbeTiaCurrencyUiModelList: List<CurrencyUiModel>?): List<TorbeTiaCurrency>? =
        torbeTiaCurrencyUiModelList?.map {
            return@map TorbeTiaCurrency(it.currencyCode, it.currencyDescription)
        }

    // Each amount is wrapped in MoneyAmount even when the response is null, so the UI model always
    // holds amount objects. The rate and nonce stay nullable.
    private fun toTransferResult(response: CalculatePayoutResponse?): ExchangeRateUiModel =
        ExchangeRateUiModel(
            MoneyAmount(response?.getSendAmount()),
            MoneyAmount(response?.getReceiveAmount()),
            response?.getExchange()?.rate,
            MoneyAmount(response?.getTransactionFee()),
            MoneyAmount(response?.getTotalAmount()),
            PromotionUiModel(response?.getPromotion()),
            response?.getNonce()
        )

    // Copies each contact into the UI model field by field. A null response or contact list gives
    // an empty list.
    private fun toContactList(response: ContactListResponse?): List<TorbeTiaContactUiModel> =
        response?.getContacts()?.map {
            TorbeTiaContactUiModel(
                it.contactKey,
                it.label,
                it.isIdRequiredForPickup,
                it.country,
                it.state,
                it.city,
                it.securityQuestion,
                it.securityAnswer,
                it.currencies,
                it.defaultPickupCurrency
            )
        } ?: emptyList()

    // Uses the same contact mapping as toContactList, paired with the new contact's key, which is
    // null if the response lacks one.
    private fun toContactResult(response: ContactsResponse?): TorbeTiaAddContactUiModel = TorbeTiaAddContactUiModel(
        response?.getNewContactKey(),
        response?.getContacts()?.map {
            TorbeTiaContactUiModel(
                it.contactKey,
                it.label,
                it.isIdRequiredForPickup,
                it.country,
                it.state,
                it.city,
                it.securityQuestion,
                it.securityAnswer,
                it.currencies,
                it.defaultPickupCurrency
            )
        } ?: emptyList(),
    )

    // Connectivity and service-unavailable errors pass through; HTTP errors are mapped, others wrapped.
    private fun handleError(throwable: Throwable): Throwable {
        var error = throwable
        if (error !is NoConnectivityException && error !is GenericServiceUnavailableException) {
            error = if (error is HttpException) {
                PinExceptionMapper.mapException(throwable, errorDictionaryMapper)
            } else {
                // Non-HTTP failures lose their type at the top level but keep the original as the
                // cause, so callers can still inspect it.
                Exception(throwable)
            }
        }
        return error
    }
}
