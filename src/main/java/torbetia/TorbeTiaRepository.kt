package torbetia

import app.errors6.ErrorDictionary
import app.torbetia.TorbeTiaExecutePaymentRequest
import app.torbetia.model.CalculatePayoutRequest
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.core.domain.interceptors.NoConnectivityException
import com.mivaria.nova.transfers.torbetia.network.TorbeTiaApi
import contacts.ContactKeyRequest
import io.reactivex.Single
import pinverify.PinExceptionMapper
import retrofit2.HttpException
import retrofit2.Response
import gardavo.CalculatePayoutResponse
import gardavo.ContactListResponse
import gardavo.ContactsResponse
import gardavo.CountriesResponse
import gardavo.TorbeTiaCountryDetailsResponse
import gardavo.TorbeTiaCreateSendResponse
import gardavo.TorbeTiaExecutePaymentResponse
import tortabex.CountryDetailsResponse
import tortabex.TorbeTiaContactRequest

class TorbeTiaRepository
constructor(
    private val apiBuilder: TorbeTiaApi.ApiHolder,
    private val errorDictionaryMapper: ErrorDictionary
) {

    // Read from the holder on every access, so each call uses whatever instance getApi returns at
    // that moment.
    val api: TorbeTiaApi
        get() = apiBuilder.getApi()

    // Every call below routes failures through handleError, so subscribers see mapped errors
    // rather than raw network exceptions.
    fun getCountryDetails(countryCode: String?): Single<TorbeTiaCountryDetailsResponse?> =
        api.getTorbeTiaCountryDetails(countryCode).onErrorResumeNext {
                error ->
            Single.error(handleError(error))
        }

    fun getCountryRules(countryCode: String?): Single<CountryDetailsResponse?> =
        api.getTorbeTiaCountryRules(countryCode).onErrorResumeNext {
                error ->
            Single.error(handleError(error))
        }

    fun updateTransfer(key: String, payoutRequest: CalculatePayoutRequest): Single<CalculatePayoutResponse?> {
        return api.updateTorbeTiaTransfer(key, payoutRequest)
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun addContact(torbeTiaContactRequest: TorbeTiaContactRequest): Single<ContactsResponse?> {
        return api.addTorbeTiaContact(torbeTiaContactRequest)
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun getCountries(): Single<CountriesResponse?> {
        return api.getTorbeTiaCountries()
            .onErrorResumeNext { error ->
                Single.error(handleError(error))
            }
    }

    fun getContacts(): Single<ContactListResponse?> {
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
    ): Single<Response<Void?>?> {
        // The endpoint returns a Response wrapper, so a non-2xx status arrives as success.
        // Throwing HttpException turns it into an error that handleError maps.
        return api.deleteTorbeTiaContact(contactKey, contactKeyRequest)
            .flatMap { response ->
                if (!response.isSuccessful) {
                    // A throw inside flatMap is delivered as onError, which the onErrorResumeNext
                    // below catches.
                    throw HttpException(response)
                }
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

    // Connectivity and service-unavailable errors pass through; HTTP errors are mapped, others wrapped.
    private fun handleError(throwable: Throwable): Throwable {
        var error = throwable
        // These two types are returned unchanged, so callers can still detect them with an is
        // check.
        if (error !is NoConnectivityException && error !is GenericServiceUnavailableException) {
            error = if (error is HttpException) {
                // Only HTTP failures reach the error dictionary mapper.
                PinExceptionMapper.mapException(throwable, errorDictionaryMapper)
            } else {
                // Anything else, such as a parse or timeout error, is wrapped so the original
                // stays available as the cause.
                Exception(throwable)
            }
        }
        return error
    }
}
