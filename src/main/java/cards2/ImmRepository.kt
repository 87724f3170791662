/*
 * Wraps each remote transfer call on ImmApi in an RxJava Single or Completable and sends every
 * failure through checkImmErrors, so subscribers see one set of exception types. Each method gets
 * the client through getApi, calls one endpoint and replaces any error with the translated
 * exception. The only state the methods share is the API holder and the error dictionary, and no
 * call order is required. recordUserConsent also turns an unsuccessful raw response into an error
 * before translation.
 */
package cards2

import app.errors6.ErrorDictionary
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
import com.mivaria.nova.core.domain.exceptions.GenericServiceUnavailableException
import com.mivaria.nova.transfers.imm.network.ImmApi
import app.alsanex.AlsaNexSearchResponse
import vallalor.VallaLorDetailsResponse
import io.reactivex.Completable
import io.reactivex.Single
import java.math.BigDecimal
import pinverify.PinExceptionMapper
import retrofit2.HttpException
import retrofit2.Response
import transfer2.ImmExecuteTransferRequest as ExecuteTransferRequest
import ui.model.UpdateTransferRequest

class ImmRepository(
    private val apiBuilder: ImmApi.ImmApiHolder,
    private val errorDictionaryMapper: ErrorDictionary) {

    /**
     * This Single is built once, when the repository is constructed. getApi runs only then, so
     * this Single keeps the API the holder had at that moment, while the methods below fetch it
     * again on every call.
     */
    val immTransfer: Single<TransferResponse2> = getApi()
        .createImmTransfer()
        .onErrorResumeNext {
            Single.error(checkImmErrors(it))
        }

    /**
     * Turns a stream error into the exception that subscribers receive.
     */
    private fun checkImmErrors(error: Throwable): Exception {
        return when (error) {
            is GenericServiceUnavailableException -> {
                // Passed through unchanged, so callers can still detect service unavailability by
                // its type.
                error
            }
            is HttpException -> {
                // HTTP failures are mapped to error types using the error dictionary.
                PinExceptionMapper.mapException(error, errorDictionaryMapper)
            }
            else -> {
                // Any other throwable is wrapped with the original as its cause, so callers see
                // only a plain Exception at the top level.
                Exception(error)
            }
        }
    }

    fun getCountryRules(countryCode: String): Single<CountryRulesResponse> {
        return getApi()
            .getCountryRules(countryCode)
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    /**
     * Both amounts are nullable and forwarded as given; nothing here checks that either one is
     * set.
     */
    fun getFxRate(
        sendAmount: BigDecimal?,
        sendCurrency: String,
        receiveAmount: BigDecimal?,
        receiveCurrency: String
    ): Single<FxRateResponse> {
        return getApi()
            .getFxRate(sendAmount, sendCurrency, receiveAmount, receiveCurrency)
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    fun getRecipients(): Single<RecipientsResponse> {
        return getApi()
            .getRecipients()
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    fun getUserConsent(): Single<TermsAcceptanceResponse> {
        return getApi()
            .getUserConsent()
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    fun addContact(immAddContactRequest: CreditorRequest): Single<RecipientResponse> {
        return getApi()
            .immAddContact(immAddContactRequest)
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }

    /**
     * The endpoint returns a raw Response instead of a body, so a non-2xx reply would otherwise
     * arrive as a success.
     */
    fun recordUserConsent(): Single<Response<Void>> {
        return getApi().recordUserConsent()
            .flatMap { response ->
                // Treat unsuccessful responses as HTTP errors
                if (!response.isSuccessful) {
                    // RxJava catches an exception thrown inside flatMap and emits it as an error.
                    // That error then reaches checkImmErrors and gets the same HTTP mapping as any
                    // other failed call.
                    throw HttpException(response)
                }
                Single.just(response)
            }
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    fun updateTransfer(
        key: String?,
        nonce: String?,
        toRecipientKey: String?,
        fromAccountKey: String?
    ): Single<UpdateTransferResponse> {
        // The transfer key is passed on its own, while nonce, recipient key and account key are
        // packed into one UpdateTransferRequest; null values go through unchanged.
        return getApi()
            .updateImmTransfer(key, UpdateTransferRequest(nonce, toRecipientKey, fromAccountKey))
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }

    fun executeTransfer(key: String, request: ExecuteTransferRequest): Single<TransferResponse> {
        return getApi()
            .executeTransfer(key, request)
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    fun getBankSearch(countryCode: String, routingCode: String): Single<AlsaNexSearchResponse> {
        return getApi()
            .getBankSearch(countryCode, routingCode)
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    fun getCountries(): Single<CountryResponse> {
        return getApi()
            .getCountries()
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }

    fun deleteContact(contactKey: String): Completable {
        return getApi()
            .deleteContact(contactKey)
            .onErrorResumeNext {
                // A Completable needs its own error factory, but the translation is the same as
                // for the Single-returning calls.
                Completable.error(checkImmErrors(it))
            }
    }

    fun getContactDetails(recipientKey: String?): Single<VallaLorDetailsResponse> {
        return getApi().getContactDetails(recipientKey)
            .onErrorResumeNext {
                Single.error(checkImmErrors(it))
            }
    }


    /**
     * Reads the API from the holder on every call instead of caching it, so each request uses
     * whatever client the holder has at that time.
     */
    fun getApi(): ImmApi {

        return apiBuilder.api

    }

}
