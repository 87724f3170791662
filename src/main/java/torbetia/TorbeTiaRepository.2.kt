package torbetia

import app.payments.model.MoneyAmount
import app.torbetia.TorbeTiaExecutePaymentRequest
import app.torbetia.model.CalculatePayoutRequest
import ui.model.ExchangeRateUiModel
import app.torbetia.model.PromotionUiModel
import app.torbetia.model.StateProvinceUiModel
import com.mivaria.nova.sharedmodels.models.wallet.PinBlock
import io.reactivex.Single
import retrofit2.Response
import gardavo.CalculatePayoutResponse
import gardavo.ContactListResponse
import gardavo.ContactsResponse
import gardavo.CountriesResponse
import gardavo.TorbeTiaCountryDetailsResponse
import gardavo.TorbeTiaCreateSendResponse
import gardavo.TorbeTiaCurrency
import gardavo.TorbeTiaExecutePaymentResponse
import torbetia.contacts.TorbeTiaContactUiModel
import torbetia.contacts.TorbeTiaDeleteContactRequest
import tortabex.CountryDetailsResponse
import tortabex.CountryDetailsUiModel
import tortabex.CountryUiModel
import tortabex.CurrencyUiModel
import tortabex.TorbeTiaAddContactUiModel
import tortabex.TorbeTiaContactRequest

/**
 * Not stateless: addContact stores its request here so that addContactVerify can send it again
 * with the PIN data.
 */
class TorbeTiaRepository(private val service: TorbeTiaService) {

    /*
     * This stores the request data of the last addContact call.
     * It is sent again together with the PIN data in addContactVerify.
     */
    private var pendingContactRequest: TorbeTiaContactRequest? = null

    /**
     * Errors from the service are passed on unchanged. The other calls here do the same.
     */
    fun send(): Single<TorbeTiaCreateSendResponse> =
        service.createSend().onErrorResumeNext { throwable -> Single.error(throwable) }

    fun getCountries(): Single<List<CountryUiModel>> {
        return service.getCountries().map { toCountryList(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun updateTransfer(key: String, payoutRequest: CalculatePayoutRequest): Single<ExchangeRateUiModel> {
        return service.updateTransfer(key, payoutRequest).map { toTransferResult(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun getCountryDetails(countryCode: String?): Single<CountryDetailsUiModel> {
        return service.getCountryDetails(countryCode).map { toCountryDetails(it) }
            .onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun getCountryRules(countryCode: String?): Single<CountryDetailsResponse> {
        return service.getCountryRules(countryCode).onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun executePayment(key: String, executePaymentRequest: TorbeTiaExecutePaymentRequest): Single<TorbeTiaExecutePaymentResponse> {
        return service.executeTransfer(key, executePaymentRequest)
    }

    fun getContacts(): Single<List<TorbeTiaContactUiModel>> {
        return service.getContacts().map { toContactList(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun deleteContact(contactKey: String, torbeTiaDeleteContactRequest: TorbeTiaDeleteContactRequest): Single<Response<Void>> {
        return service.deleteContact(contactKey, torbeTiaDeleteContactRequest).onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun addContact(torbeTiaContactRequest: TorbeTiaContactRequest): Single<TorbeTiaAddContactUiModel> {
        // Stored before the call is made, so a failed addContact still leaves this request for
        // addContactVerify. Each call replaces the previous one.
        pendingContactRequest = torbeTiaContactRequest

        return service.addContact(torbeTiaContactRequest).map { toContactResult(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    fun addContactVerify(pinData: PinBlock): Single<TorbeTiaAddContactUiModel> {
        // Verifying without an earlier addContact gives an error Single rather than throwing to
        // the caller.
        val pendingRequest = pendingContactRequest ?: return Single.error(IllegalStateException("null add request data"))
        // Keeps every field of the stored request and replaces only pinData. The stored request is
        // never cleared, so a repeated verify sends the same data again.
        val request = pendingRequest.copy(pinData = pinData)

        return service.addContact(request).map { toContactResult(it) }.onErrorResumeNext { throwable -> Single.error(throwable) }
    }

    /**
     * A null response or a null country list gives an empty list, not an error.
     */
    private fun toCountryList(response: CountriesResponse?): List<CountryUiModel> =
        response?.countries?.map { CountryUiModel(it.countryCode, it.name) } ?: emptyList()

    /**
     * A null response still gives a model, with a null code and name and empty state and currency
     * lists.
     */
    private fun toCountryDetails(response: TorbeTiaCountryDetailsResponse?): CountryDetailsUiModel =
        CountryDetailsUiModel(
            CountryUiModel(response?.selectedCountry?.countryCode, response?.selectedCountry?.name),
            response?.states?.map { StateProvinceUiModel(it.code, it.name) } ?: emptyList(),
            response?.currencies?.map { CurrencyUiModel(it.currencyCode, it.description) } ?: emptyList()
        )

    /**
     * Unlike the other mappers, this is public and keeps null: a null input gives null rather than
     * an empty list.
     */
    fun toCurrencyList(torbeTiaCurrencyUiModelList: List<CurrencyUiModel>?): List<TorbeTiaCurrency>? =
        torbeTiaCurrencyUiModelList?.map {
            return@map TorbeTiaCurrency(it.currencyCode, it.currencyDescription)
        }

    /**
     * Missing amounts are wrapped as null values rather than rejected. The nonce is passed through
     * unchanged.
     */
    private fun toTransferResult(response: CalculatePayoutResponse?): ExchangeRateUiModel =
        ExchangeRateUiModel(
            MoneyAmount(response?.sendAmount),
            MoneyAmount(response?.receiveAmount),
            response?.exchange?.rate,
            MoneyAmount(response?.transactionFee),
            MoneyAmount(response?.totalAmount),
            PromotionUiModel(response?.promotion),
            response?.nonce
        )

    private fun toContactList(response: ContactListResponse?): List<TorbeTiaContactUiModel> =
        response?.contacts?.map {
            TorbeTiaContactUiModel(
                it.contactKey,
                it.displayName,
                it.idRequiredForPickup,
                it.country,
                it.state,
                it.city,
                it.securityQuestion,
                it.securityAnswer,
                it.currencies,
                it.defaultPickupCurrency
            )
        } ?: emptyList()

    /**
     * newContactKey may be null. Contacts are mapped field by field, as in toContactList.
     */
    private fun toContactResult(response: ContactsResponse?): TorbeTiaAddContactUiModel = TorbeTiaAddContactUiModel(
        response?.newContactKey,
        response?.contacts?.map {
            TorbeTiaContactUiModel(
                it.contactKey,
                it.displayName,
                it.idRequiredForPickup,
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

}
